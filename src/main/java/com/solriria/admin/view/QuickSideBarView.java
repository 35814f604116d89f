/*
 * Draws 28 labels in equal slices of its height and maps touches back to a slice. A touch picks
 * the index from the finger's y, highlights it through setChoose, and passes the listener the
 * letter, its index and the slice centre. The listener gets touching true on down and false on up
 * or cancel.
 */
package com.solriria.admin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Vertical letter index: "↑" (back to the top), A to Z, then "#". Touching or sliding over it
 * reports the letter under the finger; the chosen letter is drawn highlighted.
 */
public class QuickSideBarView extends View {

    private static final List<String> LETTERS = Arrays.asList("↑", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 highlights nothing, and so does any index outside the list.
     */
    private int mChoose = -1;
    private OnQuickSideBarTouchListener mListener;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        mListener = listener;
    }

    public void setChoose(int choose) {
        mChoose = choose;
        invalidate();
    }

    /**
     * Highlights the given letter; a letter that is not in the bar clears the highlight.
     */
    public void setTitleLetter(String letter) {
        setChoose(LETTERS.indexOf(letter));
    }

    private float getItemHeight() {
        // E.g. a height of 580 px with 10 px of padding at top and bottom gives 560 / 28 = 20 px
        // per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float x = getWidth() / 2f;
        // This baseline offset centres the text's ascent-to-descent box within one slice.
        float baseline = (itemHeight - mPaint.descent() - mPaint.ascent()) / 2f;
        for (int i = 0; i < LETTERS.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#2DA0F0") : Color.GRAY);
            mPaint.setFakeBoldText(i == mChoose);
            canvas.drawText(LETTERS.get(i), x, getPaddingTop() + itemHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = getItemHeight();
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        // Touches above or below the letters, as when a drag goes past either end, are clamped to
        // the first or last entry; e.g. y 105 with 20 px slices is index 5, "E".
        index = Math.max(0, Math.min(LETTERS.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onLetterTouching(true);
                }
                // falls through: the touched letter is chosen at once
            case MotionEvent.ACTION_MOVE:
                // A move reports only when the letter changes, while a down always reports, even
                // on the letter already chosen.
                if (index != mChoose || event.getAction() == MotionEvent.ACTION_DOWN) {
                    setChoose(index);
                    if (mListener != null) {
                        // This is the slice centre; e.g. index 5 with 20 px slices and no padding
                        // gives 110.
                        int y = (int) (getPaddingTop() + itemHeight * index + itemHeight / 2);
                        mListener.onLetterChanged(LETTERS.get(index), index, y);
                    }
                }
                // Claiming the down event keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onLetterTouching(false);
                }
                return true;
        }
        // Other actions fall through to the default View handling.
        return super.onTouchEvent(event);
    }
}
