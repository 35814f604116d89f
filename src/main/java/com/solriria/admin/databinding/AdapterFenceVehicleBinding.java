/*
 * Gives typed access to the four AppCompatTextViews in the adapter_fence_vehicle layout, whose
 * root is a LinearLayout. inflate inflates the layout without attaching it and then calls bind.
 * bind resolves plate_no, status, time and vehicle_name in that order and returns a binding only
 * when all four exist. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class AdapterFenceVehicleBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as LinearLayout, which matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView plateNo;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView vehicleName;

  private AdapterFenceVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView plateNo, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView vehicleName) {
    this.rootView = rootView;
    this.plateNo = plateNo;
    this.status = status;
    this.time = time;
    this.vehicleName = vehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFenceVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFenceVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the row root rather than parent, while a non-null parent
    // still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.adapter_fence_vehicle, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself is not searched for by id; only its descendants are looked up, and the root is
   * then cast to LinearLayout.
   */
  @NonNull
  public static AdapterFenceVehicleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so that, if plate_no is absent, the error reports plate_no and not
      // some later id.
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

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.vehicle_name;
      AppCompatTextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what keeps the @NonNull
      // fields honest.
      return new AdapterFenceVehicleBinding((LinearLayout) rootView, plateNo, status, time,
          vehicleName);
    }
    // Runs only after a break. id still holds the id of the lookup that failed, for example
    // R.id.time if plate_no and status were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
