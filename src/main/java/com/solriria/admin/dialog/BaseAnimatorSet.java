/*
 * Base for dialog show and dismiss animations: playOn makes a fresh AnimatorSet, lets the
 * subclass's setAnimation fill it for the given view, sets the duration, adds the optional
 * listener and starts it.
 */
package com.solriria.admin.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * 对话框的进入/退出动画。每次播放新建一个 AnimatorSet，所以一个实例可给多个对话框共用。
 */
public abstract class BaseAnimatorSet {

    /** 动画时长 */
    protected long duration = 500;

    protected AnimatorSet animatorSet;

    /**
     * 把 view 的动画放进 animatorSet
     */
    public abstract void setAnimation(View view);

    /**
     * 在 view 上播放动画
     *
     * @param listener 动画监听，可为 null
     */
    public void playOn(View view, Animator.AnimatorListener listener) {
        // Replaced on every play, so setAnimation must add to this new set.
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
