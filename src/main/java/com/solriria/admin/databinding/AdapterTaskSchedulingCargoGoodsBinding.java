/*
 * Wraps the adapter_task_scheduling_cargo_goods item layout and keeps direct references to its
 * root and 20 child views, so an adapter can fill a row without searching the view tree again.
 * Either inflate overload builds the view tree and then calls bind. bind can also be used alone on
 * a view that is already inflated. bind finds each child by its R.id, stops at the first one that
 * is absent, and throws with that ID's resource name. When every child is found, it hands them all
 * to the private constructor, so a finished instance never holds a null field and never changes
 * after it is built.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and bind creates one
 * only after every lookup has succeeded.
 */
public final class AdapterTaskSchedulingCargoGoodsBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it receives to that class; a root of any other
   * class fails at the cast with a ClassCastException before any instance exists.
   */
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
  public final LinearLayout btnSLayout;

  @NonNull
  public final AppCompatCheckBox checked;

  @NonNull
  public final AppCompatTextView customerName;

  @NonNull
  public final AppCompatTextView customerPhone;

  @NonNull
  public final AppCompatTextView date;

  /**
   * A nested list inside the item; nothing in this class gives it an adapter or a layout manager,
   * so the code that fills a row must set both.
   */
  @NonNull
  public final RecyclerView driverView;

  @NonNull
  public final AppCompatTextView endPoint;

  @NonNull
  public final LinearLayout extendView;

  @NonNull
  public final AppCompatTextView goodsCode;

  @NonNull
  public final AppCompatTextView goodsName;

  @NonNull
  public final AppCompatTextView goodsQuantityWeight;

  @NonNull
  public final AppCompatImageView nav;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView startPoint;

  @NonNull
  public final LinearLayout taskExtendView;

  @NonNull
  public final AppCompatTextView titleStatus;

  /**
   * Only stores the references and does no lookups or checks, relying on bind to pass in views it
   * has already found to be non-null.
   */
  private AdapterTaskSchedulingCargoGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnL, @NonNull LinearLayout btnLLayout,
      @NonNull AppCompatTextView btnR, @NonNull LinearLayout btnRLayout,
      @NonNull LinearLayout btnSLayout, @NonNull AppCompatCheckBox checked,
      @NonNull AppCompatTextView customerName, @NonNull AppCompatTextView customerPhone,
      @NonNull AppCompatTextView date, @NonNull RecyclerView driverView,
      @NonNull AppCompatTextView endPoint, @NonNull LinearLayout extendView,
      @NonNull AppCompatTextView goodsCode, @NonNull AppCompatTextView goodsName,
      @NonNull AppCompatTextView goodsQuantityWeight, @NonNull AppCompatImageView nav,
      @NonNull AppCompatTextView remark, @NonNull AppCompatTextView startPoint,
      @NonNull LinearLayout taskExtendView, @NonNull AppCompatTextView titleStatus) {
    this.rootView = rootView;
    this.btnL = btnL;
    this.btnLLayout = btnLLayout;
    this.btnR = btnR;
    this.btnRLayout = btnRLayout;
    this.btnSLayout = btnSLayout;
    this.checked = checked;
    this.customerName = customerName;
    this.customerPhone = customerPhone;
    this.date = date;
    this.driverView = driverView;
    this.endPoint = endPoint;
    this.extendView = extendView;
    this.goodsCode = goodsCode;
    this.goodsName = goodsName;
    this.goodsQuantityWeight = goodsQuantityWeight;
    this.nav = nav;
    this.remark = remark;
    this.startPoint = startPoint;
    this.taskExtendView = taskExtendView;
    this.titleStatus = titleStatus;
  }

  /**
   * Returns the same view that bind received, which is what an adapter hands to its ViewHolder.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout_ attributes
   * against; inside a list, the three-argument form keeps them.
   */
  @NonNull
  public static AdapterTaskSchedulingCargoGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTaskSchedulingCargoGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view and returning the parent; it
    // returns the item's own root, which bind needs, while a given parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.adapter_task_scheduling_cargo_goods, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTaskSchedulingCargoGoodsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out and reports its ID.
    int id;
    // The lookup order decides which ID is reported when several are missing: if both btn_r and
    // date are absent, the block breaks at the third check and the exception names btn_r.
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

      id = R.id.btn_s_layout;
      LinearLayout btnSLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnSLayout == null) {
        break missingId;
      }

      id = R.id.checked;
      AppCompatCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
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

      id = R.id.driver_view;
      RecyclerView driverView = ViewBindings.findChildViewById(rootView, id);
      if (driverView == null) {
        break missingId;
      }

      id = R.id.end_point;
      AppCompatTextView endPoint = ViewBindings.findChildViewById(rootView, id);
      if (endPoint == null) {
        break missingId;
      }

      id = R.id.extend_view;
      LinearLayout extendView = ViewBindings.findChildViewById(rootView, id);
      if (extendView == null) {
        break missingId;
      }

      id = R.id.goods_code;
      AppCompatTextView goodsCode = ViewBindings.findChildViewById(rootView, id);
      if (goodsCode == null) {
        break missingId;
      }

      id = R.id.goods_name;
      AppCompatTextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_quantity_weight;
      AppCompatTextView goodsQuantityWeight = ViewBindings.findChildViewById(rootView, id);
      if (goodsQuantityWeight == null) {
        break missingId;
      }

      id = R.id.nav;
      AppCompatImageView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.start_point;
      AppCompatTextView startPoint = ViewBindings.findChildViewById(rootView, id);
      if (startPoint == null) {
        break missingId;
      }

      id = R.id.task_extend_view;
      LinearLayout taskExtendView = ViewBindings.findChildViewById(rootView, id);
      if (taskExtendView == null) {
        break missingId;
      }

      id = R.id.title_status;
      AppCompatTextView titleStatus = ViewBindings.findChildViewById(rootView, id);
      if (titleStatus == null) {
        break missingId;
      }

      // Reached only when all 20 lookups returned non-null; the cast assumes the layout's top
      // element is a LinearLayout.
      return new AdapterTaskSchedulingCargoGoodsBinding((LinearLayout) rootView, btnL, btnLLayout,
          btnR, btnRLayout, btnSLayout, checked, customerName, customerPhone, date, driverView,
          endPoint, extendView, goodsCode, goodsName, goodsQuantityWeight, nav, remark, startPoint,
          taskExtendView, titleStatus);
    }
    // id still holds the last ID tried, which is the one that came back null, so its resource name
    // (package:id/name) shows exactly which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with a named ID, rather than returning null, makes a layout that no longer
    // matches this class break at bind time instead of at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
