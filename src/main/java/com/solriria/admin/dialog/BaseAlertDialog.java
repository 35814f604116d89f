/*
 * Holds the settings shared by title, content and button alert dialogs, and pushes them onto the
 * subclass's views. Each setter stores a field and calls refresh, which reapplies every setting
 * through setUiBeforShow once the subclass has assigned mRootView in its onCreate; before that the
 * values wait until onStart applies them. onStart also sizes the window from widthScale and plays
 * the show animation. dismiss holds back the real close until the dismiss animation ends. Button
 * clicks go through onClickButton, which closes the dialog when that button has no listener.
 */
package com.solriria.admin.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 提示框：标题、内容和 1-3 个按钮。设置方法返回子类自身，可以连写；在 show() 之后调用也会更新界面。
 *
 * @param <T> 子类自身
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {

    /**
     * 按钮点击事件
     */
    public interface OnDialogButton {
        /**
         * Called from a button click; the dialog stays open unless the handler itself calls
         * dismiss.
         */
        void onClickButton();
    }

    protected String mTitle;
    protected boolean isTitleShow = true;
    protected float mTitleTextSize = 16;
    protected int mTitleTextColor = Color.BLACK;
    protected int mTitleLineColor = Color.LTGRAY;
    protected String mContent;
    protected float mContentTextSize = 14;
    /** 1表示1个按钮 2表示2个按钮 3表示3个按钮 */
    protected int mBtnNum = 2;
    /**
     * Defaults used until btnText overrides them; mBtnNum decides which of the three are shown.
     */
    protected String mBtnLeftText = "取消", mBtnRightText = "确定", mBtnMiddleText = "继续";
    protected int mBtnLeftTextColor = Color.BLACK, mBtnRightTextColor = Color.BLACK, mBtnMiddleTextColor = Color.BLACK;
    /**
     * A null listener makes its button just close the dialog, see onClickButton.
     */
    protected OnDialogButton mOnBtnLeftClick, mOnBtnRightClick, mOnBtnMiddleClick;
    /** 对话框的根布局，子类在 onCreate 中创建 */
    protected View mRootView;
    /**
     * 0 or less keeps the window's default width; otherwise it is a fraction of the screen width,
     * e.g. 0.8 on a 1080 px wide screen gives 864 px.
     */
    private float mWidthScale;
    /**
     * Null means no animation.
     */
    private BaseAnimatorSet mShowAnim, mDismissAnim;
    /**
     * True while the dismiss animation plays, so repeated dismiss calls do not start it again.
     */
    private boolean isDismissing;

    public BaseAlertDialog(Context context) {
        super(context);
        // Must come before the window content is set, which happens in the subclass's onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 把当前设置写到界面上，只在 mRootView 创建之后调用
     */
    protected abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    private T refresh() {
        if (mRootView != null) {
            setUiBeforShow();
        }
        return (T) this;
    }

    /** 设置标题 */
    public T title(String title) {
        mTitle = title;
        return refresh();
    }

    /** 是否显示标题 */
    public T isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        return refresh();
    }

    /** 设置标题文字大小(sp) */
    public T titleTextSize(float size) {
        mTitleTextSize = size;
        return refresh();
    }

    /** 设置标题文字颜色 */
    public T titleTextColor(int color) {
        mTitleTextColor = color;
        return refresh();
    }

    /** 设置标题下划线颜色 */
    public T titleLineColor(int color) {
        mTitleLineColor = color;
        return refresh();
    }

    /** 设置提示框内容 */
    public T content(String content) {
        mContent = content;
        return refresh();
    }

    public String getContent() {
        return mContent;
    }

    /** 设置内容文字大小(sp) */
    public T contentTextSize(float size) {
        mContentTextSize = size;
        return refresh();
    }

    /** 设置按钮数量 */
    public T btnNum(int num) {
        mBtnNum = num;
        return refresh();
    }

    /**
     * 设置按钮文字：一个为“中间”，两个为“左边”+“右边”，三个为“左边”+“右边”+“中间”
     */
    public T btnText(String... text) {
        // An argument count other than 1 to 3, including none, changes nothing but still
        // refreshes.
        if (text.length == 1) {
            mBtnMiddleText = text[0];
        } else if (text.length == 2) {
            mBtnLeftText = text[0];
            mBtnRightText = text[1];
        } else if (text.length == 3) {
            mBtnLeftText = text[0];
            mBtnRightText = text[1];
            mBtnMiddleText = text[2];
        }
        return refresh();
    }

    /**
     * 设置按钮文字颜色，个数的含义同 btnText
     */
    public T btnTextColor(int... color) {
        if (color.length == 1) {
            mBtnMiddleTextColor = color[0];
        } else if (color.length == 2) {
            mBtnLeftTextColor = color[0];
            mBtnRightTextColor = color[1];
        } else if (color.length == 3) {
            mBtnLeftTextColor = color[0];
            mBtnRightTextColor = color[1];
            mBtnMiddleTextColor = color[2];
        }
        return refresh();
    }

    /**
     * 设置按钮点击事件，个数的含义同 btnText
     */
    public void setOnClickDialog(OnDialogButton... onDialogButtons) {
        // Needs no refresh because clicks read these fields when they happen; other counts are
        // ignored, and the void return ends a setter chain.
        if (onDialogButtons.length == 1) {
            mOnBtnMiddleClick = onDialogButtons[0];
        } else if (onDialogButtons.length == 2) {
            mOnBtnLeftClick = onDialogButtons[0];
            mOnBtnRightClick = onDialogButtons[1];
        } else if (onDialogButtons.length == 3) {
            mOnBtnLeftClick = onDialogButtons[0];
            mOnBtnRightClick = onDialogButtons[1];
            mOnBtnMiddleClick = onDialogButtons[2];
        }
    }

    /**
     * 按钮没有点击事件时关闭对话框
     */
    protected void onClickButton(OnDialogButton onDialogButton) {
        // With a handler, closing is left to the handler.
        if (onDialogButton == null) {
            dismiss();
        } else {
            onDialogButton.onClickButton();
        }
    }

    /** 设置宽度为屏幕宽度的比例 */
    @SuppressWarnings("unchecked")
    public T widthScale(float scale) {
        mWidthScale = scale;
        // Before the view exists, onStart applies the width later.
        if (mRootView != null) {
            setWidth();
        }
        return (T) this;
    }

    private void setWidth() {
        if (mWidthScale > 0) {
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthScale);
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** 设置显示动画 */
    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet animatorSet) {
        // Read in onStart, so it applies from the next show.
        mShowAnim = animatorSet;
        return (T) this;
    }

    /** 设置消失动画 */
    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet animatorSet) {
        mDismissAnim = animatorSet;
        return (T) this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The window's floating layout is set when the content is first added, so the width goes
        // on after that.
        setWidth();
        setUiBeforShow();
        if (mShowAnim != null) {
            mShowAnim.playOn(mRootView, null);
        }
    }

    /**
     * 有消失动画时，动画播完才真正关闭；isShowing() 在这期间仍为 true
     */
    @Override
    public void dismiss() {
        // With no animation, no view or no visible window, the dialog closes at once.
        if (mDismissAnim == null || mRootView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        // A second dismiss during the animation is ignored; the close happens once, when the
        // animation ends.
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        mDismissAnim.playOn(mRootView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isDismissing = false;
                // Calls Dialog.dismiss directly, because this class's dismiss would find isShowing
                // still true and start the animation again.
                BaseAlertDialog.super.dismiss();
            }
        });
    }
}
