/*
 * Inflates template_group_add and binds its RelativeLayout root to a group list and two text
 * views. inflate creates the tree, optionally adds it to a parent, and passes the root to bind.
 * bind looks up group_view, label_group and select_group in that order and breaks out at the first
 * missing one. It reaches the private constructor only when all three exist. The root here is a
 * RelativeLayout, unlike the LinearLayout roots of the other bindings, so bind casts to that
 * class.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

/**
 * 模板分组添加视图绑定类。
 *
 * <p>对应 template_group_add.xml 的 View Binding 生成类。
 * 布局包含 label_group、select_group 和 group_view。
 */
public final class TemplateGroupAddBinding implements ViewBinding {

    /** 根视图，为 template_group_add.xml 中定义的 RelativeLayout。 */
    @NonNull
    private final RelativeLayout rootView;

    /** 分组列表。 */
    @NonNull
    public final RecyclerView groupView;

    /** 分组标签。 */
    @NonNull
    public final AppCompatTextView labelGroup;

    /** 选择分组文本。 */
    @NonNull
    public final AppCompatTextView selectGroup;

    /**
     * Only bind calls this. labelGroup and selectGroup share a type, so their order must match the
     * call in bind, or the two fields are swapped without a compile error.
     */
    private TemplateGroupAddBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RecyclerView groupView,
                                    @NonNull AppCompatTextView labelGroup,
                                    @NonNull AppCompatTextView selectGroup) {
        this.rootView = rootView;
        this.groupView = groupView;
        this.labelGroup = labelGroup;
        this.selectGroup = selectGroup;
    }

    /**
     * Returns the RelativeLayout root. The three bound views are found inside it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** 通过 LayoutInflater 加载 template_group_add.xml 并生成绑定实例。 */
    @NonNull
    public static TemplateGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 通过 LayoutInflater 加载 template_group_add.xml，并可选择立即添加到父容器中。
     *
     * @param parent       父容器
     * @param attachToParent 是否添加到父容器
     */
    @NonNull
    public static TemplateGroupAddBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root, not the parent. The
        // parent, if given, only shapes the root's LayoutParams. Attaching then depends on a
        // non-null parent.
        View root = inflater.inflate(R.layout.template_group_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将根视图包装为绑定实例。
     * 任一视图缺失时抛出 NullPointerException 提示缺失的视图 ID。
     *
     * @param rootView 由 inflate 生成的根视图
     * @return 绑定类实例
     */
    @NonNull
    public static TemplateGroupAddBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.group_view;
            // The lookup's type comes from the variable, so a view with this id that is not a
            // RecyclerView fails with a ClassCastException.
            RecyclerView groupView = ViewBindings.findChildViewById(rootView, id);
            if (groupView == null) {
                break missingId;
            }

            id = R.id.label_group;
            AppCompatTextView labelGroup = ViewBindings.findChildViewById(rootView, id);
            if (labelGroup == null) {
                break missingId;
            }

            id = R.id.select_group;
            // If label_group was missing, this line is never reached and the error names
            // label_group.
            AppCompatTextView selectGroup = ViewBindings.findChildViewById(rootView, id);
            if (selectGroup == null) {
                break missingId;
            }

            // Reached only when all three views were found. The cast requires a RelativeLayout
            // root, so passing a LinearLayout-rooted view here throws a ClassCastException.
            return new TemplateGroupAddBinding((RelativeLayout) rootView, groupView, labelGroup, selectGroup);
        }
        // getResourceName gives the package:id/name form of the id that failed, which is then put
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
