/*
 * Binds the adapter_vehicle_model layout, whose root is a MaterialCardView containing two text
 * views. inflate creates the view tree and passes its root to bind. bind treats the root itself as
 * the card and then looks up detail and name in that order. The binding is returned only if both
 * are found; otherwise a NullPointerException names the first missing ID.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;

public final class AdapterVehicleModelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, since bind takes the card from the root and not from a
   * child lookup.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView detail;

  @NonNull
  public final AppCompatTextView name;

  private AdapterVehicleModelBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatTextView detail,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detail = detail;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVehicleModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation. If attachToParent is
   * true, parent must not be null, because the root is added to it afterwards.
   */
  @NonNull
  public static AdapterVehicleModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_vehicle_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVehicleModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a MaterialCardView throws ClassCastException
      // rather than the missing-ID exception. Because no ID is searched here, id has not yet been
      // set.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.detail;
      AppCompatTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new AdapterVehicleModelBinding((MaterialCardView) rootView, cardView, detail, name);
    }
    // Runs only after a break, at which point id holds the ID of detail or name, whichever search
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
