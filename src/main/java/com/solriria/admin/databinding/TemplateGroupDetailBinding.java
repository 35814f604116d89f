/*
 * Inflates template_group_detail and binds its LinearLayout root to a single RecyclerView. inflate
 * creates the tree, optionally adds it to a parent, then calls bind. bind fails with the view's
 * resource name if group_view is not found. The instance is created only after that check passes.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

/**
 * 模板分组详情视图绑定类。
 *
 * <p>对应 template_group_detail.xml 的 View Binding 生成类。
 * 布局仅包含一个 RecyclerView 列表。
 */
public final class TemplateGroupDetailBinding implements ViewBinding {

    /** 根视图，为 template_group_detail.xml 中定义的 LinearLayout。 */
    @NonNull
    private final LinearLayout rootView;

    /** 分组列表。 */
    @NonNull
    public final RecyclerView groupView;

    /**
     * Private, so the only source of instances is bind, after groupView has been checked for null.
     */
    private TemplateGroupDetailBinding(@NonNull LinearLayout rootView,
                                       @NonNull RecyclerView groupView) {
        this.rootView = rootView;
        this.groupView = groupView;
    }

    /**
     * Returns the LinearLayout root that contains the group list.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** 通过 LayoutInflater 加载 template_group_detail.xml 并生成绑定实例。 */
    @NonNull
    public static TemplateGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 通过 LayoutInflater 加载 template_group_detail.xml，并可选择立即添加到父容器中。
     *
     * @param parent       父容器
     * @param attachToParent 是否添加到父容器
     */
    @NonNull
    public static TemplateGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater never attaches, so inflate returns the layout root. Adding it to parent
        // happens separately and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.template_group_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将根视图包装为绑定实例。
     * 视图缺失时抛出 NullPointerException 提示缺失的视图 ID。
     *
     * @param rootView 由 inflate 生成的根视图
     * @return 绑定类实例，包含分组列表的视图引用
     */
    @NonNull
    public static TemplateGroupDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.group_view;
            // A view with this id that is not a RecyclerView throws a ClassCastException from the
            // inferred type instead of counting as missing.
            RecyclerView groupView = ViewBindings.findChildViewById(rootView, id);
            if (groupView == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Another root class fails at this cast even though
            // the list was found.
            return new TemplateGroupDetailBinding((LinearLayout) rootView, groupView);
        }
        // With one lookup, id can only be R.id.group_view here, so the message always names
        // group_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
