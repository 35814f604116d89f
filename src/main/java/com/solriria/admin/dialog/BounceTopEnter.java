/*
 * Enter animation that drops the view in from 250 dp above and fades it in over the first third of
 * the duration.
 */
package com.solriria.admin.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 从上方弹入
 */
public class BounceTopEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        // 250dp above, overshoots 30px down, settles at 0.
        float height = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -height, 30, -10, 0));
    }
}
