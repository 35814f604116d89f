/*
 * Binds the adapter_driver_content layout, a ConstraintLayout row with a checkbox, several text
 * views and three LinearLayout groups. inflate builds the view tree and hands it to bind. bind
 * resolves eleven descendants by id in a fixed order, stops at the first absent one and throws
 * with its resource name. The root is exposed twice, through getRoot and as driverContentRoot,
 * because a child lookup cannot find it. Every field is final and non-null once construction
 * succeeds.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterDriverContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checked;

  /**
   * This is the same instance as rootView, taken from the root cast in bind rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout driverContentRoot;

  @NonNull
  public final AppCompatTextView leaving;

  @NonNull
  public final AppCompatTextView maintenance;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final AppCompatTextView plateNo;

  @NonNull
  public final LinearLayout plateNoLayout;

  @NonNull
  public final AppCompatTextView restriction;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final AppCompatTextView username;

  @NonNull
  public final AppCompatTextView vehicleName;

  private AdapterDriverContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checked, @NonNull ConstraintLayout driverContentRoot,
      @NonNull AppCompatTextView leaving, @NonNull AppCompatTextView maintenance,
      @NonNull AppCompatTextView phone, @NonNull AppCompatTextView plateNo,
      @NonNull LinearLayout plateNoLayout, @NonNull AppCompatTextView restriction,
      @NonNull LinearLayout rightLayout, @NonNull LinearLayout userLayout,
      @NonNull AppCompatTextView username, @NonNull AppCompatTextView vehicleName) {
    this.rootView = rootView;
    this.checked = checked;
    this.driverContentRoot = driverContentRoot;
    this.leaving = leaving;
    this.maintenance = maintenance;
    this.phone = phone;
    this.plateNo = plateNo;
    this.plateNoLayout = plateNoLayout;
    this.restriction = restriction;
    this.rightLayout = rightLayout;
    this.userLayout = userLayout;
    this.username = username;
    this.vehicleName = vehicleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDriverContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDriverContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params. The explicit
    // addView does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_driver_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDriverContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // When several views are missing, only the first one in this order is reported. For example,
      // with plate_no and username both absent, the exception names plate_no.
      id = R.id.checked;
      AppCompatCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the root's own id would
      // never match and the root is cast instead. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout driverContentRoot = (ConstraintLayout) rootView;

      id = R.id.leaving;
      AppCompatTextView leaving = ViewBindings.findChildViewById(rootView, id);
      if (leaving == null) {
        break missingId;
      }

      id = R.id.maintenance;
      AppCompatTextView maintenance = ViewBindings.findChildViewById(rootView, id);
      if (maintenance == null) {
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

      id = R.id.username;
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.vehicle_name;
      AppCompatTextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeed. The root is passed twice, once as
      // rootView and once as driverContentRoot.
      return new AdapterDriverContentBinding((ConstraintLayout) rootView, checked,
          driverContentRoot, leaving, maintenance, phone, plateNo, plateNoLayout, restriction,
          rightLayout, userLayout, username, vehicleName);
    }
    // id holds the failed lookup, and getResourceName turns it into the package:id/name form used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
