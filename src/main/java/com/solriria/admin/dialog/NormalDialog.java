/*
 * Builds the alert dialog's views in code and maps BaseAlertDialog's fields onto them. onCreate
 * makes a rounded white panel holding a title, a thin divider, the content text and a row of three
 * equal-width buttons. It wires each button to its stored listener and publishes the panel as
 * mRootView, after which setter calls update the views at once. setUiBeforShow then sets the
 * texts, sizes and colours and decides which buttons show.
 */
package com.solriria.admin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 普通提示框：白底圆角，标题、标题下划线、内容，底部一排按钮。界面在代码中创建。
 */
public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    private TextView mTvTitle;
    private View mVLineTitle;
    private TextView mTvContent;
    private TextView mTvBtnLeft, mTvBtnRight, mTvBtnMiddle;

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 15 dp in pixels, e.g. 45 px at density 3.
        int padding = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(5 * density);
        root.setBackground(background);

        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTvTitle.setPadding(padding, padding, padding, padding);
        root.addView(mTvTitle);

        mVLineTitle = new View(context);
        // One dp high, cut to whole pixels: 1 px at density 1.5.
        root.addView(mVLineTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) density));

        mTvContent = new TextView(context);
        mTvContent.setGravity(Gravity.CENTER);
        mTvContent.setTextColor(Color.DKGRAY);
        mTvContent.setPadding(padding, padding, padding, padding);
        root.addView(mTvContent);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mTvBtnLeft = addButton(buttons, (int) (12 * density));
        // Added in the order left, middle, right, so three buttons read left, middle, right on
        // screen, while btnText takes them as left, right, middle.
        mTvBtnMiddle = addButton(buttons, (int) (12 * density));
        mTvBtnRight = addButton(buttons, (int) (12 * density));
        root.addView(buttons);

        // The listeners are read on click, so setOnClickDialog may be called after show().
        mTvBtnLeft.setOnClickListener(v -> onClickButton(mOnBtnLeftClick));
        mTvBtnMiddle.setOnClickListener(v -> onClickButton(mOnBtnMiddleClick));
        mTvBtnRight.setOnClickListener(v -> onClickButton(mOnBtnRightClick));

        // A transparent window background lets the panel's rounded corners show instead of the
        // default window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(root);
        // Once this is set, setter calls made while the dialog is shown refresh the views
        // immediately.
        mRootView = root;
    }

    private TextView addButton(LinearLayout parent, int padding) {
        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, padding, padding, padding);
        // Width 0 with weight 1 splits the row equally among visible buttons; a GONE button takes
        // no share, so two buttons each get half.
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    protected void setUiBeforShow() {
        // The title and its divider hide together.
        int titleVisibility = isTitleShow ? View.VISIBLE : View.GONE;
        mTvTitle.setVisibility(titleVisibility);
        mVLineTitle.setVisibility(titleVisibility);
        mTvTitle.setText(mTitle);
        // Sizes are in sp, the unit the setters take.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setTextColor(mTitleTextColor);
        mVLineTitle.setBackgroundColor(mTitleLineColor);

        mTvContent.setText(mContent);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);

        // Left and right for 2 or 3 buttons, middle for 1 or 3.
        mTvBtnLeft.setVisibility(mBtnNum == 2 || mBtnNum == 3 ? View.VISIBLE : View.GONE);
        mTvBtnRight.setVisibility(mBtnNum == 2 || mBtnNum == 3 ? View.VISIBLE : View.GONE);
        mTvBtnMiddle.setVisibility(mBtnNum == 1 || mBtnNum == 3 ? View.VISIBLE : View.GONE);
        mTvBtnLeft.setText(mBtnLeftText);
        mTvBtnRight.setText(mBtnRightText);
        mTvBtnMiddle.setText(mBtnMiddleText);
        mTvBtnLeft.setTextColor(mBtnLeftTextColor);
        mTvBtnRight.setTextColor(mBtnRightTextColor);
        mTvBtnMiddle.setTextColor(mBtnMiddleTextColor);
    }
}
