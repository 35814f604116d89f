/*
 * Binds the activity_schedulingcargodriver layout to final fields. Its ConstraintLayout root holds
 * a NestedScrollView, a RecyclerView, a goodsRemark text view, six CommonInputLayout rows and a
 * bottom bar with one MaterialButton. Both inflate overloads pass the inflated root to bind, which
 * checks eleven child ids in a fixed order. It then either returns a binding with every field set
 * or throws, naming the first id not found.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.work.base.view.CommonInputLayout;

public final class ActivitySchedulingcargodriverBinding implements ViewBinding {
  /**
   * Root of the tree, the view given to bind cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomActionBar;

  @NonNull
  public final RecyclerView driverVehicleView;

  @NonNull
  public final CommonInputLayout eDate;

  @NonNull
  public final CommonInputLayout eTime;

  @NonNull
  public final AppCompatTextView goodsRemark;

  @NonNull
  public final CommonInputLayout remark;

  @NonNull
  public final CommonInputLayout sDate;

  @NonNull
  public final CommonInputLayout sTime;

  /**
   * scrollView is found by id under the root, not cast from it, so the root and the scroll view
   * are distinct views.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonInputLayout smsModal;

  @NonNull
  public final MaterialButton submit;

  /**
   * Private so a binding can be created only by bind once every lookup has succeeded.
   */
  private ActivitySchedulingcargodriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomActionBar, @NonNull RecyclerView driverVehicleView,
      @NonNull CommonInputLayout eDate, @NonNull CommonInputLayout eTime,
      @NonNull AppCompatTextView goodsRemark, @NonNull CommonInputLayout remark,
      @NonNull CommonInputLayout sDate, @NonNull CommonInputLayout sTime,
      @NonNull NestedScrollView scrollView, @NonNull CommonInputLayout smsModal,
      @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.driverVehicleView = driverVehicleView;
    this.eDate = eDate;
    this.eTime = eTime;
    this.goodsRemark = goodsRemark;
    this.remark = remark;
    this.sDate = sDate;
    this.sTime = sTime;
    this.scrollView = scrollView;
    this.smsModal = smsModal;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingcargodriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater for layout params with attaching turned off; addView runs
   * only for attachToParent true, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySchedulingcargodriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedulingcargodriver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingcargodriverBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each null lookup breaks out with id still naming the searched view; falling through to the
    // return means all eleven views were found.
    missingId: {
      id = R.id.bottom_action_bar;
      LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.driver_vehicle_view;
      RecyclerView driverVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (driverVehicleView == null) {
        break missingId;
      }

      id = R.id.e_date;
      CommonInputLayout eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.e_time;
      CommonInputLayout eTime = ViewBindings.findChildViewById(rootView, id);
      if (eTime == null) {
        break missingId;
      }

      id = R.id.goods_remark;
      // The lookup's result is assigned to the declared type, so if the layout gives goods_remark
      // to a different kind of view the assignment fails with ClassCastException rather than the
      // missing-view error.
      AppCompatTextView goodsRemark = ViewBindings.findChildViewById(rootView, id);
      if (goodsRemark == null) {
        break missingId;
      }

      id = R.id.remark;
      CommonInputLayout remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.s_date;
      CommonInputLayout sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.s_time;
      CommonInputLayout sTime = ViewBindings.findChildViewById(rootView, id);
      if (sTime == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sms_modal;
      CommonInputLayout smsModal = ViewBindings.findChildViewById(rootView, id);
      if (smsModal == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than a missing-view error.
      return new ActivitySchedulingcargodriverBinding((ConstraintLayout) rootView, bottomActionBar,
          driverVehicleView, eDate, eTime, goodsRemark, remark, sDate, sTime, scrollView, smsModal,
          submit);
    }
    // For example, when sms_modal is the first absent view, id is R.id.sms_modal and its resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
