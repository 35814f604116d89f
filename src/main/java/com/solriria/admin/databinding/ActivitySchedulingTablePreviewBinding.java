/*
 * Binds the activity_scheduling_table_preview layout, exposing a FrameLayout root and eleven
 * required children, among them a HorizontalScrollView, four LinearLayout containers, three
 * TextViews and a MaterialMenuView. inflate delegates to bind, which looks up the children by ID
 * in order and constructs the binding only when every one of them is present. Otherwise it throws
 * a NullPointerException carrying the resource name of the first absent ID.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.pelrono.view.MaterialMenuView;

public final class ActivitySchedulingTablePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionColumnRoot;

  /**
   * Typed as a plain View, so any widget class under action_column_shadow satisfies the lookup;
   * the other fields require their declared class or a subclass.
   */
  @NonNull
  public final View actionColumnShadow;

  @NonNull
  public final LinearLayout fixedActionContainer;

  @NonNull
  public final MaterialMenuView ivClose;

  @NonNull
  public final LinearLayout llAddRow;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final LinearLayout tableContainer;

  @NonNull
  public final HorizontalScrollView tableScroll;

  @NonNull
  public final TextView tvAddRowLabel;

  @NonNull
  public final TextView tvFloatTitle;

  @NonNull
  public final TextView tvRowCountLabel;

  /**
   * Private; bind supplies all twelve views after checking each one, so none of the public fields
   * can be null.
   */
  private ActivitySchedulingTablePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionColumnRoot, @NonNull View actionColumnShadow,
      @NonNull LinearLayout fixedActionContainer, @NonNull MaterialMenuView ivClose,
      @NonNull LinearLayout llAddRow, @NonNull RelativeLayout rlHeader,
      @NonNull LinearLayout tableContainer, @NonNull HorizontalScrollView tableScroll,
      @NonNull TextView tvAddRowLabel, @NonNull TextView tvFloatTitle,
      @NonNull TextView tvRowCountLabel) {
    this.rootView = rootView;
    this.actionColumnRoot = actionColumnRoot;
    this.actionColumnShadow = actionColumnShadow;
    this.fixedActionContainer = fixedActionContainer;
    this.ivClose = ivClose;
    this.llAddRow = llAddRow;
    this.rlHeader = rlHeader;
    this.tableContainer = tableContainer;
    this.tableScroll = tableScroll;
    this.tvAddRowLabel = tvAddRowLabel;
    this.tvFloatTitle = tvFloatTitle;
    this.tvRowCountLabel = tvRowCountLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingTablePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulingTablePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root params that suit parent without attaching it. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_scheduling_table_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingTablePreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the missing view's ID.
    // Lookups follow alphabetical order, from action_column_root to tv_row_count_label.
    missingId: {
      id = R.id.action_column_root;
      LinearLayout actionColumnRoot = ViewBindings.findChildViewById(rootView, id);
      if (actionColumnRoot == null) {
        break missingId;
      }

      id = R.id.action_column_shadow;
      View actionColumnShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionColumnShadow == null) {
        break missingId;
      }

      id = R.id.fixed_action_container;
      LinearLayout fixedActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fixedActionContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      MaterialMenuView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_add_row;
      LinearLayout llAddRow = ViewBindings.findChildViewById(rootView, id);
      if (llAddRow == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.table_container;
      LinearLayout tableContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableContainer == null) {
        break missingId;
      }

      id = R.id.table_scroll;
      // If the view found under table_scroll is not a HorizontalScrollView, this assignment throws
      // ClassCastException, not the missing-ID exception.
      HorizontalScrollView tableScroll = ViewBindings.findChildViewById(rootView, id);
      if (tableScroll == null) {
        break missingId;
      }

      id = R.id.tv_add_row_label;
      TextView tvAddRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRowLabel == null) {
        break missingId;
      }

      id = R.id.tv_float_title;
      TextView tvFloatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatTitle == null) {
        break missingId;
      }

      id = R.id.tv_row_count_label;
      TextView tvRowCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRowCountLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after all
      // eleven lookups have succeeded.
      return new ActivitySchedulingTablePreviewBinding((FrameLayout) rootView, actionColumnRoot,
          actionColumnShadow, fixedActionContainer, ivClose, llAddRow, rlHeader, tableContainer,
          tableScroll, tvAddRowLabel, tvFloatTitle, tvRowCountLabel);
    }
    // getResourceName runs only after a failed lookup, so a successful bind does no name
    // resolution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
