/*
 * Binds map_mark_car, a LinearLayout with two images and a plate-number text. inflate creates the
 * tree and passes it to bind. bind looks up doing, image_car and plate_no in that order and throws
 * naming the first one that is missing.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class MapMarkCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView doing;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final TextView plateNo;

  /**
   * Private; instances exist only after bind has found all three views.
   */
  private MapMarkCarBinding(@NonNull LinearLayout rootView, @NonNull ImageView doing,
      @NonNull ImageView imageCar, @NonNull TextView plateNo) {
    this.rootView = rootView;
    this.doing = doing;
    this.imageCar = imageCar;
    this.plateNo = plateNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply layout params that depend on a parent to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the view returned is the LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.map_mark_car, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if image_car is absent, doing is found first, then id is set to R.id.image_car and
    // the block is left before plate_no is searched.
    missingId: {
      id = R.id.doing;
      ImageView doing = ViewBindings.findChildViewById(rootView, id);
      if (doing == null) {
        break missingId;
      }

      id = R.id.image_car;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.plate_no;
      TextView plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, after all children
      // were found.
      return new MapMarkCarBinding((LinearLayout) rootView, doing, imageCar, plateNo);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
