/*
 * Two-button confirmation dialog that is configured through chained setters before it is shown.
 * The message comes from a string resource, a plain string or styled text. The button labels, the
 * visibility of the cancel button and the dismiss behaviour are applied when the views initialize.
 * Clicks on either button go through one handler, which dismisses as configured and then forwards
 * the view to the matching listener.
 */
package com.work.base.dialog;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.work.base.R;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onCancelListener;
    private TextView mCancel, mConfirm;
    /**
     * Default true. When false, the confirm button leaves the dialog open and only calls its
     * listener.
     */
    private boolean isConfirmDismiss = true;
    private boolean isCanceledOnTouchOutside = true;
    private int mCancelTextResId;
    private int mConfirmTextResId;
    private int mContent;
    private String mContentStr;
    private boolean hiddenCancel;

    private Spanned mContentSpanned;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        TextView content = findViewById(R.id.content);
        // Only one message source is shown, checked in this order: a positive resource id, then a
        // non-empty string, then spanned text. If none is set, the layout's own text stays.
        if (mContent > 0) {
            content.setText(mContent);
        } else if (!TextUtils.isEmpty(mContentStr)) {
            content.setText(mContentStr);
        } else if (null != mContentSpanned) {
            content.setText(mContentSpanned);
        }
        mCancel = findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mConfirm = findViewById(R.id.confirm);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // mCancel is found in onInitView, so this relies on that having run first. The divider is
        // optional in the layout, which is why it is null-checked.
        if (hiddenCancel){
            mCancel.setVisibility(View.GONE);
            View vDivider = findViewById(R.id.v_divider);
            if (null != vDivider){
                vDivider.setVisibility(View.GONE);
            }
        }
        // A value of 0, the default, keeps the label from the layout.
        if (mCancelTextResId > 0) {
            mCancel.setText(mCancelTextResId);
        }

        if (mConfirmTextResId > 0) {
            mConfirm.setText(mConfirmTextResId);
        }
    }

    public ConfirmDialog setContent(int resId) {
        this.mContent = resId;
        return this;
    }

    public ConfirmDialog setContent(String content) {
        this.mContentStr = content;
        return this;
    }

    public ConfirmDialog setContentSpanned(Spanned content) {
        this.mContentSpanned = content;
        return this;
    }

    public ConfirmDialog setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public ConfirmDialog setOnCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public ConfirmDialog setCancelTextResId(int cancelTextResId) {
        this.mCancelTextResId = cancelTextResId;
        return this;
    }

    public ConfirmDialog setConfirmTextResId(int confirmTextResId) {
        this.mConfirmTextResId = confirmTextResId;
        return this;
    }

    public ConfirmDialog setConfirmDismiss(boolean confirmDismiss) {
        isConfirmDismiss = confirmDismiss;
        return this;
    }
    /**
     * 是否隐藏取消按钮，只剩确定按钮
     */
    public ConfirmDialog setHiddenCancel(boolean hiddenCancel) {
        this.hiddenCancel = hiddenCancel;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel always dismisses before calling its listener, while confirm dismisses only when
        // isConfirmDismiss is set.
        if (id == R.id.cancel) {
            dismiss();
            if (null != onCancelListener) {
                onCancelListener.onClick(view);
            }

        } else if (id == R.id.confirm) {
            if (isConfirmDismiss) {
                dismiss();
            }
            if (null != onConfirmListener) {
                onConfirmListener.onClick(view);
            }
        }
    }

    public ConfirmDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Reports the flag set through setCanceledOnTouchOutside, which is true by default.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return isCanceledOnTouchOutside;
    }
}
