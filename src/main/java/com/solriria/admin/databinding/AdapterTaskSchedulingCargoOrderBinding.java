/*
 * Wraps the adapter_task_scheduling_cargo_order item layout, holding its root LinearLayout and 12
 * child views so an adapter can fill a row directly. The inflate overloads build the view tree and
 * pass it to bind. bind resolves each child by ID, then builds the immutable holder through the
 * private constructor, or throws naming the first ID it could not find. Because every field is
 * final and checked before construction, code that uses an instance can read any field without a
 * null check.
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
 * The private constructor leaves bind as the only factory, so no instance exists with a missing
 * child.
 */
public final class AdapterTaskSchedulingCargoOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnL;

  @NonNull
  public final LinearLayout btnLLayout;

  @NonNull
  public final AppCompatTextView btnR;

  @NonNull
  public final LinearLayout btnRLayout;

  @NonNull
  public final AppCompatTextView customerName;

  @NonNull
  public final AppCompatTextView customerPhone;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView goodsNumber;

  @NonNull
  public final AppCompatTextView notPickedCount;

  @NonNull
  public final AppCompatTextView pickedCount;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView titleStatus;

  /**
   * Plain assignment with no checks; bind has already guaranteed that every argument is non-null.
   */
  private AdapterTaskSchedulingCargoOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnL, @NonNull LinearLayout btnLLayout,
      @NonNull AppCompatTextView btnR, @NonNull LinearLayout btnRLayout,
      @NonNull AppCompatTextView customerName, @NonNull AppCompatTextView customerPhone,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView goodsNumber,
      @NonNull AppCompatTextView notPickedCount, @NonNull AppCompatTextView pickedCount,
      @NonNull AppCompatTextView remark, @NonNull AppCompatTextView titleStatus) {
    this.rootView = rootView;
    this.btnL = btnL;
    this.btnLLayout = btnLLayout;
    this.btnR = btnR;
    this.btnRLayout = btnRLayout;
    this.customerName = customerName;
    this.customerPhone = customerPhone;
    this.date = date;
    this.goodsNumber = goodsNumber;
    this.notPickedCount = notPickedCount;
    this.pickedCount = pickedCount;
    this.remark = remark;
    this.titleStatus = titleStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTaskSchedulingCargoOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTaskSchedulingCargoOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item's root rather than the parent, which bind requires;
    // attaching, when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.adapter_task_scheduling_cargo_order, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTaskSchedulingCargoOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out and reports its ID.
    int id;
    // Only the first missing ID in this order is reported: with customer_phone and remark both
    // absent, the sixth check breaks and the message names customer_phone.
    missingId: {
      id = R.id.btn_l;
      AppCompatTextView btnL = ViewBindings.findChildViewById(rootView, id);
      if (btnL == null) {
        break missingId;
      }

      id = R.id.btn_l_layout;
      LinearLayout btnLLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLLayout == null) {
        break missingId;
      }

      id = R.id.btn_r;
      AppCompatTextView btnR = ViewBindings.findChildViewById(rootView, id);
      if (btnR == null) {
        break missingId;
      }

      id = R.id.btn_r_layout;
      LinearLayout btnRLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnRLayout == null) {
        break missingId;
      }

      id = R.id.customer_name;
      AppCompatTextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.customer_phone;
      AppCompatTextView customerPhone = ViewBindings.findChildViewById(rootView, id);
      if (customerPhone == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.goods_number;
      AppCompatTextView goodsNumber = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumber == null) {
        break missingId;
      }

      id = R.id.not_picked_count;
      AppCompatTextView notPickedCount = ViewBindings.findChildViewById(rootView, id);
      if (notPickedCount == null) {
        break missingId;
      }

      id = R.id.picked_count;
      AppCompatTextView pickedCount = ViewBindings.findChildViewById(rootView, id);
      if (pickedCount == null) {
        break missingId;
      }

      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.title_status;
      AppCompatTextView titleStatus = ViewBindings.findChildViewById(rootView, id);
      if (titleStatus == null) {
        break missingId;
      }

      // Reached only after all 12 children were found; the root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new AdapterTaskSchedulingCargoOrderBinding((LinearLayout) rootView, btnL, btnLLayout,
          btnR, btnRLayout, customerName, customerPhone, date, goodsNumber, notPickedCount,
          pickedCount, remark, titleStatus);
    }
    // id still holds the ID whose lookup returned null, so its resource name identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
