/*
 * Shows a bottom sheet of choices that is built in code. The constructors wrap string items in an
 * ArrayAdapter or take any BaseAdapter, and the chained setters store the title settings. onCreate
 * runs on the first show(), builds the optional title and the list, and pins the window to the
 * bottom at full width. The title settings are read only at that point, so they must be set before
 * show().
 */
package com.solriria.admin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 底部操作菜单：可选的标题加一列选项，贴在屏幕底部，铺满宽度。界面在 show() 时在代码中创建。
 */
public class ActionSheetDialog extends Dialog {

    private final BaseAdapter mAdapter;
    private String mTitle;
    private boolean isTitleShow = true;
    /**
     * Title size in sp; 14 unless titleTextSize_SP changes it.
     */
    private float mTitleTextSize = 14;
    private OnOpenItemClick mOnOpenItemClick;

    /**
     * @param animateView 调用处都传 null，不使用
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        this(context, new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items), animateView);
    }

    public ActionSheetDialog(Context context, List<String> items, View animateView) {
        this(context, new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items), animateView);
    }

    public ActionSheetDialog(Context context, BaseAdapter adapter, View animateView) {
        super(context);
        // This must run before any content is set, which holds because setContentView waits for
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAdapter = adapter;
    }

    /** 设置标题 */
    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    /** 设置标题文字大小(sp) */
    public ActionSheetDialog titleTextSize_SP(float size) {
        mTitleTextSize = size;
        return this;
    }

    /** 是否显示标题 */
    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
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
        // Converts 12 dp to pixels, e.g. density 3.0 gives 36 px of padding on each side of the
        // title.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        if (isTitleShow) {
            TextView title = new TextView(context);
            // With no title set, the title row still appears, empty but padded, unless
            // isTitleShow(false) hides it.
            title.setText(mTitle);
            title.setTextColor(Color.GRAY);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, padding, padding, padding);
            root.addView(title);
        }

        ListView listView = new ListView(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Without a listener a tap does nothing; the dialog never dismisses itself on a tap,
            // so the listener must call dismiss when needed.
            if (mOnOpenItemClick != null) {
                mOnOpenItemClick.onOpenItemClick(parent, view, position, id);
            }
        });
        root.addView(listView);

        Window window = getWindow();
        // A transparent window background lets the white root show without the default dialog
        // frame around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(root);
        // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height make the sheet span the
        // screen width and grow only as tall as the title and list.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
