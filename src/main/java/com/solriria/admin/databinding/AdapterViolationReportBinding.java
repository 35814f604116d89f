/*
 * Binds the adapter_violation_report layout: a LinearLayout holding an image view, several text
 * views, a plain divider-like View, a nested RecyclerView and an inner LinearLayout. The inflate
 * overloads create the tree and delegate to bind. bind resolves the ten child IDs in a fixed order
 * and returns a binding only if all ten are found. On the first missing one, it throws a
 * NullPointerException with that ID's resource name. The RecyclerView field is exposed so the
 * caller can attach its own adapter and layout manager to it.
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

public final class AdapterViolationReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView executed;

  @NonNull
  public final AppCompatTextView fen;

  @NonNull
  public final AppCompatTextView handled;

  /**
   * Typed only as View, so bind accepts any view class with the line ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView money;

  @NonNull
  public final AppCompatTextView notHandled;

  @NonNull
  public final AppCompatTextView plateNo;

  /**
   * A list nested inside each report item. This binding only holds the reference; it sets no
   * adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A container found by its own ID. Its child views are not part of this binding unless they are
   * listed as separate fields.
   */
  @NonNull
  public final LinearLayout sumLayout;

  @NonNull
  public final AppCompatTextView total;

  private AdapterViolationReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView executed, @NonNull AppCompatTextView fen,
      @NonNull AppCompatTextView handled, @NonNull View line, @NonNull AppCompatTextView money,
      @NonNull AppCompatTextView notHandled, @NonNull AppCompatTextView plateNo,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout sumLayout,
      @NonNull AppCompatTextView total) {
    this.rootView = rootView;
    this.executed = executed;
    this.fen = fen;
    this.handled = handled;
    this.line = line;
    this.money = money;
    this.notHandled = notHandled;
    this.plateNo = plateNo;
    this.recyclerView = recyclerView;
    this.sumLayout = sumLayout;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViolationReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and then added manually when attachToParent is true. A
   * null parent in that case throws at addView.
   */
  @NonNull
  public static AdapterViolationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_violation_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViolationReportBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id just before its search, so a break carries the failing ID out of the
    // block. Example: if executed, fen and handled exist but line does not, id is R.id.line when
    // the exception is built.
    missingId: {
      id = R.id.executed;
      AppCompatImageView executed = ViewBindings.findChildViewById(rootView, id);
      if (executed == null) {
        break missingId;
      }

      id = R.id.fen;
      AppCompatTextView fen = ViewBindings.findChildViewById(rootView, id);
      if (fen == null) {
        break missingId;
      }

      id = R.id.handled;
      AppCompatTextView handled = ViewBindings.findChildViewById(rootView, id);
      if (handled == null) {
        break missingId;
      }

      // findChildViewById is generic, so here it returns a plain View and no narrower cast
      // applies.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.money;
      AppCompatTextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.not_handled;
      AppCompatTextView notHandled = ViewBindings.findChildViewById(rootView, id);
      if (notHandled == null) {
        break missingId;
      }

      id = R.id.plate_no;
      AppCompatTextView plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sum_layout;
      LinearLayout sumLayout = ViewBindings.findChildViewById(rootView, id);
      if (sumLayout == null) {
        break missingId;
      }

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Built only after all ten lookups succeed. The root is cast to LinearLayout, and a
      // different root type throws ClassCastException.
      return new AdapterViolationReportBinding((LinearLayout) rootView, executed, fen, handled,
          line, money, notHandled, plateNo, recyclerView, sumLayout, total);
    }
    // The exception message comes from getResourceName for the ID that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
