/*
 * Inflates tab_date and binds its LinearLayout root to the day and week text views. inflate builds
 * the tree, optionally adds it to a parent, then calls bind. bind looks up tab_day before tab_week
 * and builds the instance only if both exist. Otherwise it throws with the name of the first id it
 * could not find.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

/**
 * 日期/周切换标签视图绑定类。
 *
 * <p>对应 tab_date.xml 的 View Binding 生成类。
 * 布局包含两个 AppCompatTextView：tab_day 和 tab_week。
 */
public final class TabDateBinding implements ViewBinding {

    /** 根视图，为 tab_date.xml 中定义的 LinearLayout。 */
    @NonNull
    private final LinearLayout rootView;

    /** "日"标签。 */
    @NonNull
    public final AppCompatTextView tabDay;

    /** "周"标签。 */
    @NonNull
    public final AppCompatTextView tabWeek;

    /**
     * Private, so instances come only from bind, after both views have passed their null checks.
     */
    private TabDateBinding(@NonNull LinearLayout rootView,
                           @NonNull AppCompatTextView tabDay,
                           @NonNull AppCompatTextView tabWeek) {
        this.rootView = rootView;
        this.tabDay = tabDay;
        this.tabWeek = tabWeek;
    }

    /**
     * Returns the LinearLayout root that bind cast, which holds both tabs.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** 通过 LayoutInflater 加载 tab_date.xml 并生成绑定实例。 */
    @NonNull
    public static TabDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 通过 LayoutInflater 加载 tab_date.xml，并可选择立即添加到父容器中。
     *
     * @param parent       父容器
     * @param attachToParent 是否添加到父容器
     */
    @NonNull
    public static TabDateBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // The inflater never attaches, so root is always the layout's own root view. The parent
        // only supplies LayoutParams and, when attachToParent is true, must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.tab_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将根视图包装为绑定实例。
     * 逐个获取 tab_day 和 tab_week 的引用，
     * 任一视图缺失时抛出 NullPointerException 提示缺失的视图 ID。
     *
     * @param rootView 由 inflate 生成的根视图
     * @return 绑定类实例，包含"日"和"周"标签的视图引用
     */
    @NonNull
    public static TabDateBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tab_day;
            // The inferred type means a view with this id that is not an AppCompatTextView throws
            // a ClassCastException instead of being treated as missing.
            AppCompatTextView tabDay = ViewBindings.findChildViewById(rootView, id);
            if (tabDay == null) {
                break missingId;
            }

            id = R.id.tab_week;
            AppCompatTextView tabWeek = ViewBindings.findChildViewById(rootView, id);
            if (tabWeek == null) {
                break missingId;
            }

            // Reached only when both tabs were found. A root that is not a LinearLayout fails at
            // this cast.
            return new TabDateBinding((LinearLayout) rootView, tabDay, tabWeek);
        }
        // Resolves the failing id to its full resource name. If tab_day is absent, the message
        // names tab_day, and tab_week is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
