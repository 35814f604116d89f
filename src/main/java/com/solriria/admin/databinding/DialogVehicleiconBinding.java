/*
 * Binds the dialog_vehicleicon layout, a MaterialCardView holding a driver name text view and a
 * RecyclerView, to typed fields. Both inflate paths funnel into bind, which resolves driver_name
 * and then recycler_view and passes both to the private constructor. The RecyclerView is only
 * referenced; no adapter or layout manager is set here, so the caller supplies them before it
 * shows any items.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogVehicleiconBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView driverName;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogVehicleiconBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView driverName, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.driverName = driverName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate addView step, so a caller passing true must also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_vehicleicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleiconBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The first missing id wins: if driver_name is absent, recycler_view is never looked up and
      // the message names driver_name.
      id = R.id.driver_name;
      AppCompatTextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogVehicleiconBinding((MaterialCardView) rootView, driverName, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
