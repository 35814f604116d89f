/*
 * Exit animation that slides the view 250 dp down from its place while it fades from opaque to
 * invisible over the same duration.
 */
package com.solriria.admin.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 向下滑出
 */
public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float height = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, height),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0));
    }
}
