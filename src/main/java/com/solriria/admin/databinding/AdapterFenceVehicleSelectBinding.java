/*
 * Wraps the adapter_fence_vehicle_select layout, whose root is itself the only view exposed.
 * inflate inflates the layout and hands the root to bind, which checks it for null and casts it to
 * MaterialCardView. No child lookups happen.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;

public final class AdapterFenceVehicleSelectBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, because both are filled from the one cast root in bind.
   */
  @NonNull
  public final MaterialCardView cardView;

  private AdapterFenceVehicleSelectBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFenceVehicleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFenceVehicleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_fence_vehicle_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFenceVehicleSelectBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java. Without this check, bind would build a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other type, so the layout's root must remain a
    // MaterialCardView.
    MaterialCardView cardView = (MaterialCardView) rootView;

    return new AdapterFenceVehicleSelectBinding((MaterialCardView) rootView, cardView);
  }
}
