/*
 * Shows a paged, searchable list of drivers for the scheduling window passed in the launching
 * intent, and returns the picked driver, with a vehicle attached, to the caller. onInitView puts
 * the window and order type in a header, and requestListData sends them to listSchedulingByDriver
 * with the keyword, the page offset and length, the group code and any work-time filter.
 * onItemClick fills in the vehicle in one of three ways: it copies the ALREADY_VEHICLE extra, it
 * keeps the driver's own vehicle after a dialog, or it opens the vehicle picker, whose result
 * mVehicleLauncher writes into mSelectDriver. confirmSelectDriver then finishes the screen with
 * RESULT_OK. mWorkTimeLauncher sets the work-time filter and reloads the list, and the static
 * launcherScheduling overloads all build their intent through getSchedulingIntent.
 */
package com.solriria.admin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.IntentCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.SchedulingDriverAdapter;
import com.solriria.admin.utils.DateUtil;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListDriverReq;
import com.work.api.open.model.ListDriverResp;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenVehicle;
import com.work.api.open.model.client.OpenWorkTime;
import com.work.base.activity.StickyRecyclerActivity;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.KeyboardUtils;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The extra key constants below are shared by getSchedulingIntent, which writes them, and by
 * onInitView, requestListData and onItemClick, which read them back.
 */
public class SchedulingDriverActivity extends StickyRecyclerActivity<OpenDriver, SchedulingDriverAdapter> {

    public static final String S_DATE = "s_date";
    public static final String S_TIME = "s_time";

    public static final String S_LAT = "s_lat";
    public static final String S_LNG = "s_lng";

    public static final String E_DATE = "e_date";
    public static final String E_TIME = "e_time";

    public static final String ORDER_TYPE = "orderType";

    /**
     * Present only when getSchedulingIntent receives a non-null OpenDriver, and its presence makes
     * onItemClick confirm at once with that driver's vehicle fields.
     */
    public static final String ALREADY_VEHICLE = "already_vehicle";

    /**
     * Set in onItemClick before any vehicle picker or dialog opens, because mVehicleLauncher and
     * the dialog's confirm listener write into this object and return it.
     */
    private OpenDriver mSelectDriver;

    private View mWorkTimeLayout;
    private TextView mWorkTimeContent;
    /**
     * The work times chosen in WorkTimeActivity. Null or empty means no filter: requestListData
     * then sends no ids and hides mWorkTimeLayout.
     */
    private List<OpenWorkTime> mSelectWorkTime;

    /**
     * Page size sent as the request length, so each listSchedulingByDriver call asks for at most
     * 40 drivers starting at getOffset().
     */
    @Override
    protected int getLength() {
        return 40;
    }


    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_schedulingdriver);

        ConstraintLayout searchContentLayout = findViewById(R.id.search_layout);
        // Inflated with the search layout as parent only to get layout params, and attached later
        // with addView.
        @SuppressLint("InflateParams") View headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_scheduling_driver_date, searchContentLayout, false);
        // A generated id is needed because ConstraintSet addresses views by id, and the inflated
        // root may have none.
        headerView.setId(View.generateViewId());
        TextView orderType = headerView.findViewById(R.id.order_type);
        TextView startDate = headerView.findViewById(R.id.s_date);
        TextView endDate = headerView.findViewById(R.id.e_date);
        headerView.findViewById(R.id.conflict_layout).setVisibility(View.VISIBLE);
        mWorkTimeLayout = headerView.findViewById(R.id.work_time_layout);
        mWorkTimeContent = headerView.findViewById(R.id.work_time_content);
        // Closing the filter chip drops the selection and refetches with a null keyword, which
        // also hides the chip again.
        headerView.findViewById(R.id.work_time_close).setOnClickListener(v -> {
            mSelectWorkTime = null;
            // 刷新列表
            requestListData(null);
        });
        // 勤务时间选择
        mWorkTimeContent.setOnClickListener(v -> onRightClickListener(mWorkTimeContent));

        // The view must be a child before the set is applied, because applyTo only changes
        // children already in the layout.
        searchContentLayout.addView(headerView);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(searchContentLayout);
        // Places the header 10dp below header_info_container and stretches it between the parent's
        // start and end edges.
        constraintSet.connect(headerView.getId(), ConstraintSet.TOP, R.id.header_info_container, ConstraintSet.BOTTOM,
                SizeUtils.dp2px(this, 10));
        constraintSet.connect(headerView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        constraintSet.connect(headerView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        constraintSet.applyTo(searchContentLayout);

        String funcStartDate = getIntent().getStringExtra(S_DATE);
        String funcStartTime = getIntent().getStringExtra(S_TIME);
        String funcEndDate = getIntent().getStringExtra(E_DATE);
        String funcEndTime = getIntent().getStringExtra(E_TIME);
        String funcOrderType = getIntent().getStringExtra(ORDER_TYPE);
        // The start time is appended without an emptiness check, while the end time below is added
        // only when non-empty, so an end with no time shows just the formatted date.
        startDate.setText(DateUtil.getMM_dd(funcStartDate) + " " + funcStartTime);

        StringBuilder endSb = new StringBuilder();
        endSb.append(DateUtil.getMM_dd(funcEndDate));
        if (!TextUtils.isEmpty(funcEndTime)) {
            endSb.append(" ").append(funcEndTime);
        }
        endDate.setText(endSb);

        // No order type extra hides the label instead of showing an empty one.
        if (TextUtils.isEmpty(funcOrderType)) {
            orderType.setVisibility(View.GONE);
        } else {
            orderType.setText(funcOrderType);
        }
    }

    @Override
    protected void requestListData(String condition) {
        super.requestListData(condition);

        // All window fields are read fresh from the launching intent on every page or search
        // request, so they stay the same for the life of the screen.
        ListDriverReq driverReq = new ListDriverReq();
        driverReq.setFromDate(getIntent().getStringExtra(S_DATE));
        driverReq.setFromTime(getIntent().getStringExtra(S_TIME));

        driverReq.setToDate(getIntent().getStringExtra(E_DATE));
        driverReq.setToTime(getIntent().getStringExtra(E_TIME));
        driverReq.setKeyword(condition);

        driverReq.setOffset(getOffset());
        driverReq.setLength(getLength());

        // Builds two strings from the selection. For two entries with ids 3 and 7, the ids become
        // "3,7" for the request, and the names are joined with a full-width comma for the chip
        // text. Each loop appends a trailing separator, which the substring calls remove.
        if (mSelectWorkTime != null && !mSelectWorkTime.isEmpty()) {
            StringBuilder contentSb = new StringBuilder();
            StringBuilder workTimesSb = new StringBuilder();
            for (OpenWorkTime openWorkTime : mSelectWorkTime) {
                workTimesSb.append(openWorkTime.getId()).append(",");
                contentSb.append(openWorkTime.getName()).append("，");
            }
            if (workTimesSb.length() > 0) {
                driverReq.setWorkTimeIds(workTimesSb.substring(0, workTimesSb.length() - 1));
            } else {
                driverReq.setWorkTimeIds(null);
            }
            mWorkTimeContent.setText(contentSb.substring(0, contentSb.length() - 1));
            mWorkTimeLayout.setVisibility(View.VISIBLE);
        } else {
            mWorkTimeLayout.setVisibility(View.GONE);
        }

        // The group code travels under the literal key "GroupActivity", not one of the constants
        // above, and getSchedulingIntent writes it under the same key.
        driverReq.setGroupCode(getIntent().getStringExtra("GroupActivity"));
        Solriria.getSession().listSchedulingByDriver(driverReq, this);
    }

    @Override
    public View onCustomTitleRight(TextView textView) {
        textView.setText(R.string.activity_worktime);
        return textView;
    }

    /**
     * Opens WorkTimeActivity with the current selection, which may be null, and the result lands
     * in mWorkTimeLauncher. The work-time chip text calls this too.
     */
    @Override
    public void onRightClickListener(View clickView) {
        super.onRightClickListener(clickView);
        mWorkTimeLauncher.launch(new Intent(this, WorkTimeActivity.class)
                .putExtra("WorkTimeActivity", (Serializable) mSelectWorkTime));
    }

    @Override
    protected int getSearchHint() {
        return R.string.hint_driver_search;
    }

    @Override
    protected int getHeaderCountIcon() {
        return R.mipmap.heji_siji;
    }

    @Override
    protected int getResCount() {
        return R.string.text_driver_count;
    }

    @Override
    protected SchedulingDriverAdapter getAdapter() {
        return new SchedulingDriverAdapter(null);
    }

    @Override
    public void onResult(@NonNull RequestWork request, @NonNull ResponseWork result) throws Exception {
        super.onResult(request, result);
        // A non-empty page replaces the adapter data, and an empty page leaves the shown rows
        // alone. More pages stay enabled only while a page returns items, and the header count
        // always takes the server total.
        if (result.isSuccess()) {
            if (result instanceof ListDriverResp) {
                OpenDriver data = ((ListDriverResp) result).getData();
                List<OpenDriver> items = data.getItems();
                if (!items.isEmpty()) {
                    setNewData(items);
                }
                updateCount(data.getTotal());
                setMore(!items.isEmpty());
            }
        } else {
            ToastUtil.warning(this, result.getMessage());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A null item ends the handler at once, so mSelectDriver keeps its previous value.
        OpenDriver item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        mSelectDriver = item;
        // When the caller already fixed a vehicle, its id, model, plate and name overwrite the
        // picked driver's. The driver is marked default and returned without asking.
        OpenDriver openDriver = (OpenDriver) IntentCompat
                .getSerializableExtra(getIntent(), ALREADY_VEHICLE, OpenDriver.class);
        if (openDriver != null) {
            mSelectDriver.setVehicleId(openDriver.getVehicleId());
            mSelectDriver.setVehicleModel(openDriver.getVehicleModel());
            mSelectDriver.setPlateNo(openDriver.getPlateNo());
            mSelectDriver.setVehicleName(openDriver.getVehicleName());
            mSelectDriver.setDefaultVehicle(true);
            confirmSelectDriver();
            return;
        }
        String vehicleId = item.getVehicleId();
        String groupCode = getIntent().getStringExtra("GroupActivity");
        // A driver with no vehicle of its own goes straight to the vehicle picker, which receives
        // the same window, location, order type and group code.
        if (TextUtils.isEmpty(vehicleId)) {
            SchedulingVehicleActivity.launcherScheduling(this,
                    getIntent().getStringExtra(S_DATE),
                    getIntent().getStringExtra(S_TIME),
                    getIntent().getStringExtra(S_LAT),
                    getIntent().getStringExtra(S_LNG),
                    getIntent().getStringExtra(E_DATE),
                    getIntent().getStringExtra(E_TIME),
                    getIntent().getStringExtra(ORDER_TYPE),
                    mVehicleLauncher, groupCode);
        } else {
            // A driver with a vehicle gets a choice. The cancel button opens the vehicle picker,
            // and confirm returns the driver with its own vehicle marked as default.
            new ConfirmDialog()
                    .setCancelTextResId(R.string.label_select_driver_vehicle)
                    .setConfirmTextResId(R.string.text_remind_yes)
                    .setContent(R.string.text_select_scheduling_default_vehicle)
                    .setOnCancelListener(view1 -> SchedulingVehicleActivity.launcherScheduling(this,
                            getIntent().getStringExtra(S_DATE),
                            getIntent().getStringExtra(S_TIME),
                            getIntent().getStringExtra(S_LAT),
                            getIntent().getStringExtra(S_LNG),
                            getIntent().getStringExtra(E_DATE),
                            getIntent().getStringExtra(E_TIME),
                            getIntent().getStringExtra(ORDER_TYPE),
                            mVehicleLauncher, groupCode))
                    .setOnConfirmListener(confirmDialog -> {
                        mSelectDriver.setDefaultVehicle(true);
                        confirmSelectDriver();
                    }).show(getSupportFragmentManager(), "select_vehicle");
        }
    }

    /**
     * Only forwards to super, because both results this screen needs arrive through the registered
     * launchers below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The result code is not checked. Any returned intent that holds an OpenVehicle under
     * SchedulingVehicleActivity's simple name copies the vehicle fields into mSelectDriver and
     * finishes, and otherwise the screen stays open.
     */
    @SuppressLint("NotifyDataSetChanged")
    private final ActivityResultLauncher<Intent> mVehicleLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                final Intent data = result.getData();
                if (data != null) {
                    OpenVehicle vehicle = IntentCompat.getSerializableExtra(data,
                            SchedulingVehicleActivity.class.getSimpleName(), OpenVehicle.class);
                    if (vehicle != null) {
                        mSelectDriver.setVehicleId(vehicle.getId());
                        mSelectDriver.setVehicleModel(vehicle.getVehicleModel());
                        mSelectDriver.setPlateNo(vehicle.getPlateNo());
                        mSelectDriver.setVehicleName(vehicle.getVehicleName());
                        mSelectDriver.setIsRestriction(String.valueOf(vehicle.getIsRestriction()));
                        mSelectDriver.setIsOnMaintenance(vehicle.getIsOnMaintenance());
                        confirmSelectDriver();
                    }
                }
            });

    /**
     * Returns mSelectDriver under this class's simple name with RESULT_OK and closes the screen.
     */
    private void confirmSelectDriver() {
        Intent intent = new Intent();
        intent.putExtra(SchedulingDriverActivity.class.getSimpleName(), mSelectDriver);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Only RESULT_OK applies a change. Missing data clears the filter, and otherwise the returned
     * list becomes the new filter. Rows are cleared before the refetch with a null keyword, so
     * entries from the old filter do not stay mixed with the new page.
     */
    private final ActivityResultLauncher<Intent> mWorkTimeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null) {
                        mSelectWorkTime = null;
                    } else {
                        mSelectWorkTime = (List<OpenWorkTime>) IntentCompat
                                .getSerializableExtra(data, WorkTimeActivity.class.getSimpleName(), ArrayList.class);
                    }
                    // 删除数据
                    mAdapter.clear();
                    // 刷新列表
                    requestListData(null);
                }
            });

    /**
     * Starts the picker through an activity result launcher with no preset driver, so onItemClick
     * will let the user choose the vehicle.
     */
    public static void launcherScheduling(BaseActivity baseActivity,
                                          String orderStartDate, String orderStartTime,
                                          String orderStartLat, String orderStartLng,
                                          String orderEndDate, String orderEndTime,
                                          String orderType,
                                          ActivityResultLauncher<Intent> launcher, String groupCode) {
        launcher.launch(getSchedulingIntent(baseActivity, orderStartDate, orderStartTime,
                orderStartLat, orderStartLng, orderEndDate, orderEndTime, orderType, groupCode, null));
    }

    /**
     * The same launch with an optional preset driver, whose vehicle, if non-null, is returned for
     * whichever driver is picked.
     */
    public static void launcherScheduling(BaseActivity baseActivity,
                                          String orderStartDate, String orderStartTime,
                                          String orderStartLat, String orderStartLng,
                                          String orderEndDate, String orderEndTime,
                                          String orderType,
                                          ActivityResultLauncher<Intent> launcher, String groupCode, OpenDriver openDriver) {
        launcher.launch(getSchedulingIntent(baseActivity, orderStartDate, orderStartTime,
                orderStartLat, orderStartLng, orderEndDate, orderEndTime, orderType, groupCode, openDriver));
    }

    /**
     * The request-code variant with no preset driver, which delegates to the eleven-argument
     * overload with null.
     */
    public static void launcherScheduling(BaseActivity baseActivity,
                                          String orderStartDate, String orderStartTime,
                                          String orderStartLat, String orderStartLng,
                                          String orderEndDate, String orderEndTime,
                                          String orderType,
                                          int requestCode, String groupCode) {
        launcherScheduling(baseActivity, orderStartDate, orderStartTime,
                orderStartLat, orderStartLng, orderEndDate, orderEndTime, orderType, requestCode, groupCode, null);
    }

    /**
     * Builds the intent that every launch path uses. The location extras are not read by this
     * screen itself, only forwarded to the vehicle picker in onItemClick. ALREADY_VEHICLE is
     * written only for a non-null driver, which keeps the no-preset case distinguishable.
     */
    public static Intent getSchedulingIntent(Context context,
                                             String orderStartDate, String orderStartTime,
                                             String orderStartLat, String orderStartLng,
                                             String orderEndDate, String orderEndTime,
                                             String orderType, String groupCode, OpenDriver openDriver) {
        Intent intent = new Intent(context, SchedulingDriverActivity.class);
        intent.putExtra(S_DATE, orderStartDate);
        intent.putExtra(S_TIME, orderStartTime);
        intent.putExtra(S_LAT, orderStartLat);
        intent.putExtra(S_LNG, orderStartLng);
        intent.putExtra(E_DATE, orderEndDate);
        intent.putExtra(E_TIME, orderEndTime);
        intent.putExtra(ORDER_TYPE, orderType);
        intent.putExtra("GroupActivity", groupCode);
        if (openDriver != null) {
            intent.putExtra(ALREADY_VEHICLE, openDriver);
        }
        return intent;
    }

    /**
     * Uses the older startActivityForResult path, so the result goes to the calling activity's
     * onActivityResult with the given request code.
     */
    public static void launcherScheduling(BaseActivity baseActivity,
                                          String orderStartDate, String orderStartTime,
                                          String orderStartLat, String orderStartLng,
                                          String orderEndDate, String orderEndTime,
                                          String orderType,
                                          int requestCode, String groupCode, OpenDriver openDriver) {
        baseActivity.startActivityForResult(getSchedulingIntent(baseActivity, orderStartDate, orderStartTime,
                orderStartLat, orderStartLng, orderEndDate, orderEndTime, orderType, groupCode, openDriver), requestCode);
    }

    /**
     * Hides the soft keyboard on any editor action and returns false, which leaves the action
     * unconsumed for other handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        KeyboardUtils.hideSoftInput(this);
        return false;
    }
}
