/*
 * Exposes the scheduling_customize_table layout as typed fields: a LinearLayout root plus ten
 * required descendants. Among them are a horizontal scroll view, three LinearLayout containers, a
 * FrameLayout, a preview image, two plain views and two text views. The inflate overloads create
 * the tree and delegate to bind, which resolves the ten ids in a fixed order. The object is built
 * only if all ten are found; a missing view ends the search at once with a NullPointerException
 * carrying the resource name of the id being tried.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class SchedulingCustomizeTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * accentLine and actionColumnShadow are typed as plain View, so only View methods are available
   * on them without a cast, and any view class with that id satisfies the lookup.
   */
  @NonNull
  public final View accentLine;

  @NonNull
  public final View actionColumnShadow;

  @NonNull
  public final LinearLayout addRowContainer;

  @NonNull
  public final LinearLayout fixedActionContainer;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout tableContainer;

  /**
   * A descendant FrameLayout, distinct from rootView, which is the LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout tableFrameRoot;

  @NonNull
  public final HorizontalScrollView tableScroll;

  @NonNull
  public final TextView tvRowCount;

  private SchedulingCustomizeTableBinding(@NonNull LinearLayout rootView,
      @NonNull View accentLine, @NonNull View actionColumnShadow,
      @NonNull LinearLayout addRowContainer, @NonNull LinearLayout fixedActionContainer,
      @NonNull ImageView ivPreview, @NonNull TextView name, @NonNull LinearLayout tableContainer,
      @NonNull FrameLayout tableFrameRoot, @NonNull HorizontalScrollView tableScroll,
      @NonNull TextView tvRowCount) {
    this.rootView = rootView;
    this.accentLine = accentLine;
    this.actionColumnShadow = actionColumnShadow;
    this.addRowContainer = addRowContainer;
    this.fixedActionContainer = fixedActionContainer;
    this.ivPreview = ivPreview;
    this.name = name;
    this.tableContainer = tableContainer;
    this.tableFrameRoot = tableFrameRoot;
    this.tableScroll = tableScroll;
    this.tvRowCount = tvRowCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingCustomizeTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_* attributes are not turned into layout params,
    // and the caller has to attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingCustomizeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the LinearLayout root that bind casts; addView
    // below then attaches it only when asked.
    View root = inflater.inflate(R.layout.scheduling_customize_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingCustomizeTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order: with every view present except table_scroll, nine checks pass
    // and the tenth breaks out with id set to R.id.table_scroll, so tv_row_count is skipped.
    missingId: {
      id = R.id.accent_line;
      View accentLine = ViewBindings.findChildViewById(rootView, id);
      if (accentLine == null) {
        break missingId;
      }

      id = R.id.action_column_shadow;
      View actionColumnShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionColumnShadow == null) {
        break missingId;
      }

      id = R.id.add_row_container;
      LinearLayout addRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (addRowContainer == null) {
        break missingId;
      }

      id = R.id.fixed_action_container;
      LinearLayout fixedActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fixedActionContainer == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.table_container;
      LinearLayout tableContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableContainer == null) {
        break missingId;
      }

      id = R.id.table_frame_root;
      FrameLayout tableFrameRoot = ViewBindings.findChildViewById(rootView, id);
      if (tableFrameRoot == null) {
        break missingId;
      }

      id = R.id.table_scroll;
      HorizontalScrollView tableScroll = ViewBindings.findChildViewById(rootView, id);
      if (tableScroll == null) {
        break missingId;
      }

      id = R.id.tv_row_count;
      TextView tvRowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRowCount == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means bind accepts only a LinearLayout or a subclass as
      // root; anything else throws ClassCastException, and only after all ten lookups succeed.
      return new SchedulingCustomizeTableBinding((LinearLayout) rootView, accentLine,
          actionColumnShadow, addRowContainer, fixedActionContainer, ivPreview, name, tableContainer,
          tableFrameRoot, tableScroll, tvRowCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
