package com.pelrono.android;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.pelrono.model.DialogModel;
import com.pelrono.permission.PermissionsResultAction;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;
import com.work.base.R;
import com.work.base.dialog.listener.OnOpenItemClick;
import com.work.util.SizeUtils;

import java.util.List;

/**
 * @Description: 基类的Activity
 * <p>
 * A subclass names its layout in onCustomContentId, or builds the view in onCustomContentView;
 * onInitView finds its views and onInitValue fills them, both once from onCreate. A subclass with
 * neither sets its content itself. Unless isShowTitleBar returns false, setContentView puts the
 * content below a title bar: back arrow, title and the right view that onCustomTitleRight
 * returns, whose clicks go to onRightClickListener. Back, from the key or the arrow, ends in
 * handleOnBackPressed. Network results come to onResult.
 */
public class BaseHomeActivity extends AppCompatActivity implements OnResultDataListener {

    private static final int PERMISSIONS_REQUEST_CODE = 0x6100;

    /** 标题，没有标题栏时为 null */
    protected TextView mTitleName;

    protected LayoutInflater mInflater;

    private View mContentView;

    private Dialog mProgress;

    private TextView mProgressText;

    private PermissionsResultAction mPermissionsAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        // Registered before onInitView, so callbacks that subclasses add there come first.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BaseHomeActivity.this.handleOnBackPressed();
            }
        });
        View contentView = onCustomContentView();
        int contentId = onCustomContentId();
        // Neither a view nor a layout: the subclass sets its content itself, and runs its own
        // hooks after that.
        if (contentView == null && contentId <= 0) {
            setStatusBar();
            return;
        }
        if (contentView != null) {
            setContentView(contentView);
        } else {
            setContentView(contentId);
        }
        setStatusBar();
        try {
            onInitView();
            onInitValue();
        } catch (Exception e) {
            // The screen still opens, with whatever the hooks built before the exception.
            e.printStackTrace(System.err);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (isShowTitleBar()) {
            setContentView(mInflater.inflate(layoutResID, new LinearLayout(this), false));
        } else {
            super.setContentView(layoutResID);
            mContentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
    }

    /**
     * With the title bar on, the view is placed below it.
     */
    @Override
    public void setContentView(View view) {
        mContentView = view;
        if (isShowTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(createTitleBar(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(this, 48)));
            root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            super.setContentView(root);
        } else {
            super.setContentView(view);
        }
    }

    /**
     * 内容布局
     *
     * @return 0 表示没有布局
     */
    public int onCustomContentId() {
        return 0;
    }

    /**
     * 自定义内容视图，不为 null 时优先于 onCustomContentId
     */
    public View onCustomContentView() {
        return null;
    }

    /**
     * 初始化控件
     */
    public void onInitView() throws Exception {
    }

    /**
     * 初始化数据，在 onInitView 之后
     */
    public void onInitValue() throws Exception {
    }

    /**
     * 判断默认是否显示标题栏
     *
     * @return true 表示使用标题栏
     */
    public boolean isShowTitleBar() {
        return true;
    }

    /**
     * The title starts as the activity label.
     */
    private View createTitleBar() {
        RelativeLayout titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        int padding = SizeUtils.dp2px(this, 12);
        int height = SizeUtils.dp2px(this, 48);

        MaterialMenuView back = new MaterialMenuView(this);
        back.setState(MaterialMenuDrawable.IconState.ARROW);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(height, height);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(back, backParams);

        mTitleName = new TextView(this);
        mTitleName.setTextColor(Color.WHITE);
        mTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleName.setSingleLine(true);
        mTitleName.setEllipsize(TruncateAt.END);
        mTitleName.setText(getTitle());
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(mTitleName, titleParams);

        TextView titleRight = new TextView(this);
        titleRight.setTextColor(Color.WHITE);
        titleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleRight.setGravity(Gravity.CENTER);
        titleRight.setPadding(padding, 0, padding, 0);
        View rightView = onCustomTitleRight(titleRight);
        if (rightView != null) {
            // A view that brings RelativeLayout params keeps their size; others fill the bar's
            // height.
            RelativeLayout.LayoutParams rightParams = rightView.getLayoutParams() instanceof RelativeLayout.LayoutParams
                    ? (RelativeLayout.LayoutParams) rightView.getLayoutParams()
                    : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rightView.setOnClickListener(this::onRightClickListener);
            titleBar.addView(rightView, rightParams);
        }
        return titleBar;
    }

    /**
     * 标题栏右侧控件
     *
     * @param titleRight 自带的文字按钮，设置文字后返回它即可显示
     * @return 右侧显示的控件，null 表示不显示
     */
    public View onCustomTitleRight(TextView titleRight) {
        return null;
    }

    /**
     * 标题栏右侧控件点击
     */
    public void onRightClickListener(View view) {
    }

    /**
     * 设置页面标题名称
     */
    public void setTitleName(String name) {
        if (mTitleName != null) {
            mTitleName.setText(name);
        }
    }

    public void setTitleName(int name) {
        if (mTitleName != null) {
            mTitleName.setText(name);
        }
    }

    /**
     * 内容背景颜色
     */
    public void setBackgroundColorResId(int colorResId) {
        if (mContentView != null) {
            mContentView.setBackgroundColor(ContextCompat.getColor(this, colorResId));
        }
    }

    /**
     * 状态栏，默认为 getInsetsStatusColor 的颜色
     */
    public void setStatusBar() {
        getWindow().setStatusBarColor(getInsetsStatusColor());
    }

    /**
     * 状态栏颜色
     */
    public int getInsetsStatusColor() {
        return ContextCompat.getColor(this, R.color.colorPrimary);
    }

    /**
     * 返回键和标题栏返回按钮，默认关闭页面
     */
    protected void handleOnBackPressed() {
        finish();
    }

    @Override
    public void onResult(RequestWork req, ResponseWork resp) throws Exception {
    }

    /**
     * 加载框，可取消
     */
    public void showProgressLoading() {
        showProgressLoading(true, true);
    }

    public void showProgressLoading(boolean cancelable, boolean canceledOnTouchOutside) {
        showProgressLoading(cancelable, null, 0, canceledOnTouchOutside);
    }

    /**
     * 加载框。While it is showing, a new call only changes its text and cancel settings.
     *
     * @param message   提示文字，messageId 不为 0 时用 messageId
     * @param messageId 提示文字资源
     */
    public void showProgressLoading(boolean cancelable, String message, int messageId, boolean canceledOnTouchOutside) {
        if (mProgress == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = SizeUtils.dp2px(this, 20);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            mProgressText = new TextView(this);
            layout.addView(mProgressText);
            mProgress = new Dialog(this);
            mProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgress.setContentView(layout);
        }
        CharSequence text = messageId != 0 ? getString(messageId) : message;
        mProgressText.setText(text);
        mProgressText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mProgress.setCancelable(cancelable);
        mProgress.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * 是否已有全部权限
     */
    public boolean hasPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限。Already held permissions answer at once; otherwise the system asks, and only the
     * action of the latest request gets the answer.
     */
    public void onPermissionChecker(String[] permissions, PermissionsResultAction action) {
        if (hasPermission(permissions)) {
            action.onGranted();
            return;
        }
        mPermissionsAction = action;
        ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE || mPermissionsAction == null) {
            return;
        }
        PermissionsResultAction action = mPermissionsAction;
        mPermissionsAction = null;
        // An empty result means the request was interrupted, which counts as refused.
        if (grantResults.length == 0) {
            action.onDenied(permissions.length > 0 ? permissions[0] : null);
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                action.onDenied(permissions[i]);
                return;
            }
        }
        action.onGranted();
    }

    /**
     * 列表弹窗
     */
    public void showPickerPopup(String[] items, OnOpenItemClick onOpenItemClick) {
        DialogModel model = new DialogModel();
        model.setItems(items);
        showPickerPopup(model, onOpenItemClick);
    }

    public void showPickerPopup(List<String> list, OnOpenItemClick onOpenItemClick) {
        DialogModel model = new DialogModel();
        model.setList(list);
        showPickerPopup(model, onOpenItemClick);
    }

    /**
     * Picking an item closes the popup and reports the ListView, the item's view and its index
     * (as position and id). The cancel button, back and a touch outside (when allowed) go to the
     * model's onCancelClick.
     */
    public void showPickerPopup(DialogModel model, OnOpenItemClick onOpenItemClick) {
        String[] items = model.getItems();
        if (items == null) {
            items = model.getList() != null ? model.getList().toArray(new String[0]) : new String[0];
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setItems(items, (dialog, which) -> {
                    if (onOpenItemClick != null) {
                        ListView listView = ((AlertDialog) dialog).getListView();
                        onOpenItemClick.onOpenItemClick(listView, listView.getChildAt(which - listView.getFirstVisiblePosition()), which, which);
                    }
                })
                .setNegativeButton(R.string.label_cancel, (dialog, which) -> {
                    if (model.getOnCancelClick() != null) {
                        model.getOnCancelClick().onClick(null);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (model.getOnCancelClick() != null) {
                        model.getOnCancelClick().onClick(null);
                    }
                });
        if (!TextUtils.isEmpty(model.getTitle())) {
            builder.setTitle(model.getTitle());
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(model.isCanceledOnTouchOutside());
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }
}
