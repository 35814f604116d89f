/*
 * Base for dialogs pinned to the top of the screen at full width. onCreate runs once per dialog:
 * it sets the subclass's view from onCreateView, then the window's gravity and layout. onStart
 * calls onInitView on every show, so state that must be fresh for each show belongs there.
 */
package com.solriria.admin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 贴在屏幕顶部、铺满宽度的对话框。子类给出内容 View，并在每次显示时初始化。
 *
 * @param <T> 子类自身
 */
public abstract class TopBaseDialog<T extends TopBaseDialog<T>> extends Dialog {

    /**
     * The context given at construction, kept for subclasses that build views.
     */
    protected Context context;

    public TopBaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }

    /**
     * 创建对话框内容，只在第一次显示时调用
     */
    public abstract View onCreateView();

    /**
     * 初始化内容，每次显示时调用
     */
    public abstract void onInitView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onInitView();
    }
}
