/*
 * Builds a dialog fragment from a subclass's layout and hooks. The inflated root is kept in
 * mContentView so findViewById can search it, and the listener given to setOnDismissListener runs
 * after the fragment's own dismiss handling.
 */
package com.work.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the layout dialogs. A subclass names its layout in onCustomContentId, finds its views in
 * onInitView and fills them in onInitValue; both run each time the view is created, that is on
 * every show. Size, gravity, dim and outside touch come from the overridable hooks and are applied
 * when the dialog starts.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Set in onCreateView and null before it, so findViewById works only from onInitView on.
     */
    private View mContentView;
    /**
     * Optional; when null, dismiss runs without a callback.
     */
    private OnDismissListener mOnDismissListener;

    /**
     * 对话框布局
     */
    public abstract int onCustomContentId();

    /**
     * 初始化控件
     */
    public void onInitView() {
    }

    /**
     * 初始化数据，在 onInitView 之后
     */
    public void onInitValue() {
    }

    /**
     * 宽度占屏幕宽度的比例
     */
    public float widthRatio() {
        // Used only when isFull returns false; on a 1080 px wide screen the default gives 1080 *
        // 0.8 = 864 px.
        return 0.8f;
    }

    /**
     * 高度，默认包裹内容
     */
    public int height() {
        // Like widthRatio, ignored when isFull returns true.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int onGravity() {
        return Gravity.CENTER;
    }

    /**
     * 背景遮罩的透明度
     */
    public float onDimAmount() {
        return 0.5f;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * 是否全屏
     */
    public boolean isFull() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; the no-title style keeps a title bar from taking
        // space above the layout.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the view itself; passing container
        // still lets the root's layout params resolve.
        mContentView = inflater.inflate(onCustomContentId(), container, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView();
        onInitValue();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window settings below are reapplied on every start, so a subclass that changes a
        // hook sees it on the next show.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        if (isFull()) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            // The cast truncates: 1080 * 0.8 = 864.0 gives 864, while 1079 * 0.8 = 863.2 gives
            // 863.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * widthRatio());
            window.setLayout(width, height());
        }
        window.setGravity(onGravity());
        window.setDimAmount(onDimAmount());
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public Context getDialogContext() {
        return getContext();
    }

    /**
     * 去掉窗口背景，只显示布局自身的背景
     */
    public void setBackgroundTransparent() {
        // Needs the dialog to exist, so call it from onInitView or later.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 窗口不取焦点，窗口外的触摸交给下面的页面
     */
    public void setFlagNotFocusable() {
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public boolean isShow() {
        // Null-checked because the fragment has no dialog before it creates one.
        return getDialog() != null && getDialog().isShowing();
    }

    public BaseDialog setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        // Returns this so the call can be chained onto construction.
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first, so the fragment's own dismiss handling is done before the listener
        // sees the event.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }
}
