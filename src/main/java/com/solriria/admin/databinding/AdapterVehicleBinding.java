/*
 * Wraps the adapter_vehicle item layout, whose only bound view is its root MaterialCardView, so
 * bind performs no child lookups and just checks and casts the root. inflate builds the tree and
 * then calls bind as the other holders do.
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

public final class AdapterVehicleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  private AdapterVehicleBinding(@NonNull MaterialCardView rootView,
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
  public static AdapterVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVehicleBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null can still arrive at runtime; this check reports it
    // under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the card itself, so cardView and rootView refer to the same object; a root of
    // any other class throws ClassCastException here.
    MaterialCardView cardView = (MaterialCardView) rootView;

    return new AdapterVehicleBinding((MaterialCardView) rootView, cardView);
  }
}
