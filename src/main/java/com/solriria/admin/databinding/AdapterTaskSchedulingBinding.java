/*
 * Holds the views of one adapter_task_scheduling row. These are text views such as customer_name,
 * date, start_point, end_point, job_detail and title_status, the btn_l, btn_r and btn_s labels
 * with their LinearLayout holders, an image view and two RecyclerViews. inflate builds the tree
 * and passes it to bind, which looks up every child in a fixed order and calls the private
 * constructor only when all are present. The resulting fields are public, final and non-null, so
 * callers read them directly without a null check or a second findViewById.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterTaskSchedulingBinding implements ViewBinding {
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
  public final AppCompatTextView btnS;

  @NonNull
  public final LinearLayout btnSLayout;

  @NonNull
  public final AppCompatTextView customerName;

  @NonNull
  public final AppCompatTextView customerPhone;

  @NonNull
  public final AppCompatTextView date;

  /**
   * Only the RecyclerView itself is bound; nothing in this class gives it an adapter or layout
   * manager, so the caller must set those before items can appear.
   */
  @NonNull
  public final RecyclerView driverView;

  @NonNull
  public final AppCompatTextView endPoint;

  @NonNull
  public final LinearLayout extendView;

  /**
   * Declared as plain TextView, unlike the other text fields, so only TextView members are
   * reachable through it and the layout may use any TextView subclass for group_sch_id.
   */
  @NonNull
  public final TextView groupSchId;

  @NonNull
  public final AppCompatTextView jobDetail;

  @NonNull
  public final AppCompatTextView jobFeeDriver;

  @NonNull
  public final LinearLayout jobFeeLayout;

  @NonNull
  public final AppCompatTextView labelCustomerTag;

  @NonNull
  public final AppCompatImageView nav;

  @NonNull
  public final AppCompatTextView startPoint;

  @NonNull
  public final AppCompatTextView titleStatus;

  /**
   * Second list in the row, bound the same way as driverView and likewise left without an adapter
   * here.
   */
  @NonNull
  public final RecyclerView waysView;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checks because bind has already rejected every null.
   */
  private AdapterTaskSchedulingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnL, @NonNull LinearLayout btnLLayout,
      @NonNull AppCompatTextView btnR, @NonNull LinearLayout btnRLayout,
      @NonNull AppCompatTextView btnS, @NonNull LinearLayout btnSLayout,
      @NonNull AppCompatTextView customerName, @NonNull AppCompatTextView customerPhone,
      @NonNull AppCompatTextView date, @NonNull RecyclerView driverView,
      @NonNull AppCompatTextView endPoint, @NonNull LinearLayout extendView,
      @NonNull TextView groupSchId, @NonNull AppCompatTextView jobDetail,
      @NonNull AppCompatTextView jobFeeDriver, @NonNull LinearLayout jobFeeLayout,
      @NonNull AppCompatTextView labelCustomerTag, @NonNull AppCompatImageView nav,
      @NonNull AppCompatTextView startPoint, @NonNull AppCompatTextView titleStatus,
      @NonNull RecyclerView waysView) {
    this.rootView = rootView;
    this.btnL = btnL;
    this.btnLLayout = btnLLayout;
    this.btnR = btnR;
    this.btnRLayout = btnRLayout;
    this.btnS = btnS;
    this.btnSLayout = btnSLayout;
    this.customerName = customerName;
    this.customerPhone = customerPhone;
    this.date = date;
    this.driverView = driverView;
    this.endPoint = endPoint;
    this.extendView = extendView;
    this.groupSchId = groupSchId;
    this.jobDetail = jobDetail;
    this.jobFeeDriver = jobFeeDriver;
    this.jobFeeLayout = jobFeeLayout;
    this.labelCustomerTag = labelCustomerTag;
    this.nav = nav;
    this.startPoint = startPoint;
    this.titleStatus = titleStatus;
    this.waysView = waysView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTaskSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not turned into layout params,
    // and the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTaskSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned root as the row itself
    // rather than the parent. A true flag with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.adapter_task_scheduling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTaskSchedulingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs 21 lookups, and id is updated before each one. When any lookup
    // returns null, the break leaves id pointing at that view, and later views are never searched.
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

      id = R.id.btn_s;
      AppCompatTextView btnS = ViewBindings.findChildViewById(rootView, id);
      if (btnS == null) {
        break missingId;
      }

      id = R.id.btn_s_layout;
      LinearLayout btnSLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnSLayout == null) {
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
      // findChildViewById returns whatever type the variable asks for. A view with this ID that is
      // not a RecyclerView therefore fails with ClassCastException here instead of taking the null
      // branch.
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

      id = R.id.group_sch_id;
      TextView groupSchId = ViewBindings.findChildViewById(rootView, id);
      if (groupSchId == null) {
        break missingId;
      }

      id = R.id.job_detail;
      AppCompatTextView jobDetail = ViewBindings.findChildViewById(rootView, id);
      if (jobDetail == null) {
        break missingId;
      }

      id = R.id.job_fee_driver;
      AppCompatTextView jobFeeDriver = ViewBindings.findChildViewById(rootView, id);
      if (jobFeeDriver == null) {
        break missingId;
      }

      id = R.id.job_fee_layout;
      LinearLayout jobFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobFeeLayout == null) {
        break missingId;
      }

      id = R.id.label_customer_tag;
      AppCompatTextView labelCustomerTag = ViewBindings.findChildViewById(rootView, id);
      if (labelCustomerTag == null) {
        break missingId;
      }

      id = R.id.nav;
      AppCompatImageView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.start_point;
      AppCompatTextView startPoint = ViewBindings.findChildViewById(rootView, id);
      if (startPoint == null) {
        break missingId;
      }

      id = R.id.title_status;
      AppCompatTextView titleStatus = ViewBindings.findChildViewById(rootView, id);
      if (titleStatus == null) {
        break missingId;
      }

      id = R.id.ways_view;
      RecyclerView waysView = ViewBindings.findChildViewById(rootView, id);
      if (waysView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Most parameters share the type
      // AppCompatTextView, so swapping two of them would still compile and silently bind the wrong
      // view.
      return new AdapterTaskSchedulingBinding((LinearLayout) rootView, btnL, btnLLayout, btnR,
          btnRLayout, btnS, btnSLayout, customerName, customerPhone, date, driverView, endPoint,
          extendView, groupSchId, jobDetail, jobFeeDriver, jobFeeLayout, labelCustomerTag, nav,
          startPoint, titleStatus, waysView);
    }
    // A missing child surfaces as NullPointerException carrying the resource name, and no partial
    // binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
