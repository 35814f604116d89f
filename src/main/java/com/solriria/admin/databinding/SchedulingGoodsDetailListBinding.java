/*
 * Binds the scheduling_goods_detail_list layout: a LinearLayout root, a goods_layout_view
 * LinearLayout and a line view. Both inflate overloads build the tree and call bind. bind fails
 * with a NullPointerException naming goods_layout_view or line, whichever it first finds missing.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class SchedulingGoodsDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goodsLayoutView;

  /**
   * line is typed as plain View, so any view class in the layout with that id satisfies the
   * lookup.
   */
  @NonNull
  public final View line;

  private SchedulingGoodsDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goodsLayoutView, @NonNull View line) {
    this.rootView = rootView;
    this.goodsLayoutView = goodsLayoutView;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingGoodsDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingGoodsDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduling_goods_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingGoodsDetailListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If neither view exists, the message names goods_layout_view, because it is looked up first.
    missingId: {
      id = R.id.goods_layout_view;
      LinearLayout goodsLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (goodsLayoutView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Casting to LinearLayout is the precondition on rootView; a root of another class throws
      // ClassCastException.
      return new SchedulingGoodsDetailListBinding((LinearLayout) rootView, goodsLayoutView, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
