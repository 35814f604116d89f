package com.solriria.admin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Bubble that shows the letter chosen on a {@link QuickSideBarView}. Placed at the top of the
 * same parent as the bar, it moves down to the letter's height.
 */
public class QuickSideBarTipsView extends AppCompatTextView {

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#992DA0F0"));
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param y the letter's centre in the bar; the bubble is centred on it
     */
    public void setText(String letter, int position, int y) {
        setText(letter);
        setTranslationY(y - getHeight() / 2f);
    }
}
