/*
 * Draws a driving route on an AMap TextureMapView in a bottom-aligned, full-width dialog with no
 * background dim, and shows its distance, duration and fee. Callers set the route, endpoints,
 * waypoints and texts before display. onInitValue then builds a DrivingRouteOverlay from them and
 * fills the labels. The dialog's lifecycle callbacks are forwarded to the map view. getPathLats
 * and getPathLnts return comma-separated coordinate strings from the overlay, rebuilding them from
 * the route's step polylines when the overlay has none.
 */
package com.solriria.admin.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.solriria.admin.R;
import com.solriria.admin.factory.DrivingRouteOverlay;
import com.work.api.open.model.client.OpenPath;
import com.work.api.open.model.client.OpenStep;
import com.work.base.dialog.BaseDialog;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.util.ArrayList;
import java.util.List;

public class RouteMapDialog extends BaseDialog {

  private TextureMapView mMapView;

  private LatLng mStartPos;
  private LatLng mTargetPos;
  /**
   * Stored in (lat,lng) order after parsing; null when there are no waypoints.
   */
  private List<LatLng> mWaysPos;
  private String mDistance;
  private String mDuration;
  private String mFee;
  private String mJobFee;
  private OpenPath mDriveRouteResult;
  private DrivingRouteOverlay mDrivingRouteOverlay;
  /**
   * Null until onInitValue, so setFee called before then only stores the value.
   */
  private TextView mRouteFee;


  @Override
  public float onDimAmount() {
    return 0;
  }

  @Override
  public int onCustomContentId() {
    return R.layout.dialog_routemap;
  }

  @Override
  public void onInitView() {
    super.onInitView();
    mMapView = findViewById(R.id.map_view);
    // The map view needs onCreate before getMap is used in onInitValue. Passing null restores no
    // saved map state.
    mMapView.onCreate(null);
    mMapView.onResume();
  }

  @Override
  public int onGravity() {
    return Gravity.BOTTOM;
  }

  @Override
  public float widthRatio() {
    return 1;
  }

  @Override
  public void onInitValue() {
    super.onInitValue();

    AMap aMap = mMapView.getMap();

    aMap.setTrafficEnabled(false);
    UiSettings uiSettings = aMap.getUiSettings();
    uiSettings.setZoomControlsEnabled(false);
    // Clears markers and lines from any earlier display before the route is drawn again.
    aMap.clear();

    // Any exception while building or drawing the overlay is swallowed, so the labels below are
    // still filled.
    try {
      if (mDriveRouteResult != null) {
        mDrivingRouteOverlay = new DrivingRouteOverlay(
            getDialogContext(),
            aMap,
            mDriveRouteResult,
            mStartPos,
            mTargetPos,
            mWaysPos
        );
        mDrivingRouteOverlay.setNodeIconVisibility(false);
        mDrivingRouteOverlay.setColorFullLine(true);
        // Removing before adding keeps a redraw from leaving duplicate lines.
        mDrivingRouteOverlay.removeFromMap();
        mDrivingRouteOverlay.addToMap();
        mDrivingRouteOverlay.zoomToSpan();
      }
    } catch (Exception ignored) {

    }

    TextView distanceView = findViewById(R.id.distance);
    distanceView.setText(mDistance);
    distanceView.setVisibility(View.VISIBLE);

    TextView durationView = findViewById(R.id.duration);
    durationView.setText(mDuration);
    durationView.setVisibility(View.VISIBLE);

    mRouteFee = findViewById(R.id.route_fee);
    // Reapplies the stored fee now that its view exists; the view is hidden when the fee is empty.
    setFee(mFee);

    MaterialMenuView closeView = findViewById(R.id.close);
    closeView.setState(MaterialMenuDrawable.IconState.X);
    closeView.setOnClickListener(v -> dismiss());
  }

  public void setDriveRouteResult(OpenPath driveRouteResult) {
    this.mDriveRouteResult = driveRouteResult;
  }

  public void setDistance(String distance) {
    this.mDistance = distance;
  }

  public void setDuration(String duration) {
    this.mDuration = duration;
  }

  public void startPos(LatLng latLng) {
    this.mStartPos = latLng;
  }

  public void targetPos(LatLng latLng) {
    this.mTargetPos = latLng;
  }

  /**
   * Parses "lng,lat" pairs separated by semicolons. For example, "116.4,39.9;121.5,31.2" gives
   * LatLng(39.9,116.4) and LatLng(31.2,121.5). An empty or null string clears the waypoints, and
   * parse errors are not caught here.
   */
  public void waysPos(String way) {
    if (TextUtils.isEmpty(way)) {
      mWaysPos = null;
      return;
    }
    String[] pos = way.split(";");
    List<LatLng> latLngList = new ArrayList<>();
    for (String p : pos) {
      String[] lnt = p.split(",");//(lng,lat)
      latLngList.add(new LatLng(Double.parseDouble(lnt[1]), Double.parseDouble(lnt[0])));//转换为(lat,lng)高德地图格式
    }
    mWaysPos = latLngList;
  }

  public String getJobFee() {
    return mJobFee;
  }

  public void setJobFee(String jobFee) {
    this.mJobFee = jobFee;
  }

  /**
   * Stores the fee and, once the view exists, shows it or hides the view when the fee is empty.
   */
  public void setFee(String fee) {
    mFee = fee;
    if (mRouteFee != null) {
      if (TextUtils.isEmpty(fee)) {
        mRouteFee.setVisibility(View.GONE);
      } else {
        mRouteFee.setVisibility(View.VISIBLE);
        mRouteFee.setText(fee);
      }
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mMapView != null) {
      mMapView.onSaveInstanceState(outState);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mMapView.onDestroy();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mMapView.onLowMemory();
  }

  /**
   * Prefers the overlay's cached latitude string. If that is empty and a route is set, both
   * strings are rebuilt from the step polylines and cached on the overlay. Without an overlay, the
   * rebuilt text is still returned but not cached.
   */
  public String getPathLats() {
    StringBuilder pathLats = new StringBuilder();

    try {
      if (mDrivingRouteOverlay != null) {
        pathLats = mDrivingRouteOverlay.getPathLats();
      }
      if (TextUtils.isEmpty(pathLats)
          && mDriveRouteResult != null) {
        StringBuilder pathLnts = getBuilder(pathLats);
        if (mDrivingRouteOverlay != null) {
          mDrivingRouteOverlay.setPathLats(pathLats);
          mDrivingRouteOverlay.setPathLnts(pathLnts);
        }
      }
    } catch (Exception ignored) {

    }

    return pathLats.toString();
  }

  /**
   * Walks every step's traffic segments. Each polyline point "lng,lat" appends its longitude to
   * the returned builder and its latitude to the passed-in builder, each followed by a comma. For
   * example, "116.1,39.9;116.2,40.0" gives lngs "116.1,116.2," and lats "39.9,40.0,".
   */
  private StringBuilder getBuilder(StringBuilder pathLats) {
    StringBuilder pathLnts = new StringBuilder();
    List<OpenStep> steps = mDriveRouteResult.getSteps();
    for (int i = 0; i < steps.size(); i++) {
      OpenStep step = steps.get(i);
      for (OpenStep segment : step.getTmcs()) {
        String[] lnts = segment.getTmc_polyline().split(";");
        for (String lnt : lnts) {
          String[] arraylnt = lnt.split(",");
          pathLnts.append(arraylnt[0]).append(",");//经度
          pathLats.append(arraylnt[1]).append(",");//纬度
        }
      }
    }
    return pathLnts;
  }

  /**
   * Mirrors getPathLats with the roles swapped: the longitude string is read or rebuilt, and
   * latitudes are produced alongside it for caching.
   */
  public String getPathLnts() {
    StringBuilder pathLnts = new StringBuilder();

    try {
      if (mDrivingRouteOverlay != null) {
        pathLnts = mDrivingRouteOverlay.getPathLnts();
      }
      if (TextUtils.isEmpty(pathLnts)
          && mDriveRouteResult != null) {
        StringBuilder pathLats = getStringBuilder(pathLnts);
        if (mDrivingRouteOverlay != null) {
          mDrivingRouteOverlay.setPathLats(pathLats);
          mDrivingRouteOverlay.setPathLnts(pathLnts);
        }
      }
    } catch (Exception ignored) {

    }

    return pathLnts.toString();
  }

  /**
   * Same walk as getBuilder, except that the longitudes go into the passed-in builder and the
   * latitudes are returned.
   */
  private StringBuilder getStringBuilder(StringBuilder pathLnts) {
    StringBuilder pathLats = new StringBuilder();
    List<OpenStep> steps = mDriveRouteResult.getSteps();
    for (int i = 0; i < steps.size(); i++) {
      OpenStep step = steps.get(i);
      for (OpenStep segment : step.getTmcs()) {
        String[] lnts = segment.getTmc_polyline().split(";");
        for (String lnt : lnts) {
          String[] arraylnt = lnt.split(",");
          pathLnts.append(arraylnt[0]).append(",");
          pathLats.append(arraylnt[1]).append(",");
        }
      }
    }

    return pathLats;
  }

  /**
   * Returns 0 when there is no route or its distance is empty or unparsable; the unit is whatever
   * the route data uses.
   */
  public float getDistance() {
    float distance = 0f;
    try {
      if (mDriveRouteResult != null
          && !TextUtils.isEmpty(mDriveRouteResult.getDistance())) {
        distance = Float.parseFloat(mDriveRouteResult.getDistance());
      }
    } catch (Exception ignored) {

    }

    return distance;
  }

  /**
   * Returns 0 when there is no route, no cost, or an empty or unparsable duration.
   */
  public float getDuration() {
    float duration = 0f;
    try {
      if (mDriveRouteResult != null
          && mDriveRouteResult.getCost() != null
          && !TextUtils.isEmpty(mDriveRouteResult.getCost().getDuration())) {
        duration = Float.parseFloat(mDriveRouteResult.getCost().getDuration());
      }
    } catch (Exception ignored) {

    }

    return duration;
  }

  /**
   * Clears the texts and the route, and hides the fee view if it exists. Endpoints, waypoints and
   * the overlay are kept.
   */
  public void resetData() {
    setDistance(null);
    setDuration(null);
    setFee(null);
    setJobFee(null);
    mDriveRouteResult = null;
  }
}
