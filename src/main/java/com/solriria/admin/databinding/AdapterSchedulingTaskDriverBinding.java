/*
 * Binds the adapter_scheduling_task_driver layout, a LinearLayout root, to typed fields for seven
 * looked-up children: a RelativeLayout, a nested LinearLayout and five text views. inflate builds
 * the tree, attaches it to the parent only on request, and calls bind. bind resolves the children
 * in order from driver_layout to vehicle_layout, and either returns the complete binding or throws
 * for the first child that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterSchedulingTaskDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout driverLayout;

  @NonNull
  public final AppCompatTextView driverName;

  @NonNull
  public final AppCompatTextView driverPhone;

  @NonNull
  public final AppCompatTextView driverTitle;

  @NonNull
  public final AppCompatTextView plateNo;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final LinearLayout vehicleLayout;

  /**
   * Called only from bind once all seven lookups have succeeded, so no field is null in a returned
   * binding.
   */
  private AdapterSchedulingTaskDriverBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout driverLayout, @NonNull AppCompatTextView driverName,
      @NonNull AppCompatTextView driverPhone, @NonNull AppCompatTextView driverTitle,
      @NonNull AppCompatTextView plateNo, @NonNull AppCompatTextView status,
      @NonNull LinearLayout vehicleLayout) {
    this.rootView = rootView;
    this.driverLayout = driverLayout;
    this.driverName = driverName;
    this.driverPhone = driverPhone;
    this.driverTitle = driverTitle;
    this.plateNo = plateNo;
    this.status = status;
    this.vehicleLayout = vehicleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Exposes the root as a LinearLayout; vehicleLayout is a different, nested LinearLayout, not
    // this root.
    return rootView;
  }

  @NonNull
  public static AdapterSchedulingTaskDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSchedulingTaskDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_scheduling_task_driver, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSchedulingTaskDriverBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.driver_layout;
      // driver_layout is expected to be a RelativeLayout; if another view type carries this ID,
      // the assignment fails with a ClassCastException rather than giving a null result.
      RelativeLayout driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }

      id = R.id.driver_name;
      AppCompatTextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driver_phone;
      AppCompatTextView driverPhone = ViewBindings.findChildViewById(rootView, id);
      if (driverPhone == null) {
        break missingId;
      }

      id = R.id.driver_title;
      AppCompatTextView driverTitle = ViewBindings.findChildViewById(rootView, id);
      if (driverTitle == null) {
        break missingId;
      }

      // plate_no is searched only beneath this row's root, so the same ID used in another layout
      // does not interfere.
      id = R.id.plate_no;
      AppCompatTextView plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.vehicle_layout;
      LinearLayout vehicleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLayout == null) {
        break missingId;
      }

      return new AdapterSchedulingTaskDriverBinding((LinearLayout) rootView, driverLayout,
          driverName, driverPhone, driverTitle, plateNo, status, vehicleLayout);
    }
    // This is reached only by a break; id names the first child that was absent, for example
    // status when the first five lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
