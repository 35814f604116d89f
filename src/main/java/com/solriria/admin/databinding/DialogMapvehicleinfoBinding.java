/*
 * Wraps the views of the dialog_mapvehicleinfo layout in typed final fields. The layout's root is
 * a MaterialCardView. Callers reach the driver, status, date, rtc and button views through these
 * fields instead of looking each one up. inflate builds the view tree from the layout and passes
 * its root to bind. bind can also be called directly on a root already inflated from that layout.
 * bind looks up every required child by id and calls the private constructor only when all are
 * found; otherwise it throws, naming the first id it failed to find.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.pelrono.view.MaterialMenuView;

/**
 * Every field is final and set once, so a binding stays tied to the single view tree it was built
 * from. Binding another root gives a separate instance.
 */
public final class DialogMapvehicleinfoBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same object bind received, cast to
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public view field is non-null because bind reaches the constructor only after every
   * lookup has succeeded. Field names follow the layout ids in lower camel case, so allot_task
   * becomes allotTask.
   */
  @NonNull
  public final MaterialButton allotTask;

  @NonNull
  public final HorizontalScrollView bottomLayout;

  @NonNull
  public final MaterialMenuView close;

  @NonNull
  public final AppCompatTextView distanceEndpoint;

  @NonNull
  public final AppCompatTextView doing;

  @NonNull
  public final RelativeLayout driverLayout;

  @NonNull
  public final AppCompatTextView driverName;

  @NonNull
  public final AppCompatTextView driverPhone;

  @NonNull
  public final AppCompatTextView heartbeatDate;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView miles;

  @NonNull
  public final AppCompatTextView numSatellite;

  @NonNull
  public final MaterialButton oil;

  @NonNull
  public final MaterialButton range;

  @NonNull
  public final AppCompatImageView rtcClose;

  /**
   * bind looks up rtc_loading as a plain View, so only View methods can be used on it without a
   * cast.
   */
  @NonNull
  public final View rtcLoading;

  @NonNull
  public final AppCompatTextView rtcStatus;

  @NonNull
  public final AppCompatTextView rtcTime;

  @NonNull
  public final LinearLayout rtcView;

  @NonNull
  public final MaterialButton shareLocation;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView updateDate;

  @NonNull
  public final AppCompatTextView validateDate;

  @NonNull
  public final AppCompatTextView vehicleInfo;

  @NonNull
  public final MaterialButton video;

  /**
   * Private, so bind is the only way to get an instance. It only stores the references and relies
   * on bind to have rejected any missing view.
   */
  private DialogMapvehicleinfoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton allotTask, @NonNull HorizontalScrollView bottomLayout,
      @NonNull MaterialMenuView close, @NonNull AppCompatTextView distanceEndpoint,
      @NonNull AppCompatTextView doing, @NonNull RelativeLayout driverLayout,
      @NonNull AppCompatTextView driverName, @NonNull AppCompatTextView driverPhone,
      @NonNull AppCompatTextView heartbeatDate, @NonNull AppCompatTextView location,
      @NonNull AppCompatTextView miles, @NonNull AppCompatTextView numSatellite,
      @NonNull MaterialButton oil, @NonNull MaterialButton range,
      @NonNull AppCompatImageView rtcClose, @NonNull View rtcLoading,
      @NonNull AppCompatTextView rtcStatus, @NonNull AppCompatTextView rtcTime,
      @NonNull LinearLayout rtcView, @NonNull MaterialButton shareLocation,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView updateDate,
      @NonNull AppCompatTextView validateDate, @NonNull AppCompatTextView vehicleInfo,
      @NonNull MaterialButton video) {
    this.rootView = rootView;
    this.allotTask = allotTask;
    this.bottomLayout = bottomLayout;
    this.close = close;
    this.distanceEndpoint = distanceEndpoint;
    this.doing = doing;
    this.driverLayout = driverLayout;
    this.driverName = driverName;
    this.driverPhone = driverPhone;
    this.heartbeatDate = heartbeatDate;
    this.location = location;
    this.miles = miles;
    this.numSatellite = numSatellite;
    this.oil = oil;
    this.range = range;
    this.rtcClose = rtcClose;
    this.rtcLoading = rtcLoading;
    this.rtcStatus = rtcStatus;
    this.rtcTime = rtcTime;
    this.rtcView = rtcView;
    this.shareLocation = shareLocation;
    this.status = status;
    this.updateDate = updateDate;
    this.validateDate = validateDate;
    this.vehicleInfo = vehicleInfo;
    this.video = video;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Narrows the ViewBinding return type to MaterialCardView, so card methods can be called on
    // the root without a cast.
    return rootView;
  }

  @NonNull
  public static DialogMapvehicleinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapvehicleinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root's layout params are built from it. Attach is
    // always false so the inflater returns the root itself, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.dialog_mapvehicleinfo, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
    // parent.addView throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogMapvehicleinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each found view falls through to the next lookup. A break skips the return and lands on the
    // error path with id still set to the failed lookup. Lookups follow the fixed order below, so
    // if both close and video were absent, the exception would name close and video would never be
    // searched.
    missingId: {
      id = R.id.allot_task;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // id. A view with this id but of another type fails with ClassCastException at this
      // assignment instead of breaking out.
      MaterialButton allotTask = ViewBindings.findChildViewById(rootView, id);
      if (allotTask == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      HorizontalScrollView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialMenuView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.distance_endpoint;
      AppCompatTextView distanceEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (distanceEndpoint == null) {
        break missingId;
      }

      id = R.id.doing;
      AppCompatTextView doing = ViewBindings.findChildViewById(rootView, id);
      if (doing == null) {
        break missingId;
      }

      id = R.id.driver_layout;
      RelativeLayout driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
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

      id = R.id.heartbeat_date;
      AppCompatTextView heartbeatDate = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatDate == null) {
        break missingId;
      }

      id = R.id.location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.miles;
      AppCompatTextView miles = ViewBindings.findChildViewById(rootView, id);
      if (miles == null) {
        break missingId;
      }

      id = R.id.num_satellite;
      AppCompatTextView numSatellite = ViewBindings.findChildViewById(rootView, id);
      if (numSatellite == null) {
        break missingId;
      }

      id = R.id.oil;
      MaterialButton oil = ViewBindings.findChildViewById(rootView, id);
      if (oil == null) {
        break missingId;
      }

      id = R.id.range;
      MaterialButton range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      id = R.id.rtc_close;
      AppCompatImageView rtcClose = ViewBindings.findChildViewById(rootView, id);
      if (rtcClose == null) {
        break missingId;
      }

      id = R.id.rtc_loading;
      // Any view type is accepted for rtc_loading, so this lookup can only fail when the id is
      // absent.
      View rtcLoading = ViewBindings.findChildViewById(rootView, id);
      if (rtcLoading == null) {
        break missingId;
      }

      id = R.id.rtc_status;
      AppCompatTextView rtcStatus = ViewBindings.findChildViewById(rootView, id);
      if (rtcStatus == null) {
        break missingId;
      }

      id = R.id.rtc_time;
      AppCompatTextView rtcTime = ViewBindings.findChildViewById(rootView, id);
      if (rtcTime == null) {
        break missingId;
      }

      id = R.id.rtc_view;
      LinearLayout rtcView = ViewBindings.findChildViewById(rootView, id);
      if (rtcView == null) {
        break missingId;
      }

      id = R.id.share_location;
      MaterialButton shareLocation = ViewBindings.findChildViewById(rootView, id);
      if (shareLocation == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.update_date;
      AppCompatTextView updateDate = ViewBindings.findChildViewById(rootView, id);
      if (updateDate == null) {
        break missingId;
      }

      id = R.id.validate_date;
      AppCompatTextView validateDate = ViewBindings.findChildViewById(rootView, id);
      if (validateDate == null) {
        break missingId;
      }

      id = R.id.vehicle_info;
      AppCompatTextView vehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfo == null) {
        break missingId;
      }

      id = R.id.video;
      MaterialButton video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView. Any other root type throws
      // ClassCastException here even when every child was found.
      return new DialogMapvehicleinfoBinding((MaterialCardView) rootView, allotTask, bottomLayout,
          close, distanceEndpoint, doing, driverLayout, driverName, driverPhone, heartbeatDate,
          location, miles, numSatellite, oil, range, rtcClose, rtcLoading, rtcStatus, rtcTime,
          rtcView, shareLocation, status, updateDate, validateDate, vehicleInfo, video);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so no binding ever
    // exists with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
