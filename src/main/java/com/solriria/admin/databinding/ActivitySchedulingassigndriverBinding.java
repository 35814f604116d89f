/*
 * Holds typed references to the views of the activity_schedulingassigndriver layout: a FrameLayout
 * root, a CommonBoxContainer and a RecyclerView. Both inflate overloads end in bind, which looks
 * up each child by id and either builds the binding or throws, so an instance always has every
 * view set.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.work.base.view.CommonBoxContainer;

public final class ActivitySchedulingassigndriverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonBoxContainer driverVehicleContainer;

  @NonNull
  public final RecyclerView driverVehicleView;

  private ActivitySchedulingassigndriverBinding(@NonNull FrameLayout rootView,
      @NonNull CommonBoxContainer driverVehicleContainer, @NonNull RecyclerView driverVehicleView) {
    this.rootView = rootView;
    this.driverVehicleContainer = driverVehicleContainer;
    this.driverVehicleView = driverVehicleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingassigndriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent so the inflater can build layout params from it, but never lets the inflater
   * attach; the view is added by hand only when attachToParent is true, and that path then needs a
   * non-null parent.
   */
  @NonNull
  public static ActivitySchedulingassigndriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedulingassigndriver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingassigndriverBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A null lookup breaks out with id still holding that lookup's id, so the code after the block
    // knows which view was missing; reaching the return means both were found.
    missingId: {
      id = R.id.driver_vehicle_container;
      CommonBoxContainer driverVehicleContainer = ViewBindings.findChildViewById(rootView, id);
      if (driverVehicleContainer == null) {
        break missingId;
      }

      id = R.id.driver_vehicle_view;
      RecyclerView driverVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (driverVehicleView == null) {
        break missingId;
      }

      return new ActivitySchedulingassigndriverBinding((FrameLayout) rootView,
          driverVehicleContainer, driverVehicleView);
    }
    // If driver_vehicle_view is the one missing, id equals R.id.driver_vehicle_view and
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
