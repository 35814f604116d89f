/*
 * Wraps MaterialAlertDialogBuilder in a chainable confirm dialog. The title, message, cancelable
 * flag and listeners go straight onto the builder, while the button count, labels and click
 * actions wait in fields until show(). show() adds the buttons chosen by btnNum, creates a fresh
 * AlertDialog and keeps it for isShowing and dismiss. Labels and btnNum are read only at show
 * time, but the click lambdas read the Runnable fields when a button is pressed, so actions set
 * after show() still take effect. The style setters at the end of the class only return this.
 */
package com.work.base.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * @description: material design风格弹窗
 **/
@SuppressWarnings("unused")
public class MaterialConfirmDialog {
    /**
     * Default labels for the left, right and middle buttons; in one-button mode the middle label
     * is the only one used.
     */
    private String btnLeftText = "取消", btnRightText = "确定", btnMiddleText = "继续";
    private Runnable onBtnLeftClickL, onBtnRightClickL, onBtnMiddleClickL;
    private String content;
    /**
     * Values other than 1, 2 or 3 make show() add no buttons at all.
     */
    private int btnNum = 2; // 1表示1个按钮 2表示2个按钮 3表示3个按钮
    private final MaterialAlertDialogBuilder builder;
    private AlertDialog dialog;

    public MaterialConfirmDialog(Context context) {
        builder = new MaterialAlertDialogBuilder(context);
    }

    /**
     * 设置标题
     *
     * @param title 提示框标题
     */
    public MaterialConfirmDialog title(String title) {
        builder.setTitle(title);
        return this;
    }

    /**
     * 是否显示标题
     *
     * @param isTitleShow 是否显示标题
     */
    public MaterialConfirmDialog isTitleShow(boolean isTitleShow) {
        if (!isTitleShow) {
            // Only false changes anything: true keeps whatever title is set, and a later title()
            // call shows a title again.
            builder.setTitle(null);
        }
        return this;
    }

    /**
     * 设置提示框内容
     *
     * @param content 提示框内容
     */
    public MaterialConfirmDialog content(String content) {
        this.content = content;
        // The text is also kept in a field so that getContent can return it.
        builder.setMessage(content);
        return this;
    }

    /**
     * 设置提示框按钮数量
     *
     * @param num 提示框按钮数量
     */
    public MaterialConfirmDialog btnNum(int num) {
        btnNum = num;
        return this;
    }

    /**
     * 设置提示框按钮文字
     *
     * @param text 提示框按钮文字
     */
    public MaterialConfirmDialog btnText(String... text) {
        // Any other count, including zero, leaves all three labels unchanged.
        if (text.length == 1) { // 提示框按钮文字为“中间”
            btnMiddleText = text[0];
        } else if (text.length == 2) { // 提示框按钮文字为“左边”+“右边”
            btnLeftText = text[0];
            btnRightText = text[1];
        } else if (text.length == 3) { // 提示框按钮文字为“左边”+“右边”+“中间”
            btnLeftText = text[0];
            btnRightText = text[1];
            btnMiddleText = text[2];
        }
        return this;
    }

    /**
     * 设置提示框按钮点击事件
     *
     * @param runnables 提示框按钮点击事件
     */
    public MaterialConfirmDialog setOnClickDialog(Runnable... runnables) {
        // Uses the same mapping as btnText: one action goes to the middle button; two go to left
        // and right; three go to left, right and middle. Other counts change nothing.
        if (runnables.length == 1) {
            onBtnMiddleClickL = runnables[0];
            return this;
        } else if (runnables.length == 2) {
            onBtnLeftClickL = runnables[0];
            onBtnRightClickL = runnables[1];
            return this;
        } else if (runnables.length == 3) {
            onBtnLeftClickL = runnables[0];
            onBtnRightClickL = runnables[1];
            onBtnMiddleClickL = runnables[2];
        }
        return this;
    }

    /**
     * 设置提示框是否可取消
     *
     * @param isCanceledOnTouchOutside 提示框是否可取消
     */
    public MaterialConfirmDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        // Goes onto the builder's cancelable flag, which also covers the back press, not only
        // touches outside.
        builder.setCancelable(isCanceledOnTouchOutside);
        return this;
    }

    public void show() {
        // In single-button mode the middle label and action occupy the positive slot.
        if (btnNum == 1) {
            builder.setPositiveButton(btnMiddleText, (dialog, which) -> {
                if (onBtnMiddleClickL != null) {
                    onBtnMiddleClickL.run();
                }
            });
        } else if (btnNum == 2) {
            // The left label and action go on the negative button; the right ones go on the
            // positive button.
            builder.setNegativeButton(btnLeftText, (dialog, which) -> {
                if (onBtnLeftClickL != null) {
                    onBtnLeftClickL.run();
                }
            });
            builder.setPositiveButton(btnRightText, (dialog, which) -> {
                if (onBtnRightClickL != null) {
                    onBtnRightClickL.run();
                }
            });
        } else if (btnNum == 3) {
            builder.setNegativeButton(btnLeftText, (dialog, which) -> {
                if (onBtnLeftClickL != null) {
                    onBtnLeftClickL.run();
                }
            });
            // Only three-button mode uses the neutral slot, and it holds the middle button.
            builder.setNeutralButton(btnMiddleText, (dialog, which) -> {
                if (onBtnMiddleClickL != null) {
                    onBtnMiddleClickL.run();
                }
            });
            builder.setPositiveButton(btnRightText, (dialog, which) -> {
                if (onBtnRightClickL != null) {
                    onBtnRightClickL.run();
                }
            });
        }
        // Each show() builds a new dialog from the same builder, and this field keeps only the
        // latest one.
        dialog = builder.create();
        dialog.show();
    }

    public boolean isShowing() {
        // Returns false before the first show(), since no dialog exists yet.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public String getContent() {
        return content;
    }

    /**
     * 设置提示框消失监听
     *
     * @param listener 提示框消失监听
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The listener goes onto the builder, so only dialogs created by a later show() receive
        // it.
        builder.setOnDismissListener(listener);
    }

    /**
     * 设置提示框取消监听
     *
     * @param listener 提示框取消监听
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Like the dismiss listener, this reaches only dialogs created by a later show().
        builder.setOnCancelListener(listener);
    }

    /* 以下方法无效果，仅返回自身 */

    /**
     * 设置标题文字大小（无效果）
     *
     * @param size 标题文字大小
     */
    public MaterialConfirmDialog titleTextSize(float size) {
        return this;
    }

    /**
     * 设置标题文字颜色（无效果）
     *
     * @param color 标题文字颜色
     */
    public MaterialConfirmDialog titleTextColor(int color) {
        return this;
    }

    /**
     * 设置内容文字颜色（无效果）
     *
     * @param color 内容文字颜色
     */
    @SuppressWarnings("SameReturnValue")
    public MaterialConfirmDialog contentTextColor(int color) {
        return this;
    }

    /**
     * 设置圆角半径（无效果）
     *
     * @param radius 圆角半径
     */
    @SuppressWarnings("SameReturnValue")
    public MaterialConfirmDialog cornerRadius(float radius) {
        return this;
    }

    /**
     * 设置是否启用遮罩（无效果）
     *
     * @param enabled 是否启用遮罩
     */
    @SuppressWarnings("SameReturnValue")
    public MaterialConfirmDialog dimEnabled(boolean enabled) {
        return this;
    }

    /**
     * 设置宽度比例（无效果）
     *
     * @param scale 宽度比例
     */
    public MaterialConfirmDialog widthScale(float scale) {
        return this;
    }

    /**
     * 设置显示动画（无效果）
     *
     * @param animation 显示动画
     */
    @SuppressWarnings("SameReturnValue")
    public MaterialConfirmDialog showAnim(Object animation) {
        return this;
    }

    /**
     * 设置消失动画（无效果）
     *
     * @param animation 消失动画
     */
    @SuppressWarnings("SameReturnValue")
    public MaterialConfirmDialog dismissAnim(Object animation) {
        return this;
    }

    /**
     * 设置内容文字大小（无效果）
     *
     * @param size 内容文字大小
     */
    public MaterialConfirmDialog contentTextSize(float size) {
        return this;
    }
}
