/*
 * Binds one adapter_task_scheduling_cargo row. Its views are a RelativeLayout already_task, the
 * btn_l, btn_r and btn_s text views with their LinearLayout holders plus btn_layout, and a
 * driver_view RecyclerView. It also holds text views for s_date, s_time, e_date, e_time,
 * goods_number, mileage, picked_count, not_picked_count and remark. Control runs from inflate to
 * bind to the private constructor; bind throws at the first absent ID, so the constructor only
 * ever sees non-null views.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterTaskSchedulingCargoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as RelativeLayout, the one child here of that type; a view with this ID of another type
   * fails the cast inside bind.
   */
  @NonNull
  public final RelativeLayout alreadyTask;

  @NonNull
  public final AppCompatTextView btnL;

  @NonNull
  public final LinearLayout btnLLayout;

  /**
   * btn_layout is bound alongside the three per-button layouts. AdapterTaskSchedulingBinding has
   * no such field, so code shared between the two rows cannot rely on it.
   */
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final AppCompatTextView btnR;

  @NonNull
  public final LinearLayout btnRLayout;

  @NonNull
  public final AppCompatTextView btnS;

  @NonNull
  public final LinearLayout btnSLayout;

  /**
   * Bound without adapter or layout manager; the caller supplies both.
   */
  @NonNull
  public final RecyclerView driverView;

  @NonNull
  public final AppCompatTextView eDate;

  @NonNull
  public final AppCompatTextView eTime;

  @NonNull
  public final AppCompatTextView goodsNumber;

  @NonNull
  public final AppCompatTextView mileage;

  @NonNull
  public final AppCompatTextView notPickedCount;

  @NonNull
  public final AppCompatTextView pickedCount;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView sDate;

  @NonNull
  public final AppCompatTextView sTime;

  /**
   * Takes the root plus 18 views, in the same order bind passes them; private so instances come
   * only from bind.
   */
  private AdapterTaskSchedulingCargoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout alreadyTask, @NonNull AppCompatTextView btnL,
      @NonNull LinearLayout btnLLayout, @NonNull LinearLayout btnLayout,
      @NonNull AppCompatTextView btnR, @NonNull LinearLayout btnRLayout,
      @NonNull AppCompatTextView btnS, @NonNull LinearLayout btnSLayout,
      @NonNull RecyclerView driverView, @NonNull AppCompatTextView eDate,
      @NonNull AppCompatTextView eTime, @NonNull AppCompatTextView goodsNumber,
      @NonNull AppCompatTextView mileage, @NonNull AppCompatTextView notPickedCount,
      @NonNull AppCompatTextView pickedCount, @NonNull AppCompatTextView remark,
      @NonNull AppCompatTextView sDate, @NonNull AppCompatTextView sTime) {
    this.rootView = rootView;
    this.alreadyTask = alreadyTask;
    this.btnL = btnL;
    this.btnLLayout = btnLLayout;
    this.btnLayout = btnLayout;
    this.btnR = btnR;
    this.btnRLayout = btnRLayout;
    this.btnS = btnS;
    this.btnSLayout = btnSLayout;
    this.driverView = driverView;
    this.eDate = eDate;
    this.eTime = eTime;
    this.goodsNumber = goodsNumber;
    this.mileage = mileage;
    this.notPickedCount = notPickedCount;
    this.pickedCount = pickedCount;
    this.remark = remark;
    this.sDate = sDate;
    this.sTime = sTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static AdapterTaskSchedulingCargoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTaskSchedulingCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterward keeps root equal to the row view. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.adapter_task_scheduling_cargo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTaskSchedulingCargoBinding bind(@NonNull View rootView) {
    int id;
    // Eighteen lookups run in order, already_task first and s_time last, and id is set before
    // each. If e_date and remark were both missing, the break would happen at e_date and the error
    // would name it.
    missingId: {
      id = R.id.already_task;
      RelativeLayout alreadyTask = ViewBindings.findChildViewById(rootView, id);
      if (alreadyTask == null) {
        break missingId;
      }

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

      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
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

      id = R.id.driver_view;
      // The generic return adopts RecyclerView from the variable, so a view with this ID of
      // another class throws ClassCastException rather than reaching the null check.
      RecyclerView driverView = ViewBindings.findChildViewById(rootView, id);
      if (driverView == null) {
        break missingId;
      }

      id = R.id.e_date;
      AppCompatTextView eDate = ViewBindings.findChildViewById(rootView, id);
      if (eDate == null) {
        break missingId;
      }

      id = R.id.e_time;
      AppCompatTextView eTime = ViewBindings.findChildViewById(rootView, id);
      if (eTime == null) {
        break missingId;
      }

      id = R.id.goods_number;
      AppCompatTextView goodsNumber = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumber == null) {
        break missingId;
      }

      id = R.id.mileage;
      AppCompatTextView mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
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

      id = R.id.s_date;
      AppCompatTextView sDate = ViewBindings.findChildViewById(rootView, id);
      if (sDate == null) {
        break missingId;
      }

      id = R.id.s_time;
      AppCompatTextView sTime = ViewBindings.findChildViewById(rootView, id);
      if (sTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Since most are AppCompatTextView, a
      // swap such as sDate for eDate would compile and bind the wrong view without error.
      return new AdapterTaskSchedulingCargoBinding((LinearLayout) rootView, alreadyTask, btnL,
          btnLLayout, btnLayout, btnR, btnRLayout, btnS, btnSLayout, driverView, eDate, eTime,
          goodsNumber, mileage, notPickedCount, pickedCount, remark, sDate, sTime);
    }
    // The message includes the full resource name, for example com.solriria.admin:id/s_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as the unchecked NullPointerException, so callers need no catch clause, and the
    // failed call returns nothing partly built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
