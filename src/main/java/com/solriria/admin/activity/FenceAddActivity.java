/*
 * Lets the user place a circular fence on either an AMap or a Google map and then create or update
 * it on the server. onInitView builds a search card and a time-window panel over the map, and
 * onInitValue reads an optional OpenFence extra that switches the screen to edit mode. Once the
 * map loads, onEditor either locates the device or takes the stored fence coordinates, and
 * loadDataMaps drops a draggable marker with a radius circle. showFenceAdd then opens
 * FenceAddDialog, whose confirm builds an AddFenceReq that onResult handles. The centre (mLatLng
 * or mGoogleLatLng), the markers, mRadius and mId are shared by every handler, and isAMap() picks
 * the backend branch in each one.
 */
package com.solriria.admin.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.FenceAddPoiAdapter;
import com.solriria.admin.dialog.FenceAddDialog;
import com.solriria.admin.factory.AMapFenceFactory;
import com.solriria.admin.factory.AMapManager;
import com.solriria.admin.utils.Constants;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.AddFenceReq;
import com.work.api.open.model.InputTipsReq;
import com.work.api.open.model.InputTipsResp;
import com.work.api.open.model.ListGroupResp;
import com.work.api.open.model.client.OpenFence;
import com.work.api.open.model.client.OpenTips;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.view.CommonInputLayout;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;
import com.pelrono.permission.PermissionsResultAction;

import java.util.List;
import java.util.Locale;

/**
 * Acts as the listener for the radius seek bar, AMap location updates, the fused last-location
 * result, the search text and the suggestion list clicks, so all of these feed back into the same
 * centre and radius fields.
 */
public class FenceAddActivity extends MapViewActivity implements SeekBar.OnSeekBarChangeListener, AMapManager.OnAmapLocationChangeListener,
        OnSuccessListener<Location>, TextWatcher, BaseQuickAdapter.OnItemClickListener {
    /**
     * Fine and coarse location; start() checks these before launching this screen, and onEditor
     * checks them again before locating a new fence.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private EditText mSearch;
    /**
     * These rows live in mFenceTimeLayout and hold HH:mm strings written by the picker. They are
     * sent with the request only when the dialog's isFenceTime1() is false.
     */
    private CommonInputLayout mEnterBeginTime, mEnterEndTime, mOutBeginTime, mOutEndTime;
    /**
     * Non-null means edit mode. It selects the title, seeds the coordinates and radius, and makes
     * onMapLoaded skip the location-provider check.
     */
    private OpenFence mOpenFence;
    private View mSearchView, mFenceTimeLayout;
    private com.google.android.gms.maps.model.Circle mGoogleCircle;
    private com.google.android.gms.maps.model.Marker mGoogleMark;
    private com.google.android.gms.maps.model.LatLng mGoogleLatLng;
    private com.amap.api.maps.model.Marker mMark;
    /**
     * Empty or null sends addFence on confirm; otherwise updateFence with this id. An empty value
     * also triggers the one-time group list request in showFenceAdd.
     */
    private String mId;
    private Circle mCircle;
    private FenceAddDialog mFenceAdd;
    /**
     * AMap fence centre. It stays null until a location fix, the stored fence or a picked
     * suggestion supplies one, and GPSReceiver treats null on both backends as "not located yet".
     */
    private com.amap.api.maps.model.LatLng mLatLng = null;
    /**
     * Circle radius passed straight to both map APIs. It starts at 1000, is replaced by the stored
     * fence radius in edit mode, and is then set by seek bar progress.
     */
    private int mRadius = 1000;
    private FenceAddPoiAdapter mAdapter = null;
    private GPSReceiver mGpsReceiver;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Matches the system broadcast sent when location providers are switched on or off, which
     * GPSReceiver listens for.
     */
    private final String GPS_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * The four time rows each open a picker for their own field. Confirm checks the fields in
     * order and stops at the first empty one with an error on it. Only when all four are filled
     * does it hide the panel, restore the search card, hand the times to the dialog and reopen it.
     */
    private final View.OnClickListener mClickListener = (view) -> {
        int id = view.getId();
        if (id == R.id.enter_begin_time_layout) {
            showMaterialTimePicker(mEnterBeginTime, getString(R.string.label_enter_begin_time));
        } else if (id == R.id.enter_end_time_layout) {
            showMaterialTimePicker(mEnterEndTime, getString(R.string.label_enter_end_time));
        } else if (id == R.id.out_begin_time_layout) {
            showMaterialTimePicker(mOutBeginTime, getString(R.string.label_out_begin_time));
        } else if (id == R.id.out_end_time_layout) {
            showMaterialTimePicker(mOutEndTime, getString(R.string.label_out_end_time));
        } else if (id == R.id.confirm) {
            String enterBeginTime = mEnterBeginTime.getValue();
            String enterEndTime = mEnterEndTime.getValue();
            String outBeginTime = mOutBeginTime.getValue();
            String outEndTime = mOutEndTime.getValue();
            if (TextUtils.isEmpty(enterBeginTime)) {
                mEnterBeginTime.setError(getString(R.string.hint_enter_begin_time));
                return;
            }
            if (TextUtils.isEmpty(enterEndTime)) {
                mEnterEndTime.setError(getString(R.string.hint_enter_end_time));
                return;
            }
            if (TextUtils.isEmpty(outBeginTime)) {
                mOutBeginTime.setError(getString(R.string.hint_out_begin_time));
                return;
            }
            if (TextUtils.isEmpty(outEndTime)) {
                mOutEndTime.setError(getString(R.string.hint_out_end_time));
                return;
            }
            // The dialog toggles these two views the other way when it opens the time panel, so
            // they are swapped back here before it is shown again.
            mSearchView.setVisibility(View.VISIBLE);
            mFenceTimeLayout.setVisibility(View.GONE);
            mFenceAdd.setFenceTime(enterBeginTime, enterEndTime, outBeginTime, outEndTime);
            mFenceAdd.show(getSupportFragmentManager(), "add_fence");
        }
    };
    /**
     * Used only when getLastLocation had no cached fix. The first delivered fix seeds the Google
     * centre, draws the marker and clears the progress shown in onSuccess. The callback then
     * unregisters itself, so later fixes from the same request are not received.
     */
    private final LocationCallback mGoogleLocation = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Location location = locationResult.getLastLocation();
            // Keeps a second result from adding another marker if one already set the centre.
            if (mGoogleLatLng == null) {
                mGoogleLatLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
                loadDataMaps();
                dismissProgress();
            }
            if (mFusedLocationProviderClient != null) {
                mFusedLocationProviderClient.removeLocationUpdates(mGoogleLocation);
            }
        }
    };

    /**
     * Both overlays are inflated into mContainer and added on top of the map. The time panel
     * starts with its own layout visibility and is only revealed by the dialog.
     */
    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mSearchView = LayoutInflater.from(this).inflate(R.layout.map_card_view_search, mContainer, false);
        mSearch = mSearchView.findViewById(R.id.search);
        mSearch.setHint(R.string.hint_fence_search);
        addView(mSearchView);
        mFenceTimeLayout = LayoutInflater.from(this).inflate(R.layout.dialog_fenceaddtime, mContainer, false);
        // Tapping the panel background, close or cancel returns to the dialog without clearing any
        // picked times, so earlier values persist until overwritten.
        mFenceTimeLayout.setOnClickListener(view -> {
            mFenceTimeLayout.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
            mFenceAdd.show(getSupportFragmentManager(), "add_fence");
        });
        mFenceTimeLayout.findViewById(R.id.close).setOnClickListener(view -> {
            mFenceTimeLayout.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
            mFenceAdd.show(getSupportFragmentManager(), "add_fence");
        });
        mEnterBeginTime = mFenceTimeLayout.findViewById(R.id.enter_begin_time_layout);
        mEnterEndTime = mFenceTimeLayout.findViewById(R.id.enter_end_time_layout);
        mOutBeginTime = mFenceTimeLayout.findViewById(R.id.out_begin_time_layout);
        mOutEndTime = mFenceTimeLayout.findViewById(R.id.out_end_time_layout);
        // Routing through mClickListener lets the row's view id decide which field the picker
        // writes to.
        mEnterBeginTime.setOnJumpClickListener(mClickListener::onClick);
        mEnterEndTime.setOnJumpClickListener(mClickListener::onClick);
        mOutBeginTime.setOnJumpClickListener(mClickListener::onClick);
        mOutEndTime.setOnJumpClickListener(mClickListener::onClick);
        mFenceTimeLayout.findViewById(R.id.confirm).setOnClickListener(mClickListener);
        mFenceTimeLayout.findViewById(R.id.cancel).setOnClickListener(view -> {
            mFenceTimeLayout.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
            mFenceAdd.show(getSupportFragmentManager(), "add_fence");
        });
        addView(mFenceTimeLayout);
        // Every keystroke reaches onTextChanged, which issues a new inputTips request.
        mSearch.addTextChangedListener(this);
        RecyclerView recyclerView = mSearchView.findViewById(R.id.recycler_view);
        // Starts with no data; onResult fills it when an InputTipsResp arrives.
        mAdapter = new FenceAddPoiAdapter(null);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.background_color).build());
    }

    /**
     * Writes into the time rows, so it needs onInitView to have created them already. The extra is
     * read under the key "FenceAddActivity".
     */
    @Override
    public void onInitValue() throws Exception {
        mOpenFence = IntentCompat.getSerializableExtra(getIntent(), "FenceAddActivity", OpenFence.class);
        if (mOpenFence != null) {
            mEnterBeginTime.setValue(mOpenFence.getEnterBeginTime());
            mEnterEndTime.setValue(mOpenFence.getEnterEndTime());
            mOutBeginTime.setValue(mOpenFence.getOutBeginTime());
            mOutEndTime.setValue(mOpenFence.getOutEndTime());
            setTitleName(R.string.activity_fenceditor);
        } else {
            setTitleName(R.string.activity_fenceadd);
        }
        super.onInitValue();
    }

    /**
     * Seeds a 24-hour picker with the row's current value and writes the chosen time back on OK.
     * For example, a row holding "7:5" opens at 7:05, and picking 9:30 stores "09:30".
     */
    private void showMaterialTimePicker(CommonInputLayout target, String title) {
        int[] hm = parseHHmm(target.getValue());
        String tag = "material_time_picker_" + target.getId();
        // The tag includes the row id, so a second tap while that row's picker is still attached
        // does nothing instead of stacking another picker.
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .setHour(hm[0])
                .setMinute(hm[1])
                .setTitleText(title)
                .build();
        picker.addOnPositiveButtonClickListener(dialog -> target.setValue(formatHHmm(picker.getHour(), picker.getMinute())));
        picker.show(getSupportFragmentManager(), tag);
    }

    /**
     * Splits on ":" and clamps the result into 0–23 and 0–59; fewer than two parts gives 0:00. For
     * example, "25:70" gives 23:59, "12:30:45" gives 12:30 and "12" gives 0:00. On "08:xx" the
     * hour is already parsed when the minute throws, giving 8:00, while "ab:30" gives 0:00.
     */
    private static int[] parseHHmm(String value) {
        int hour = 0;
        int minute = 0;
        if (!TextUtils.isEmpty(value)) {
            String trimmed = value.trim();
            String[] parts = trimmed.split(":");
            if (parts.length >= 2) {
                try {
                    hour = Integer.parseInt(parts[0]);
                    minute = Integer.parseInt(parts[1]);
                } catch (Exception ignored) {
                    minute = 0;
                }
            }
        }
        hour = Math.max(0, Math.min(23, hour));
        minute = Math.max(0, Math.min(59, minute));
        return new int[]{hour, minute};
    }

    /**
     * Zero-pads both parts, so 9 and 5 become "09:05", the same shape parseHHmm reads back.
     */
    private static String formatHHmm(int hour, int minute) {
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    /**
     * Creates the fused client lazily because onDestroy and the Google branch of startLocation
     * both use it. A new fence locates the device; both the grant and the deny callbacks proceed
     * to startLocation. An existing fence copies its id, centre and radius into the active
     * backend's fields and draws them directly.
     */
    private void onEditor() {
        if (mFusedLocationProviderClient == null) {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        }
        if (mOpenFence == null) {
            if (hasPermission(PERMISSIONS)) {
                startLocation();
            } else {
                onPermissionChecker(PERMISSIONS, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        startLocation();
                    }

                    @Override
                    public void onDenied(String permission) {
                        startLocation();
                    }
                });
            }
        } else {
            mId = mOpenFence.getId();
            if (isAMap()) {
                mLatLng = new com.amap.api.maps.model.LatLng(mOpenFence.getLat(), mOpenFence.getLng());
            } else {
                mGoogleLatLng = new com.google.android.gms.maps.model.LatLng(mOpenFence.getLat(), mOpenFence.getLng());
            }
            mRadius = mOpenFence.getRadius();
            loadDataMaps();
        }
    }

    /**
     * On AMap, registering this activity makes onLocationChange draw the marker on each fix. On
     * Google, the cached last location arrives in onSuccess, and without coarse permission nothing
     * is requested at all.
     */
    private void startLocation() {
        if (isAMap()) {
            AMapManager aMapManager = AMapManager.getInstance(this);
            aMapManager.addOnAmapLocationChangeListener(this);
            aMapManager.onStart();
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(this);
            }
        }
    }

    /**
     * Supplies the add icon in the title bar; taps on it arrive in onRightClickListener.
     */
    @Override
    public View onCustomTitleRight(TextView textView) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.nav_add);
        return imageView;
    }

    /**
     * Requires a placed marker, otherwise it shows an error. It copies the marker's current
     * position into the centre before opening the dialog, because dragging or panning may have
     * moved it.
     */
    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        if (mMark == null && mGoogleMark == null) {
            ToastUtil.error(this, R.string.text_gps_add_error);
            return;
        }
        if (isAMap()) {
            mLatLng = mMark.getPosition();
        } else {
            mGoogleLatLng = mGoogleMark.getPosition();
        }
        showFenceAdd();
    }

    /**
     * The tapped marker's position becomes the AMap centre. onMapClick also lands here when the
     * tap falls inside the circle.
     */
    @Override
    public boolean onMarkerClick(@NonNull com.amap.api.maps.model.Marker marker) {
        mLatLng = marker.getPosition();
        showFenceAdd();
        return super.onMarkerClick(marker);
    }

    /**
     * Takes the position from mGoogleMark rather than from the marker argument.
     */
    @Override
    public boolean onMarkerClick(@NonNull com.google.android.gms.maps.model.Marker marker) {
        mGoogleLatLng = mGoogleMark.getPosition();
        showFenceAdd();
        return super.onMarkerClick(marker);
    }

    /**
     * Builds the dialog once and reuses it afterwards. It receives the time panel and search view
     * so it can toggle them, and it gets this activity as radius watcher so slider moves reach
     * onProgressChanged.
     */
    private void showFenceAdd() {
        if (mFenceAdd == null) {
            mFenceAdd = new FenceAddDialog()
                    .setFenceTimeLayout(mFenceTimeLayout)
                    .setSearchView(mSearchView)
                    .setOpenFence(mOpenFence)
                    .setRadiusWatcher(this)
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The local named groupCode holds the fence name; the group code sent
                            // to the server is read from the dialog separately below.
                            String groupCode = mFenceAdd.fenceName();
                            String radius = mFenceAdd.fenceRadius();
                            int alarm = mFenceAdd.fenceAlarm();
                            // A missing name or radius, or an alarm of -1, makes the confirm do
                            // nothing, leaving the dialog open for correction.
                            if (TextUtils.isEmpty(groupCode) || TextUtils.isEmpty(radius) || alarm == -1) {
                                return;
                            }
                            AddFenceReq fenceReq = new AddFenceReq();
                            fenceReq.setFenceName(groupCode);
                            fenceReq.setRadius(radius);
                            fenceReq.setAlarm(alarm);
                            if (!mFenceAdd.isFenceTime1()) {
                                fenceReq.setEnterBeginTime(mEnterBeginTime.getValue());
                                fenceReq.setEnterEndTime(mEnterEndTime.getValue());
                                fenceReq.setOutBeginTime(mOutBeginTime.getValue());
                                fenceReq.setOutEndTime(mOutEndTime.getValue());
                            }
                            fenceReq.setGroupCode(mFenceAdd.groupCode());
                            // The coordinates come from the marker at confirm time rather than
                            // from the centre fields.
                            if (isAMap()) {
                                fenceReq.setLat(mMark.getPosition().latitude);
                                fenceReq.setLng(mMark.getPosition().longitude);
                            } else {
                                fenceReq.setLat(mGoogleMark.getPosition().latitude);
                                fenceReq.setLng(mGoogleMark.getPosition().longitude);
                            }
                            // Closes the dialog and shows a non-cancelable progress before the
                            // call; onResult finishes the screen on success or shows the server
                            // message on failure.
                            mFenceAdd.dismiss();
                            showProgressLoading(false, false);
                            if (TextUtils.isEmpty(mId)) {
                                Solriria.getSession().addFence(fenceReq, FenceAddActivity.this);
                            } else {
                                fenceReq.setId(mId);
                                Solriria.getSession().updateFence(fenceReq, FenceAddActivity.this);
                            }
                        }
                    });
            // Groups are fetched only for new fences, and only when the dialog is first built;
            // onResult passes the list into the dialog.
            if (TextUtils.isEmpty(this.mId)) {
                Solriria.getSession().listGroup(this);
            }
        }
        // Pushed on every show so the dialog matches the current radius, for example the stored
        // radius in edit mode or the last slider value.
        mFenceAdd.setRadius(mRadius);
        mFenceAdd.show(getSupportFragmentManager(), "add_fence");
    }

    /**
     * For a new fence with neither the GPS nor the network provider enabled, it offers the
     * location settings and registers GPSReceiver so locating resumes once a provider comes on.
     * Edit mode skips this check because its coordinates come from the stored fence.
     */
    @Override
    public void onMapLoaded() {
        if (!isOpenGps() && mOpenFence == null) {
            new ConfirmDialog().setContent(R.string.text_gps_error).setConfirmTextResId(R.string.label_go_setting)
                    .setOnConfirmListener(view -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0))
                    .show(getSupportFragmentManager(), "gps");
            this.mGpsReceiver = new GPSReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(GPS_ACTION);
            // Passing a broadcast permission string means only senders holding that permission are
            // delivered to this receiver.
            registerReceiver(mGpsReceiver, intentFilter, "com.solriria.location.gps.receiver", null);
        } else {
            onEditor();
        }
    }

    /**
     * Adds a draggable marker at the current centre and animates to zoom 12 over 400 ms. Passing
     * this as the callback makes onFinish run when the animation ends. In edit mode the dialog
     * opens straight away once the circle is drawn.
     */
    private void loadDataMaps() {
        if (isAMap()) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(mLatLng);
            markerOption.draggable(true);
            mMark = mAMap.addMarker(markerOption);
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 12.0F), 400L, this);
        } else {
            com.google.android.gms.maps.model.MarkerOptions markerOption = new com.google.android.gms.maps.model.MarkerOptions();
            markerOption.position(mGoogleLatLng);
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
            mGoogleMark = mGoogleMap.addMarker(markerOption);
            mGoogleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mGoogleLatLng, 12.0F), 400, this);
        }
        addCircle();
        if (!TextUtils.isEmpty(mId)) {
            showFenceAdd();
        }
    }

    /**
     * On AMap, the marker's coordinate is turned into a screen point and the marker is pinned to
     * those pixels, so camera moves shift the coordinate under it. The check for x and y above 0
     * skips the pinning when the point falls at or past the top or left edge.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (isAMap()) {
            Projection projection = mAMap.getProjection();
            Point point = projection.toScreenLocation(mLatLng);
            if (point.x > 0 && point.y > 0) {
                mMark.setPositionByPixels(point.x, point.y);
                mLatLng = mMark.getPosition();
                // Converts again using the coordinate read back from the pinned marker and pins
                // once more, so the stored centre and the pixel anchor agree.
                point = projection.toScreenLocation(mLatLng);
                mMark.setPositionByPixels(point.x, point.y);
            }
            ToastUtil.info(this, R.string.toast_fence_amap_add);
        } else {
            ToastUtil.info(this, R.string.toast_fence_google_map_add);
        }
    }

    /**
     * Creates the circle once per backend and afterwards only moves and resizes it. The first AMap
     * circle also fits the camera to its bounds with 50 px padding after 1 s.
     */
    private void addCircle() {
        if (isAMap()) {
            if (mCircle == null) {
                CircleOptions circleOption = new CircleOptions();
                circleOption.strokeColor(AMapFenceFactory.getStrokeColor());
                circleOption.fillColor(AMapFenceFactory.getFillColor());
                mCircle = mAMap.addCircle(circleOption);
                mMapView.postDelayed(() -> mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(AMapFenceFactory.calculateBounds(mCircle), 50)), 1000);
            }
            mCircle.setCenter(mLatLng);
            mCircle.setRadius(mRadius);
        } else {
            if (mGoogleCircle == null) {
                com.google.android.gms.maps.model.CircleOptions circleOption = new com.google.android.gms.maps.model.CircleOptions();
                circleOption.strokeColor(AMapFenceFactory.getStrokeColor());
                circleOption.fillColor(AMapFenceFactory.getFillColor());
                circleOption.center(mGoogleLatLng);
                mGoogleCircle = mGoogleMap.addCircle(circleOption);
            }
            mGoogleCircle.setCenter(mGoogleLatLng);
            mGoogleCircle.setRadius(mRadius);
        }
    }

    /**
     * Slider progress is used as the radius directly, so progress 500 draws a 500-unit circle. The
     * centre is re-read from the marker first, because a drag or pan may have moved it. AMap then
     * refits the camera to the new circle after 200 ms.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mRadius = progress;
        if (isAMap()) {
            mLatLng = mMark.getPosition();
        } else {
            mGoogleLatLng = mGoogleMark.getPosition();
        }
        addCircle();
        if (isAMap()) {
            mMapView.postDelayed(() -> mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(AMapFenceFactory.calculateBounds(mCircle), 50)), 200);
        }
    }

    /**
     * A tap inside the circle opens the dialog as if the marker were tapped. With radius 1000, a
     * tap 800 m from the centre opens it and one 1200 m away does nothing.
     */
    @Override
    public void onMapClick(com.amap.api.maps.model.LatLng latLng) {
        super.onMapClick(latLng);
        if (mCircle != null && mMark != null) {
            if (AMapUtils.calculateLineDistance(latLng, mCircle.getCenter()) <= mCircle.getRadius()) {
                onMarkerClick(mMark);
            }
        }
    }

    /**
     * Hides the circle while the camera moves so it isn't drawn at a stale centre.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (mCircle != null && mCircle.isVisible()) {
            mCircle.setVisible(false);
        }
    }

    /**
     * mCircle is only created after loadDataMaps has set mMark, so mMark is non-null here. The
     * circle is re-centred on the marker's new coordinate once the movement settles.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (mCircle != null) {
            mCircle.setVisible(true);
            mLatLng = mMark.getPosition();
            addCircle();
        }
    }

    /**
     * Google counterpart of the camera handling: the circle is hidden while the marker is dragged.
     */
    @Override
    public void onMarkerDragStart(@NonNull com.google.android.gms.maps.model.Marker marker) {
        super.onMarkerDragStart(marker);
        if (mGoogleCircle != null && mGoogleCircle.isVisible()) {
            mGoogleCircle.setVisible(false);
        }
    }

    /**
     * Shows the circle again and re-centres it on the marker's drop position.
     */
    @Override
    public void onMarkerDragEnd(@NonNull com.google.android.gms.maps.model.Marker marker) {
        super.onMarkerDragEnd(marker);
        if (mGoogleCircle != null) {
            mGoogleCircle.setVisible(true);
            mGoogleLatLng = mGoogleMark.getPosition();
            addCircle();
        }
    }

    /**
     * Launch helper for callers. Without the location permissions, it first shows an explanation,
     * and the screen opens only on grant; a denial shows a warning and opens nothing. AMap privacy
     * consent is recorded before every launch, because the AMap location client here depends on
     * those flags being set.
     */
    public static void start(@NonNull final BaseActivity activity, final Intent intent, final int code) {
        if (!activity.hasPermission(FenceAddActivity.PERMISSIONS)) {
            new ConfirmDialog().setContent(R.string.text_map_location_tips)
                    .setOnConfirmListener(view -> activity.onPermissionChecker(FenceAddActivity.PERMISSIONS, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            AMapLocationClient.updatePrivacyShow(activity, true, true);
                            AMapLocationClient.updatePrivacyAgree(activity, true);
                            activity.startActivityForResult(intent, code);
                        }

                        @Override
                        public void onDenied(String permission) {
                            ToastUtil.warning(activity, R.string.text_gps_permission_error);
                        }
                    }))
                    .show(activity.getSupportFragmentManager(), "map_location_content");
        } else {
            AMapLocationClient.updatePrivacyShow(activity, true, true);
            AMapLocationClient.updatePrivacyAgree(activity, true);
            activity.startActivityForResult(intent, code);
        }
    }

    /**
     * True when either the GPS or the network provider is enabled, so network-only location also
     * counts as available.
     */
    private boolean isOpenGps() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * The receiver exists only if onMapLoaded registered it, and any failure to unregister is
     * swallowed. Removing updates is done even when none were requested.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGpsReceiver != null) {
            try {
                unregisterReceiver(mGpsReceiver);
            } catch (Exception ignored) {
            }
        }
        if (mFusedLocationProviderClient != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mGoogleLocation);
        }
    }

    /**
     * Updates are also sent as AddFenceReq, so a successful add or update both return ReloadCode
     * and close the screen. A failure of any request, including group list or tips, only shows the
     * server message.
     */
    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (request instanceof AddFenceReq) {
                setResult(Constants.ReloadCode);
                finish();
            } else if (response instanceof ListGroupResp) {
                List<OpenGroup> groups = ((ListGroupResp) response).getData();
                mFenceAdd.setGroups(groups);
            } else if (response instanceof InputTipsResp) {
                InputTipsResp inputTipsResp = (InputTipsResp) response;
                mAdapter.setNewData(inputTipsResp.getData().getTips());
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }

    /**
     * Each AMap fix sets the centre and calls loadDataMaps to draw the marker and circle.
     */
    @Override
    public void onLocationChange(AMapLocation aMapLocation) {
        mLatLng = new com.amap.api.maps.model.LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        loadDataMaps();
    }

    /**
     * Only error code 12 gets a dialog offering this app's settings page; every other error code
     * produces no feedback.
     */
    @Override
    public void onLocationError(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 12) {
            new ConfirmDialog().setContent(R.string.text_gps_permission_error)
                    .setConfirmTextResId(R.string.label_go_setting).setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + getPackageName());
                            intent.setData(uri);
                            // Skips the launch when no activity resolves the intent, since
                            // startActivity would otherwise throw.
                            if (!isIntentAvailable(intent)) {
                                return;
                            }
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    })
                    .show(getSupportFragmentManager(), "location");
        }
    }

    private boolean isIntentAvailable(Intent intent) {
        return !getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * A cached fix is used immediately. When there is none and coarse permission is held, the
     * screen shows a progress and a toast and requests high-accuracy updates on the main looper;
     * mGoogleLocation handles the first result.
     */
    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            mGoogleLatLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
            loadDataMaps();
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationRequest request = LocationRequest.create();
                request.setInterval(100);
                request.setFastestInterval(5000);
                request.setNumUpdates(10);
                request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                showProgressLoading(false, false);
                ToastUtil.info(this, R.string.toast_location_ing, Toast.LENGTH_LONG);
                mFusedLocationProviderClient.requestLocationUpdates(request, mGoogleLocation, getMainLooper());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Sends a tips request for every non-empty trimmed keyword; clearing the text empties the
     * list. The search is biased by the map's own location, or else by AMapManager's last
     * coordinates when both are above 0. For example, 31.2/121.5 is sent, while a longitude of -73
     * sends the keyword without coordinates.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String keyword = charSequence.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            mAdapter.clear();
        } else {
            InputTipsReq req = new InputTipsReq();
            req.setKeyword(keyword);
            Location location = mAMap.getMyLocation();
            if (location != null) {
                req.setLat(location.getLatitude());
                req.setLng(location.getLongitude());
            } else {
                AMapManager aMapManager = AMapManager.getInstance(this);
                double latitude = aMapManager.getLat();
                double longitude = aMapManager.getLng();
                if (latitude > 0 && longitude > 0) {
                    req.setLat(latitude);
                    req.setLng(longitude);
                }
            }
            Solriria.getSession().inputTips(req, this);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Selecting a suggestion clears the list, hides the keyboard and moves the centre there, then
     * redraws. A missing tip, missing location or unparsable text shows the same error toast.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OpenTips tips = mAdapter.getItem(position);
        if (tips != null) {
            String location = tips.getLocation();
            if (location != null) {
                try {
                    mAdapter.clear();
                    KeyboardUtils.hideSoftInput(mSearch);
                    // Tip location is "lng,lat"
                    String[] locations = location.split(",");
                    if (isAMap()) {
                        // Index 1 is the latitude and index 0 the longitude, so "116.39,39.90"
                        // gives lat 39.90, lng 116.39. A value without a comma throws here and is
                        // caught below.
                        mLatLng = new com.amap.api.maps.model.LatLng(Double.parseDouble(locations[1]), Double.parseDouble(locations[0]));
                    } else {
                        mGoogleLatLng = new com.google.android.gms.maps.model.LatLng(Double.parseDouble(locations[1]), Double.parseDouble(locations[0]));
                    }
                    loadDataMaps();
                } catch (Exception e) {
                    ToastUtil.error(this, R.string.toast_fence_add_location_error);
                    e.printStackTrace(System.err);
                }
            } else {
                ToastUtil.error(this, R.string.toast_fence_add_location_error);
            }
        } else {
            ToastUtil.error(this, R.string.toast_fence_add_location_error);
        }
    }

    /**
     * Back first closes an open fence dialog and only leaves the screen when no dialog is showing.
     */
    @Override
    protected void handleOnBackPressed() {
        if (mFenceAdd != null && mFenceAdd.isShow()) {
            mFenceAdd.dismiss();
        } else {
            super.handleOnBackPressed();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * On a provider change, it starts onEditor only when a provider is now enabled and no centre
     * has been set on either backend, so changes after the first fix are ignored.
     */
    class GPSReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (GPS_ACTION.equals(action)) {
                if (isOpenGps() && mLatLng == null && mGoogleLatLng == null) {
                    onEditor();
                }
            }
        }
    }
}
