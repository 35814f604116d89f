/*
 * Binds the ps_item_grid_camera layout, whose root is a SquareRelativeLayout, to an ImageView and
 * a TextView found by id. inflate builds the tree and calls bind, bind checks both children and
 * constructs the binding, and getRoot returns the root with its concrete type.
 */
package com.solriria.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.photopicker.R;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class PsItemGridCameraBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvCamera;

  private PsItemGridCameraBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView ivCamera, @NonNull TextView tvCamera) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.tvCamera = tvCamera;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    // Returns the concrete root type rather than View, so callers can use it without a cast.
    return rootView;
  }

  @NonNull
  public static PsItemGridCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsItemGridCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null; the root is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.ps_item_grid_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsItemGridCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      // The cast requires the given view to be a SquareRelativeLayout; a view with another root
      // type throws ClassCastException once both children have been found.
      return new PsItemGridCameraBinding((SquareRelativeLayout) rootView, ivCamera, tvCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
