/*
 * List dialog that keeps its settings in fields and builds its views once, in onCreate, from
 * whatever the fields hold at that moment. The setters only store values, so style changes made
 * after the first show never reach the views. Only the item click listener is read on each click,
 * so it can change at any time. The window gets a transparent background so the rounded white
 * panel shows, and optionally a width that is a fraction of the screen width.
 */
package com.solriria.admin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表提示框：标题加一列文字选项。界面在 show() 时按当前设置在代码中创建。
 */
public class NormalListDialog extends Dialog {

    /**
     * Shown in order; the adapter is built on this array.
     */
    private final String[] mItems;
    private String mTitle;
    private boolean isTitleShow = true;
    private float mItemTextSize = 15;
    private int mItemTextColor = Color.BLACK;
    /**
     * In dp; converted to pixels in onCreate.
     */
    private float mCornerRadius = 3;
    private int mTitleBgColor = Color.DKGRAY;
    /**
     * 0 or less keeps the default width.
     */
    private float mWidthScale;
    /**
     * Null means a click on an item does nothing.
     */
    private OnOpenItemClick mOnOpenItemClick;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mItems = items;
    }

    /** 设置标题 */
    public NormalListDialog title(String title) {
        mTitle = title;
        return this;
    }

    /** 是否显示标题 */
    public NormalListDialog isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        return this;
    }

    /** 设置行项目文字大小(sp) */
    public NormalListDialog itemTextSize(float size) {
        mItemTextSize = size;
        return this;
    }

    /** 设置行项目文字颜色 */
    public NormalListDialog itemTextColor(int color) {
        mItemTextColor = color;
        return this;
    }

    /** 设置圆角半径(dp) */
    public NormalListDialog cornerRadius(float radius) {
        mCornerRadius = radius;
        return this;
    }

    /** 设置标题背景颜色 */
    public NormalListDialog titleBgColor(int color) {
        mTitleBgColor = color;
        return this;
    }

    /** 设置宽度为屏幕宽度的比例 */
    public NormalListDialog widthScale(float scale) {
        mWidthScale = scale;
        return this;
    }

    /**
     * 设置选项点击事件，点击时读取，所以可以在 show() 之后设置
     */
    public void setOnOpenItemClick(OnOpenItemClick onOpenItemClick) {
        mOnOpenItemClick = onOpenItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // E.g. 3 dp at density 2 gives 6 px, used both for the panel and for the title's top
        // corners.
        float radius = mCornerRadius * density;
        int padding = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(radius);
        root.setBackground(background);

        // Checked only here, so isTitleShow called after the first show has no effect.
        if (isTitleShow) {
            TextView title = new TextView(context);
            title.setText(mTitle);
            title.setTextColor(Color.WHITE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setPadding(padding, padding, padding, padding);
            GradientDrawable titleBackground = new GradientDrawable();
            titleBackground.setColor(mTitleBgColor);
            // Pairs of x and y radii for top-left, top-right, bottom-right and bottom-left: only
            // the top corners are rounded to match the panel, and the bottom edge meets the list
            // square.
            titleBackground.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            title.setBackground(titleBackground);
            root.addView(title);
        }

        ListView listView = new ListView(context);
        // Uses the platform one-line item layout, whose root is a TextView; the override restyles
        // every row each time it is bound, recycled rows included.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
                item.setTextColor(mItemTextColor);
                return item;
            }
        });
        // The listener is looked up on each click, so it may be set or replaced after show; the
        // dialog is not closed here.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnOpenItemClick != null) {
                mOnOpenItemClick.onOpenItemClick(parent, view, position, id);
            }
        });
        root.addView(listView);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(root);
        // Applied after setContentView; e.g. 0.9 on a 720 px wide screen gives 648 px.
        if (mWidthScale > 0) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * mWidthScale);
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
