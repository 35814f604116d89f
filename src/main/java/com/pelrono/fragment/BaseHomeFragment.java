/*
 * Fragment base whose subclasses supply their content and setup through overridable hooks.
 * onAttach keeps the host activity, onCreateView builds contentView from onCustomContentView or
 * else the layout id, and onViewCreated then runs onInitView followed by onInitValue. The progress
 * and permission methods hand straight to the stored host, so they only work after onAttach has
 * run.
 */
package com.pelrono.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.pelrono.android.BaseHomeActivity;
import com.pelrono.permission.PermissionsResultAction;

/**
 * @Description: 基类的Fragment
 * <p>
 * Same hooks as BaseHomeActivity: the layout from onCustomContentId (or the view from
 * onCustomContentView), then onInitView and onInitValue each time the view is created. Progress
 * and permissions go to the host BaseHomeActivity.
 */
public class BaseHomeFragment extends Fragment implements OnResultDataListener, View.OnClickListener {

    /** 宿主，必须是 BaseHomeActivity */
    protected BaseHomeActivity activity;

    protected View contentView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is any other activity, so such a host
        // fails at attach time.
        activity = (BaseHomeActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = onCustomContentView();
        // The layout id is used only when onCustomContentView returned null; with neither,
        // contentView stays null and null is returned.
        if (contentView == null && onCustomContentId() > 0) {
            // attachToRoot is false because the fragment's view is added to the container later;
            // passing the container still lets the layout root take its layout params.
            contentView = inflater.inflate(onCustomContentId(), container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Exceptions from the hooks are printed and swallowed; one thrown in onInitView skips
        // onInitValue.
        try {
            onInitView();
            onInitValue();
        } catch (Exception e) {
            e.printStackTrace(System.err);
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
     * Looks in the content view, so it works only once onCreateView has run.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // The cast is unchecked, so a wrong type surfaces as ClassCastException at the caller; a
        // null contentView makes this throw NullPointerException.
        return (T) contentView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResult(RequestWork req, ResponseWork resp) throws Exception {
    }

    public void showProgressLoading() {
        // All the methods below read activity, which is null before onAttach.
        activity.showProgressLoading();
    }

    public void showProgressLoading(boolean cancelable, boolean canceledOnTouchOutside) {
        activity.showProgressLoading(cancelable, canceledOnTouchOutside);
    }

    public void dismissProgress() {
        activity.dismissProgress();
    }

    public boolean hasPermission(String[] permissions) {
        return activity.hasPermission(permissions);
    }

    public void onPermissionChecker(String[] permissions, PermissionsResultAction action) {
        activity.onPermissionChecker(permissions, action);
    }
}
