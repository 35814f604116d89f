/*
 * Binds R.layout.holder_map_tree_vehicle, exposing a checkbox, an image and three text views under
 * a ConstraintLayout root. Either inflate overload produces the view tree and passes it to bind.
 * bind resolves the five children in the order checked, d_v_status, icon_doing, name, status, and
 * builds the object only when every one is found. Fields are final and set once in the private
 * constructor, so the binding stays tied to the single tree it was made from.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class HolderMapTreeVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checked;

  @NonNull
  public final AppCompatTextView dVStatus;

  @NonNull
  public final AppCompatImageView iconDoing;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView status;

  private HolderMapTreeVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checked, @NonNull AppCompatTextView dVStatus,
      @NonNull AppCompatImageView iconDoing, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView status) {
    this.rootView = rootView;
    this.checked = checked;
    this.dVStatus = dVStatus;
    this.iconDoing = iconDoing;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, cast to ConstraintLayout, so it is the top of the tree
    // that all the child fields belong to.
    return rootView;
  }

  @NonNull
  public static HolderMapTreeVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMapTreeVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_map_tree_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderMapTreeVehicleBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so the failure path after the block can report exactly
    // which child was missing. For example, with d_v_status absent, checked has already been found
    // and id equals R.id.d_v_status when the break happens.
    int id;
    missingId: {
      id = R.id.checked;
      AppCompatCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.d_v_status;
      AppCompatTextView dVStatus = ViewBindings.findChildViewById(rootView, id);
      if (dVStatus == null) {
        break missingId;
      }

      id = R.id.icon_doing;
      AppCompatImageView iconDoing = ViewBindings.findChildViewById(rootView, id);
      if (iconDoing == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new HolderMapTreeVehicleBinding((ConstraintLayout) rootView, checked, dVStatus,
          iconDoing, name, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
