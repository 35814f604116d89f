/*
 * An EditText that listens to its own text. Every text change and focus change recomputes whether
 * the clear icon at the end is shown. A tap inside that icon's column empties the field. When
 * shake is enabled, losing focus while empty runs a short horizontal shake.
 */
package com.solriria.admin.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Search box with a clear icon at its end. The icon shows while the box has focus and holds text;
 * tapping it empties the box. With shake on, leaving the box empty makes it shake.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable mClearDrawable;
    private boolean mShowClearIcon = true;
    private boolean mShake = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is 1.2 times the text size; e.g. 42 px text gives a 50 px square.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // The view registers itself as its own watcher so that afterTextChanged can refresh the
        // icon.
        addTextChangedListener(this);
        updateClearIcon();
    }

    public void setShowClearIcon(boolean showClearIcon) {
        mShowClearIcon = showClearIcon;
        updateClearIcon();
    }

    public void setShake(boolean shake) {
        mShake = shake;
    }

    private void updateClearIcon() {
        // Called from the super constructor through setText, before the drawable exists.
        if (mClearDrawable == null) {
            return;
        }
        // All three conditions must hold; losing focus or emptying the text removes the icon.
        boolean visible = mShowClearIcon && hasFocus() && !TextUtils.isEmpty(getText());
        Drawable[] d = getCompoundDrawables();
        // Only the right slot is replaced, so drawables set on the other sides are kept.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the start of the total right padding, which includes the icon
            // and its drawable padding, to the end of the icon, so the plain right padding does
            // not count.
            int start = getWidth() - getTotalPaddingRight();
            if (event.getX() >= start && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                // Returning true consumes the tap, and emptying the text hides the icon through
                // afterTextChanged.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
        if (!focused && mShake && TextUtils.isEmpty(getText())) {
            // Swings up to 10 px to either side of its place, in five cycles within one second.
            TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
            shake.setInterpolator(new CycleInterpolator(5));
            shake.setDuration(1000);
            startAnimation(shake);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
