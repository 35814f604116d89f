/*
 * Holds typed references to the views of the adapter_vehicle_content layout, so callers do not
 * have to look each one up again. Callers get an instance from one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or they call bind directly on a view already
 * inflated from that layout. bind finds the twelve child IDs in a fixed order and builds the
 * object only if all of them are present. If one is missing, it throws and names the first ID that
 * was not found. All fields are final, so the references never change after construction.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class AdapterVehicleContentBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, which is why the field has that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final AppCompatCheckBox checked;

  @NonNull
  public final AppCompatTextView driverName;

  @NonNull
  public final AppCompatTextView driverPhone;

  @NonNull
  public final AppCompatTextView maintenance;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView plateNo;

  @NonNull
  public final AppCompatTextView restriction;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final AppCompatTextView vehicleAvatarText;

  /**
   * The same object as rootView. bind fills it by casting the root itself, not by searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout vehicleContentRoot;

  @NonNull
  public final SimpleDraweeView vehiclePicture;

  /**
   * Private, so instances come only from bind, which has already checked every child lookup for
   * null before calling here.
   */
  private AdapterVehicleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull AppCompatCheckBox checked,
      @NonNull AppCompatTextView driverName, @NonNull AppCompatTextView driverPhone,
      @NonNull AppCompatTextView maintenance, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView plateNo, @NonNull AppCompatTextView restriction,
      @NonNull LinearLayout rightLayout, @NonNull LinearLayout userLayout,
      @NonNull AppCompatTextView vehicleAvatarText,
      @NonNull ConstraintLayout vehicleContentRoot, @NonNull SimpleDraweeView vehiclePicture) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.checked = checked;
    this.driverName = driverName;
    this.driverPhone = driverPhone;
    this.maintenance = maintenance;
    this.name = name;
    this.plateNo = plateNo;
    this.restriction = restriction;
    this.rightLayout = rightLayout;
    this.userLayout = userLayout;
    this.vehicleAvatarText = vehicleAvatarText;
    this.vehicleContentRoot = vehicleContentRoot;
    this.vehiclePicture = vehiclePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static AdapterVehicleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params. The root
   * is then added by hand when attachToParent is true. In that case parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static AdapterVehicleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_vehicle_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVehicleContentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step writes its ID into id before searching, so a break leaves id
    // holding the lookup that failed. Example: if avatar_container and checked are found but
    // driver_name is not, the break exits with id equal to R.id.driver_name. The views already
    // found are then dropped.
    missingId: {
      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.checked;
      AppCompatCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.driver_name;
      AppCompatTextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driver_phone;
      AppCompatTextView driverPhone = ViewBindings.findChildViewById(rootView, id);
      if (driverPhone == null) {
        break missingId;
      }

      id = R.id.maintenance;
      AppCompatTextView maintenance = ViewBindings.findChildViewById(rootView, id);
      if (maintenance == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.plate_no;
      AppCompatTextView plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
        break missingId;
      }

      id = R.id.restriction;
      AppCompatTextView restriction = ViewBindings.findChildViewById(rootView, id);
      if (restriction == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_avatar_text;
      AppCompatTextView vehicleAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAvatarText == null) {
        break missingId;
      }

      // No search here, because the root itself is this entry. The cast cannot trigger a break,
      // but it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout vehicleContentRoot = (ConstraintLayout) rootView;

      id = R.id.vehicle_picture;
      SimpleDraweeView vehiclePicture = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePicture == null) {
        break missingId;
      }

      return new AdapterVehicleContentBinding((ConstraintLayout) rootView, avatarContainer, checked,
          driverName, driverPhone, maintenance, name, plateNo, restriction, rightLayout,
          userLayout, vehicleAvatarText, vehicleContentRoot, vehiclePicture);
    }
    // Reached only through a break. getResourceName turns the numeric ID left in id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
