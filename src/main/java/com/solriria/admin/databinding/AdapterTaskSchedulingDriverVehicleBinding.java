/*
 * Wraps the adapter_task_scheduling_driver_vehicle item layout, whose root is a MaterialCardView
 * holding five child views, among them a nested RecyclerView. As in the other holders here,
 * inflate builds the tree and calls bind, and bind looks up every child by ID before calling the
 * private constructor. bind throws naming the first absent ID, so any instance it returns has all
 * fields set.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;

public final class AdapterTaskSchedulingDriverVehicleBinding implements ViewBinding {
  /**
   * Typed MaterialCardView because bind casts the root to that class; any other root fails there.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView add;

  @NonNull
  public final AppCompatTextView defaultVehicle;

  @NonNull
  public final AppCompatTextView driverName;

  @NonNull
  public final AppCompatTextView itemStatus;

  /**
   * Nested list whose adapter and layout manager are not set by this class; the caller must
   * provide them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private AdapterTaskSchedulingDriverVehicleBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView add, @NonNull AppCompatTextView defaultVehicle,
      @NonNull AppCompatTextView driverName, @NonNull AppCompatTextView itemStatus,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.add = add;
    this.defaultVehicle = defaultVehicle;
    this.driverName = driverName;
    this.itemStatus = itemStatus;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTaskSchedulingDriverVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTaskSchedulingDriverVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card itself rather than the parent, so bind receives the item root; a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.adapter_task_scheduling_driver_vehicle, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTaskSchedulingDriverVehicleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out and reports its ID.
    int id;
    // With both driver_name and recycler_view missing, the third check breaks first, so the
    // exception names driver_name.
    missingId: {
      id = R.id.add;
      AppCompatImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.default_vehicle;
      AppCompatTextView defaultVehicle = ViewBindings.findChildViewById(rootView, id);
      if (defaultVehicle == null) {
        break missingId;
      }

      id = R.id.driver_name;
      AppCompatTextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.item_status;
      AppCompatTextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new AdapterTaskSchedulingDriverVehicleBinding((MaterialCardView) rootView, add,
          defaultVehicle, driverName, itemStatus, recyclerView);
    }
    // id holds the ID that failed, so the message names the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
