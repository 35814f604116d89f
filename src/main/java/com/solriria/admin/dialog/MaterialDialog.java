/*
 * Plain dialog whose window title bar is removed; the caller supplies the content.
 */
package com.solriria.admin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 没有标题栏的对话框，内容由调用处用 setContentView 放入
 */
public class MaterialDialog extends Dialog {

    public MaterialDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
