/*
 * Binds the adapter_expense layout, a LinearLayout root holding one image view and seven text
 * views that callers fill per row. Both inflate overloads route through bind, which resolves the
 * eight children by id in declaration order before calling the private constructor. A missing
 * child stops the sequence and raises a NullPointerException naming that id. A binding therefore
 * exists only when the whole layout matched.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterExpenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView amountIcon;

  @NonNull
  public final AppCompatTextView amountLabel;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView driver;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatTextView numberLabel;

  @NonNull
  public final AppCompatTextView plateNo;

  @NonNull
  public final AppCompatTextView settled;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field has
   * already passed its null check.
   */
  private AdapterExpenseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView amountIcon, @NonNull AppCompatTextView amountLabel,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView driver,
      @NonNull AppCompatTextView number, @NonNull AppCompatTextView numberLabel,
      @NonNull AppCompatTextView plateNo, @NonNull AppCompatTextView settled) {
    this.rootView = rootView;
    this.amountIcon = amountIcon;
    this.amountLabel = amountLabel;
    this.date = date;
    this.driver = driver;
    this.number = number;
    this.numberLabel = numberLabel;
    this.plateNo = plateNo;
    this.settled = settled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false gives the row correct layout params
    // without adding it. The later addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExpenseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order. If number and settled are both missing, only number is
      // reported, because the block is left at the first failure.
      id = R.id.amount_icon;
      AppCompatImageView amountIcon = ViewBindings.findChildViewById(rootView, id);
      if (amountIcon == null) {
        break missingId;
      }

      id = R.id.amount_label;
      AppCompatTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.driver;
      AppCompatTextView driver = ViewBindings.findChildViewById(rootView, id);
      if (driver == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_label;
      AppCompatTextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.plate_no;
      AppCompatTextView plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
        break missingId;
      }

      id = R.id.settled;
      AppCompatTextView settled = ViewBindings.findChildViewById(rootView, id);
      if (settled == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here, even after all eight children were found.
      return new AdapterExpenseBinding((LinearLayout) rootView, amountIcon, amountLabel, date,
          driver, number, numberLabel, plateNo, settled);
    }
    // id keeps the value from the failed step, so the message names that view's resource rather
    // than the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
