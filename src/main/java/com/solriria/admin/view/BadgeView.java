/*
 * A red rounded label that starts hidden and is shown or hidden with an optional 200 ms fade. Its
 * placement lives in the FrameLayout.LayoutParams it gets once it is added to a FrameLayout.
 * setBadgePosition stores the position and sets gravity. setBadgeMargin reads the stored position
 * to decide which sides get margins, so set the position before the margins.
 */
package com.solriria.admin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Small red count badge that sits in a FrameLayout over another view. Position and margins are
 * applied to its FrameLayout.LayoutParams.
 */
public class BadgeView extends AppCompatTextView {

    /**
     * Stays 2 (top right) until setBadgePosition is called; setBadgeMargin reads it.
     */
    private int mBadgePosition = 2;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Padding is 5 dp at the sides and 1 dp at top and bottom, truncated to whole pixels; e.g.
        // density 2.75 gives 13 px and 2 px.
        int h = (int) (5 * density);
        int v = (int) (1 * density);
        setPadding(h, v, h, v);
        // The badge stays invisible until show is called.
        setVisibility(GONE);
    }

    /**
     * 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre.
     */
    public void setBadgePosition(int position) {
        mBadgePosition = position;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Outside a FrameLayout only the field is updated; gravity is set only by a call made
        // after the badge is in one.
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
            switch (position) {
                case 1:
                    params.gravity = Gravity.LEFT | Gravity.TOP;
                    break;
                case 2:
                    params.gravity = Gravity.RIGHT | Gravity.TOP;
                    break;
                case 3:
                    params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    break;
                case 4:
                    params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    break;
                default:
                    // Position 5 and any other unlisted value centre the badge.
                    params.gravity = Gravity.CENTER;
                    break;
            }
            // Setting the params back makes the parent lay the badge out again.
            setLayoutParams(params);
        }
    }

    /**
     * The horizontal margin is taken from the side the badge is aligned to, the vertical one from
     * its top or bottom.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
            // Positions other than 1 to 4 count as right and bottom; e.g. position 3 with (4, 6)
            // gives a left margin of 4 and a bottom margin of 6, and the other two margins are set
            // to 0.
            boolean left = mBadgePosition == 1 || mBadgePosition == 3;
            boolean top = mBadgePosition == 1 || mBadgePosition == 2;
            params.leftMargin = left ? horizontal : 0;
            params.rightMargin = left ? 0 : horizontal;
            params.topMargin = top ? vertical : 0;
            params.bottomMargin = top ? 0 : vertical;
            setLayoutParams(params);
        }
    }

    public void show(boolean animate) {
        setVisibility(VISIBLE);
        if (animate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(200);
            startAnimation(fadeIn);
        }
    }

    public void hide(boolean animate) {
        // Visibility changes at once, and the fade-out animation is started afterwards.
        setVisibility(GONE);
        if (animate) {
            AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(200);
            startAnimation(fadeOut);
        }
    }
}
