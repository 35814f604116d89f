/*
 * Lets the user pick a stop on a map. It centres the camera on the current position, asks the
 * server for nearby places or keyword matches, lists them, and returns the chosen one to the
 * caller. Positions arrive from the shared AMapManager through listener callbacks; searchBound
 * moves the camera once a position is known and then stops further updates. A finished camera move
 * that follows a touch or activation requests nearby places, and typing requests keyword matches;
 * onResult turns both responses into OpenStop items and recentres the map. When the location
 * service is off, a settings dialog appears along with a receiver that restarts location once GPS
 * comes on.
 */
package com.solriria.admin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.ListStopMapAdapter;
import com.solriria.admin.factory.AMapManager;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenStop;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.InputTipsReq;
import com.work.api.open.model.InputTipsResp;
import com.work.api.open.model.client.OpenTips;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.ToastUtil;
import com.pelrono.permission.PermissionsResultAction;

import java.util.ArrayList;
import java.util.List;

public class ListStopMapActivity extends MapViewActivity implements AMapManager.OnAmapLocationChangeListener,
        TextWatcher, BaseQuickAdapter.OnItemClickListener {
    /**
     * Both fine and coarse location are checked by the start helpers before launching, and by
     * onMapLoaded before it starts location updates.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Shared location source from AMapManager.getInstance. This activity registers as its listener
     * in onInitValue and removes itself in searchBound, once a position has been used, and again
     * in onDestroy.
     */
    private AMapManager mapManager;

    private EditText mSearch;
    private RecyclerView mRecyclerView;
    private View mLoadingLayout;

    private ListStopMapAdapter mAdapter;
    /**
     * Created in onMapLoaded at the screen point of the camera target. Both POI loaders return
     * early while it is null, so no search is sent before the map has loaded.
     */
    private Marker  mMark;

    /**
     * Dialog shown on location error code 12. The GPS receiver dismisses it once GPS is turned on.
     */
    private ConfirmDialog mGpsTips;
    private final String GPS_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * Registered at most once, on the first code-12 error, and unregistered in onDestroy.
     */
    private GPSReceiver   mGpsReceiver;

    /**
     * True until the first result has been centred. The first centring also sets zoom 16; later
     * ones keep the current zoom.
     */
    private boolean          isFirstLocation     = true;
    /**
     * Gate for onCameraChangeFinish: while true, the next finished camera move loads nearby
     * places. activate and onTouch set it to true. One load clears it, and tapping a list item
     * clears it before its camera animation, so that programmatic move does not replace the list.
     */
    private boolean          isCameraFinishUpdate = true;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_liststopmap;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mSearch = findViewById(R.id.search);
        mLoadingLayout = findViewById(R.id.loading_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color).build());
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        mRecyclerView.setAdapter(mAdapter = new ListStopMapAdapter(null));
        mAdapter.setOnItemClickListener(this);

        mSearch.addTextChangedListener(this);

        mapManager = AMapManager.getInstance(this);
        mapManager.addOnAmapLocationChangeListener(this);

        // A keyword passed in the "ListStopMapActivity" extra fills the search box. setText fires
        // afterTextChanged, but loadPoiKeyword returns early while mMark is null, so onMapLoaded
        // repeats the search once the marker exists.
        String value = getIntent().getStringExtra("ListStopMapActivity");
        if (!TextUtils.isEmpty(value)) {
            mSearch.requestFocus();
            mSearch.setText(value);
            // Posted so the cursor is placed at the end of the prefilled text after the current
            // message has been handled.
            mSearch.post(() -> mSearch.setSelection(mSearch.getText().length()));
        }

        setTitleName(R.string.self_location);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public View onCustomTitleRight(TextView title) {
        title.setText(R.string.label_confirm);
        return title;
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);

        // Confirm does nothing until a stop has been selected in the adapter. The chosen stop is
        // returned under "ways_dialog_extra_stop" with RESULT_CANCELED as the result code.
        OpenStop data = mAdapter.getSelectData();
        if (data != null) {
            Intent intent = new Intent();
            intent.putExtra("ways_dialog_extra_stop", data);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        super.activate(onLocationChangedListener);

        // Activating the location layer clears the search box, which sends no keyword request for
        // empty text, and arms the gate so the camera move made by searchBound loads nearby
        // places.
        isCameraFinishUpdate = true;
        mSearch.setText(null);
        searchBound();
    }

    @Override
    public void onLocationChange(AMapLocation aMapLocation) {
        // Each new position tries searchBound. Once the position is known, searchBound unregisters
        // this listener, so later updates no longer reach here.
        searchBound();
    }

    @Override
    public void onLocationError(AMapLocation aMapLocation) {
        double lat = mapManager.getLat();
        double lng = mapManager.getLng();
        // Only a position with both latitude and longitude above zero counts as known, here and in
        // searchBound and loadPoiKeyword.
        if (lat > 0 && lng > 0) {
            searchBound();

        } else if (aMapLocation.getErrorCode() == 12) {
            // 12: location permission missing or location service off
            mGpsTips = new ConfirmDialog().setContent(R.string.text_gps_permission_error)
                    .setConfirmTextResId(R.string.label_go_setting)
                    .setOnConfirmListener(v -> {
                        // With GPS off, the system location settings open. With GPS on but error
                        // 12 still reported, the app's details screen opens so the permission can
                        // be granted there.
                        if (!isOpenGps(ListStopMapActivity.this)) {
                            Intent intent2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent2, 0);
                        } else {
                            // 打开此App的详情界面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + ListStopMapActivity.this.getPackageName()));
                            // Returns silently when no activity can handle the details intent,
                            // since startActivity would otherwise throw ActivityNotFoundException.
                            if (!isIntentAvailable(intent)) return;
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
            mGpsTips.show(getSupportFragmentManager(), "location");

            if (mGpsReceiver == null) {
                mGpsReceiver = new GPSReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(GPS_ACTION);
                // The third argument is a broadcast permission, so only broadcasts from senders
                // holding it reach the receiver. The null handler makes onReceive run on the main
                // thread.
                registerReceiver(mGpsReceiver, intentFilter, "com.solriria.location.gps.receiver", null);
            }
        }
    }

    /**
     * True when at least one activity matches with MATCH_DEFAULT_ONLY, the same matching that
     * startActivity uses for implicit intents.
     */
    private boolean isIntentAvailable(Intent intent) {
        final PackageManager packageManager = this.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !list.isEmpty();
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();

        // The marker is positioned by screen pixels at the point where the camera target is drawn.
        LatLng latLng = mAMap.getCameraPosition().target;
        Point screenPosition = mAMap.getProjection().toScreenLocation(latLng);

        mMark = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_location)));
        mMark.setPositionByPixels(screenPosition.x, screenPosition.y);

        // Repeats any keyword search that was skipped in onInitValue because the marker did not
        // yet exist.
        String key = mSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            loadPoiKeyword(key);
        }

        // Location updates start here only when the permissions are already held.
        if (hasPermission(PERMISSIONS)) {
            mapManager.onStart();
        }
    }

    /**
     * Uses the manager's last stored position. When it is known, updates stop and the camera jumps
     * there at zoom 16; if the gate is armed, the move's finish event then calls loadPoiData.
     */
    private void searchBound() {
        double lat = mapManager.getLat();
        double lng = mapManager.getLng();
        if (lat > 0 && lng > 0) {
            // 停止自动获取信息
            mapManager.removeOnAmapLocationChangeListener(this);
            mapManager.onStop();

            LatLng latLng = new LatLng(lat, lng);
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }

    /**
     * Sends a nearby request with coordinates only and this activity as callback. The reply
     * reaches onResult as an InputTipsResp.
     */
    private void loadPoiData(LatLng latLng) {
        if (mMark == null) return;

        InputTipsReq inputTipsReq = new InputTipsReq();
        inputTipsReq.setLat(latLng.latitude);
        inputTipsReq.setLng(latLng.longitude);
        Solriria.getSession().inputTips(inputTipsReq, this);
    }

    /**
     * Sends a keyword request. Coordinates come from the map's own location layer, or else from
     * the manager when both values are positive; otherwise they are left unset.
     */
    private void loadPoiKeyword(String key) {
        if (mMark == null || mAMap == null) return;

        InputTipsReq inputTipsReq = new InputTipsReq();
        inputTipsReq.setKeyword(key);

        Location location = mAMap.getMyLocation();
        if (location != null) {
            inputTipsReq.setLat(location.getLatitude());
            inputTipsReq.setLng(location.getLongitude());
        } else {
            double lat = mapManager.getLat();
            double lng = mapManager.getLng();
            if (lat > 0 && lng > 0) {
                inputTipsReq.setLat(lat);
                inputTipsReq.setLng(lng);
            }
        }

        Solriria.getSession().inputTips(inputTipsReq, this);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        super.onTouch(motionEvent);
        // A touch arms the gate, so the drag that follows reloads nearby places once the camera
        // stops.
        isCameraFinishUpdate = true;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        super.onCameraChangeFinish(cameraPosition);

        // Only one load per arming: the flag is cleared before loading, so later programmatic
        // moves, such as recentring in moveMarkerCenter, do not reload.
        if (isCameraFinishUpdate) {
            isCameraFinishUpdate = false;
            loadPoiData(cameraPosition.target);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString().trim();

        // Empty or whitespace-only text sends nothing and leaves the list unchanged.
        if (!TextUtils.isEmpty(content)) {
            loadPoiKeyword(content);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        OpenStop mapStop = mAdapter.getItem(i);
        // The gate is cleared before animating, so reaching the tapped stop does not reload the
        // list. The selection is stored even for a stop without latitude, so confirm can still
        // return it.
        if (mMark != null && mapStop != null && !TextUtils.isEmpty(mapStop.getLat())) {
            isCameraFinishUpdate = false;
            LatLng latLng = new LatLng(Double.parseDouble(mapStop.getLat()),
                    Double.parseDouble(mapStop.getLng()));
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16), this);
        }

        mAdapter.setSelectData(mapStop);
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);

        if (responseWork.isSuccess()) {
            if (responseWork instanceof InputTipsResp) {
                List<OpenStop> list;
                InputTipsResp tipsResp = (InputTipsResp) responseWork;
                // The response comes in two shapes. When pois is non-null, the server's OpenStop
                // items are adjusted in place; otherwise each tip is converted into a new
                // OpenStop.
                if (tipsResp.getData().getPois() != null) {
                    list = tipsResp.getData().getPois();
                    for (OpenStop item : list) {
                        item.setStopName(item.getName());
                        // The province is left out of the address when it equals the city. For
                        // example, province "X", city "X", district "Y" and address "Z" give "XYZ"
                        // rather than "XXYZ".
                        if (item.getPname().equals(item.getCityname())) {
                            item.setAddress(item.getCityname() + item.getAdname() + item.getAddress());
                        } else {
                            item.setAddress(item.getPname() + item.getCityname() + item.getAdname() + item.getAddress());
                        }
                        if (!TextUtils.isEmpty(item.getLocation())) {
                            // Location strings put longitude first: "116.4,39.9" gives lng "116.4"
                            // and lat "39.9".
                            String[] location   = item.getLocation().split(",");
                            item.setLng(location[0]);
                            item.setLat(location[1]);
                        }
                    }

                } else {
                    list = new ArrayList<>();
                    for (OpenTips tips : tipsResp.getData().getTips()) {
                        OpenStop item = new OpenStop();
                        item.setStopName(tips.getName());
                        // The tip's address is appended only when it is a String; otherwise the
                        // district alone is used.
                        if (tips.getAddress() instanceof String) {
                            item.setAddress(tips.getDistrict() + tips.getAddress());
                        } else {
                            item.setAddress(tips.getDistrict());
                        }
                        if (!TextUtils.isEmpty(tips.getLocation())) {
                            String[] location   = tips.getLocation().split(",");
                            item.setLng(location[0]);
                            item.setLat(location[1]);
                        }
                        list.add(item);
                    }
                }
                // Each response replaces the whole list.
                mAdapter.setNewData(list);

                // With results, the loading layout is hidden and the map recentres on the selected
                // stop, or on the first stop if none is selected. An empty result leaves the
                // loading layout as it was.
                if (mAdapter.getItemCount() != 0) {
                    mLoadingLayout.setVisibility(View.GONE);

                    OpenStop mapStop = mAdapter.getSelectData();
                    if (mapStop == null) {
                        mapStop = mAdapter.getItem(0);
                    }
                    moveMarkerCenter(mapStop);
                }
            }

        } else {
            // On failure the server message is shown as a warning toast, and the list is kept.
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }

    private void moveMarkerCenter(OpenStop mapStop) {
        // Does nothing before the map has loaded, or for a stop without latitude.
        if (mMark == null || mapStop == null || TextUtils.isEmpty(mapStop.getLat())) return;

        LatLng latLng = new LatLng(Double.parseDouble(mapStop.getLat()),
                Double.parseDouble(mapStop.getLng()));

        // Only the first centring sets zoom 16; later ones move the camera without changing the
        // zoom.
        if (isFirstLocation) {
            isFirstLocation = false;
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        } else {
            mAMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    /**
     * 判断GPS是否开启。
     *
     * @param context 上下文
     * @return true 表示已开启
     */
    public static boolean isOpenGps(Context context) {
        // Checks the GPS provider only; network-based location being on does not count.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Any exception is swallowed, so the cleanup below still runs.
        if (mGpsReceiver != null) {
            try {
                unregisterReceiver(mGpsReceiver);
            } catch (Exception ignored) {
            }
        }

        // Repeated here for the case where no position ever arrived, so searchBound never
        // unregistered the listener or stopped updates.
        mapManager.removeOnAmapLocationChangeListener(this);
        mapManager.onStop();
    }

    /**
     * Inner class so it can reach the activity's mapManager and mGpsTips.
     */
    class GPSReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The providers-changed broadcast fires for any provider, so GPS state is checked.
            // When GPS is on, location restarts and an open settings dialog is dismissed.
            if (GPS_ACTION.equals(action) && isOpenGps(context)) {
                mapManager.onStart();

                if (mGpsTips != null && mGpsTips.isShow()) {
                    mGpsTips.dismiss();
                }
            }
        }
    }

    /**
     * Without both permissions, an explanation dialog comes first and the permission request runs
     * on confirm. On both paths the location client's privacy flags are set before the given
     * intent is started for a result with requestCode.
     */
    public static void start(BaseActivity activity, Intent intent, int requestCode) {
        if (!activity.hasPermission(PERMISSIONS)) {
            new ConfirmDialog().setContent(R.string.text_map_location_tips)
                    .setOnConfirmListener(v ->
                    activity.onPermissionChecker(PERMISSIONS, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            AMapLocationClient.updatePrivacyShow(activity, true, true);
                            AMapLocationClient.updatePrivacyAgree(activity, true);

                            activity.startActivityForResult(intent, requestCode);
                        }

                        @Override
                        public void onDenied(String permission) {
                            // On denial only a warning toast appears, and nothing is launched.
                            ToastUtil.warning(activity, R.string.text_gps_permission_error);
                        }
                    })).show(activity.getSupportFragmentManager(), "map_location_content");

        } else {
            AMapLocationClient.updatePrivacyShow(activity, true, true);
            AMapLocationClient.updatePrivacyAgree(activity, true);

            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same flow as the other start, but it always launches ListStopMapActivity through the given
     * launcher with an intent carrying no extras, so no keyword is prefilled.
     */
    public static void start(BaseActivity activity, ActivityResultLauncher<Intent> launcher) {
        if (!activity.hasPermission(PERMISSIONS)) {
            new ConfirmDialog().setContent(R.string.text_map_location_tips)
                    .setOnConfirmListener(v ->
                    activity.onPermissionChecker(PERMISSIONS, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            AMapLocationClient.updatePrivacyShow(activity, true, true);
                            AMapLocationClient.updatePrivacyAgree(activity, true);

                            launcher.launch(new Intent(activity, ListStopMapActivity.class));
                        }

                        @Override
                        public void onDenied(String permission) {
                            ToastUtil.warning(activity, R.string.text_gps_permission_error);
                        }
                    })).show(activity.getSupportFragmentManager(), "map_location_content");

        } else {
            AMapLocationClient.updatePrivacyShow(activity, true, true);
            AMapLocationClient.updatePrivacyAgree(activity, true);

            launcher.launch(new Intent(activity, ListStopMapActivity.class));
        }
    }
}
