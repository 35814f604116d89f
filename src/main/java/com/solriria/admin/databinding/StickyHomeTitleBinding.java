/*
 * Inflates sticky_home_title and binds its LinearLayout root to a RecyclerView and a title text
 * view found by id. inflate builds the view tree and, if asked, adds it to a parent before calling
 * bind. bind checks each lookup and only then calls the private constructor. The resulting
 * references are final and never null.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

/**
 * 首页吸顶标题视图绑定类。
 * <p>
 * 对应 sticky_home_title.xml 的 View Binding 生成类。
 * 提供 recyclerView 和 title 的访问入口。
 */
public final class StickyHomeTitleBinding implements ViewBinding {

    /** 根视图 */
    @NonNull
    private final LinearLayout rootView;

    /** 列表 */
    @NonNull
    public final RecyclerView recyclerView;

    /** 标题文本 */
    @NonNull
    public final AppCompatTextView title;

    /**
     * Only bind calls this, after both lookups have returned non-null views.
     */
    private StickyHomeTitleBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    /** 获取根视图对象。 */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The root that bind cast to LinearLayout, holding both the list and the title.
        return rootView;
    }

    /** 通过 LayoutInflater 加载 sticky_home_title.xml 并生成绑定实例。 */
    @NonNull
    public static StickyHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 通过 LayoutInflater 加载 sticky_home_title.xml，
     * 并可选择立即添加到父容器中。
     *
     * @param parent       父容器
     * @param attachToParent 是否添加到父容器
     */
    @NonNull
    public static StickyHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, so inflate always returns the layout
        // root. Adding it to parent is done separately, which needs a non-null parent when
        // attachment is asked for.
        View root = inflater.inflate(R.layout.sticky_home_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将根视图包装为绑定实例。
     * 按视图 ID 查找 recyclerView 和 title，
     * 找不到时抛出 NullPointerException 提示缺失的视图 ID。
     *
     * @param rootView 由 inflate 生成的根视图
     * @return 绑定类实例，包含列表和标题的视图引用
     */
    @NonNull
    public static StickyHomeTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            // A view with this id that is not a RecyclerView fails with a ClassCastException from
            // the inferred type, not with the missing-view error.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws a ClassCastException.
            return new StickyHomeTitleBinding((LinearLayout) rootView, recyclerView, title);
        }
        // id still holds the id whose lookup failed. If recycler_view is missing, title is never
        // looked up and the message names recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
