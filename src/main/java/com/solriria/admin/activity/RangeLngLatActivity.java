/*
 * Plays back a vehicle's track. It fetches the position points of one day's time window, draws
 * them as a polyline with start and end markers, and derives mileage, duration, maximum speed and
 * average speed from them. onCreate starts the map and sends the first request. showRangeDialog
 * and pickTime let the user change mDate, mStartTime and mEndTime before requestRange runs again,
 * and onResult rebuilds mLatLngs and the overlays from each reply. The play-back button animates a
 * marker along mLatLngs, and the pause, resume and destroy callbacks forward the lifecycle to the
 * MapView.
 */
package com.solriria.admin.activity;

import android.app.Dialog;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.megawave.picker.TimePickerView;
import com.solriria.admin.R;
import com.solriria.admin.databinding.ActivityRangelnglatBinding;
import com.solriria.admin.databinding.DialogRangelnglatBinding;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.DateUtil;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车辆轨迹：按 "id" 读取一段时间内的位置点，画在地图上并统计里程、时长和速度。默认是当天 0 点到现在，
 * 点击时间栏另选日期和时段。传入 "lat"/"lng" 时地图先移到该位置。
 */
public class RangeLngLatActivity extends BaseHomeActivity implements View.OnClickListener {

    private ActivityRangelnglatBinding mBinding;
    private MapView mMapView;
    private AMap mAMap;
    /**
     * At most one exists; a new playback or onDestroy destroys the previous one.
     */
    private SmoothMoveMarker mSmoothMoveMarker;

    private String mId;
    /**
     * mDate is "yyyy-MM-dd" and the two times are "HH:mm"; requestRange joins them into the
     * query's start and end.
     */
    private String mDate, mStartTime, mEndTime;
    /**
     * Points of the last successful load, in server order; playback reads this list, so it must
     * match the track on screen.
     */
    private final List<LatLng> mLatLngs = new ArrayList<>();

    @Override
    public View customContentView() {
        mBinding = ActivityRangelnglatBinding.inflate(getLayoutInflater());
        // 地图放在最底层，统计文字浮在地图上
        mMapView = new MapView(this);
        // Index 0 places the map under the container's other children.
        mBinding.container.addView(mMapView, 0);
        return mBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mMapView is assigned only in customContentView, so this relies on the base onCreate
        // having built the content view through it before returning.
        super.onCreate(savedInstanceState);
        // MapView 需要转发 Activity 的生命周期，先从 onCreate 开始
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);

        mId = getIntent().getStringExtra("id");
        // 从地图页进入时带有车辆当前位置
        if (getIntent().hasExtra("lat")) {
            // A missing "lng" falls back to 0 whenever "lat" is present.
            LatLng latLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
            // Zoom level 15 centres on the passed position; the track loaded next moves the camera
            // again to fit its points.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }

        Date now = new Date();
        mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now);
        mStartTime = "00:00";
        // The default window runs from midnight to the current minute of today.
        mEndTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now);
        requestRange();
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName("轨迹回放");
        mBinding.rangeDateLayout.setOnClickListener(this);
        mBinding.playBack.setOnClickListener(this);
    }

    private void requestRange() {
        showProgressLoading();
        // Seconds are appended so the window covers whole minutes; for example, 00:00 to 14:35
        // becomes mDate plus " 00:00:00" through mDate plus " 14:35:59".
        requestGet(Event.getRangeLngLats(mId, mDate + " " + mStartTime + ":00", mDate + " " + mEndTime + ":59"), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.range_date_layout:
                showRangeDialog();
                break;
            case R.id.play_back:
                // 沿轨迹移动一个标记，时长 10 秒
                if (mLatLngs.size() < 2) {
                    return;
                }
                if (mSmoothMoveMarker != null) {
                    // Destroying the earlier marker keeps repeated taps from leaving several
                    // markers moving at once.
                    mSmoothMoveMarker.destroy();
                }
                mSmoothMoveMarker = new SmoothMoveMarker(mAMap);
                mSmoothMoveMarker.setDescriptor(BitmapDescriptorFactory.defaultMarker());
                mSmoothMoveMarker.setPoints(mLatLngs);
                mSmoothMoveMarker.setTotalDuration(10);
                mSmoothMoveMarker.startSmoothMove();
                break;
        }
    }

    /**
     * 选择日期和起止时间，确定后重新读取轨迹
     */
    private void showRangeDialog() {
        final DialogRangelnglatBinding binding = DialogRangelnglatBinding.inflate(getLayoutInflater());
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(binding.getRoot());
        binding.date.setText(mDate);
        binding.sTime.setText(mStartTime);
        binding.to.setText("至");
        binding.eTime.setText(mEndTime);
        binding.cancel.setText("取消");
        binding.confirm.setText("确定");
        binding.date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(TimePickerView.Type.YEAR_MONTH_DAY, "yyyy-MM-dd", binding.date);
            }
        });
        binding.sTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(TimePickerView.Type.HOURS_MINS, "HH:mm", binding.sTime);
            }
        });
        binding.eTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(TimePickerView.Type.HOURS_MINS, "HH:mm", binding.eTime);
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startTime = binding.sTime.getText().toString();
                String endTime = binding.eTime.getText().toString();
                // "HH:mm" 按字符串比较即按时间先后
                if (startTime.compareTo(endTime) > 0) {
                    ToastUtil.show(RangeLngLatActivity.this, "结束时间不能小于开始时间");
                    return;
                }
                dialog.dismiss();
                // The date and times are committed only after validation, so cancelling or a
                // rejected range leaves the previous window in place.
                mDate = binding.date.getText().toString();
                mStartTime = startTime;
                mEndTime = endTime;
                requestRange();
            }
        });
        dialog.show();
    }

    private void pickTime(TimePickerView.Type type, final String pattern, final TextView textView) {
        TimePickerView timePickerView = new TimePickerView(this, type);
        // The picker opens at the current moment, not at the text already in the field.
        timePickerView.setTime(new Date());
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                textView.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(date));
            }
        });
        timePickerView.show();
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            JSONArray array = (JSONArray) params.get("data");
            // 每次读取都清掉上一段轨迹
            mAMap.clear();
            mLatLngs.clear();
            if (array == null || array.length() == 0) {
                // An empty result also blanks the statistics, so numbers from an older track are
                // not left on screen.
                mBinding.runMileage.setText(null);
                mBinding.runTime.setText(null);
                mBinding.maxSpeed.setText(null);
                mBinding.avgSpeed.setText(null);
                ToastUtil.show(this, "该时段没有轨迹");
                return;
            }
            float mileage = 0;
            double maxSpeed = 0;
            double sumSpeed = 0;
            for (int i = 0; i < array.length(); i++) {
                JSONObject point = array.getJSONObject(i);
                LatLng latLng = new LatLng(point.optDouble("lat"), point.optDouble("lng"));
                if (i > 0) {
                    // Each step adds the straight-line distance in metres between consecutive
                    // points, so the sum follows chords rather than roads.
                    mileage += AMapUtils.calculateLineDistance(mLatLngs.get(i - 1), latLng);
                }
                mLatLngs.add(latLng);
                // A missing speed counts as 0 and still enters the average.
                double speed = point.optDouble("speed", 0);
                maxSpeed = Math.max(maxSpeed, speed);
                sumSpeed += speed;
            }
            // Duration uses the "time" fields of the first and last points, so the points are
            // taken to arrive in time order.
            String startTime = array.getJSONObject(0).optString("time");
            String endTime = array.getJSONObject(array.length() - 1).optString("time");
            // Converts metres to kilometres; for example, 12345 m prints as 12.35.
            mBinding.runMileage.setText(String.format(Locale.getDefault(), "里程：%.2f公里", mileage / 1000));
            mBinding.runTime.setText("时长：" + DateUtil.formatHoursMinutesDuring(startTime, endTime));
            mBinding.maxSpeed.setText(String.format(Locale.getDefault(), "最高速度：%.1fkm/h", maxSpeed));
            // A plain mean over the samples, not distance over time; for example, speeds 0, 40 and
            // 60 give 33.3 km/h.
            mBinding.avgSpeed.setText(String.format(Locale.getDefault(), "平均速度：%.1fkm/h", sumSpeed / array.length()));

            mAMap.addPolyline(new PolylineOptions().addAll(mLatLngs).width(10)
                    .color(ContextCompat.getColor(this, R.color.color_44A2FF)));
            mAMap.addMarker(new MarkerOptions().position(mLatLngs.get(0)).title("起点"));
            mAMap.addMarker(new MarkerOptions().position(mLatLngs.get(mLatLngs.size() - 1)).title("终点"));
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : mLatLngs) {
                builder.include(latLng);
            }
            // Fits every point with 100 px of padding, replacing the camera position set from
            // "lat"/"lng" in onCreate.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        } else {
            ToastUtil.show(this, params.getMsg());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The playback marker is released before the map it draws on.
        if (mSmoothMoveMarker != null) {
            mSmoothMoveMarker.destroy();
        }
        // The last of the lifecycle calls forwarded to the MapView.
        mMapView.onDestroy();
    }
}
