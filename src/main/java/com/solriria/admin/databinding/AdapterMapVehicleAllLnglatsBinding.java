/*
 * Binds the adapter_map_vehicle_all_lnglats layout: a LinearLayout root holding six
 * AppCompatTextViews (doing, driverName, location, plateNo, speed, status) and one ImageView,
 * iconDoing. inflate creates the tree and passes it to bind. bind checks the seven children one by
 * one in a fixed order and throws naming the first absent id, so a returned binding has every
 * field set.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;

public final class AdapterMapVehicleAllLnglatsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView doing;

  public final AppCompatTextView driverName;

  public final ImageView iconDoing;

  public final AppCompatTextView location;

  public final AppCompatTextView plateNo;

  public final AppCompatTextView speed;

  public final AppCompatTextView status;

  private AdapterMapVehicleAllLnglatsBinding(LinearLayout rootView, AppCompatTextView doing,
      AppCompatTextView driverName, ImageView iconDoing, AppCompatTextView location,
      AppCompatTextView plateNo, AppCompatTextView speed, AppCompatTextView status) {
    this.rootView = rootView;
    this.doing = doing;
    this.driverName = driverName;
    this.iconDoing = iconDoing;
    this.location = location;
    this.plateNo = plateNo;
    this.speed = speed;
    this.status = status;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterMapVehicleAllLnglatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterMapVehicleAllLnglatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached later, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_map_vehicle_all_lnglats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterMapVehicleAllLnglatsBinding bind(View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.doing;
      AppCompatTextView doing = ViewBindings.findChildViewById(rootView, id);
      if (doing == null) {
        break missingId;
      }

      id = R.id.driver_name;
      AppCompatTextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      // icon_doing is the only child looked up as an ImageView. findChildViewById returns it
      // through a generic type, so a different view class under that id fails with
      // ClassCastException at this assignment.
      id = R.id.icon_doing;
      ImageView iconDoing = ViewBindings.findChildViewById(rootView, id);
      if (iconDoing == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.plate_no;
      AppCompatTextView plateNo = ViewBindings.findChildViewById(rootView, id);
      if (plateNo == null) {
        break missingId;
      }

      id = R.id.speed;
      AppCompatTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root is cast to LinearLayout, which the
      // layout's root must be.
      return new AdapterMapVehicleAllLnglatsBinding((LinearLayout) rootView, doing, driverName,
          iconDoing, location, plateNo, speed, status);
    }
    // For example, if speed is absent but every earlier view exists, id still holds R.id.speed and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
