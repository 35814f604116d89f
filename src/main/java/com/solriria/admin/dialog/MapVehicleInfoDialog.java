/*
 * Shows a bottom drawer with the live state of one vehicle and the actions an operator can take on
 * it. The host calls setActivity and setOpenVehicle, then updateOpenVehicleInfo on each refresh.
 * Rendering reads only the held vehicle and may start an address lookup and a driving-route search
 * to the task end point. Button clicks send requests through the shared session with this dialog
 * as listener, so onResult branches on the type to fill in the address, share a location, confirm
 * an oil change or start a two-way audio call. The call pushes the microphone with RtmpOnlyAudio,
 * plays the device side with WlPlayer and holds a screen wake lock, all torn down by closeRtc,
 * which also runs on dismiss.
 */
package com.solriria.admin.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.solriria.admin.activity.SchedulingTaskAddActivity;
import com.solriria.admin.activity.SchedulingTaskDetailActivity;
import com.solriria.admin.factory.ShareWxFactory;
import com.solriria.admin.utils.DateUtil;
import com.solriria.admin.utils.MapsUtils;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.pedro.rtmp.utils.ConnectCheckerRtmp;
import com.pedro.rtplibrary.rtmp.RtmpOnlyAudio;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetAddressesReq;
import com.work.api.open.model.GetAddressesResp;
import com.work.api.open.model.GetShareTokenReq;
import com.work.api.open.model.GetShareTokenResp;
import com.work.api.open.model.PlayAudioReq;
import com.work.api.open.model.PlayAudioResp;
import com.work.api.open.model.SetOilStatusReq;
import com.work.api.open.model.client.OpenAudio;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenLngLat;
import com.work.api.open.model.client.OpenShare;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.dialog.BaseDialog;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.dialog.EditorDialog;
import com.work.util.PhoneUtils;
import com.work.util.SLog;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;
import com.pelrono.permission.PermissionsResultAction;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;
import com.pelrono.webview.BaseWebActivity;
import com.ywl5320.wlmedia.WlPlayer;
import com.ywl5320.wlmedia.enums.WlCompleteType;
import com.ywl5320.wlmedia.enums.WlLoadStatus;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.util.Date;
import java.util.List;

/**
 * 车辆信息抽屉窗口
 */
public class MapVehicleInfoDialog extends BaseDialog implements View.OnClickListener, OnResultDataListener, ConnectCheckerRtmp {

    private TextView mDriverName;
    private TextView mPhone;
    private TextView mVehicleInfo;
    private TextView mHeartbeatDate;
    private TextView mUpdateDate;
    private TextView mValidity;
    private TextView mStatus;
    private TextView mLocation;
    private TextView mMiles;
    private TextView mDoing;
    private TextView mDistanceEndPoint;
    private Button mOil;
    private Button mVideo;
    private View mDriverLayout;
    private TextView mRtcTime;
    private TextView mRtcStatus;
    /**
     * Outgoing microphone stream, created on the first successful audio response and kept for
     * later calls; this dialog receives its connection callbacks.
     */
    private RtmpOnlyAudio mRtmpAudio;
    private View mRtcLoading;
    private View mRtcView;
    private View mBottonView;
    private TextView mNumSatellite;
    /**
     * Editor asking for the share duration in hours, built on the first share click and reused
     * afterwards.
     */
    private EditorDialog mShareLocation;
    /**
     * Screen wake lock held during an audio call; created once, re-acquired per call and released
     * in closeRtc.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Player for the incoming call audio, created once and given a new source for each call.
     */
    private WlPlayer mWlMedia;
    /**
     * Vehicle currently shown; updateOpenVehicleInfo and updateAddress do nothing while it is
     * null.
     */
    private OpenVehicle mOpenVehicle;

    /**
     * Call timer counter: -1 while not counting, set to 0 once playback is prepared, then raised
     * by one per bitrate callback and shown through DateUtil.formatHhMmSs.
     */
    private long mRtcMinute = -1;
    /**
     * Host activity used for strings, colours, loading, toasts and launches; onClick falls back to
     * getActivity when setActivity was not called.
     */
    private BaseActivity mActivity;
    /**
     * When true, the video button only shows a toast and the fence page receives the flag as a
     * query parameter.
     */
    private boolean isMockData;
    /**
     * Refresh counter that lets distanceMap search a route only on even counts; reset to 0 each
     * time the dialog sets up its values.
     */
    private int distanceOffset = 0;

    @Override
    public int onCustomContentId() {
        // Layout inflated as the dialog content.
        return R.layout.dialog_mapvehicleinfo;
    }

    @Override
    public void onInitView() {
        // Caches every view the later render and click code reads; methods such as closeRtc use
        // these fields without null checks, so they need this step to have run.
        super.onInitView();
        mDriverName = findViewById(R.id.driver_name);
        mDriverLayout = findViewById(R.id.driver_layout);
        mPhone = findViewById(R.id.driver_phone);
        mPhone.setOnClickListener(this);
        mVehicleInfo = findViewById(R.id.vehicle_info);
        mHeartbeatDate = findViewById(R.id.heartbeat_date);
        mUpdateDate = findViewById(R.id.update_date);
        mValidity = findViewById(R.id.validate_date);
        mMiles = findViewById(R.id.miles);
        mStatus = findViewById(R.id.status);
        mLocation = findViewById(R.id.location);
        mOil = findViewById(R.id.oil);
        mDoing = findViewById(R.id.doing);
        mDistanceEndPoint = findViewById(R.id.distance_endpoint);
        mVideo = findViewById(R.id.video);

        mRtcView = findViewById(R.id.rtc_view);
        mRtcLoading = findViewById(R.id.rtc_loading);
        mRtcStatus = findViewById(R.id.rtc_status);
        mRtcTime = findViewById(R.id.rtc_time);
        mNumSatellite = findViewById(R.id.num_satellite);
        mBottonView = findViewById(R.id.bottom_layout);
        // The close control is a menu icon forced into its X state and handled in onClick.
        MaterialMenuView messageFragment = findViewById(R.id.close);
        messageFragment.setState(MaterialMenuDrawable.IconState.X);
        messageFragment.setOnClickListener(this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        findViewById(R.id.allot_task).setOnClickListener(this);
        findViewById(R.id.share_location).setOnClickListener(this);
        findViewById(R.id.range).setOnClickListener(this);
        findViewById(R.id.rtc_close).setOnClickListener(this);

        mDoing.setOnClickListener(this);
        mOil.setOnClickListener(this);
        mVideo.setOnClickListener(this);

        setFlagNotFocusable();

        setBackgroundTransparent();

        // First render uses whatever vehicle was passed in before the dialog was shown.
        updateOpenVehicleInfo();

        // Dismissing the drawer ends any running call, stream, playback and wake lock.
        setOnDismissListener(dialog -> closeRtc());

        // Starting from 0 makes the first refresh with a running task search a route at once.
        distanceOffset = 0;
    }

    /**
     * Rebuilds every text block from mOpenVehicle and is meant to be called again on each position
     * refresh; it returns at once when no vehicle is set.
     */
    public void updateOpenVehicleInfo() {
        if (mOpenVehicle == null) {
            return;
        }
        mDriverName.setText(mOpenVehicle.getDriverName());
        String phone = mOpenVehicle.getDriverPhone();
        if (TextUtils.isEmpty(phone)) {
            mPhone.setVisibility(View.GONE);
        } else {
            mPhone.setVisibility(View.VISIBLE);
            mPhone.setText(phone);
        }
        // The whole driver row is hidden only when both name and phone are empty; a phone alone
        // still shows the row.
        if (TextUtils.isEmpty(mOpenVehicle.getDriverName()) && TextUtils.isEmpty(mOpenVehicle.getDriverPhone())) {
            mDriverLayout.setVisibility(View.GONE);
        } else {
            mDriverLayout.setVisibility(View.VISIBLE);
        }

        /* 车辆信息 */
        StringBuilder vehicleInfo = new StringBuilder();
        // Plate always comes first, then model, name and capacity, each prefixed with a dash only
        // when non-empty; plate, "Van", "" and "2t" give plate-Van-2t.
        vehicleInfo.append(mOpenVehicle.getPlateNo());
        if (!TextUtils.isEmpty(mOpenVehicle.getVehicleModel())) {
            vehicleInfo.append("-").append(mOpenVehicle.getVehicleModel());
        }
        if (!TextUtils.isEmpty(mOpenVehicle.getVehicleName())) {
            vehicleInfo.append("-").append(mOpenVehicle.getVehicleName());
        }
        if (!TextUtils.isEmpty(mOpenVehicle.getVehicleCap())) {
            vehicleInfo.append("-").append(mOpenVehicle.getVehicleCap());
        }
        mVehicleInfo.setText(vehicleInfo.toString());

        /* 上报时间 */
        String updateDate = DateUtil.formatZoomTime(mOpenVehicle.getTime());
        if (!TextUtils.isEmpty(updateDate)) {
            mUpdateDate.setVisibility(View.VISIBLE);
            // The value is passed again with a colour so getTextHeight can style it inside the
            // full label.
            mUpdateDate.setText(StringUtils.getTextHeight(getString(R.string.text_update_date_time, updateDate),
                    updateDate, ContextCompat.getColor(getDialogContext(), R.color.color_333333)));
        } else {
            mUpdateDate.setVisibility(View.GONE);
        }

        /* 心跳时间 */
        String heartbeatDate = DateUtil.formatZoomTime(mOpenVehicle.getHeartbeat());
        if (!TextUtils.isEmpty(heartbeatDate)) {
            mHeartbeatDate.setVisibility(View.VISIBLE);
            mHeartbeatDate.setText(StringUtils.getTextHeight(getString(R.string.text_heartbeat_time, heartbeatDate),
                    heartbeatDate, ContextCompat.getColor(getDialogContext(), R.color.color_333333)));
        } else {
            mHeartbeatDate.setVisibility(View.GONE);
        }

        /* 年检 */
        if (!TextUtils.isEmpty(mOpenVehicle.getValidity())) {
            mValidity.setVisibility(View.VISIBLE);
            mValidity.setText(StringUtils.getTextHeight(getString(R.string.text_validity_date, mOpenVehicle.getValidity()),
                    mOpenVehicle.getValidity(), ContextCompat.getColor(getDialogContext(), R.color.color_333333)));
        } else {
            mValidity.setVisibility(View.GONE);
        }

        // Default status text is the speed string; only gpsStatus 2 keeps it, every other case
        // replaces it.
        String singleStatus = getString(R.string.text_travel_report_km_h, mOpenVehicle.getSpeed());

        int carStatus = mOpenVehicle.getGpsStatus();
        // Time elapsed since the status change, appended in brackets for statuses 0 and 3 and for
        // any value not listed.
        String statusEdge = DateUtil.getJetLag(mActivity, DateUtil.getLongTime(DateUtil.formatZoomTime(mOpenVehicle.getStatusTime())));
        // Orange stays for status 6 and unlisted values, since only cases 0 to 3 assign another
        // colour.
        @ColorRes int colorStatusMsg = R.color.color_ff9f42;
        switch (carStatus) {
            case 0:
                colorStatusMsg = R.color.color_ff5555;
                singleStatus = getString(R.string.text_vehicle_status_0) + "(" + statusEdge + ")";
                break;
            case 1:
                singleStatus = getString(R.string.text_vehicle_status_1);
                colorStatusMsg = R.color.color_2da0f0;
                break;
            case 2:
                colorStatusMsg = R.color.color_40d4b6;
                break;
            case 3:
                colorStatusMsg = R.color.color_ff5555;
                singleStatus = getString(R.string.text_vehicle_status_3) + "(" + statusEdge + ")";
                break;
            case 6:
                singleStatus = getString(R.string.text_vehicle_status_4);
                break;
            default:
                singleStatus = getString(R.string.text_vehicle_status_4) + "(" + statusEdge + ")";
                break;
        }

        // Acc "0" and "1" add a segment, "1" with the time since the change; any other value,
        // including null, adds nothing.
        String accStatus = "";
        if ("0".equals(mOpenVehicle.getAcc())) {
            accStatus = getString(R.string.text_vehicle_acc_0);
        } else if ("1".equals(mOpenVehicle.getAcc())) {
            String accTime = DateUtil.getJetLag(mActivity, DateUtil.getLongTime(DateUtil.formatZoomTime(mOpenVehicle.getAccTime())));
            accStatus = getString(R.string.text_vehicle_acc_1, accTime);
        }
        // Each present extra is joined with " | ", so speed, acc and voltage give "speed | acc |
        // voltage".
        if (!TextUtils.isEmpty(accStatus)) {
            singleStatus += " | " + accStatus;
        }

        String voltage = mOpenVehicle.getVoltage();
        if (!TextUtils.isEmpty(voltage)) {
            singleStatus += " | " + getString(R.string.text_voltage_item, voltage);
        }

        String batteryVoltage = mOpenVehicle.getBatteryVoltage();
        if (!TextUtils.isEmpty(batteryVoltage)) {
            singleStatus += " | " + getString(R.string.text_battery_voltage, batteryVoltage);
        }

        String oilVolume = mOpenVehicle.getOilVolume();
        if (!TextUtils.isEmpty(oilVolume)) {
            singleStatus += " | " + getString(R.string.text_oil_volume, oilVolume);
            String mainOil = mOpenVehicle.getMainOilVolume();
            String viceOil = mOpenVehicle.getViceOilVolume();
            // Main and vice tank figures are appended straight after the total, and only when both
            // are present.
            if (!TextUtils.isEmpty(mainOil) && !TextUtils.isEmpty(viceOil)) {
                singleStatus += getString(R.string.text_oil_main, mainOil)
                        + getString(R.string.text_oil_vice, viceOil);
            }
        }

        String degree = mOpenVehicle.getDegree1();
        if (!TextUtils.isEmpty(degree)) {
            singleStatus += " | " + getString(R.string.text_oil_degree1, degree);
        }

        // The whole status line is coloured by the status chosen above.
        mStatus.setText(
                StringUtils.getTextHeight(getString(R.string.text_vehicle_status, singleStatus), singleStatus,
                        ContextCompat.getColor(getDialogContext(), colorStatusMsg))
        );


        // 里程
        if (carStatus == 0 || carStatus == 1 || carStatus == 6) {
            mMiles.setVisibility(View.GONE);
            mBottonView.setVisibility(View.GONE);
        } else {
            StringBuilder miles = new StringBuilder();
            miles.append(getString(R.string.text_vehicle_miles,
                    kmUnit(mOpenVehicle.getTotalMiles()), kmUnit(mOpenVehicle.getTodayMiles())));
            String todayVol = mOpenVehicle.getTodayVol();
            if (!TextUtils.isEmpty(todayVol)) {
                miles.append(getString(R.string.text_vehicle_vol, mOpenVehicle.getTodayVol()));
            }
            mMiles.setVisibility(View.VISIBLE);
            mMiles.setText(miles);
            mBottonView.setVisibility(View.VISIBLE);
        }

        // 车辆任务
        int isDoing = mOpenVehicle.getIsDoing();
        // Task state 0 shows only when a scheduling id exists; the distance line is cleared
        // because no route is searched in this state.
        if (isDoing == 0 && !TextUtils.isEmpty(mOpenVehicle.getSchedulingId())) {
            mDoing.setVisibility(View.VISIBLE);
            mDistanceEndPoint.setVisibility(View.GONE);
            mDistanceEndPoint.setText(null);
            mDoing.setTextColor(ContextCompat.getColor(mActivity, R.color.color_28a745));
            mDoing.setText(mActivity.getResources().getString(R.string.text_vehicle_doing_0,
                    mOpenVehicle.getSchContent()));
        } else if (isDoing == 1) {
            // State 1 shows the task in red and asks distanceMap for the route distance, which
            // fills mDistanceEndPoint later; on skipped refreshes the previous distance text
            // stays.
            mDoing.setVisibility(View.VISIBLE);
            mDoing.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ff5555));
            mDoing.setText(mActivity.getResources().getString(R.string.text_vehicle_doing_1,
                    mOpenVehicle.getSchContent()));

            // 车辆 在执行任务 计算终点距离
            distanceMap();
        } else {
            mDoing.setVisibility(View.GONE);
            mDistanceEndPoint.setVisibility(View.GONE);
            mDistanceEndPoint.setText(null);
        }

        // 油量状态控制
        int oilStatus = mOpenVehicle.getOilStatus();
        // The oil button starts hidden and appears only for oil status 1 or 2, whose labels match
        // the toggle the click offers.
        mOil.setVisibility(View.GONE);
        if (oilStatus == 1) {
            mOil.setVisibility(View.VISIBLE);
            mOil.setText(R.string.text_oil_1);
        } else if (oilStatus == 2) {
            mOil.setVisibility(View.VISIBLE);
            mOil.setText(R.string.text_oil_2);
        }

        // 视频和实时对讲
        int imeiVideoAndRecord = mOpenVehicle.getImeiDeviceType() & 2;
        if (imeiVideoAndRecord > 0) {
            mVideo.setVisibility(View.VISIBLE);
        } else {
            mVideo.setVisibility(View.GONE);
        }

        // 卫星
        if (!TextUtils.isEmpty(mOpenVehicle.getNumSatellite())) {
            mNumSatellite.setVisibility(View.VISIBLE);
            mNumSatellite.setText(StringUtils.getTextHeight(getString(
                    R.string.text_vehicle_num_satellite, mOpenVehicle.getNumSatellite()),
                    mOpenVehicle.getNumSatellite(), ContextCompat.getColor(getDialogContext(), R.color.color_333333)));

        } else {
            mNumSatellite.setVisibility(View.GONE);
        }

        // 地址
        updateAddress();
    }

    /**
     * Takes metres: values up to 1000 stay in metres, larger ones round to one decimal kilometre.
     * 12345 gives 123.45, rounded to 123, then 12.3km; exactly 1000 stays 1000m.
     */
    private String kmUnit(long miles) {
        if (miles > 1000) {
            return (Math.round(miles / 100f) / 10f) + "km";
        } else {
            return miles + "m";
        }
    }

    /**
     * An address response can arrive before the views are bound or before a render, hence both
     * checks.
     */
    private void updateAddress() {
        if (mOpenVehicle == null || mLocation == null) {
            return;
        }

        // The row is shown only when both coordinates are non-zero, but the text below is set in
        // either case.
        if (mOpenVehicle.getLng() != 0 && mOpenVehicle.getLat() != 0) {
            mLocation.setVisibility(View.VISIBLE);
        } else {
            mLocation.setVisibility(View.GONE);
        }

        // Text joins the cached address with the raw lng,lat pair.
        String address = mOpenVehicle.getAddress() + "(" + mOpenVehicle.getLng() + "," + mOpenVehicle.getLat() + ")";
        mLocation.setText(StringUtils.getTextHeight(getString(R.string.text_vehicle_location, address),
                address, ContextCompat.getColor(getDialogContext(), R.color.color_2da0f0)));
        // The listener lets onClick hand the location to the map chooser.
        mLocation.setOnClickListener(this);
    }

    /**
     * 距离地理终点
     */
    private void distanceMap() {
        // Any failure here, such as an end coordinate that does not parse, is caught and printed,
        // leaving the distance text unchanged.
        try {
            // 每两次刷新只计算一次路线
            int distanceOffset = this.distanceOffset;
            // Counter 0 searches, 1 skips, 2 searches and so on; the counter advances on both
            // paths, so routes are requested on every other refresh while a task runs.
            if (distanceOffset % 2 > 0) {
                this.distanceOffset = distanceOffset + 1;
                return;
            }
            this.distanceOffset = distanceOffset + 1;

            String eLat = mOpenVehicle.getEndLat();
            String eLng = mOpenVehicle.getEndLng();
            // Without an end point nothing is searched, though the counter has already advanced.
            if (TextUtils.isEmpty(eLat) || TextUtils.isEmpty(eLng)) {
                return;
            }
            double sLat = mOpenVehicle.getLat();
            double sLng = mOpenVehicle.getLng();
            // A new search object per call; only the driving callback does any work.
            RouteSearch mRouteSearch = new RouteSearch(getDialogContext());
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                    // Any result code other than 1000 is dropped without touching the view.
                    if (i != 1000) return;

                    if (!driveRouteResult.getPaths().isEmpty()) {
                        // Only the first path is used; its distance in metres goes through kmUnit.
                        DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        float paths = drivePath.getDistance();
                        String distance = kmUnit((long) paths);
                        float sec = drivePath.getDuration();
                        // Seconds split into whole hours and remaining minutes: 5000 s gives 1 h
                        // and 23 min, while anything under 60 s leaves both zero and shows "--".
                        int hour = (int) Math.floor(sec / 3600);
                        int min = (int) Math.floor((sec % 3600) / 60);
                        String timetruck = "";
                        if (hour > 0) {
                            timetruck = getString(R.string.text_dist_x_hour, hour);
                        }
                        if (min > 0) {
                            timetruck += getString(R.string.text_dist_x_m, min);
                        }
                        if (TextUtils.isEmpty(timetruck)) {
                            timetruck = "--";
                        }
                        mDistanceEndPoint.setText(
                                getString(R.string.text_dist_end_loc, distance, timetruck)
                        );
                        mDistanceEndPoint.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                }
            });

            // Start is the vehicle's current fix; the end point is parsed from its string fields.
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(sLat, sLng),
                    new LatLonPoint(Double.parseDouble(eLat), Double.parseDouble(eLng))
            );
            // Single default driving route with no waypoints, avoid areas or avoided road.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""
            );
            mRouteSearch.calculateDriveRouteAsyn(query);

        } catch (Exception exc) {
            exc.printStackTrace(System.err);
        }
    }

    /**
     * Returns this for chaining; rendering reads strings and colours through the activity, so it
     * should be set before the dialog is shown.
     */
    public MapVehicleInfoDialog setActivity(BaseActivity mActivity) {
        this.mActivity = mActivity;
        return this;
    }

    /**
     * Copies the previous address onto the new object so the row keeps text while a lookup runs.
     * Switching to another IMEI ends any running call. For the same IMEI, the lookup is skipped
     * when latitude or longitude equals the old value; otherwise, and for the first vehicle,
     * getAddress runs. No re-render happens here; callers call updateOpenVehicleInfo.
     */
    public void setOpenVehicle(OpenVehicle mOpenVehicle) {
        boolean loadAddress = true;
        if (this.mOpenVehicle != null) {
            mOpenVehicle.setAddress(this.mOpenVehicle.getAddress());

            // The new vehicle's IMEI must be non-null for this comparison.
            if (!mOpenVehicle.getImei().equals(this.mOpenVehicle.getImei())) {
                closeRtc();
            } else if (this.mOpenVehicle.getLat() == mOpenVehicle.getLat()
                    || this.mOpenVehicle.getLng() == mOpenVehicle.getLng()) {
                loadAddress = false;
            }
        }
        this.mOpenVehicle = mOpenVehicle;
        if (loadAddress) {
            getAddress();
        }
    }

    /**
     * One handler for every clickable view; unlisted ids do nothing.
     */
    @Override
    public void onClick(View v) {
        if (mActivity == null) {
            // The hosting activity must be a BaseActivity for this cast.
            mActivity = (BaseActivity) getActivity();
        }
        int id = v.getId();
        if (id == R.id.driver_phone) {
            // 拨打司机电话
            if (mOpenVehicle != null) {
                PhoneUtils.dial(getDialogContext(), mOpenVehicle.getDriverPhone());
            }
        } else if (id == R.id.allot_task) {
            // 创建调度任务
            if (mOpenVehicle != null) {
                OpenDriver openDriver = getOpenDriver();
                SchedulingTaskAddActivity.launcherAddTask(mActivity, openDriver, null);
            }
        } else if (id == R.id.share_location) {
            // 分享位置
            if (mShareLocation == null) {
                // Created once; the confirm lambda reads mOpenVehicle at confirm time, so it uses
                // the vehicle shown then.
                mShareLocation = new EditorDialog()
                        .setTitleResId(R.string.text_map_share_location)
                        .setEditorHintResId(R.string.hint_map_share_location)
                        .setOnConfirmListener(dialog -> {
                            String value = mShareLocation.value();
                            if (TextUtils.isEmpty(value)) {
                                ToastUtil.error(getDialogContext(), R.string.toast_map_share_location);
                                return;
                            }

                            mShareLocation.dismiss();
                            // Input counts hours: "2" gives now plus 7,200,000 ms, formatted as
                            // the end time sent with the vehicle id.
                            long currTime = (Long.parseLong(value) * 3600000L) + System.currentTimeMillis();
                            String endTime = DateUtil.getYYYY_MM_dd_HH_mm_ss(new Date(currTime));
                            GetShareTokenReq session = new GetShareTokenReq();
                            session.setEndTime(endTime);
                            session.setVehicleId(mOpenVehicle.getVehicleId());
                            mActivity.showProgressLoading();
                            // The response lands in onResult, which builds the share text from
                            // this request's end time.
                            Solriria.getSession().getShareToken(session, this);
                        });
            }
            mShareLocation.show(getChildFragmentManager(), "share_location");
        } else if (id == R.id.range) {
            // 围栏
            if (mOpenVehicle != null) {
                // 进入围栏
                String cursor = "https://h5.fleet.example/#/pages/maps/range?vehicleId="
                        + mOpenVehicle.getVehicleId() + "&isMock=" + isMockData;
                // The fence web page receives the vehicle id and the mock flag as query
                // parameters.
                BaseWebActivity.startWebView(mActivity, cursor);
            }
        } else if (id == R.id.close) {
            // 关闭窗口
            dismiss();
        } else if (id == R.id.oil) {
            // 油量
            if (mOpenVehicle != null) {
                // The confirm text follows the current state and the request asks for the other
                // one: 1 sends 2, 2 sends 1; any other state shows nothing.
                int oilStatus = mOpenVehicle.getOilStatus();
                int oilTip = 0;
                if (oilStatus == 1) {
                    oilTip = R.string.text_oil_1_confirm;
                } else if (oilStatus == 2) {
                    oilTip = R.string.text_oil_2_confirm;
                }
                if (oilStatus == 1 || oilStatus == 2) {
                    ConfirmDialog confirmDialog = new ConfirmDialog()
                            .setContent(oilTip)
                            .setOnConfirmListener(dialog -> {
                                SetOilStatusReq session = new SetOilStatusReq();
                                session.setStatus(oilStatus == 1 ? 2 : 1);
                                session.setVehicleId(mOpenVehicle.getVehicleId());
                                mActivity.showProgressLoading();
                                Solriria.getSession().setOilStatus(session, this);
                            });
                    confirmDialog.show(getChildFragmentManager(), "oil");
                }
            }
        } else if (id == R.id.doing) {
            // 任务详情
            if (mOpenVehicle != null) {
                // The detail screen reads the scheduling id from an extra keyed by its own class
                // name.
                startActivity(new Intent(mActivity, SchedulingTaskDetailActivity.class)
                        .putExtra("SchedulingTaskDetailActivity", mOpenVehicle.getSchedulingId()));
            }
        } else if (id == R.id.video) {
            // 监控
            if (mOpenVehicle != null) {
                // Mock data stops here with a toast before the picker opens.
                if (isMockData) {
                    ToastUtil.info(getDialogContext(), R.string.toast_mock_video);
                    return;
                }
                mActivity.showPickerPopup(
                        mActivity.getResources().getStringArray(R.array.video_voice),
                        (pickerView, itemView, position, itemId) -> {
                            // Item 0 opens the video page for the IMEI; item 1 starts the talk,
                            // first explaining the microphone need in a confirm dialog when the
                            // permission is missing.
                            if (position == 0) {
                                String videoUrl = "https://h5.fleet.example/#/pages/maps/video?imei="
                                        + mOpenVehicle.getImei();
                                BaseWebActivity.startWebView(mActivity, videoUrl);
                            } else if (position == 1) {
                                String[] permissions = {Manifest.permission.RECORD_AUDIO};
                                if (mActivity.hasPermission(permissions)) {
                                    startAudio();
                                } else {
                                    ConfirmDialog confirm = new ConfirmDialog()
                                            .setContent(R.string.text_audio_permission)
                                            .setOnConfirmListener(dialog -> mActivity
                                                    .onPermissionChecker(permissions, new PermissionsResultAction() {
                                                        @Override
                                                        public void onGranted() {
                                                            startAudio();
                                                        }

                                                        @Override
                                                        public void onDenied(String permission) {
                                                            ToastUtil.error(mActivity, R.string.toast_record_permission_denied);
                                                        }
                                                    }));
                                    confirm.show(getChildFragmentManager(), "audio_play");
                                }
                            }
                        }
                );
            }
        } else if (id == R.id.rtc_close) {
            // 关闭实时音频
            closeRtc();
        } else if(id == R.id.location) {
            // Passes the coordinates as strings together with the cached address to
            // MapsUtils.canMaps.
            MapsUtils.canMaps(mActivity, String.valueOf(mOpenVehicle.getLat()), String.valueOf(mOpenVehicle.getLng()), mOpenVehicle.getAddress());
        }
    }

    /**
     * Copies the driver and vehicle fields into a new driver object that prefills task creation.
     */
    private OpenDriver getOpenDriver() {
        OpenDriver openDriver = new OpenDriver();
        openDriver.setId(mOpenVehicle.getDriverId());
        openDriver.setVehicleId(mOpenVehicle.getVehicleId());
        openDriver.setVehicleName(mOpenVehicle.getVehicleName());
        openDriver.setVehicleModel(mOpenVehicle.getVehicleModel());
        openDriver.setPlateNo(mOpenVehicle.getPlateNo());
        openDriver.setDriverName(mOpenVehicle.getDriverName());
        openDriver.setDriverPhone(mOpenVehicle.getDriverPhone());
        return openDriver;
    }

    /**
     * 获取地址
     */
    private void getAddress() {
        // Lookup for one coordinate pair; onResult stores the first returned address and redraws
        // the row.
        GetAddressesReq session = new GetAddressesReq();
        session.setLats(String.valueOf(mOpenVehicle.getLat()));
        session.setLngs(String.valueOf(mOpenVehicle.getLng()));
        Solriria.getSession().getAddressesSingle(session, this);
    }

    private void startAudio() {
        // A talk session is requested only when no stream is running, so picking talk again during
        // a call sends nothing.
        if (mRtmpAudio == null || !mRtmpAudio.isStreaming()) {
            PlayAudioReq session = new PlayAudioReq();
            session.setImei(mOpenVehicle.getImei());
            mActivity.showProgressLoading();
            Solriria.getSession().playAudio(session, this);
        }
    }

    public OpenVehicle getOpenVehicle() {
        return mOpenVehicle;
    }

    public void setMockData(boolean mockData) {
        isMockData = mockData;
    }

    /**
     * Stops each part only if it was created and releases the wake lock only while held; the
     * loading view must be bound, since its animation is cleared without a check.
     */
    public void closeRtc() {
        mRtcLoading.clearAnimation();
        if (mRtmpAudio != null) {
            mRtmpAudio.stopRecord();
            mRtmpAudio.stopStream();
        }
        if (mWlMedia != null) {
            mWlMedia.stop();
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        mRtcView.setVisibility(View.GONE);
    }

    private void animationRtc() {
        // Timer goes back to -1 so it counts only after playback is prepared; the panel shows the
        // connecting state and colour meanwhile.
        mRtcMinute = -1;
        mRtcTime.setText(null);
        mRtcView.setVisibility(View.VISIBLE);
        mRtcStatus.setText(R.string.text_record_status_2);
        mRtcLoading.setBackgroundResource(R.drawable.shape_2da0f0_radius_5);
        mRtcLoading.clearAnimation();
        mRtcLoading.setAnimation(getAnimationSet());


        // Wake lock is created once and acquired per call with a one-hour timeout, after which the
        // system drops it even if closeRtc never runs.
        PowerManager.WakeLock wakeLock = mWakeLock;
        if (wakeLock == null) {
            PowerManager power = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
            wakeLock = power.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "solriria:voice");
            mWakeLock = wakeLock;
        }
        wakeLock.acquire(3600000L);
    }

    /**
     * Slides the indicator from 0 to 88% of the parent width over 8 s, then back, repeating
     * without end.
     */
    private static AnimationSet getAnimationSet() {
        AnimationSet animationSet = new AnimationSet(true);

        //横坐标 线性动画
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0.88f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
        );
        translateAnimation.setDuration(8000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);

        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }


    /**
     * Every response goes to the activity handler first; failures only toast the server message.
     * Branches test the response type, except the oil branch, which tests the request type.
     */
    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        mActivity.onResult(request, response);

        if (response.isSuccess()) {
            // 地址解析
            if (response instanceof GetAddressesResp) {
                GetAddressesResp obj = (GetAddressesResp) response;
                List<OpenLngLat> items = obj.getData();
                // Only the first address is used; an empty list keeps the cached one.
                if (!items.isEmpty()) {
                    OpenLngLat first = items.get(0);
                    if (first != null) {
                        mOpenVehicle.setAddress(first.getAddress());
                        updateAddress();
                    }
                }
            } else if (response instanceof GetShareTokenResp) {
                OpenShare shared = ((GetShareTokenResp) response).getData();
                // Share text combines the plate with the end time taken from the matching request.
                String shareTxt = getDialogContext().getResources().getString(R.string.text_share_wx_location,
                        mOpenVehicle.getPlateNo(), ((GetShareTokenReq) request).getEndTime());
                ShareWxFactory.getInstance(mActivity)
                        .shareVehicleLocation(shared, shareTxt);
            } else if (request instanceof SetOilStatusReq) {
                ToastUtil.success(mActivity, R.string.toast_oil_success);
            } else if (response instanceof PlayAudioResp) {
                PlayAudioResp obj = (PlayAudioResp) response;
                OpenAudio audio = obj.getData();
                // Stream object created once; prepareAudio must succeed before streaming starts
                // and before the panel and wake lock are set up.
                if (mRtmpAudio == null) {
                    mRtmpAudio = new RtmpOnlyAudio(this);
                    mRtmpAudio.setLogs(false);
                }
                if (mRtmpAudio.prepareAudio()) {
                    mRtmpAudio.startStream(audio.getAudio());
                    animationRtc();
                }
                // Player and listener are created once; each call sets a new source and prepares
                // it, and onPrepared starts playback, turns the panel green and starts the timer
                // at 0.
                if (mWlMedia == null) {
                    mWlMedia = new WlPlayer();
                    mWlMedia.setPlayModel(WlPlayModel.WL_PLAY_MODEL_ONLY_AUDIO);
                    mWlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
                        @Override
                        public void onPrepared() {
                            mWlMedia.start();
                            mRtcStatus.setText(R.string.text_record_status_1);
                            mRtcLoading.setBackgroundResource(R.drawable.shape_28a745_radius_5);
                            mRtcMinute = 0;
                            ToastUtil.success(mActivity, "开始通话...");
                        }

                        @Override
                        public void onLoad(WlLoadStatus wlLoadStatus, int wlLaodType, long speed) {

                        }

                        @Override
                        public void onComplete(WlCompleteType wlCompleteType, String msg) {
                            SLog.e("onComplete:" + msg);
                        }

                        @Override
                        public void onSeekFinish() {
                            SLog.e("onSeekFinish");
                        }

                        @Override
                        public void onTimeInfo(double v, double v1) {

                        }

                        @Override
                        public void onFirstFrameRendered() {

                        }
                    });
                }
                mWlMedia.setSource(audio.getVideo());
                mWlMedia.prepare();
                SLog.e("start stream from android!");
            }
        } else {
            ToastUtil.error(mActivity, response.getMessage());
        }
    }

    @Override
    public void onAuthErrorRtmp() {
        SLog.e("onAuthErrorRtmp");
    }

    @Override
    public void onAuthSuccessRtmp() {
        SLog.e("onAuthSuccessRtmp");
    }

    @Override
    public void onConnectionFailedRtmp(String reason) {
        SLog.e("onConnectionFailedRtmp:" + reason);
    }

    @Override
    public void onConnectionStartedRtmp(String rtmpUrl) {
        SLog.e("onConnectionStartedRtmp:" + rtmpUrl);
    }

    @Override
    public void onConnectionSuccessRtmp() {
        SLog.e("onConnectionSuccessRtmp");
        // Stream callbacks change views through post, which queues the update on the view's UI
        // thread.
        mRtcStatus.post(() -> mRtcStatus.setText(R.string.text_record_status_3));

    }

    @Override
    public void onDisconnectRtmp() {
        SLog.e("onDisconnectRtmp");
    }

    @Override
    public void onNewBitrateRtmp(long bitrate) {
        // Ticks before playback is prepared are ignored because the counter is still -1.
        if (mRtcMinute >= 0) {
            mRtcMinute++;
            mRtcTime.post(() -> mRtcTime.setText(DateUtil.formatHhMmSs(mRtcMinute)));
        }
    }

    /**
     * Values read by the base dialog: no dimming behind, anchored at the bottom, full width.
     */
    @Override
    public float onDimAmount() {
        return 0;
    }

    @Override
    public int onGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public float widthRatio() {
        return 1f;
    }

}
