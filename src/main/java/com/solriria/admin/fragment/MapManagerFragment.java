/*
 * Shows fleet vehicles on either an AMap or a Google Maps view, chosen by a persisted flag, and
 * refreshes their positions by polling. A main-looper Handler posts this fragment as a Runnable,
 * and run() asks the drawer menu to load vehicles. The drawer answers through onVehiclesData,
 * which stores the list, draws it with addCar and schedules the next run after the saved interval.
 * addCar either feeds cluster overlays or keeps one marker per IMEI; an unchanged marker is left
 * in place and a moved one is animated. Lifecycle callbacks are forwarded to whichever map view
 * exists, and onPause stops the polling.
 */
package com.solriria.admin.fragment;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.activity.MainActivity;
import com.solriria.admin.activity.ShoppingWebActivity;
import com.solriria.admin.adapter.MapVehicleSearchAdapter;
import com.solriria.admin.dialog.ContactServiceDialog;
import com.solriria.admin.dialog.MapFenceDialog;
import com.solriria.admin.dialog.MapStopDialog;
import com.solriria.admin.dialog.MapVehicleInfoDialog;
import com.solriria.admin.factory.AMapManager;
import com.solriria.admin.factory.DrawerLayoutLeftMenu;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.inter.MapDrawerMenuDataListener;
import com.solriria.admin.overlay.Cluster;
import com.solriria.admin.overlay.ClusterItem;
import com.solriria.admin.overlay.ClusterOverlay;
import com.solriria.admin.overlay.ClusterOverlayUtils;
import com.solriria.admin.overlay.ClusterRenderer;
import com.solriria.admin.task.SearchModelTask;
import com.solriria.admin.utils.Constants;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetAllLngLatsGroupResp;
import com.work.api.open.model.GetAllLngLatsReq;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.dialog.EditorDialog;
import com.work.util.GuideOverlay;
import com.work.util.KeyboardUtils;
import com.work.util.LanguageUtils;
import com.work.util.SLog;
import com.work.util.SharedUtils;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;
import com.pelrono.permission.PermissionsResultAction;
import com.pelrono.webview.BaseWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the marker-click and map-loaded listener for both map SDKs, as the polling Runnable,
 * as the search box's text and focus listener, as the search list's item listener and as the
 * drawer menu's data listener. Both SDK load interfaces declare the same onMapLoaded() signature,
 * so one method answers either map.
 */
public class MapManagerFragment extends BaseFragment implements AMap.OnMarkerClickListener, AMap.OnMapLoadedListener,
        Runnable, View.OnFocusChangeListener, TextWatcher, BaseQuickAdapter.OnItemClickListener, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener,
        ClusterManager.OnClusterItemClickListener<ClusterItem>, MapDrawerMenuDataListener {
    /**
     * 聚合
     */
    private static final String CLUSTER_OVERLAY = "cluster_overlay";
    /**
     * Preference key for the traffic-layer flag. onInitView reads it, and the road-condition menu
     * item toggles and writes it.
     */
    private static final String ROAD_CONDITION = "road_condition";
    /**
     * 地图类型
     */
    private static final String MAP_TYPE = "map_type";
    /**
     * 概要地图热点停靠站点切换数据
     */
    public static final List<String> ChangeStopIdData = new ArrayList<>();
    /**
     * 高德地图
     */
    public static final String DEFAULT_AMAP = "default_maps";
    /**
     * Both location permissions are checked and requested together by openPermission.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Preference key for the polling interval, stored in milliseconds. The refresh dialog writes
     * it; handlerRequest and the dialog's default value read it.
     */
    private static final String GET_ALL_LNG_LAT_TIMER = "getAllLnglatsTimer";
    /**
     * Serves as both the default and the minimum polling interval. The refresh dialog rejects
     * smaller values: typing 4 gives 4000 ms, which is below 5000, so an error toast is shown.
     */
    private static final long GET_ALL_LNG_LAT_TIMER_DEFAULT = 5000;
    /**
     * The AMap view. changeToAMap creates it, and it is set to null once a switch to Google Maps
     * has removed it after the 500 ms delay.
     */
    private TextureMapView mMapView;

    /**
     * The Google MapView. changeToGoogleMaps creates it, and it becomes null after changeToAMap's
     * fade-out finishes.
     */
    private MapView mGoogleMapView;
    /**
     * Both map views are inserted at child index 0, so they are drawn beneath the controls that
     * follow them in this container.
     */
    private FrameLayout mMapLayout;
    /**
     * One match-parent layout params object, reused for whichever map view is added.
     */
    private FrameLayout.LayoutParams mMapParams;
    /**
     * Camera bounds from the first drawing of the vehicles. While it is null, the next addCar
     * recomputes the bounds and moves the camera. clearMaps, the cluster toggle and the provider
     * switch reset it so the view is fitted again.
     */
    private LatLngBounds mBounds;
    /**
     * Null until onMapReady delivers the map, so Google calls that run earlier cannot use it.
     */
    public GoogleMap mGoogleMap;
    /**
     * The Google counterpart of mBounds, with the same reset-then-fit rule.
     */
    private com.google.android.gms.maps.model.LatLngBounds mGoogleBounds;

    private ImageView mRefresh, mSetting;
    /**
     * Opens the drawer when clicked. It is also the target the one-time guide overlay in addCar
     * points at.
     */
    private View mVehicleAllLatLng;
    /**
     * Taken from mMapView.getMap() in changeToAMap.
     */
    public AMap mAMap;
    /**
     * The most recent successful vehicle list. addCar draws from it and the search box filters it.
     */
    private List<OpenVehicle> mVehicles;
    /**
     * AMap markers keyed by IMEI. Only flashCar fills it, which happens when clustering is off,
     * and addCar compares against these markers to avoid redrawing unchanged vehicles.
     */
    private HashMap<String, Marker> mVehicleMarkerArray;
    /**
     * Google markers keyed by IMEI, filled by flashCar and compared against in addCar's Google
     * branch.
     */
    private HashMap<String, com.google.android.gms.maps.model.Marker> mVehicleGoogleMarkerArray;
    /**
     * Created lazily in addCar with a 100 dp cluster radius. It is destroyed by clearMaps, by
     * drawing in Google mode and by onCarMarkerChangeFinish, so the next draw builds a fresh one.
     */
    private ClusterOverlay mClusterOverlay;
    /**
     * The Google cluster manager. addCar creates it when clustering is on and drops it when
     * drawing in AMap mode or when clearMaps runs.
     */
    private ClusterManager<ClusterItem> mGoogleClusterOverlay;
    /**
     * Created in onMapLoaded for AMap. Its location type is switched from 1 to 0 after the first
     * vehicle response, whether that response succeeds or fails.
     */
    private MyLocationStyle myLocationStyle;

    /**
     * Persisted under CLUSTER_OVERLAY. It decides whether vehicles become cluster items or
     * individual markers, and sets the AMap maximum zoom (30 with clustering, 18 without).
     */
    private boolean isClusterOverlay = true;
    private boolean isRoadCondition = false;
    /**
     * Always holds an AMap map-type constant, even in Google mode. onMapReady and the menu
     * translate it into a Google type and style.
     */
    private int mMapType = AMap.MAP_TYPE_NORMAL;
    /**
     * Persisted under DEFAULT_AMAP. It picks which SDK every drawing and camera method talks to.
     */
    private boolean isAMaps = true;
    /**
     * 定时获取数据
     */
    private static Handler mHandler;
    /**
     * Checked by run(). onPause sets it false and onResume sets it true, so a tick that was
     * already posted stops polling instead of sending a request while the fragment is paused.
     */
    private boolean mHandlerRequestData = true;
    /**
     * 搜索结果列表
     */
    private RecyclerView mRecyclerView;
    /**
     * 搜索栏
     */
    private EditText mSearch;
    /**
     * 车辆列表
     */
    private MapVehicleSearchAdapter mAdapter;
    /**
     * 左侧抽屉容器
     */
    private DrawerLayoutLeftMenu mLeftMenu;

    /**
     * Created lazily from the settings menu and bound to the current AMap. onResume passes it any
     * stop ids queued in ChangeStopIdData.
     */
    private MapStopDialog mMapStop;
    /**
     * 车辆信息弹框
     */
    private MapVehicleInfoDialog mVehicleInfo;
    /**
     * GPS 终端联系方式
     */
    private View mMapsGpsLayout;
    /**
     * 刷新时间设置
     */
    private EditorDialog mMapRefresh;
    /**
     * 电子围栏设置
     */
    private MapFenceDialog mMapFence;
    /**
     * 弹框菜单容器
     */
    private PopMenuHelper mMenu;
    /**
     * Created the first time the Google map is built. addCar uses it to read the last known device
     * location when fitting the first Google camera.
     */
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Non-null once the guide overlay has been shown, which stops addCar from showing it again.
     * dismissGuide clears it.
     */
    private GuideOverlay.Controller mGroupController;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_mapmanager;
    }

    /**
     * Preferences are read before the map view is built because changeToAMap and onMapReady apply
     * isRoadCondition, mMapType and isClusterOverlay when they configure the new map.
     */
    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mVehicleAllLatLng = findViewById(R.id.vehicle_all_lnglats);
        isRoadCondition = SharedUtils.getBoolean(ROAD_CONDITION, false);
        mMapType = SharedUtils.getInt(MAP_TYPE, AMap.MAP_TYPE_NORMAL);
        mMapsGpsLayout = findViewById(R.id.map_gps_layout);
        findViewById(R.id.call).setOnClickListener(this);
        findViewById(R.id.shopping).setOnClickListener(this);
        mMapLayout = findViewById(R.id.map_layout);
        mMapParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSetting = findViewById(R.id.setting);
        mRefresh = findViewById(R.id.refresh);
        mSearch = findViewById(R.id.search);
        mRecyclerView = findViewById(R.id.recycler_view);
        isAMaps = SharedUtils.getBoolean(DEFAULT_AMAP, true);
        // Must be read before changeToAMap below, which chooses the AMap maximum zoom from this
        // flag.
        isClusterOverlay = SharedUtils.getBoolean(CLUSTER_OVERLAY, true);
        if (isAMaps) {
            /*高德地图*/
            changeToAMap();
        } else {
            /*谷歌地图*/
            changeToGoogleMaps();
        }
        // When SolririaApplication.isCarOA() is true, the service entry is hidden.
        if (SolririaApplication.isCarOA()) {
            findViewById(R.id.map_solriria_service).setVisibility(View.GONE);
        }
    }

    /**
     * The marker maps and the search adapter are created here, after onInitView. addCar and
     * flashCar use the maps without null checks.
     */
    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mVehicleMarkerArray = new HashMap<>();
        mVehicleGoogleMarkerArray = new HashMap<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MapVehicleSearchAdapter(null);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(mActivity)
                .colorResId(R.color.background_color)
                .build());

        mRefresh.setOnClickListener(this);
        mVehicleAllLatLng.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mSearch.addTextChangedListener(this);
        mSearch.setOnFocusChangeListener(this);
        View openService = findViewById(R.id.open_service);
        // For the account whose phone equals this fixed number, the open-service entry is hidden.
        // The same comparison skips the location prompt in openPermission and removes the
        // map-switch menu item.
        if (!"18888888888".equals(getUser().getPhone())) {
            openService.setOnClickListener(this);
        } else {
            openService.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for location at most once. The "location_permission" flag is set to false before the
     * dialog appears, so a later call does nothing even if the user rejected. When permission is
     * granted, AMapManager's location is started.
     */
    public void openPermission() {
        if (SharedUtils.getBoolean("location_permission", true) && !hasPermission(PERMISSIONS)) {
            if (!"18888888888".equals(getUser().getPhone())) {
                SharedUtils.putData("location_permission", false);
                new ConfirmDialog()
                        .setContent(mActivity.getString(R.string.text_location_permission))
                        .setOnConfirmListener(v -> {
                            onPermissionChecker(PERMISSIONS, new PermissionsResultAction() {
                                @Override
                                public void onGranted() {
                                    AMapManager.getInstance(mActivity).onStart();
                                }

                                @Override
                                public void onDenied(String permission) {

                                }
                            });
                        })
                        .setConfirmTextResId(R.string.label_agree)
                        .setCancelTextResId(R.string.label_reject)
                        .show(getChildFragmentManager(), "location_tips");
            }
        }
    }

    /**
     * Forwards state saving to each existing map view. An exception from the Google view is caught
     * and ignored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
        if (mGoogleMapView != null) {
            try {
                mGoogleMapView.onSaveInstanceState(outState);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Resumes the map views and re-enables polling. When a handler already exists, it also leaves
     * mock mode and polls at once. Stop ids queued in the static ChangeStopIdData are passed to
     * the stop dialog and then cleared, so each id is applied once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        if (mGoogleMapView != null) {
            try {
                mGoogleMapView.onResume();
            } catch (Exception e) {

            }
        }
        SLog.w("map onResume...");
        mHandlerRequestData = true;
        // mHandler stays null until handlerData first runs, which happens from onMapLoaded. On the
        // first resume, polling therefore starts when the map finishes loading rather than here.
        if (mHandler != null) {
            mockSetting();
            handlerData(0);
        }
        KeyboardUtils.hideSoftInput(mSearch);
        if (!ChangeStopIdData.isEmpty() && mMapStop != null) {
            for (String id : ChangeStopIdData) {
                mMapStop.onChange(id);
            }
            ChangeStopIdData.clear();
        }
    }

    // 添加车辆
    private void addCar() {
        // A null or empty list leaves the current markers untouched. Otherwise each vehicle with
        // nonzero coordinates either updates, animates or replaces its marker, or becomes a
        // cluster item. The vehicles are gathered into bounds, and the camera is fitted once after
        // any reset.
        if (mVehicles == null || mVehicles.isEmpty()) {
            return;
        }
        // True only while no bounds exist yet, so later polls keep the camera where the user left
        // it.
        boolean initBounds;
        LatLngBounds.Builder builder = null;
        com.google.android.gms.maps.model.LatLngBounds.Builder googleBuilder = null;
        // AMap mode drops any leftover Google cluster manager so it no longer holds items.
        if (isAMaps) {
            if (mGoogleClusterOverlay != null) {
                mGoogleClusterOverlay.clearItems();
                mGoogleClusterOverlay = null;
            }
            initBounds = mBounds == null;
            builder = new LatLngBounds.Builder();
            if (isClusterOverlay && mClusterOverlay == null) {
                mClusterOverlay = new ClusterOverlay(mMapView, SizeUtils.dp2px(mActivity, 100), mActivity.getApplicationContext());
            }
        } else {
            // Google mode destroys any AMap cluster overlay for the same reason.
            if (mClusterOverlay != null) {
                mClusterOverlay.onDestroy();
                mClusterOverlay = null;
            }
            initBounds = mGoogleBounds == null;
            googleBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();

            // With clustering, the manager becomes the camera-idle and marker-click listener. It
            // re-clusters after pans and zooms and sends item clicks to onClusterItemClick.
            // Without clustering, marker clicks come back to this fragment's Google onMarkerClick.
            if (isClusterOverlay) {
                if (mGoogleClusterOverlay == null) {
                    mGoogleClusterOverlay = new ClusterManager<>(mActivity, mGoogleMap);
                    /*关闭聚合动画*/
                    mGoogleClusterOverlay.setAnimation(false);
                    ClusterRenderer clusterRenderer = new ClusterRenderer(mActivity, mGoogleMap, mGoogleClusterOverlay);
                    mGoogleClusterOverlay.setRenderer(clusterRenderer);
                    mGoogleClusterOverlay.setOnClusterItemClickListener(this);
                    mGoogleMap.setOnCameraIdleListener(mGoogleClusterOverlay);
                    mGoogleMap.setOnMarkerClickListener(mGoogleClusterOverlay);
                } else {
                    // The existing manager is reused, but its items are cleared so each poll
                    // rebuilds the clusters from the new list.
                    mGoogleClusterOverlay.clearItems();
                }
            } else {
                mGoogleMap.setOnMarkerClickListener(this);
            }
        }
        // The vehicle shown in the open info dialog is remembered here so that its fresh record
        // from this batch can be pushed to the dialog after the loop.
        OpenVehicle openVehicle = null;
        if (mVehicleInfo != null && mVehicleInfo.isShow()) {
            openVehicle = mVehicleInfo.getOpenVehicle();
        }
        OpenVehicle updateVehicleInfo = null;
        // IMEIs of every vehicle that has coordinates, including those the drawer filters out.
        // removeMapArrayMarker uses this list to delete markers for vehicles that are no longer
        // present.
        List<String> vehicleId = new ArrayList<>();
        for (OpenVehicle vehicle : mVehicles) {
            // A latitude or longitude of exactly 0 counts as no position. Such a vehicle gets no
            // marker, is left out of the bounds and is missing from vehicleId.
            if (vehicle.getLat() != 0 && vehicle.getLng() != 0) {
                if (openVehicle != null && openVehicle.getImei().equals(vehicle.getImei())) {
                    updateVehicleInfo = vehicle;
                }
                vehicleId.add(vehicle.getImei());
                int gpsStatus = vehicle.getGpsStatus();
                String vehicleIcon = vehicle.getVehicleIcon();
                double lat = vehicle.getLat();
                double lng = vehicle.getLng();
                LatLng latLng = null;
                com.google.android.gms.maps.model.LatLng googleLatLng = null;
                if (isAMaps) {
                    latLng = new LatLng(lat, lng);
                    // In AMap mode, only individual markers are compared. With clustering, every
                    // poll re-adds all vehicles as cluster items.
                    if (!isClusterOverlay) {
                        Marker marker = mVehicleMarkerArray.get(vehicle.getImei());
                        if (marker != null) {
                            // The icon is regenerated before the comparison, so a vehicle that has
                            // not changed still receives a freshly rendered icon.
                            marker.setIcon(BitmapDescriptorFactory.fromView(createCarView(vehicle)));
                            OpenVehicle object = (OpenVehicle) marker.getObject();
                            if (object != null) {
                                double moveLat = object.getLat();
                                double moveLng = object.getLng();
                                int moveGpsStatus = object.getGpsStatus();
                                int direction = object.getDirection();
                                int isDoing = object.getIsDoing();
                                String moveVehicleIcon = object.getVehicleIcon();
                                // When position, status, doing flag, icon and direction all match,
                                // the marker stays and only its stored record is replaced. A new
                                // plate or name that is empty counts as a match: an old plate "A1"
                                // against a new empty plate still passes.
                                if (moveLat == lat
                                        && moveLng == lng
                                        && moveGpsStatus == gpsStatus
                                        && isDoing == vehicle.getIsDoing()
                                        && moveVehicleIcon.equals(vehicleIcon)
                                        && direction == vehicle.getDirection()
                                        && (TextUtils.isEmpty(vehicle.getPlateNo()) || vehicle.getPlateNo().equals(object.getPlateNo()))
                                        && (TextUtils.isEmpty(vehicle.getVehicleName()) || vehicle.getVehicleName().equals(object.getVehicleName()))
                                ) {
                                    marker.setObject(vehicle);
                                    continue;
                                } else if (gpsStatus == 2 && isDoing == vehicle.getIsDoing()) {
                                    marker.setObject(vehicle);
                                    moveHandler(marker, lat, lng);
                                    continue;
                                } else {
                                    // The old marker is removed and destroyed. Control then falls
                                    // through to flashCar, which puts the new marker into
                                    // mVehicleMarkerArray under the same IMEI.
                                    marker.remove();
                                    marker.destroy();
                                }
                            }
                        }
                    }
                } else {
                    // Unlike the AMap branch, this comparison runs in both cluster modes. The map
                    // it reads is filled only by flashCar, so with clustering it normally finds
                    // nothing.
                    googleLatLng = new com.google.android.gms.maps.model.LatLng(lat, lng);
                    com.google.android.gms.maps.model.Marker marker = mVehicleGoogleMarkerArray.get(vehicle.getImei());
                    if (marker != null) {
                        marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(ClusterOverlayUtils.viewToBitmap(mActivity, createCarView(vehicle))));
                        OpenVehicle object = (OpenVehicle) marker.getTag();
                        if (object != null) {
                            double moveLat = object.getLat();
                            double moveLng = object.getLng();
                            int moveGpsStatus = object.getGpsStatus();
                            int direction = object.getDirection();
                            int isDoing = object.getIsDoing();
                            String moveVehicleIcon = object.getVehicleIcon();
                            if (moveLat == lat
                                    && moveLng == lng
                                    && moveGpsStatus == gpsStatus
                                    && isDoing == vehicle.getIsDoing()
                                    && moveVehicleIcon.equals(vehicleIcon)
                                    && direction == vehicle.getDirection()
                                    && (TextUtils.isEmpty(vehicle.getPlateNo()) || vehicle.getPlateNo().equals(object.getPlateNo()))
                                    && (TextUtils.isEmpty(vehicle.getVehicleName()) || vehicle.getVehicleName().equals(object.getVehicleName()))
                            ) {
                                marker.setTag(vehicle);
                                continue;
                            } else if (gpsStatus == 2 && isDoing == vehicle.getIsDoing()) {
                                marker.setTag(vehicle);
                                moveHandler(marker, lat, lng);
                                continue;
                            } else {
                                marker.remove();
                            }
                        }
                    }
                }
                if (isClusterOverlay) {
                    /*判断是否在抽屉式布局中选中过滤车辆*/
                    if (mLeftMenu != null && mLeftMenu.getFilterVehicles() != null && mLeftMenu.getFilterVehicles().contains(vehicle.getImei())) {
                        continue;
                    }
                    ClusterItem clusterItem = new ClusterItem(vehicle);
                    if (isAMaps) {
                        mClusterOverlay.addClusterItem(clusterItem);
                        // In AMap cluster mode the camera follows the vehicle whose info dialog is
                        // open, if this vehicle is that one.
                        changeMapCenter(vehicle, clusterItem.getLatLng());
                    } else {
                        mGoogleClusterOverlay.addItem(clusterItem);
                    }
                } else {
                    // Reached for vehicles that have no marker yet, or whose marker was just
                    // removed above.
                    flashCar(createCarView(vehicle), vehicle, latLng, googleLatLng);
                }
                // Only the builder for the current SDK is non-null, so each point is added to
                // exactly one of the two builders.
                if (builder != null) {
                    builder.include(latLng);
                } else if (googleLatLng != null) {
                    googleBuilder.include(googleLatLng);
                }
            }
        }
        if (isAMaps) {
            if (mClusterOverlay != null) {
                mClusterOverlay.onCameraChangeFinish(null);
            }
            // On the first fit, the user's position is added to the bounds. The AMap my-location
            // fix is used when available, otherwise AMapManager's stored coordinates. A coordinate
            // that is not positive, such as 0, is not added.
            if (initBounds) {
                Location location = mAMap.getMyLocation();
                if (location != null && builder != null) {
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    if (lat > 0 && lng > 0) {
                        builder.include(new LatLng(lat, lng));
                    }
                    mBounds = builder.build();
                } else if (builder != null) {
                    double lat = AMapManager.getInstance(mActivity).getLat();
                    double lng = AMapManager.getInstance(mActivity).getLng();
                    if (lat > 0 && lng > 0) {
                        builder.include(new LatLng(lat, lng));
                    }
                    mBounds = builder.build();
                }
                if (mBounds != null) {
                    // Posted onto the map view's message queue instead of run immediately. The
                    // padding is 200 px.
                    mMapView.post(() -> mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 200)));
                }
            }
        } else {
            if(mGoogleClusterOverlay != null){
                // ClusterManager.cluster() renders the items added in the loop. Without this call
                // the new items would not appear until the camera next goes idle.
                mGoogleClusterOverlay.cluster();
            }
            // The camera is fitted to the vehicles right away. When coarse location permission is
            // granted, it is fitted a second time once the last known location arrives: the same
            // builder is extended with that point and rebuilt.
            if (initBounds && googleBuilder != null) {
                mGoogleBounds = googleBuilder.build();
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(mGoogleBounds, 200));
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    com.google.android.gms.maps.model.LatLngBounds.Builder finalGoogleBuilder = googleBuilder;
                    mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(mActivity, location -> {
                        if (location != null) {
                            finalGoogleBuilder.include(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()));
                            mGoogleBounds = finalGoogleBuilder.build();
                            mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(mGoogleBounds, 200));
                        }
                    });
                }
            }
        }

        // Refreshes the open dialog with this batch's record of the same IMEI. The dialog is left
        // alone if that vehicle is missing from the batch.
        if (mVehicleInfo != null && mVehicleInfo.isShow() && updateVehicleInfo != null) {
            mVehicleInfo.setOpenVehicle(updateVehicleInfo);
            mVehicleInfo.updateOpenVehicleInfo();
        }
        // The group guide appears only while this fragment is MainActivity's current one. When the
        // guide's action runs, the drawer opens.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null && mainActivity.getCurrentFragment() == this) {
            if (mGroupController == null) {
                mGroupController = GuideOverlay.show(mainActivity, "guide_map_group", false, mVehicleAllLatLng, GuideOverlay.Shape.RECTANGLE, 8, 4, R.layout.guide_map_group, Gravity.BOTTOM, 20, () -> {
                    if (mLeftMenu != null) {
                        mLeftMenu.open();
                    }
                });
            }
        }
        // Pruning runs after the loop so that markers just added or updated are already in the
        // maps.
        removeMapArrayMarker(vehicleId);
    }

    /*移除本次数据中不存在的车辆标记*/
    private void removeMapArrayMarker(List<String> vehicleId) {
        // Pruning happens only when the drawer's selected tab is not position 0 and the batch had
        // at least one located vehicle. The iterator's remove keeps the map and its iteration
        // consistent. For example, with markers {A, B} and a batch holding only A, B is removed
        // from both the map and the HashMap.
        if (mLeftMenu != null && mLeftMenu.getTabSelectedPosition() != 0 && !vehicleId.isEmpty()) {
            if (isAMaps) {
                Iterator<Map.Entry<String, Marker>> iterator = mVehicleMarkerArray.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Marker> next = iterator.next();
                    if (!vehicleId.contains(next.getKey())) {
                        Marker remove = next.getValue();
                        iterator.remove();
                        remove.remove();
                    }
                }
            } else {
                Iterator<Map.Entry<String, com.google.android.gms.maps.model.Marker>> iterator = mVehicleGoogleMarkerArray.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, com.google.android.gms.maps.model.Marker> next = iterator.next();
                    if (!vehicleId.contains(next.getKey())) {
                        com.google.android.gms.maps.model.Marker remove = next.getValue();
                        iterator.remove();
                        remove.remove();
                    }
                }
            }
        }
    }

    public void dismissGuide() {
        if (mGroupController != null) {
            mGroupController.remove();
            mGroupController = null;
        }
    }

    // 车辆移动
    private void moveHandler(Object marker, double endLat, double endLng) {
        // Accepts a marker from either SDK as an Object. It starts from the marker's current
        // position. The record read from the marker is the new one, because addCar stores it
        // before calling this method.
        double startLat = 0;
        double startLng = 0;
        OpenVehicle openVehicle = null;
        if (marker instanceof Marker) {
            Marker amarker = (Marker) marker;
            startLat = amarker.getPosition().latitude;
            startLng = amarker.getPosition().longitude;
            openVehicle = (OpenVehicle) amarker.getObject();
        } else if (marker instanceof com.google.android.gms.maps.model.Marker) {
            com.google.android.gms.maps.model.Marker amarker = (com.google.android.gms.maps.model.Marker) marker;
            startLat = amarker.getPosition().latitude;
            startLng = amarker.getPosition().longitude;
            openVehicle = (OpenVehicle) amarker.getTag();
        }

        double latDiff = endLat - startLat;
        double lngDiff = endLng - startLng;
        // Nothing happens when the start or end latitude is 0 or the position has not changed.
        if (startLat != 0 && endLat != 0 && (latDiff != 0 || lngDiff != 0)) {
            // 差距很小时直接定位，不做动画
            if (Math.abs(latDiff) < 1.0e-4 && Math.abs(lngDiff) < 1.0e-4) {
                if (marker instanceof Marker) {
                    LatLng endLatLng = new LatLng(endLat, endLng);
                    ((Marker) marker).setPosition(endLatLng);
                } else {
                    com.google.android.gms.maps.model.LatLng endLatLng = new com.google.android.gms.maps.model.LatLng(endLat, endLng);
                    ((com.google.android.gms.maps.model.Marker) marker).setPosition(endLatLng);
                }
                return;
            }
            // The animation lasts about one second. t is elapsed milliseconds divided by 1000, and
            // the eased fraction v blends start and end linearly. At 500 ms, t = 0.5 and the
            // accelerate-decelerate curve gives v = 0.5, which places the marker at the midpoint.
            long start = SystemClock.uptimeMillis();
            Handler handler = new Handler(Looper.getMainLooper());
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            double finalStartLat = startLat;
            double finalStartLng = startLng;
            OpenVehicle finalOpenVehicle = openVehicle;
            handler.post(new Runnable() {
                long elapsed; //已经消耗的时间
                float t; //时间线
                float v; //速度数值

                @Override
                public void run() {
                    elapsed = SystemClock.uptimeMillis() - start;
                    t = elapsed / 1000f;
                    v = interpolator.getInterpolation(t);
                    // t的取值为0-1,t代表了一个虚拟的时间轴，根据虚拟时间的走向来返回下个目标位置。
                    double curLat = finalStartLat * (1 - v) + endLat * v;// 计算下一个点的经纬度
                    double curLng = finalStartLng * (1 - v) + endLng * v;
                    if (marker instanceof Marker) {
                        LatLng curLatLng = new LatLng(curLat, curLng);// 将计算后的坐标转成Marker实例位置支持的坐标
                        // On AMap the marker moves only when the step exceeds 1 metre, which also
                        // limits how often the camera is re-centred. The Google marker moves on
                        // every frame.
                        if (AMapUtils.calculateLineDistance(((Marker) marker).getPosition(), curLatLng) > 1) {// 防止高德更新过于频繁
                            ((Marker) marker).setPosition(curLatLng);
                            changeMapCenter(finalOpenVehicle, curLatLng); // 改变地图中心点
                        }
                    } else {
                        com.google.android.gms.maps.model.LatLng curGoogleLatLng = new com.google.android.gms.maps.model.LatLng(curLat, curLng);// 将计算后的坐标转成Marker实例位置支持的坐标
                        ((com.google.android.gms.maps.model.Marker) marker).setPosition(curGoogleLatLng);
                    }
                    // The runnable posts itself again every 10 ms until t reaches 1. The last
                    // frame, with t at or above 1, is not reposted.
                    if (t < 1) {
                        handler.postDelayed(this, 10);// 10ms后再次运行。由于坐标更新频次很高，所以时间不宜过长，防止动画滞后。
                    }
                }
            });

        }

    }

    // 车辆移动改变地图中心点
    void changeMapCenter(OpenVehicle openVehicle, LatLng center) {
        // Moves the camera only when the info dialog is showing this same IMEI. In cluster mode
        // the move is an animation posted to the view. Otherwise it is an instant move, because
        // moveHandler calls this method frame by frame.
        if (mVehicleInfo != null && mVehicleInfo.isShow()
                && openVehicle != null
                && mVehicleInfo.getOpenVehicle().getImei().equals(openVehicle.getImei())
        ) {
            if (isClusterOverlay) {
                mMapView.post(() -> mAMap.animateCamera(CameraUpdateFactory.changeLatLng(center)));
            } else {
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(center));
            }
        }
    }

    // 描点
    private void flashCar(View view, OpenVehicle openVehicle, LatLng latLng, com.google.android.gms.maps.model.LatLng googleLatLng) {
        // Adds a marker for the current SDK and stores the vehicle on it as object or tag, which
        // click handlers and addCar's comparison read back. put() replaces any earlier marker
        // stored under the same IMEI.
        if (isAMaps) {
            // 在地图上添加marker
            if (mAMap != null) {
                MarkerOptions options = new MarkerOptions();
                options.icon(BitmapDescriptorFactory.fromView(view));
                options.position(latLng);
                Marker marker = mAMap.addMarker(options);
                marker.setObject(openVehicle);
                mVehicleMarkerArray.put(openVehicle.getImei(), marker);
            }
        } else {
            if (mGoogleMap != null) {
                Bitmap bitmap = ClusterOverlayUtils.viewToBitmap(mActivity, view);
                com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
                options.position(googleLatLng);
                options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
                com.google.android.gms.maps.model.Marker marker = mGoogleMap.addMarker(options);
                if (marker != null) {
                    marker.setTag(openVehicle);
                }
                mVehicleGoogleMarkerArray.put(openVehicle.getImei(), marker);
            }
        }
    }

    // 创建车辆图标
    private View createCarView(OpenVehicle vehicle) {
        // Returns a view that each caller turns into a marker icon. On Google it is first
        // converted to a bitmap.
        return ClusterOverlayUtils.createSingleMarkerCar(mActivity, vehicle);
    }

    /**
     * The first call only builds the drawer menu and registers this fragment as its data listener.
     * Later calls ask it to reload. Any exception is caught and ignored.
     */
    private void requestVehicle() {
        try {
            if (mLeftMenu == null) {
                DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                if (drawerLayout != null) {
                    mLeftMenu = new DrawerLayoutLeftMenu(this, drawerLayout);
                    mLeftMenu.setMapDrawerMenuDataListener(this);
                }
            } else {
                mLeftMenu.requestData();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onMapLoaded() {
        SLog.e("onMapLoaded...");
        // For AMap, enables the my-location layer with a transparent stroke and fill and zooms to
        // level 17. Both SDKs then start the first poll immediately.
        if (isAMaps) {
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeColor(0x00000000);
            myLocationStyle.radiusFillColor(0x00000000);
            myLocationStyle.myLocationType(1);
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setMyLocationEnabled(true);
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        }
        handlerData(0);
    }

    /**
     * Leaves mock mode by wiping the map and the drawer tree, so the next poll draws from a clean
     * state.
     */
    public void mockSetting() {
        if (mLeftMenu != null && mLeftMenu.isMockData()) {
            clearMaps();
            mLeftMenu.cleanTreeView(true, true);
            mLeftMenu.setMockData(false);
        }
    }

    /**
     * Keeps at most one pending tick. Any pending post of this Runnable is removed before the new
     * one is posted. If refresh calls handlerData(0) while a 5000 ms tick is waiting, the waiting
     * tick is dropped and the poll runs now.
     */
    public void handlerData(long time) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler.removeCallbacks(this);
        }
        mHandler.postDelayed(this, time);
    }

    public void removeHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        // A tick while polling is disabled only cancels pending posts and schedules nothing.
        if (mHandlerRequestData) {
            requestVehicle();
        } else {
            removeHandler();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // In cluster mode the marker carries a Cluster. A group is zoomed to fit all its members
        // with 100 dp padding, while a single-item cluster opens that vehicle. Without clustering
        // the marker carries the vehicle itself. Returning false leaves the SDK's default click
        // handling in place.
        if (isClusterOverlay) {
            Cluster cluster = (Cluster) marker.getObject();
            if (cluster != null) {
                List<ClusterItem> clusterItems = cluster.getClusterItems();
                if (clusterItems.size() > 1) {
                    mMapView.post(() -> {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (ClusterItem clusterItem : clusterItems) {
                            builder.include(clusterItem.getLatLng());
                        }
                        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SizeUtils.dp2px(mActivity, 100)));
                    });
                } else {
                    showVehicleInfo(clusterItems.get(0).getVehicle());
                }
            }
        } else {
            showVehicleInfo((OpenVehicle) marker.getObject());
        }
        return false;
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        // Reached only for individual Google markers. With clustering, clicks are routed to the
        // cluster manager and then to onClusterItemClick.
        showVehicleInfo((OpenVehicle) marker.getTag());
        return false;
    }

    private void showVehicleInfo(OpenVehicle openVehicle) {
        // A vehicle with no coordinates is ignored. Otherwise the search box is cleared and the
        // dialog is created once and reused. The camera zooms to the vehicle, to level 21 on AMap
        // and 20 on Google.
        if (openVehicle != null && openVehicle.getLng() != 0 && openVehicle.getLat() != 0) {
            KeyboardUtils.hideSoftInput(mSearch);
            mSearch.setText(null);
            if (mVehicleInfo == null) {
                mVehicleInfo = new MapVehicleInfoDialog().setActivity(mActivity);
            }
            mVehicleInfo.setOpenVehicle(openVehicle);
            mVehicleInfo.setMockData(mLeftMenu.isMockData());
            // The dialog is shown only when it is neither visible nor already added. In every
            // other case its content is updated in place, which avoids adding the same fragment
            // twice.
            if (!mVehicleInfo.isShow() && !mVehicleInfo.isAdded()) {
                mVehicleInfo.show(getChildFragmentManager(), "vehicle_info");
            } else {
                mVehicleInfo.updateOpenVehicleInfo();
            }

            if (isAMaps) {
                LatLng latLng = new LatLng(openVehicle.getLat(), openVehicle.getLng());
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 21));
            } else {
                com.google.android.gms.maps.model.LatLng googleLatLng = new com.google.android.gms.maps.model.LatLng(openVehicle.getLat(), openVehicle.getLng());
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(googleLatLng, 20));
            }
        }
    }

    /**
     * Returns true only when a visible dialog was actually dismissed.
     */
    public boolean dismissVehicleInfo() {
        if (mVehicleInfo != null && mVehicleInfo.isShow()) {
            mVehicleInfo.dismiss();
            return true;
        } else {
            return false;
        }
    }

    private void showSetting() {
        // The menu and its handler are built once. The item titles below are recomputed on every
        // open because they reflect the current flags.
        if (mMenu == null) {
            mMenu = new PopMenuHelper(R.menu.map_setting, mSetting, item -> {
                /*刷新时间设置*/
                int itemId = item.getItemId();
                if (itemId == R.id.refresh_setting) {
                    // Takes seconds and stores milliseconds. Empty or non-numeric input shows the
                    // hint as an error. The new interval applies from the next time handlerRequest
                    // schedules a tick, because a tick already posted keeps its old delay.
                    if (mMapRefresh == null) {
                        mMapRefresh = new EditorDialog();
                        mMapRefresh.setTitleResId(R.string.text_map_refresh_timer);
                        mMapRefresh.setEditorHintResId(R.string.hint_map_refresh_setting);
                        mMapRefresh.setOnConfirmListener(v -> {
                            String value = mMapRefresh.value();
                            if (TextUtils.isEmpty(value)) {
                                ToastUtil.error(mActivity, mMapRefresh.getEditorHintResId());
                            } else {
                                long sec;
                                try {
                                    sec = Long.parseLong(value) * 1000;
                                } catch (NumberFormatException e) {
                                    ToastUtil.error(mActivity, mMapRefresh.getEditorHintResId());
                                    return;
                                }
                                if (sec < GET_ALL_LNG_LAT_TIMER_DEFAULT) {
                                    ToastUtil.error(mActivity, R.string.toast_map_editor_min_time);
                                } else {
                                    SharedUtils.putData(GET_ALL_LNG_LAT_TIMER, sec);
                                    mMapRefresh.dismiss();
                                    ToastUtil.success(mActivity, R.string.toast_setting_success);
                                }
                            }

                        });
                    }
                    // The stored value is shown in seconds, so the default 5000 appears as "5".
                    Long defTime = SharedUtils.getLong(GET_ALL_LNG_LAT_TIMER, GET_ALL_LNG_LAT_TIMER_DEFAULT);
                    mMapRefresh.setDefaultValue(String.valueOf(defTime / 1000));
                    mMapRefresh.show(mActivity.getSupportFragmentManager(), "refresh");
                    Solriria.getSession().activityLog("监控", "刷新");
                }
                /*电子围栏*/
                else if (itemId == R.id.fence) {
                    // The fence dialog keeps a reference to this fragment.
                    if (mMapFence == null) {
                        mMapFence = new MapFenceDialog();
                        mMapFence.setMapManagerFragment(MapManagerFragment.this);
                    }
                    mMapFence.show(getChildFragmentManager(), "map_fence");
                    Solriria.getSession().activityLog("监控", "电子围栏");
                }
                /*热点停留*/
                else if (itemId == R.id.stop) {
                    // The stop dialog is bound to the AMap that exists when it is created. The
                    // switch back to AMap rebinds it.
                    if (mMapStop == null) {
                        mMapStop = new MapStopDialog();
                        mMapStop.setAMap(mAMap);
                    }
                    mMapStop.show(getChildFragmentManager(), "map_stop");
                }
                /*聚合*/
                else if (itemId == R.id.cluster) {
                    // Resetting both bounds makes the next draw re-fit the camera. Markers are
                    // wiped, then the drawer is created if missing, or its tree is cleared and a
                    // poll runs. Stop markers are reloaded because clearMaps removed them, and
                    // fences are removed.
                    mGoogleBounds = null;
                    mBounds = null;
                    isClusterOverlay = !isClusterOverlay;
                    SharedUtils.putData(CLUSTER_OVERLAY, isClusterOverlay);
                    clearMaps();
                    if (mLeftMenu == null) {
                        mLeftMenu = new DrawerLayoutLeftMenu(MapManagerFragment.this, findViewById(R.id.drawer_layout));
                        mLeftMenu.setMapDrawerMenuDataListener(MapManagerFragment.this);
                    } else {
                        mLeftMenu.cleanTreeView(true, true);
                        refresh();
                    }
                    if (mAMap != null) {
                        if (isClusterOverlay) {
                            mAMap.setMaxZoomLevel(30);
                        } else {
                            mAMap.setMaxZoomLevel(18);
                        }
                    }
                    if (mMapStop != null) {
                        mMapStop.reloadStopMarker();
                    }
                    if (mMapFence != null) {
                        mMapFence.removeAll();
                    }
                    Solriria.getSession().activityLog("监控", "聚合");
                }
                /*切换地图*/
                else if (itemId == R.id.change_map) {
                    // Wipes markers and bounds, flips and saves the provider, and builds the other
                    // map view. Polling continues, and the next tick draws on the new map.
                    clearMaps();
                    mGoogleBounds = null;
                    mBounds = null;
                    isAMaps = !isAMaps;
                    SharedUtils.putData(DEFAULT_AMAP, isAMaps);
                    dismissVehicleInfo();
                    if (mLeftMenu != null) {
                        mLeftMenu.cleanTreeView(true, true);
                    }
                    if (isAMaps) {
                        changeToAMap();
                        // Only the AMap side gets its stop markers and fences restored here,
                        // because the stop dialog works with an AMap instance.
                        if (mMapStop != null) {
                            mMapStop.setAMap(mAMap);
                            mMapStop.reloadStopMarker();
                        }
                        if (mMapFence != null) {
                            mMapFence.removeAll();
                        }
                    } else {
                        changeToGoogleMaps();
                    }
                    Solriria.getSession().activityLog("监控", "海外地图");
                }
                /*历史视频*/
                else if (itemId == R.id.history_video) {
                    BaseWebActivity.startWebView(mActivity, "https://h5.example/#/pages/maps/video");
                }
                /*切换路况*/
                else if (itemId == R.id.road_condition) {
                    // The flag is saved and then applied to whichever map is active.
                    isRoadCondition = !isRoadCondition;
                    SharedUtils.putData(ROAD_CONDITION, isRoadCondition);
                    if (isAMaps && mAMap != null) {
                        mAMap.setTrafficEnabled(isRoadCondition);
                    } else if (mGoogleMap != null) {
                        mGoogleMap.setTrafficEnabled(isRoadCondition);
                    }
                    Solriria.getSession().activityLog("监控", "路况");
                }
                /*标准（普通）*/
                else if (itemId == R.id.map_type_1) {
                    // Each map type is stored as an AMap constant. On Google, satellite becomes
                    // the hybrid type, and night is the normal type with the night style resource.
                    SharedUtils.putData(MAP_TYPE, AMap.MAP_TYPE_NORMAL);
                    mMapType = AMap.MAP_TYPE_NORMAL;
                    if (isAMaps) {
                        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    } else {
                        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.google_default_style));
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                    Solriria.getSession().activityLog("监控", "标准地图");
                }
                /*卫星*/
                else if (itemId == R.id.map_type_2) {
                    SharedUtils.putData(MAP_TYPE, AMap.MAP_TYPE_SATELLITE);
                    mMapType = AMap.MAP_TYPE_SATELLITE;
                    if (isAMaps) {
                        mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    } else {
                        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.google_default_style));
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    }
                    Solriria.getSession().activityLog("监控", "卫星地图");
                }
                /*夜间*/
                else if (itemId == R.id.map_type_3) {
                    SharedUtils.putData(MAP_TYPE, AMap.MAP_TYPE_NIGHT);
                    mMapType = AMap.MAP_TYPE_NIGHT;
                    if (isAMaps) {
                        mAMap.setMapType(AMap.MAP_TYPE_NIGHT);
                    } else {
                        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.google_night_style));
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                    Solriria.getSession().activityLog("监控", "夜间地图");
                } else if (itemId == R.id.share_list) {
                    BaseWebActivity.startWebView(mActivity, "https://h5.example/#/module/share/list");
                }
                return false;
            });
        }
        mMenu.showMenu(mActivity);
        // Each title names the action the item will perform, so it shows the opposite of the
        // current state.
        mMenu.getMenu().getMenu().findItem(R.id.cluster).setTitle(isClusterOverlay ? R.string.label_cluster_split : R.string.label_cluster_merge);
        // For the account whose phone equals the fixed number, the map-switch item is removed
        // instead of being retitled.
        boolean isTestAccount = "18888888888".equals(getUser().getPhone());
        if (isTestAccount) {
            mMenu.getMenu().getMenu().removeItem(R.id.change_map);
        } else {
            mMenu.getMenu().getMenu().findItem(R.id.change_map).setTitle(isAMaps ? R.string.label_map_google : R.string.label_map_amap);
        }
        mMenu.getMenu().getMenu().findItem(R.id.road_condition).setTitle(isRoadCondition ? R.string.label_map_road_condition_close : R.string.label_map_road_condition_open);
        MenuItem findItem = mMenu.getMenu().getMenu().findItem(R.id.map_type);
        // A map type outside these three cases leaves the title unchanged.
        switch (mMapType) {
            case AMap.MAP_TYPE_NORMAL:
                findItem.setTitle(R.string.label_map_type_1);
                break;
            case AMap.MAP_TYPE_SATELLITE:
                findItem.setTitle(R.string.label_map_type_2);
                break;
            case AMap.MAP_TYPE_NIGHT:
                findItem.setTitle(R.string.label_map_type_3);
                break;
        }
    }

    /**
     * Clears both SDKs' overlays, both bounds, both marker caches and both cluster structures. The
     * next addCar therefore rebuilds everything and re-fits the camera.
     */
    public void clearMaps() {
        if (mAMap != null) {
            mAMap.clear();
        }
        mBounds = null;
        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }
        mGoogleBounds = null;
        if (mVehicleMarkerArray != null) {
            mVehicleMarkerArray.clear();
        }
        if (mVehicleGoogleMarkerArray != null) {
            mVehicleGoogleMarkerArray.clear();
        }
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
            mClusterOverlay = null;
        }
        if (mGoogleClusterOverlay != null) {
            mGoogleClusterOverlay.clearItems();
            mGoogleClusterOverlay = null;
        }
    }

    /**
     * The new Google view opens at the AMap camera's target and zoom. onCreate and onResume are
     * called by hand because the view is created after the fragment's own lifecycle has passed
     * those points.
     */
    private void changeToGoogleMaps() {
        if (mAMap != null && mAMap.getCameraPosition() != null) {
            float zoom = mAMap.getCameraPosition().zoom;
            double latitude = mAMap.getCameraPosition().target.latitude;
            double longitude = mAMap.getCameraPosition().target.longitude;
            com.google.android.gms.maps.model.CameraPosition camera = new com.google.android.gms.maps.model.CameraPosition(new com.google.android.gms.maps.model.LatLng(latitude, longitude), zoom, 0, 0);
            mGoogleMapView = new MapView(mActivity, new GoogleMapOptions().camera(camera));
        } else {
            mGoogleMapView = new MapView(mActivity);
        }
        mGoogleMapView.onCreate(null);
        mGoogleMapView.onResume();
        mMapLayout.addView(mGoogleMapView, 0, mMapParams);
        // onMapReady receives the map asynchronously. Until then mGoogleMap is null or still the
        // previous instance.
        mGoogleMapView.getMapAsync(this);
        if (mFusedLocationProviderClient == null) {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
        }
        if (mMapView != null) {
            // For 500 ms both views stay attached. Then the AMap view is hidden, detached,
            // destroyed and set to null.
            mGoogleMapView.postDelayed(() -> {
                mMapView.setVisibility(View.GONE);
                mMapLayout.removeView(mMapView);
                if (mMapView != null) {
                    mMapView.onDestroy();
                    mMapView = null;
                }
            }, 500);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setTrafficEnabled(isRoadCondition);
        switch (mMapType) {
            case AMap.MAP_TYPE_NORMAL: {
                mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.google_default_style));
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
            break;
            case AMap.MAP_TYPE_SATELLITE: {
                mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.google_default_style));
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
            break;
            case AMap.MAP_TYPE_NIGHT: {
                mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.google_night_style));
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
            break;
        }
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.setOnMapLoadedCallback(this);
        mGoogleMap.setOnMarkerClickListener(this);
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mGoogleMap.setMyLocationEnabled(true);
        }
    }

    private void changeToAMap() {
        // The new AMap view opens at the Google camera's target and zoom, with the same manual
        // onCreate and onResume.
        if (mGoogleMap != null) {
            float zoom = mGoogleMap.getCameraPosition().zoom;
            double latitude = mGoogleMap.getCameraPosition().target.latitude;
            double longitude = mGoogleMap.getCameraPosition().target.longitude;
            CameraPosition camera = new CameraPosition(new LatLng(latitude, longitude), zoom, 0, 0);
            mMapView = new TextureMapView(mActivity, new AMapOptions().camera(camera));
        } else {
            mMapView = new TextureMapView(mActivity);
        }
        mMapView.onCreate(null);
        mMapView.onResume();
        mMapLayout.addView(mMapView, 0, mMapParams);

        mAMap = mMapView.getMap();
        mAMap.setMapType(mMapType);
        // When the app's locale language is "en", the map labels are switched to English.
        if (LanguageUtils.getCurrentLocale(mActivity).getLanguage().equals("en")) { // 英文环境显示英文地图
            mAMap.setMapLanguage("en");
        }
        mAMap.setTrafficEnabled(isRoadCondition);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        // The zoom ceiling follows the cluster mode: 30 with clustering and 18 for individual
        // markers.
        if (isClusterOverlay) {
            mAMap.setMaxZoomLevel(30);
        } else {
            mAMap.setMaxZoomLevel(18);
        }
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnMapLoadedListener(this);
        if (mGoogleMapView != null) {
            // The Google view fades out over 500 ms and is only removed and destroyed when the
            // fade ends.
            mGoogleMapView.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mGoogleMapView.setVisibility(View.GONE);
                            mMapLayout.removeView(mGoogleMapView);
                            mGoogleMapView.onDestroy();
                            mGoogleMapView = null;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        // Refresh clears the drawer tree and then polls immediately.
        if (vId == R.id.refresh) { // 刷新
            if (mLeftMenu != null) {
                mLeftMenu.cleanTreeView(true, true);
            }
            refresh();
        } else if (vId == R.id.setting) { // 设置
            showSetting();
        } else if (vId == R.id.vehicle_all_lnglats) { // 车辆位置集合
            // Creates the drawer menu on first use, then opens it and closes any open info dialog.
            if (mLeftMenu == null) {
                mLeftMenu = new DrawerLayoutLeftMenu(this, findViewById(R.id.drawer_layout));
                mLeftMenu.setMapDrawerMenuDataListener(this);
            }
            mLeftMenu.open();
            dismissVehicleInfo();
        } else if (vId == R.id.search) { // 搜索框单击区域
            dismissVehicleInfo();
        } else if (vId == R.id.call) { // 拨打电话
            ContactServiceDialog.open(mActivity);
        } else if (vId == R.id.shopping) { // 商城
            ShoppingWebActivity.launcherShopping(mActivity, 0, "GPS");
        } else if (vId == R.id.open_service) {
            BaseWebActivity.startWebView(mActivity, "https://h5.example/#/module/chat-ai/chat-ai?title=false");
        }
    }

    /**
     * Closes the info dialog and polls now. The refresh button is disabled for 1000 ms so repeated
     * taps cannot start several polls.
     */
    public void refresh() {
        dismissVehicleInfo();
        handlerData(0);
        mRefresh.setEnabled(false);
        mRefresh.postDelayed(() -> {
            mRefresh.setEnabled(true);
        }, 1000);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing the search box closes the vehicle info dialog.
        if (hasFocus) {
            dismissVehicleInfo();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text with loaded data starts a SearchModelTask that is given mAdapter. The
        // filter upper-cases the query and substring-matches it against plate, driver name, driver
        // phone and, when present, vehicle name. For example, "ab1" becomes "AB1" and matches the
        // plate "XAB123". Empty text clears the list.
        if (!TextUtils.isEmpty(s)
                && mVehicles != null && !mVehicles.isEmpty()) {
            new SearchModelTask<OpenVehicle>(mVehicles, mAdapter,
                    new SearchModelTask.OnSearchModelDoInBackgroundListener<OpenVehicle>() {
                        @Override
                        public List<OpenVehicle> doInBackground(List<OpenVehicle> records, String searchText) {
                            searchText = searchText.toUpperCase();// 转换为大写
                            List<OpenVehicle> openVehicles = new ArrayList<>();
                            for (OpenVehicle openVehicle : mVehicles) {
                                //添加搜索内容
                                if (openVehicle.getPlateNo().contains(searchText) ||
                                        openVehicle.getDriverName().contains(searchText)
                                        || openVehicle.getDriverPhone().contains(searchText)
                                        || (!TextUtils.isEmpty(openVehicle.getVehicleName()) && openVehicle.getVehicleName().contains(searchText))
                                ) {
                                    openVehicles.add(openVehicle);
                                }
                            }
                            return openVehicles;
                        }
                    }).execute(s.toString().trim());
        } else {
            mAdapter.clear();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped search result the same way a marker click does.
        showVehicleInfo(mAdapter.getItem(position));
    }

    @Override
    public void onVehiclesData(List<OpenVehicle> vehicles, RequestWork request, ResponseWork response) {
        // In mock mode the GPS contact layout is shown; otherwise it is hidden.
        if (mLeftMenu != null && mLeftMenu.isMockData()) {
            showGpsContacts();
        } else {
            mMapsGpsLayout.setVisibility(View.GONE);
        }
        // Success stores the list, draws it and reschedules. A failed GetAllLngLatsGroupResp with
        // code 104, on a request whose status is empty, wipes the map and switches to unclustered
        // mock data without saving that flag, then requests again. Any other failure of that type
        // reschedules. Other failures schedule nothing.
        if (response.isSuccess()) {
            mVehicles = vehicles;
            addVehicleData();
        } else if (response instanceof GetAllLngLatsGroupResp) {
            if (isAMaps && myLocationStyle != null) {
                myLocationStyle.myLocationType(0);
                mAMap.setMyLocationStyle(myLocationStyle);
            }
            GetAllLngLatsGroupResp device = (GetAllLngLatsGroupResp) response;
            if (device.getCode() == 104 && request instanceof GetAllLngLatsReq && TextUtils.isEmpty(((GetAllLngLatsReq) request).getStatus())) {
                clearMaps();
                isClusterOverlay = false;
                mLeftMenu.setMockData(true);
                requestVehicle();
            } else {
                handlerRequest();
            }
        }
    }

    private void showGpsContacts() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // The layout is made visible only when the activity exists and the layout is not already
        // shown.
        if (mainActivity != null && !mMapsGpsLayout.isShown()) {
            mMapsGpsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickVehicle(OpenVehicle openVehicle) {
        showVehicleInfo(openVehicle);
    }

    @Override
    public void onCarMarkerVisible(OpenVehicle openVehicle, boolean isShow) {
        String imei = openVehicle.getImei();
        if (!TextUtils.isEmpty(imei)) {
            if (isAMaps) {
                if (!isClusterOverlay && mVehicleMarkerArray != null && !mVehicleMarkerArray.isEmpty()) {
                    Marker marker = mVehicleMarkerArray.get(imei);
                    if (marker != null) {
                        marker.setVisible(isShow);
                    }
                }
            } else {
                if (mVehicleGoogleMarkerArray != null && !mVehicleGoogleMarkerArray.isEmpty()) {
                    com.google.android.gms.maps.model.Marker marker = mVehicleGoogleMarkerArray.get(imei);
                    if (marker != null) {
                        marker.setVisible(isShow);
                    }
                }
            }
        }
    }

    @Override
    public void onCarMarkerChangeFinish() {
        // In cluster mode, visibility changes are applied by rebuilding. The overlay is destroyed
        // and a poll runs, so addCar re-adds only vehicles that are not filtered.
        if (isClusterOverlay) {
            if (mClusterOverlay != null) {
                mClusterOverlay.onDestroy();
                mClusterOverlay = null;
            }
            refresh();
        }
    }

    private void addVehicleData() {
        // Draws first, then switches the AMap location style to type 0 and schedules the next
        // tick.
        addCar();
        if (isAMaps && myLocationStyle != null) {
            myLocationStyle.myLocationType(0);
            mAMap.setMyLocationStyle(myLocationStyle);
        }
        handlerRequest();
    }

    private void handlerRequest() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // Reschedules only while this fragment is MainActivity's current one. Otherwise polling
        // stops until onResume or refresh starts it again.
        if (mainActivity != null && mainActivity.getCurrentFragment() == this) {
            handlerData(SharedUtils.getLong(GET_ALL_LNG_LAT_TIMER, GET_ALL_LNG_LAT_TIMER_DEFAULT));
        }
    }

    /**
     * Forwards the low-memory signal to each existing map view, ignoring errors from the Google
     * view.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
        if (mGoogleMapView != null) {
            try {
                mGoogleMapView.onLowMemory();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onPause() {
        // Dialogs that depend on the map are closed, and polling is turned off and cancelled.
        // onResume turns it back on.
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        if (mGoogleMapView != null) {
            try {
                mGoogleMapView.onPause();
            } catch (Exception e) {

            }
        }
        try {
            if (mMapStop != null && mMapStop.isShow()) {
                mMapStop.dismiss();
            }
            if (mMapFence != null && mMapFence.isShow()) {
                mMapFence.dismiss();
            }
        } catch (Exception e) {

        }
        SLog.w("map onPause...");
        mHandlerRequestData = false;
        removeHandler();
    }

    @Override
    public void onDestroy() {
        // Destroys whichever map views still exist. Any exception from the Google view is ignored.
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mGoogleMapView != null) {
            try {
                mGoogleMapView.onDestroy();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        // The cluster overlay is destroyed and the static handler dropped. After recreation,
        // onResume therefore does not poll, and polling restarts from onMapLoaded.
        super.onDestroyView();
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        if (mHandler != null) {
            mHandler = null;
        }
    }

    @Override
    public boolean onClusterItemClick(ClusterItem item) {
        // Returning true tells the cluster manager the click has been handled.
        showVehicleInfo(item.getVehicle());
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a ReloadCode result whose type extra is "changeFence" is handled. The fence dialog
        // is closed if visible and then told which id changed.
        if (resultCode == Constants.ReloadCode && data != null && "changeFence".equals(data.getStringExtra("type"))) {
            if (mMapFence != null) {
                if (mMapFence.isShow()) {
                    mMapFence.dismiss();
                }
                mMapFence.onChange(data.getStringExtra("id"));
            }
        }
    }

}
