/*
 * Binds the adapter_expense_synthesize layout, a LinearLayout root with a more icon, plateNo and
 * profit text views, a profitLayout group and a nested RecyclerView. bind resolves these five
 * children by id in a fixed order, then either returns the binding or throws naming the first
 * missing id. The RecyclerView is only located here: bind gives it no adapter or layout manager.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterExpenseSynthesizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView plateNo;

  @NonNull
  public final AppCompatTextView profit;

  @NonNull
  public final LinearLayout profitLayout;

  /**
   * This is a list nested inside the row. It has no adapter from the binding, so it shows no items
   * until one is set on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private AdapterExpenseSynthesizeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView more, @NonNull AppCompatTextView plateNo,
      @NonNull AppCompatTextView profit, @NonNull LinearLayout profitLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.more = more;
    this.plateNo = plateNo;
    this.profit = profit;
    this.profitLayout = profitLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExpenseSynthesizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExpenseSynthesizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The explicit addView attaches the row, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_expense_synthesize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExpenseSynthesizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.plate_no;
      AppCompatTextView plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
        break missingId;
      }

      id = R.id.profit;
      AppCompatTextView profit = ViewBindings.findChildViewById(rootView, id);
      if (profit == null) {
        break missingId;
      }

      id = R.id.profit_layout;
      LinearLayout profitLayout = ViewBindings.findChildViewById(rootView, id);
      if (profitLayout == null) {
        break missingId;
      }

      // This is the last lookup, so reaching it means the four earlier ids resolved. If only
      // recycler_view is absent, the exception names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AdapterExpenseSynthesizeBinding((LinearLayout) rootView, more, plateNo, profit,
          profitLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
