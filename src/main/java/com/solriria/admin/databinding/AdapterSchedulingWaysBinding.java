/*
 * Wraps one inflated adapter_scheduling_ways row and hands out its date_time, point and
 * point_remark text views as fields, so a caller finds each view once instead of on every use.
 * Both inflate overloads end in bind, which resolves every child by ID before the private
 * constructor runs. An instance therefore exists only when all three views were found; otherwise
 * bind throws.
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

public final class AdapterSchedulingWaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dateTime;

  @NonNull
  public final AppCompatTextView point;

  @NonNull
  public final AppCompatTextView pointRemark;

  private AdapterSchedulingWaysBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dateTime, @NonNull AppCompatTextView point,
      @NonNull AppCompatTextView pointRemark) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.point = point;
    this.pointRemark = pointRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSchedulingWaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSchedulingWaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is done by
    // hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_scheduling_ways, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSchedulingWaysBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search, so a break leaves id holding the first view
    // not found, checked in the order date_time, point, point_remark.
    missingId: {
      id = R.id.date_time;
      AppCompatTextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.point;
      AppCompatTextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_remark;
      AppCompatTextView pointRemark = ViewBindings.findChildViewById(rootView, id);
      if (pointRemark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new AdapterSchedulingWaysBinding((LinearLayout) rootView, dateTime, point,
          pointRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
