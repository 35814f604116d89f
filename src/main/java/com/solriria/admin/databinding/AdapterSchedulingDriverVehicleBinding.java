/*
 * Maps the adapter_scheduling_driver_vehicle row, which has a ConstraintLayout root, onto thirteen
 * public view fields plus the private root. inflate creates the tree unattached, adds it to the
 * parent if asked, and passes it to bind. bind resolves twelve child views in a fixed order and
 * constructs the binding only after all of them are found; otherwise it throws and names the first
 * ID it could not find. The container field is the root itself, not a child lookup.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterSchedulingDriverVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatTextView leaving;

  @NonNull
  public final LinearLayout line1Layout;

  @NonNull
  public final AppCompatTextView maintenance;

  @NonNull
  public final AppCompatTextView maintenanceL1;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final AppCompatTextView plateNo;

  @NonNull
  public final LinearLayout plateNoLayout;

  @NonNull
  public final AppCompatTextView restriction;

  @NonNull
  public final AppCompatTextView restrictionL1;

  @NonNull
  public final AppCompatTextView selectHint;

  @NonNull
  public final AppCompatTextView username;

  /**
   * The constructor is private, so every instance comes from bind, which has already resolved each
   * argument; the constructor itself only stores references.
   */
  private AdapterSchedulingDriverVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView delete,
      @NonNull AppCompatTextView leaving, @NonNull LinearLayout line1Layout,
      @NonNull AppCompatTextView maintenance, @NonNull AppCompatTextView maintenanceL1,
      @NonNull AppCompatTextView phone, @NonNull AppCompatTextView plateNo,
      @NonNull LinearLayout plateNoLayout, @NonNull AppCompatTextView restriction,
      @NonNull AppCompatTextView restrictionL1, @NonNull AppCompatTextView selectHint,
      @NonNull AppCompatTextView username) {
    this.rootView = rootView;
    this.container = container;
    this.delete = delete;
    this.leaving = leaving;
    this.line1Layout = line1Layout;
    this.maintenance = maintenance;
    this.maintenanceL1 = maintenanceL1;
    this.phone = phone;
    this.plateNo = plateNo;
    this.plateNoLayout = plateNoLayout;
    this.restriction = restriction;
    this.restrictionL1 = restrictionL1;
    this.selectHint = selectHint;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is covariant, so callers get the ConstraintLayout type directly and need no
    // cast for constraint-specific calls.
    return rootView;
  }

  @NonNull
  public static AdapterSchedulingDriverVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout parameters from the root's
    // layout attributes, so the root gets none. The three-argument form with a parent avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSchedulingDriverVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_scheduling_driver_vehicle, parent, false);
    if (attachToParent) {
      // This step runs only when asked and requires a non-null parent; with attachToParent true
      // and parent null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSchedulingDriverVehicleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The root doubles as the container field; a root of any other type fails this cast with a
      // ClassCastException before any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first miss, so if both leaving and phone were
      // absent, the error would name only leaving.
      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.leaving;
      AppCompatTextView leaving = ViewBindings.findChildViewById(rootView, id);
      if (leaving == null) {
        break missingId;
      }

      id = R.id.line1_layout;
      LinearLayout line1Layout = ViewBindings.findChildViewById(rootView, id);
      if (line1Layout == null) {
        break missingId;
      }

      id = R.id.maintenance;
      AppCompatTextView maintenance = ViewBindings.findChildViewById(rootView, id);
      if (maintenance == null) {
        break missingId;
      }

      id = R.id.maintenance_l1;
      AppCompatTextView maintenanceL1 = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceL1 == null) {
        break missingId;
      }

      id = R.id.phone;
      AppCompatTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.plate_no;
      AppCompatTextView plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
        break missingId;
      }

      // plate_no_layout and plate_no are separate IDs, so each is checked on its own; finding one
      // says nothing about the other.
      id = R.id.plate_no_layout;
      LinearLayout plateNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (plateNoLayout == null) {
        break missingId;
      }

      id = R.id.restriction;
      AppCompatTextView restriction = ViewBindings.findChildViewById(rootView, id);
      if (restriction == null) {
        break missingId;
      }

      id = R.id.restriction_l1;
      AppCompatTextView restrictionL1 = ViewBindings.findChildViewById(rootView, id);
      if (restrictionL1 == null) {
        break missingId;
      }

      id = R.id.select_hint;
      AppCompatTextView selectHint = ViewBindings.findChildViewById(rootView, id);
      if (selectHint == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new AdapterSchedulingDriverVehicleBinding((ConstraintLayout) rootView, container,
          delete, leaving, line1Layout, maintenance, maintenanceL1, phone, plateNo, plateNoLayout,
          restriction, restrictionL1, selectHint, username);
    }
    // This point is reached only through a break. id still holds the failed lookup, and
    // getResourceName turns it into the package-qualified name, ending in id/delete when delete
    // was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
