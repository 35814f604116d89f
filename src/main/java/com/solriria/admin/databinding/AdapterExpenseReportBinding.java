/*
 * Binds the adapter_expense_report layout, a LinearLayout root holding eight text views and one
 * LinearLayout, profitLayout. inflate hands the new tree to bind, which resolves the nine children
 * by id in declaration order. The binding is built only if every lookup succeeds; otherwise bind
 * throws a NullPointerException naming the first missing id. The binding keeps no state beyond
 * these final view references.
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

public final class AdapterExpenseReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView paid;

  @NonNull
  public final AppCompatTextView payable;

  @NonNull
  public final AppCompatTextView profit;

  /**
   * profitLayout is the only container among the bound children, and it is found by id like the
   * text views. If the view with this id is not a LinearLayout, the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout profitLayout;

  @NonNull
  public final AppCompatTextView receivable;

  @NonNull
  public final AppCompatTextView received;

  @NonNull
  public final AppCompatTextView unCollect;

  @NonNull
  public final AppCompatTextView unpaid;

  private AdapterExpenseReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView paid,
      @NonNull AppCompatTextView payable, @NonNull AppCompatTextView profit,
      @NonNull LinearLayout profitLayout, @NonNull AppCompatTextView receivable,
      @NonNull AppCompatTextView received, @NonNull AppCompatTextView unCollect,
      @NonNull AppCompatTextView unpaid) {
    this.rootView = rootView;
    this.date = date;
    this.paid = paid;
    this.payable = payable;
    this.profit = profit;
    this.profitLayout = profitLayout;
    this.receivable = receivable;
    this.received = received;
    this.unCollect = unCollect;
    this.unpaid = unpaid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExpenseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExpenseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is attached only by the
    // addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_expense_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExpenseReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. With both paid and
      // unpaid absent, the exception names paid, because the block is left at the first failure.
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.paid;
      AppCompatTextView paid = ViewBindings.findChildViewById(rootView, id);
      if (paid == null) {
        break missingId;
      }

      id = R.id.payable;
      AppCompatTextView payable = ViewBindings.findChildViewById(rootView, id);
      if (payable == null) {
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

      id = R.id.receivable;
      AppCompatTextView receivable = ViewBindings.findChildViewById(rootView, id);
      if (receivable == null) {
        break missingId;
      }

      id = R.id.received;
      AppCompatTextView received = ViewBindings.findChildViewById(rootView, id);
      if (received == null) {
        break missingId;
      }

      id = R.id.un_collect;
      AppCompatTextView unCollect = ViewBindings.findChildViewById(rootView, id);
      if (unCollect == null) {
        break missingId;
      }

      id = R.id.unpaid;
      AppCompatTextView unpaid = ViewBindings.findChildViewById(rootView, id);
      if (unpaid == null) {
        break missingId;
      }

      // All nine children resolved. The root is cast to LinearLayout, so any other root type
      // throws ClassCastException here.
      return new AdapterExpenseReportBinding((LinearLayout) rootView, date, paid, payable, profit,
          profitLayout, receivable, received, unCollect, unpaid);
    }
    // id holds the id of the lookup that broke out, and getResourceName turns it into
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
