/*
 * Shows a Material alert list built from either DialogMenuItem entries or a string array, with an
 * optional title. Both constructors copy the labels into one internal list. show() hands that list
 * to the builder, creates the dialog and keeps it for isShowing and dismiss. A tap reports the row
 * index to an OnOpenItemClick listener. The style setters at the end of the class only return
 * this.
 */
package com.work.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.work.base.dialog.listener.OnOpenItemClick;
import com.work.base.dialog.model.DialogMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description: material design风格列表弹窗
 **/
@SuppressWarnings("unused")
public class MaterialListDialog {
    private final List<String> items = new ArrayList<>();
    private final MaterialAlertDialogBuilder builder;
    private OnOpenItemClick onOpenItemClick;
    private AlertDialog dialog;

    public MaterialListDialog(Context context, ArrayList<DialogMenuItem> itembeans) {
        builder = new MaterialAlertDialogBuilder(context);
        if (itembeans != null) {
            for (DialogMenuItem item : itembeans) {
                // Only each entry's operName is used as its row label. A null list leaves the
                // dialog with no rows.
                items.add(item.operName);
            }
        }
    }

    public MaterialListDialog(Context context, String[] items) {
        builder = new MaterialAlertDialogBuilder(context);
        if (items != null) {
            // The labels are copied, so later changes to the caller's array do not alter the rows.
            Collections.addAll(this.items, items);
        }
    }

    /**
     * 设置标题
     *
     * @param title 提示框标题
     */
    public MaterialListDialog title(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * 是否显示标题
     */
    public MaterialListDialog isTitleShow(boolean isTitleShow) {
        if (!isTitleShow) {
            // Only false changes anything; true keeps whatever title is already on the builder.
            builder.setTitle(null);
        }
        return this;
    }

    public void setOnOpenItemClick(OnOpenItemClick onOpenItemClick) {
        this.onOpenItemClick = onOpenItemClick;
    }

    public void show() {
        builder.setItems(items.toArray(new String[0]), (dialog, which) -> {
            if (onOpenItemClick != null) {
                // The first two arguments are always null, and the row index is passed twice. The
                // listener field is read at tap time, so a listener set after show() still
                // receives taps.
                onOpenItemClick.onOpenItemClick(null, null, which, which);
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Must be set before show(), because only dialogs created afterwards pick it up from the
        // builder.
        builder.setOnDismissListener(listener);
    }

    /* 以下方法无效果，仅返回自身 */

    /**
     * 设置行项目文字大小（无效果）
     *
     * @param size 行项目文字大小
     */
    public MaterialListDialog itemTextSize(float size) {
        return this;
    }

    /**
     * 设置圆角半径（无效果）
     *
     * @param radius 圆角半径
     */
    @SuppressWarnings("SameReturnValue")
    public MaterialListDialog cornerRadius(float radius) {
        return this;
    }

    /**
     * 设置标题背景颜色（无效果）
     *
     * @param color 标题背景颜色
     */
    public MaterialListDialog titleBgColor(int color) {
        return this;
    }

    /**
     * 设置行项目文字颜色（无效果）
     *
     * @param color 行项目文字颜色
     */
    public MaterialListDialog itemTextColor(int color) {
        return this;
    }

    /**
     * 设置宽度比例（无效果）
     *
     * @param scale 宽度比例
     */
    public MaterialListDialog widthScale(float scale) {
        return this;
    }
}
