/*
 * Hosts one of two map engines, chosen by a stored preference: an AMap TextureMapView or a Google
 * MapView, built in onInitView and placed at the bottom of the content container. Each lifecycle
 * callback is forwarded to whichever view was built, and the map event callbacks are empty hooks
 * for subclasses to override. The AMap instance is fetched and configured at once in onInitValue.
 * The Google map arrives later through onMapReady, so mGoogleMap stays null until then.
 */
package com.solriria.admin.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.solriria.admin.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.work.util.SharedUtils;

public abstract class MapViewActivity extends BaseActivity implements
        AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.OnCameraChangeListener,
        AMap.CancelableCallback, AMap.OnInfoWindowClickListener,
        AMap.OnMapTouchListener, AMap.OnMapClickListener, LocationSource,
        OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener, GoogleMap.CancelableCallback,
        GoogleMap.OnMarkerDragListener, GoogleMap.OnInfoWindowClickListener {
    @Override
    public int onCustomContentId() {
        return R.layout.activity_mapview;
    }

    /**
     * Non-null only when the AMap engine was chosen. isAMap and every lifecycle branch test this
     * field to pick the engine, so the Google view is assumed present whenever this is null.
     */
    protected TextureMapView mMapView;
    protected AMap mAMap;

    private MapView mGoogleMapView;
    protected GoogleMap mGoogleMap;

    protected FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The engine test below only works if one map view already exists at this point; the else
        // branch assumes the Google view is non-null.
        super.onCreate(savedInstanceState);
        // 在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
        } else {
            mGoogleMapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mContainer = findViewById(R.id.container);
        // The preference, read with true as the fallback argument, selects AMap when true and
        // Google Maps when false.
        boolean isAMap = SharedUtils.getBoolean("default_maps", true);
        FrameLayout.LayoutParams params = getMapParams();
        if (isAMap) {
            this.mMapView = new TextureMapView(this);
            // Index 0 puts the map beneath the container's other children, so views added later,
            // for example through addView, draw on top of it.
            mContainer.addView(mMapView, 0, params);
        } else {
            this.mGoogleMapView = new MapView(this);
            mContainer.addView(mGoogleMapView, 0, params);
        }
    }

    /**
     * Subclasses can override this to size the map; by default it fills the container.
     */
    public FrameLayout.LayoutParams getMapParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        if (mMapView != null) {
            // getMap returns the AMap synchronously, so listeners can be attached right here; the
            // Google path must wait for onMapReady instead.
            mAMap = mMapView.getMap();
            mAMap.setTrafficEnabled(false);
            mAMap.getUiSettings().setZoomControlsEnabled(true);
            mAMap.getUiSettings().setCompassEnabled(true);
            mAMap.getUiSettings().setMyLocationButtonEnabled(true);
            mAMap.getUiSettings().setTiltGesturesEnabled(false);
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            mAMap.setOnMapLoadedListener(this);
            mAMap.setOnMarkerClickListener(this);
            mAMap.setOnCameraChangeListener(this);
            mAMap.setOnInfoWindowClickListener(this);
            mAMap.setOnMapTouchListener(this);
            mAMap.setOnMapClickListener(this);
            // Because activate is left empty, registering this as the location source delivers no
            // positions unless a subclass overrides activate and feeds the listener.
            mAMap.setLocationSource(this);
        } else {
            // Calls back onMapReady on this activity once the Google map is ready; until then
            // mGoogleMap is null and must not be used.
            mGoogleMapView.getMapAsync(this);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState)，保存地图当前的状态
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        } else {
            mGoogleMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onResume() {
        // Each lifecycle step goes to the single live map view, as both map SDKs expect their
        // views to receive the host's lifecycle.
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        } else {
            mGoogleMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        } else {
            mGoogleMapView.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        } else {
            mGoogleMapView.onLowMemory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时，执行mapView.onDestroy，销毁地图。
        if (mMapView != null) {
            mMapView.onDestroy();
        } else {
            mGoogleMapView.onDestroy();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onInfoWindowClick(com.amap.api.maps.model.Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * Returning false leaves the click to the map SDK's default marker handling; a subclass
     * returns true to consume it.
     */
    @Override
    public boolean onMarkerClick(com.amap.api.maps.model.Marker marker) {
        return false;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setTrafficEnabled(false);
        // Unlike the AMap setup, zoom controls are turned off here and no compass or location
        // button call is made; tilt and rotate gestures are off on both engines.
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        mGoogleMap.setOnMapLoadedCallback(this);
        mGoogleMap.setOnMarkerClickListener(this);
        mGoogleMap.setOnMarkerDragListener(this);
        mGoogleMap.setOnInfoWindowClickListener(this);
    }

    @Override
    public void onMarkerDragStart(com.google.android.gms.maps.model.Marker marker) {

    }

    @Override
    public void onMarkerDrag(com.google.android.gms.maps.model.Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(com.google.android.gms.maps.model.Marker marker) {

    }

    @Override
    public boolean onMarkerClick(@NonNull com.google.android.gms.maps.model.Marker marker) {
        return false;
    }

    @Override
    public void onInfoWindowClick(@NonNull com.google.android.gms.maps.model.Marker marker) {

    }

    /**
     * True when the AMap engine was built in onInitView, which tells callers whether to drive
     * mAMap or mGoogleMap.
     */
    public boolean isAMap() {
        return mMapView != null;
    }

    /**
     * Appends the view after the map so it draws above it; a null view is ignored.
     */
    protected void addView(View view) {
        if (view != null) {
            mContainer.addView(view);
        }
    }
}
