/*
 * Lets the user pick a vehicle for a scheduling slot, or attach one to a driver that was already
 * chosen, and returns the choice to the caller. Callers use one of the launcherScheduling
 * overloads, which all build extras through getSchedulingIntent: start and end date and time,
 * start coordinates, an order name, a group code and, optionally, an OpenDriver. The
 * StickyRecyclerActivity base drives the list and calls requestListData with the search query;
 * each request rebuilds a ListVehicleReq from those intent extras plus the vehicle-model filter.
 * onResult feeds the rows and total count back to the base. onItemClick ends the screen with
 * RESULT_OK and either the updated driver or the vehicle itself.
 */
package com.solriria.admin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.SchedulingVehicleAdapter;
import com.solriria.admin.dialog.FilterDialog;
import com.solriria.admin.utils.DateUtil;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListVehicleReq;
import com.work.api.open.model.ListVehicleResp;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.activity.StickyRecyclerActivity;
import com.work.util.KeyboardUtils;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 调度车辆选择
 */
public class SchedulingVehicleActivity extends StickyRecyclerActivity<OpenVehicle, SchedulingVehicleAdapter> {

    /**
     * Created lazily on the first tap and then reused, so the filter dialog keeps its selection
     * between openings.
     */
    private FilterDialog mFilter;
    /**
     * Intent key for an optional OpenDriver; when it is present, a tapped vehicle is copied onto
     * that driver instead of being returned alone.
     */
    public static final String ALREADY_DRIVER = "already_driver";
    /**
     * Vehicle-model filter sent with each request; null or empty shows the title button in the
     * neutral color.
     */
    private String mVehicleModel;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        this.setTitleName(R.string.activity_schedulingvehicle);
        //筛选
        final TextView queryView = this.findViewById(R.id.query);
        queryView.setVisibility(View.VISIBLE);
        queryView.setText(R.string.label_filter);
        queryView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        queryView.setOnClickListener(v -> {
            if (this.mFilter == null) {
                this.mFilter = new FilterDialog();
                this.mFilter.setInitData(new ArrayList<>());
                this.mFilter.setMethodData(new String[]{"genericTypes.list.vehicle"});
                this.mFilter.setOnConfirmListener(view -> {
                    // The dialog passes its selections as a Map in the view's tag, keyed by the
                    // same method string given to setMethodData.
                    OpenGroup vehicle = ((Map<String, OpenGroup>) view.getTag())
                            .get("genericTypes.list.vehicle");
                    if (vehicle != null) {
                        this.mVehicleModel = vehicle.getName();
                        if (!TextUtils.isEmpty(this.mVehicleModel)) {
                            queryView.setTextColor(ContextCompat
                                    .getColor(this, R.color.color_2da0f0));
                        } else {
                            queryView.setTextColor(ContextCompat
                                    .getColor(this, R.color.color_333333));
                        }
                    } else {
                        this.mVehicleModel = null;
                        queryView.setTextColor(ContextCompat
                                .getColor(this, R.color.color_333333));
                    }
                    // Any confirm, including one that clears the filter, reloads the list through
                    // the base pull-refresh.
                    this.doPullRefreshing();
                });
            }
            this.mFilter.show(this.getSupportFragmentManager(), "filter_data");
        });
        //开始时间结束时间布局
        ConstraintLayout layout = this.findViewById(R.id.search_layout);
        LayoutInflater inflate = LayoutInflater.from(this);
        View schedulingDateLayout = inflate
                .inflate(R.layout.header_scheduling_driver_date, layout, false);
        // A generated id is needed because ConstraintSet can only position views that have ids.
        schedulingDateLayout.setId(View.generateViewId());
        TextView orderType = schedulingDateLayout.findViewById(R.id.order_type);
        TextView startDate = schedulingDateLayout.findViewById(R.id.s_date);
        TextView endDate = schedulingDateLayout.findViewById(R.id.e_date);
        schedulingDateLayout.findViewById(R.id.conflict_layout).setVisibility(View.VISIBLE);
        layout.addView(schedulingDateLayout);

        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        // Pins the date header 10dp below header_info_container and stretches it between the
        // parent edges; 0 is ConstraintSet.PARENT_ID.
        set.connect(schedulingDateLayout.getId(), ConstraintSet.TOP, R.id.header_info_container,
                ConstraintSet.BOTTOM, SizeUtils.dp2px(this, 10));
        set.connect(schedulingDateLayout.getId(), ConstraintSet.START, 0,
                ConstraintSet.START, 0);
        set.connect(schedulingDateLayout.getId(), ConstraintSet.END, 0,
                ConstraintSet.END, 0);
        set.applyTo(layout);

        String s_date = this.getIntent().getStringExtra("s_date");
        String s_time = this.getIntent().getStringExtra("s_time");
        String e_date = this.getIntent().getStringExtra("e_date");
        String e_time = this.getIntent().getStringExtra("e_time");
        String orderName = this.getIntent().getStringExtra("orderType");

        // The start is shown as month-day plus time. The end time is appended only when it is
        // non-empty, so an end with only a date shows just the month and day.
        String sd = DateUtil.getMM_dd(s_date) + " " + s_time;
        startDate.setText(sd);
        StringBuilder ed = new StringBuilder().append(DateUtil.getMM_dd(e_date));
        if (!TextUtils.isEmpty(e_time)) {
            ed.append(" ").append(e_time);
        }
        endDate.setText(ed);
        // An empty order name hides the label rather than showing a blank one.
        if (TextUtils.isEmpty(orderName)) {
            orderType.setVisibility(View.GONE);
        } else {
            orderType.setText(orderName);
        }
    }

    @Override
    protected void requestListData(String query) {
        super.requestListData(query);
        ListVehicleReq req = new ListVehicleReq();
        // Every request reads the launch extras again; only the offset, the filter model and the
        // query change between calls.
        req.setFromDate(this.getIntent().getStringExtra("s_date"));
        req.setFromTime(this.getIntent().getStringExtra("s_time"));
        req.setStartLat(this.getIntent().getStringExtra("s_lat"));
        req.setStartLng(this.getIntent().getStringExtra("s_lng"));
        req.setToDate(this.getIntent().getStringExtra("e_date"));
        req.setToTime(this.getIntent().getStringExtra("e_time"));
        req.setLength(this.getLength());
        req.setOffset(this.getOffset());
        req.setVehicleModel(mVehicleModel);
        req.setKeyword(query);
        // The group code is read under GroupActivity's simple name, matching getSchedulingIntent.
        req.setGroupCode(this.getIntent().getStringExtra(GroupActivity.class.getSimpleName()));
        Solriria.getSession().listVehicleByScheduling(req, this);
    }

    @Override
    protected int getResCount() {
        return R.string.text_vehicle_count;
    }

    @Override
    protected int getHeaderCountIcon() {
        return R.mipmap.icon_cheliang;
    }

    @Override
    protected int getSearchHint() {
        return R.string.hint_driver_search;
    }

    @Override
    protected SchedulingVehicleAdapter getAdapter() {
        return new SchedulingVehicleAdapter(null);
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        if (responseWork.isSuccess()) {
            if (responseWork instanceof ListVehicleResp) {
                ListVehicleResp data = (ListVehicleResp) responseWork;
                OpenVehicle openVehicle = data.getData();
                final List<OpenVehicle> list = openVehicle.getItems();
                // An empty page leaves the adapter untouched and turns off loading more.
                if (!list.isEmpty()) {
                    this.setNewData(list);
                }
                // The total arrives as a string and must be a decimal integer, or parseInt throws
                // NumberFormatException.
                this.updateCount(Integer.parseInt(openVehicle.getTotal()));
                this.setMore(!list.isEmpty());
            }
        } else {
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
        super.onItemClick(quickAdapter, view, i);
        final OpenVehicle item = this.mAdapter.getItem(i);
        if (item != null) {
            // The driver sent with the launch intent; it is updated with the tapped vehicle's id,
            // model, plate, name, restriction flag and maintenance flag.
            OpenDriver openDriver = IntentCompat.getSerializableExtra(this.getIntent(), SchedulingVehicleActivity.ALREADY_DRIVER, OpenDriver.class);
            if (openDriver != null) {
                //如果有司机，则车辆覆盖
                openDriver.setVehicleId(item.getId());
                openDriver.setVehicleModel(item.getVehicleModel());
                openDriver.setPlateNo(item.getPlateNo());
                openDriver.setVehicleName(item.getVehicleName());
                // The vehicle's restriction value is stored on the driver as a string.
                openDriver.setIsRestriction(String.valueOf(item.getIsRestriction()));
                openDriver.setIsOnMaintenance(item.getIsOnMaintenance());
                Intent intent = new Intent();
                // Keyed by SchedulingDriverActivity's simple name, so the caller reads an
                // OpenDriver; without a driver, the vehicle itself is returned under this class's
                // simple name.
                intent.putExtra(SchedulingDriverActivity.class.getSimpleName(), openDriver);
                this.setResult(RESULT_OK, intent);
                this.finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra(SchedulingVehicleActivity.class.getSimpleName(), item);
                this.setResult(RESULT_OK, intent);
                this.finish();
            }
        }
    }

    /**
     * Builds the launch intent whose extra keys requestListData and onInitView read back; any of
     * the strings may be null.
     */
    public static Intent getSchedulingIntent(final Context context, String startDate, String startTime
            , String startLat, String startLng, String endDate, String endTime, String orderName
            , String groupCode) {
        Intent intent = new Intent(context, SchedulingVehicleActivity.class);
        intent.putExtra("s_date", startDate);
        intent.putExtra("s_time", startTime);
        intent.putExtra("s_lat", startLat);
        intent.putExtra("s_lng", startLng);
        intent.putExtra("e_date", endDate);
        intent.putExtra("e_time", endTime);
        intent.putExtra("orderType", orderName);
        intent.putExtra(GroupActivity.class.getSimpleName(), groupCode);
        return intent;
    }

    /**
     * ActivityResultLauncher variant; the result arrives in the launcher's callback.
     */
    public static void launcherScheduling(final Activity activity, String startDate, String startTime
            , String startLat, String startLng, String endDate, String endTime, String orderName
            , ActivityResultLauncher<Intent> launcher, String groupCode) {
        Intent intent = SchedulingVehicleActivity.getSchedulingIntent(activity, startDate
                , startTime, startLat, startLng, endDate, endTime, orderName, groupCode);
        launcher.launch(intent);
    }

    /**
     * Same as the previous overload, but it also attaches a driver so the result is that driver
     * with the chosen vehicle.
     */
    public static void launcherScheduling(final Activity activity, String startDate, String startTime
            , String startLat, String startLng, String endDate, String endTime, String orderName
            , ActivityResultLauncher<Intent> launcher, String groupCode, OpenDriver openDriver) {
        Intent intent = SchedulingVehicleActivity.getSchedulingIntent(activity, startDate
                , startTime, startLat, startLng, endDate, endTime, orderName, groupCode);
        intent.putExtra(SchedulingVehicleActivity.ALREADY_DRIVER, openDriver);
        launcher.launch(intent);
    }

    /**
     * Legacy variant that uses startActivityForResult with the given request code.
     */
    public static void launcherScheduling(final Activity activity, String startDate, String startTime
            , String startLat, String startLng, String endDate, String endTime, String orderName
            , final int requestCode, String groupCode) {
        Intent intent = SchedulingVehicleActivity.getSchedulingIntent(activity, startDate
                , startTime, startLat, startLng, endDate, endTime, orderName, groupCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Legacy variant that also attaches a driver under ALREADY_DRIVER.
     */
    public static void launcherScheduling(final Activity activity, String startDate, String startTime
            , String startLat, String startLng, String endDate, String endTime, String orderName
            , final int requestCode, String groupCode, OpenDriver openDriver) {
        Intent intent = SchedulingVehicleActivity.getSchedulingIntent(activity, startDate
                , startTime, startLat, startLng, endDate, endTime, orderName, groupCode);
        intent.putExtra(SchedulingVehicleActivity.ALREADY_DRIVER, openDriver);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only hides the keyboard; returning false leaves the action to the editor's default
        // handling.
        KeyboardUtils.hideSoftInput(this);
        return false;
    }

    @Override
    protected int getLength() {
        // Page size of 40 is handed to the base for paging and sent as each request's length.
        return 40;
    }

    @Override
    public View onCustomTitleRight(TextView rightView) {
        // Returns null so this screen adds no extra view on the right of the title.
        return null;
    }
}
