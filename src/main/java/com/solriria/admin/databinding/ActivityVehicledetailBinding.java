/*
 * Binds the views of the activity_vehicledetail layout to typed public fields, so callers can
 * reach each view without their own lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up every required id under the root in a fixed order and passes the
 * views it finds to the private constructor. If any lookup comes back null, bind stops at that id
 * and throws instead of returning a partly filled object, so every field of a returned binding is
 * non-null. getRoot returns the layout's NestedScrollView root, which the caller places on screen
 * unless inflate has already attached it.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Instances come only from bind, because the constructor is private. Each instance holds
 * references to views in one inflated tree; it assigns them as given and copies nothing.
 */
public final class ActivityVehicledetailBinding implements ViewBinding {
  /**
   * This is the layout's top view. bind casts the passed root to this type, so a root of any other
   * class fails with ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is one of three RecyclerViews bound here, along with fileView and otherRecyclerView. This
   * class sets no adapter on any of them, so they show nothing until a caller does.
   */
  @NonNull
  public final RecyclerView carTypeView;

  /**
   * The LinearLayout fields are bound only as views. This class never changes their visibility or
   * their children.
   */
  @NonNull
  public final LinearLayout customLayout;

  /**
   * Text views are bound with whatever text the layout gives them. This class writes none, so
   * callers fill them in after bind returns.
   */
  @NonNull
  public final AppCompatTextView dateOfPurchase;

  @NonNull
  public final AppCompatTextView degreeMax;

  @NonNull
  public final AppCompatTextView degreeMin;

  @NonNull
  public final AppCompatTextView driverName;

  /**
   * This is one of four SimpleDraweeView fields, with drivingOperatingLicense, vehicleIcon and
   * vehiclePicture. Nothing in this class gives any of them an image source.
   */
  @NonNull
  public final SimpleDraweeView drivingLicense;

  @NonNull
  public final LinearLayout drivingLicenseLayout;

  @NonNull
  public final SimpleDraweeView drivingOperatingLicense;

  @NonNull
  public final LinearLayout drivingOperatingLicenseLayout;

  @NonNull
  public final AppCompatTextView engineNo;

  @NonNull
  public final AppCompatTextView fatigue;

  @NonNull
  public final RecyclerView fileView;

  @NonNull
  public final LinearLayout fileViewLayout;

  @NonNull
  public final AppCompatTextView imei;

  @NonNull
  public final AppCompatTextView initMiles;

  @NonNull
  public final AppCompatTextView maintenanceInterval;

  @NonNull
  public final AppCompatTextView oilCostRef;

  @NonNull
  public final AppCompatTextView oilType;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final RecyclerView otherRecyclerView;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final AppCompatTextView plateNo;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView shopping;

  @NonNull
  public final AppCompatTextView speed;

  @NonNull
  public final AppCompatTextView stopLimit;

  @NonNull
  public final AppCompatTextView totalTravel;

  @NonNull
  public final AppCompatTextView validity;

  @NonNull
  public final AppCompatTextView validityDate;

  @NonNull
  public final LinearLayout validityLayout;

  @NonNull
  public final AppCompatTextView vehicleCapacity;

  @NonNull
  public final AppCompatTextView vehicleElectric;

  @NonNull
  public final SimpleDraweeView vehicleIcon;

  @NonNull
  public final AppCompatTextView vehicleIdentity;

  @NonNull
  public final AppCompatTextView vehicleModel;

  @NonNull
  public final AppCompatTextView vehicleName;

  @NonNull
  public final SimpleDraweeView vehiclePicture;

  @NonNull
  public final LinearLayout vehiclePictureLayout;

  @NonNull
  public final AppCompatTextView vehicleState;

  @NonNull
  public final AppCompatTextView vehicleType;

  @NonNull
  public final AppCompatTextView vehicleWeight;

  /**
   * This is the last field and also the last id checked in bind, so it is reported as missing only
   * when every earlier view was found.
   */
  @NonNull
  public final AppCompatTextView vio;

  private ActivityVehicledetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView carTypeView, @NonNull LinearLayout customLayout,
      @NonNull AppCompatTextView dateOfPurchase, @NonNull AppCompatTextView degreeMax,
      @NonNull AppCompatTextView degreeMin, @NonNull AppCompatTextView driverName,
      @NonNull SimpleDraweeView drivingLicense, @NonNull LinearLayout drivingLicenseLayout,
      @NonNull SimpleDraweeView drivingOperatingLicense,
      @NonNull LinearLayout drivingOperatingLicenseLayout, @NonNull AppCompatTextView engineNo,
      @NonNull AppCompatTextView fatigue, @NonNull RecyclerView fileView,
      @NonNull LinearLayout fileViewLayout, @NonNull AppCompatTextView imei,
      @NonNull AppCompatTextView initMiles, @NonNull AppCompatTextView maintenanceInterval,
      @NonNull AppCompatTextView oilCostRef, @NonNull AppCompatTextView oilType,
      @NonNull LinearLayout otherLayout, @NonNull RecyclerView otherRecyclerView,
      @NonNull AppCompatTextView phone, @NonNull AppCompatTextView plateNo,
      @NonNull AppCompatTextView remark, @NonNull AppCompatTextView shopping,
      @NonNull AppCompatTextView speed, @NonNull AppCompatTextView stopLimit,
      @NonNull AppCompatTextView totalTravel, @NonNull AppCompatTextView validity,
      @NonNull AppCompatTextView validityDate, @NonNull LinearLayout validityLayout,
      @NonNull AppCompatTextView vehicleCapacity, @NonNull AppCompatTextView vehicleElectric,
      @NonNull SimpleDraweeView vehicleIcon, @NonNull AppCompatTextView vehicleIdentity,
      @NonNull AppCompatTextView vehicleModel, @NonNull AppCompatTextView vehicleName,
      @NonNull SimpleDraweeView vehiclePicture, @NonNull LinearLayout vehiclePictureLayout,
      @NonNull AppCompatTextView vehicleState, @NonNull AppCompatTextView vehicleType,
      @NonNull AppCompatTextView vehicleWeight, @NonNull AppCompatTextView vio) {
    // Each parameter goes once into the final field of the same name, so a binding can never be
    // pointed at a different view later.
    this.rootView = rootView;
    this.carTypeView = carTypeView;
    this.customLayout = customLayout;
    this.dateOfPurchase = dateOfPurchase;
    this.degreeMax = degreeMax;
    this.degreeMin = degreeMin;
    this.driverName = driverName;
    this.drivingLicense = drivingLicense;
    this.drivingLicenseLayout = drivingLicenseLayout;
    this.drivingOperatingLicense = drivingOperatingLicense;
    this.drivingOperatingLicenseLayout = drivingOperatingLicenseLayout;
    this.engineNo = engineNo;
    this.fatigue = fatigue;
    this.fileView = fileView;
    this.fileViewLayout = fileViewLayout;
    this.imei = imei;
    this.initMiles = initMiles;
    this.maintenanceInterval = maintenanceInterval;
    this.oilCostRef = oilCostRef;
    this.oilType = oilType;
    this.otherLayout = otherLayout;
    this.otherRecyclerView = otherRecyclerView;
    this.phone = phone;
    this.plateNo = plateNo;
    this.remark = remark;
    this.shopping = shopping;
    this.speed = speed;
    this.stopLimit = stopLimit;
    this.totalTravel = totalTravel;
    this.validity = validity;
    this.validityDate = validityDate;
    this.validityLayout = validityLayout;
    this.vehicleCapacity = vehicleCapacity;
    this.vehicleElectric = vehicleElectric;
    this.vehicleIcon = vehicleIcon;
    this.vehicleIdentity = vehicleIdentity;
    this.vehicleModel = vehicleModel;
    this.vehicleName = vehicleName;
    this.vehiclePicture = vehiclePicture;
    this.vehiclePictureLayout = vehiclePictureLayout;
    this.vehicleState = vehicleState;
    this.vehicleType = vehicleType;
    this.vehicleWeight = vehicleWeight;
    this.vio = vio;
  }

  /**
   * ViewBinding declares getRoot as returning View. Narrowing it here to NestedScrollView is a
   * legal covariant override, and it lets callers use scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no layout params for the root from its layout_
   * attributes, and the view is left unattached.
   */
  @NonNull
  public static ActivityVehicledetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityVehicledetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params that fit parent without
    // attaching the view. Attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_vehicledetail, parent, false);
    // The view joins parent before bind runs, so if bind throws, root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the missing-view check live in bind, so both inflate overloads fail in the
    // same way.
    return bind(root);
  }

  /**
   * bind also works on a tree inflated elsewhere. rootView must hold every id checked below and
   * must itself be a NestedScrollView, or this method throws.
   */
  @NonNull
  public static ActivityVehicledetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The return at the end of this labeled block is its only normal exit. Code after the block
    // runs only when a break fires on a failed lookup.
    missingId: {
      // Checks run in field order, car_type_view first and vio last. id is set before each lookup
      // so a break carries the id just tried; for example, if both phone and vio are missing, only
      // phone's id is reported.
      id = R.id.car_type_view;
      // findChildViewById returns null rather than throwing when no view has the id. Its type
      // parameter is taken from the variable, so a view with the right id but a different class
      // fails with ClassCastException at the assignment, not with the missing-view error.
      RecyclerView carTypeView = ViewBindings.findChildViewById(rootView, id);
      if (carTypeView == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.date_of_purchase;
      AppCompatTextView dateOfPurchase = ViewBindings.findChildViewById(rootView, id);
      if (dateOfPurchase == null) {
        break missingId;
      }

      id = R.id.degree_max;
      AppCompatTextView degreeMax = ViewBindings.findChildViewById(rootView, id);
      if (degreeMax == null) {
        break missingId;
      }

      id = R.id.degree_min;
      AppCompatTextView degreeMin = ViewBindings.findChildViewById(rootView, id);
      if (degreeMin == null) {
        break missingId;
      }

      id = R.id.driver_name;
      AppCompatTextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      // The image views follow the same rule: the view found under this id must really be a
      // SimpleDraweeView, or the typed assignment throws.
      id = R.id.driving_license;
      SimpleDraweeView drivingLicense = ViewBindings.findChildViewById(rootView, id);
      if (drivingLicense == null) {
        break missingId;
      }

      id = R.id.driving_license_layout;
      LinearLayout drivingLicenseLayout = ViewBindings.findChildViewById(rootView, id);
      if (drivingLicenseLayout == null) {
        break missingId;
      }

      id = R.id.driving_operating_license;
      SimpleDraweeView drivingOperatingLicense = ViewBindings.findChildViewById(rootView, id);
      if (drivingOperatingLicense == null) {
        break missingId;
      }

      id = R.id.driving_operating_license_layout;
      LinearLayout drivingOperatingLicenseLayout = ViewBindings.findChildViewById(rootView, id);
      if (drivingOperatingLicenseLayout == null) {
        break missingId;
      }

      id = R.id.engine_no;
      AppCompatTextView engineNo = ViewBindings.findChildViewById(rootView, id);
      if (engineNo == null) {
        break missingId;
      }

      id = R.id.fatigue;
      AppCompatTextView fatigue = ViewBindings.findChildViewById(rootView, id);
      if (fatigue == null) {
        break missingId;
      }

      // fileView and fileViewLayout are separate ids checked separately, so finding one says
      // nothing about the other.
      id = R.id.file_view;
      RecyclerView fileView = ViewBindings.findChildViewById(rootView, id);
      if (fileView == null) {
        break missingId;
      }

      id = R.id.file_view_layout;
      LinearLayout fileViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileViewLayout == null) {
        break missingId;
      }

      id = R.id.imei;
      AppCompatTextView imei = ViewBindings.findChildViewById(rootView, id);
      if (imei == null) {
        break missingId;
      }

      id = R.id.init_miles;
      AppCompatTextView initMiles = ViewBindings.findChildViewById(rootView, id);
      if (initMiles == null) {
        break missingId;
      }

      id = R.id.maintenance_interval;
      AppCompatTextView maintenanceInterval = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceInterval == null) {
        break missingId;
      }

      id = R.id.oil_cost_ref;
      AppCompatTextView oilCostRef = ViewBindings.findChildViewById(rootView, id);
      if (oilCostRef == null) {
        break missingId;
      }

      id = R.id.oil_type;
      AppCompatTextView oilType = ViewBindings.findChildViewById(rootView, id);
      if (oilType == null) {
        break missingId;
      }

      id = R.id.other_layout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      // A null here is reported as other_recycler_view even when later ids such as phone are
      // missing too, because checking stops at the first failure.
      id = R.id.other_recycler_view;
      RecyclerView otherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (otherRecyclerView == null) {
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

      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.shopping;
      AppCompatTextView shopping = ViewBindings.findChildViewById(rootView, id);
      if (shopping == null) {
        break missingId;
      }

      id = R.id.speed;
      AppCompatTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.stop_limit;
      AppCompatTextView stopLimit = ViewBindings.findChildViewById(rootView, id);
      if (stopLimit == null) {
        break missingId;
      }

      id = R.id.total_travel;
      AppCompatTextView totalTravel = ViewBindings.findChildViewById(rootView, id);
      if (totalTravel == null) {
        break missingId;
      }

      id = R.id.validity;
      AppCompatTextView validity = ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      id = R.id.validity_date;
      AppCompatTextView validityDate = ViewBindings.findChildViewById(rootView, id);
      if (validityDate == null) {
        break missingId;
      }

      // The three validity ids are checked one after another, and each can fail on its own.
      id = R.id.validity_layout;
      LinearLayout validityLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_capacity;
      AppCompatTextView vehicleCapacity = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCapacity == null) {
        break missingId;
      }

      id = R.id.vehicle_electric;
      AppCompatTextView vehicleElectric = ViewBindings.findChildViewById(rootView, id);
      if (vehicleElectric == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      SimpleDraweeView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicle_identity;
      AppCompatTextView vehicleIdentity = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIdentity == null) {
        break missingId;
      }

      id = R.id.vehicle_model;
      AppCompatTextView vehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleModel == null) {
        break missingId;
      }

      id = R.id.vehicle_name;
      AppCompatTextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehicle_picture;
      SimpleDraweeView vehiclePicture = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePicture == null) {
        break missingId;
      }

      id = R.id.vehicle_picture_layout;
      LinearLayout vehiclePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePictureLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_state;
      AppCompatTextView vehicleState = ViewBindings.findChildViewById(rootView, id);
      if (vehicleState == null) {
        break missingId;
      }

      id = R.id.vehicle_type;
      AppCompatTextView vehicleType = ViewBindings.findChildViewById(rootView, id);
      if (vehicleType == null) {
        break missingId;
      }

      id = R.id.vehicle_weight;
      AppCompatTextView vehicleWeight = ViewBindings.findChildViewById(rootView, id);
      if (vehicleWeight == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all 43 child views were found.
      id = R.id.vio;
      AppCompatTextView vio = ViewBindings.findChildViewById(rootView, id);
      if (vio == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups. The arguments must follow the
      // constructor's parameter order exactly, and since many of them are AppCompatTextView,
      // swapping two compiles but binds the wrong fields.
      return new ActivityVehicledetailBinding((NestedScrollView) rootView, carTypeView, customLayout,
          dateOfPurchase, degreeMax, degreeMin, driverName, drivingLicense,
          drivingLicenseLayout, drivingOperatingLicense, drivingOperatingLicenseLayout,
          engineNo, fatigue, fileView, fileViewLayout, imei, initMiles,
          maintenanceInterval, oilCostRef, oilType, otherLayout, otherRecyclerView, phone,
          plateNo, remark, shopping, speed, stopLimit, totalTravel, validity,
          validityDate, validityLayout, vehicleCapacity, vehicleElectric, vehicleIcon,
          vehicleIdentity, vehicleModel, vehicleName, vehiclePicture, vehiclePictureLayout,
          vehicleState, vehicleType, vehicleWeight, vio);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.solriria.admin:id/vio".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it. For the example above the message reads
    // "Missing required view with ID: com.solriria.admin:id/vio".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
