/*
 * A screen for assigning goods to drivers and vehicles over a start and end window. It either
 * creates a task from the list of scheduling items passed in the intent, or edits an existing task
 * loaded by id. onInitView builds the inputs and the driver/vehicle list, and onInitValue fills in
 * defaults and starts the notice-template request and, when editing, the task fetch. onResult
 * handles those replies and the save reply. Pickers and two result launchers fill the fields, and
 * the chosen notice is kept in the SMS field's tag. addSaveTask joins ids into comma-separated
 * strings and sends an add or an update depending on mId.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.SchedulingDriverVehicleAdapter;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.DateUtil;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.AddGoodsTaskMultiReq;
import com.work.api.open.model.GetGoodFromIdReq;
import com.work.api.open.model.GetGoodFromIdResp;
import com.work.api.open.model.ListNoticeResp;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenGoods;
import com.work.api.open.model.client.OpenNotice;
import com.work.api.open.model.client.OpenScheduling;
import com.work.base.view.CommonInputLayout;
import com.work.util.KeyboardUtils;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 指派任务
 */
public class SchedulingCargoDriverActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the task id; its presence switches the screen into edit mode.
     */
    private static final String ID = "id";

    /**
     * Null or empty means a new assignment; otherwise it is sent with the update request and
     * selects updateGoodsTask.
     */
    private String mId;  // 编辑ID

    protected CommonInputLayout mStartDate;
    protected CommonInputLayout mStartTime;
    private TextView mGoodsRemark;
    protected CommonInputLayout mEndDate;
    protected CommonInputLayout mEndTime;
    protected CommonInputLayout mSMSModal;
    protected CommonInputLayout mRemark;
    protected SchedulingDriverVehicleAdapter mAddDriverVehicleAdapter;  // 选择调度 司机/车辆
    /**
     * Set only after the task fetched in edit mode arrives; when non-null, addSaveTask takes goods
     * ids from it instead of from the intent list.
     */
    private OpenGoods mGoods;  // 编辑

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Each returned driver is appended to the list, so picking twice
     * adds two rows.
     */
    private final ActivityResultLauncher<Intent> mSelectDriverVehicleLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        Intent data = result.getData();
        if (data != null) {
            OpenDriver driver = IntentCompat.getSerializableExtra(data, "SchedulingDriverActivity", OpenDriver.class);
            if (driver != null) {
                // Copies the record's id into driverId because addSaveTask builds the driver id
                // list only from getDriverId().
                driver.setDriverId(driver.getId());
                mAddDriverVehicleAdapter.addData(driver);
            }
        }
    });

    @Override
    public int onCustomContentId() {
        return R.layout.activity_schedulingcargodriver;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_schedulingcargodriver);

        mStartDate = this.findViewById(R.id.s_date);
        mStartTime = this.findViewById(R.id.s_time);

        mEndDate = this.findViewById(R.id.e_date);
        mEndTime = this.findViewById(R.id.e_time);
        mSMSModal = this.findViewById(R.id.sms_modal);

        mRemark = this.findViewById(R.id.remark);

        RecyclerView driverVehicleView = this.findViewById(R.id.driver_vehicle_view);
        driverVehicleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows come from the selection launcher or, when editing,
        // from the fetched task's sons.
        driverVehicleView.setAdapter(mAddDriverVehicleAdapter = new SchedulingDriverVehicleAdapter(null));
        driverVehicleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.background_color).build());  // 分隔线
        // FootView
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_scheduling_driver_vehicle, driverVehicleView, false);
        footView.findViewById(R.id.add_driver_vehicle_layout).setOnClickListener(this);
        mAddDriverVehicleAdapter.addFooterView(footView);

        mGoodsRemark = this.findViewById(R.id.goods_remark);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // 时间
        String startDate = DateUtil.getYYYY_MM_DD(System.currentTimeMillis());
        String startTime = DateUtil.getHHmm(System.currentTimeMillis());
        mStartDate.setValue(startDate);
        mStartTime.setValue(startTime);

        mEndDate.setValue(startDate);

        mStartDate.setOnJumpClickListener(this::onClick);
        mStartTime.setOnJumpClickListener(this::onClick);
        mEndDate.setOnJumpClickListener(this::onClick);
        mEndTime.setOnJumpClickListener(this::onClick);

        mSMSModal.setOnJumpClickListener(this::onClick);

        this.findViewById(R.id.submit).setOnClickListener(this);

        // Asynchronous; the reply reaches onResult as a ListNoticeResp, where the default template
        // is preselected.
        Solriria.getSession().listNotice(this);  // 消息通知模板

        mId = getIntent().getStringExtra(ID);
        if (!TextUtils.isEmpty(mId)) {
            setTitleName(R.string.activity_schedulingcargodriverupdate);
            showProgressLoading(false, false);
            GetGoodFromIdReq req = new GetGoodFromIdReq();
            req.setId(mId);
            // The reply arrives in onResult as GetGoodFromIdResp, which fills all fields and sets
            // mGoods.
            Solriria.getSession().getGoodsTaskFromId(req, this);
        } else {
            // Goods
            String remark = getString(R.string.text_goods_select_remark);
            StringBuilder sb = new StringBuilder(remark);
            // New-assignment mode reads the scheduling list that launcherCargoDriver put under the
            // class-name key.
            List<OpenScheduling> datas = IntentCompat.getSerializableExtra(getIntent(), "SchedulingCargoDriverActivity", ArrayList.class);
            for (OpenScheduling data : datas) {
                sb.append(data.getGoodsName());
                if (!TextUtils.isEmpty(data.getGoodsCode())) {
                    sb.append("(");
                    sb.append(data.getGoodsCode());
                    sb.append(")");
                }
                sb.append("/");
            }
            // Drops the trailing slash. For example, items Apple with code A1 and Pear with no
            // code give the label followed by "Apple(A1)/Pear".
            final String text = sb.substring(0, sb.length() - 1);
            mGoodsRemark.setText(StringUtils.getTextHeight(text, remark, ContextCompat.getColor(this, R.color.color_999999)));  // 设置指派货源
        }

    }

    /**
     * Validates that at least one driver/vehicle row exists, then sends the whole form as one
     * request. The server reply comes back through onResult.
     */
    public void addSaveTask() {
        List<OpenDriver> drivers = this.mAddDriverVehicleAdapter.getData();
        if (drivers.isEmpty()) {
            ToastUtil.error(this, R.string.toast_goods_select_driver);
            return;
        }

        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        // Every row contributes its vehicle id, but a driver id only when non-empty, so the two
        // lists can differ in length. For example, rows (V1,D1) and (V2,no driver) give vehicleIds
        // "V1,V2" and driverIds "D1".
        for (OpenDriver driver : drivers) {
            sb1.append(driver.getVehicleId());
            sb1.append(",");
            final String driverId = driver.getDriverId();
            if (!TextUtils.isEmpty(driverId)) {
                sb2.append(driverId);
                sb2.append(",");
            }
        }
        final String vehicleIds, driverIds;
        // Strips the trailing comma; an empty builder yields an empty string rather than a
        // substring call on length -1.
        vehicleIds = sb1.length() > 0 ? sb1.substring(0, sb1.length() - 1) : "";
        driverIds = sb2.length() > 0 ? sb2.substring(0, sb2.length() - 1) : "";

        List<OpenScheduling> schedulings = IntentCompat.getSerializableExtra(getIntent(), "SchedulingCargoDriverActivity", ArrayList.class);
        // Reuses sb1 for the goods ids after the vehicle ids have been copied out.
        sb1.setLength(0);
        // In edit mode the goods come from the fetched task, because the intent carries only the
        // id, not a scheduling list.
        if (mGoods != null) {
            for (OpenGoods goods : mGoods.getGoods()) {
                sb1.append(goods.getId());
                sb1.append(",");
            }
        } else {
            for (OpenScheduling in : schedulings) {
                 sb1.append(in.getId());
                 sb1.append(",");
            }
        }

        final String sDate = mStartDate.getValue();
        final String sTime = mStartTime.getValue();

        final String eDate = mEndDate.getValue();
        final String eTime = mEndTime.getValue();

        final String goodsIds = sb1.substring(0, sb1.length() - 1);
        AddGoodsTaskMultiReq req = new AddGoodsTaskMultiReq();
        req.setDriverId(driverIds);
        req.setVehicleId(vehicleIds);
        req.setTaskType(2);
        req.setStartDate(sDate);
        req.setStartTime(sTime);
        req.setEndDate(eDate);
        req.setEndTime(eTime);
        // The task's date field is sent as the start date.
        req.setDate(sDate);
        req.setGoodsId(goodsIds);

        // The tag is set either from the default template in onResult or from the SMS template
        // screen; with neither, no notice id is sent.
        final OpenNotice notice = (OpenNotice) mSMSModal.getTag();
        if (notice != null) {
            req.setNoticeId(notice.getId());
        }

        req.setRemark(mRemark.getValue());
        showProgressLoading(false, false);
        if (TextUtils.isEmpty(mId)) {
            Solriria.getSession().addGoodsTask(req, this);
        } else {
            req.setId(mId);
            Solriria.getSession().updateGoodsTask(req, this);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.add_driver_vehicle_layout) {  // 选择车辆、司机
            final String s_date = mStartDate.getValue();
            final String s_time = mStartTime.getValue();
            final String e_date = mEndDate.getValue();
            final String e_time = mEndTime.getValue();
            // Passes the current window to the driver/vehicle picker. An empty end date falls back
            // to the start date and an empty end time to "23:59".
            SchedulingDriverActivity.launcherScheduling(this, s_date, s_time, null, null, TextUtils.isEmpty(e_date) ? s_date: e_date, TextUtils.isEmpty(e_time) ? "23:59": e_time, null, mSelectDriverVehicleLaunch, null);
        } else if (id == R.id.s_date) {  // 选择出发时间
            KeyboardUtils.hideSoftInput(this);
            // Posts the picker so it opens after the keyboard hide is queued, and skips it if the
            // activity is going away by then.
            v.post(() -> {
                if (isFinishing() || isDestroyed()) return;
                long defaultTimeMillis = DateUtil.getLongTime(mStartDate.getValue());  // 默认时间
                // A value of zero or less from getLongTime is treated as unparsable, and today is
                // used instead.
                defaultTimeMillis = defaultTimeMillis <= 0 ? System.currentTimeMillis() : defaultTimeMillis;
                Calendar localCalendar = Calendar.getInstance();
                localCalendar.setTimeInMillis(defaultTimeMillis);
                Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // MaterialDatePicker selections are UTC-midnight milliseconds, so the local
                // calendar day is rebuilt at 00:00 UTC to make the picker highlight the same day.
                utcCalendar.set(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DATE), 0, 0, 0);
                utcCalendar.set(Calendar.MILLISECOND, 0);
                MaterialDatePicker<Long> datePicker =
                        MaterialDatePicker.Builder.datePicker()
                                .setTitleText(R.string.label_select_date)
                                .setSelection(utcCalendar.getTimeInMillis())
                                .build();
                datePicker.addOnPositiveButtonClickListener(selection -> {
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.setTimeInMillis(selection);
                    // Reads the selection back in UTC to recover the picked day. Calendar.MONTH is
                    // zero-based, hence the +1.
                    final String value = DateUtil.getYYYMMDDForStr(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
                    mStartDate.setValue(value);

                    final long startTime = DateUtil.getLongTime(value);
                    final long endTime = DateUtil.getLongTime(mEndDate.getValue());
                    // Keeps the window ordered: if the new start date is after the current end
                    // date, the end date is moved to match it.
                    if (endTime < startTime) {
                        mEndDate.setValue(value);
                    }
                });
                datePicker.show(getSupportFragmentManager(), "s_date");
            });
        } else if (id == R.id.s_time) {
            KeyboardUtils.hideSoftInput(this);
            showMaterialTimePicker(mStartTime, getString(R.string.label_add_scheduling_travel_s_time));
        } else if (id == R.id.e_date) {
            KeyboardUtils.hideSoftInput(this);
            v.post(() -> {
                if (isFinishing() || isDestroyed()) return;
                long defaultTimeMillis = DateUtil.getLongTime(mEndDate.getValue());  // 默认时间
                defaultTimeMillis = defaultTimeMillis <= 0 ? System.currentTimeMillis() : defaultTimeMillis;
                Calendar localCalendar = Calendar.getInstance();
                localCalendar.setTimeInMillis(defaultTimeMillis);
                Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                utcCalendar.set(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DATE), 0, 0, 0);
                utcCalendar.set(Calendar.MILLISECOND, 0);
                MaterialDatePicker<Long> datePicker =
                        MaterialDatePicker.Builder.datePicker()
                                .setTitleText(R.string.label_select_date)
                                .setSelection(utcCalendar.getTimeInMillis())
                                .build();
                datePicker.addOnPositiveButtonClickListener(selection -> {
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.setTimeInMillis(selection);
                    final long startTime = DateUtil.getLongTime(mStartDate.getValue());
                    final String value = DateUtil.getYYYMMDDForStr(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
                    final long endTime = DateUtil.getLongTime(value);
                    // An end date earlier than the start date is ignored without any message, and
                    // the previous value stays.
                    if (endTime >= startTime) {
                        mEndDate.setValue(value);
                    }
                });
                datePicker.show(getSupportFragmentManager(), "e_date");
            });
        } else if (id == R.id.e_time) {
            KeyboardUtils.hideSoftInput(this);
            // 选择到达时间
            showMaterialTimePicker(mEndTime, getString(R.string.label_add_scheduling_travel_e_time));
        } else if (id == R.id.sms_modal) {
            Intent intent = new Intent(this, SmsModalActivity.class);
            // The chosen template returns through mSmsModalLaunch, not through onActivityResult.
            mSmsModalLaunch.launch(intent);
        } else if (id == R.id.submit) {
            addSaveTask();
        }
    }

    /**
     * Shows the picked template's name and stores the whole notice in the tag, replacing any
     * default chosen in onResult.
     */
    private final ActivityResultLauncher<Intent> mSmsModalLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        Intent data = result.getData();
        if (data != null) {
            OpenNotice notice = IntentCompat.getSerializableExtra(data, "SmsModalActivity", OpenNotice.class);
            if (notice != null) {
                mSMSModal.setValue(notice.getNoticeName());
                mSMSModal.setTag(notice);
            }
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; both pickers on this screen return through their
        // registered launchers.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof ListNoticeResp) {
                ListNoticeResp resp = (ListNoticeResp) response;
                List<OpenNotice> datas = resp.getData();
                if (datas != null && !datas.isEmpty()) {  // 获取默认
                    // Only the first template flagged as default is preselected; with none
                    // flagged, the SMS field stays empty.
                    for (OpenNotice notice: datas) {
                        if (notice.isIsDefault()) {
                            mSMSModal.setValue(notice.getNoticeName());
                            mSMSModal.setTag(notice);
                            break;
                        }
                    }
                }
            } else if (response instanceof GetGoodFromIdResp) {
                GetGoodFromIdResp resp = (GetGoodFromIdResp) response;
                // Stored in mGoods so that a later save sends this task's goods ids.
                OpenGoods goods = mGoods = resp.getData();
                // Goods
                String remark = getString(R.string.text_goods_select_remark);
                StringBuilder sb = new StringBuilder(remark);
                List<OpenGoods> datas = goods.getGoods();
                for (OpenGoods data : datas) {
                    sb.append(data.getGoodsName());
                    if (!TextUtils.isEmpty(data.getGoodsCode())) {
                        sb.append("(");
                        sb.append(data.getGoodsCode());
                        sb.append(")");
                    }
                    sb.append("/");
                }

                // Same label format as in new-assignment mode, with the trailing slash removed.
                final String text = sb.substring(0, sb.length() - 1);
                mGoodsRemark.setText(StringUtils.getTextHeight(text, remark, ContextCompat.getColor(this, R.color.color_999999)));

                // 赋值
                mStartDate.setValue(goods.getStartDate());  // 出发时间
                mStartTime.setValue(goods.getStartTime());
                mEndDate.setValue(goods.getEndDate());   // 到达时间
                mEndTime.setValue(goods.getEndTime());

                mRemark.setValue(goods.getRemark());  // 备注

                // Replaces any rows with the task's existing assignments.
                mAddDriverVehicleAdapter.setNewData(goods.getSons());
            } else {
                // Tells the caller, which launched this screen with startActivityForResult, that
                // its data changed.
                setResult(Constants.ReloadCode);
                finish();
            }
        } else {
            // Failures of any request, including the save, only show the server message, and the
            // screen stays open.
            ToastUtil.warning(this, response.getMessage());
        }
    }

    /**
     * Shows a 24-hour picker prefilled from the field's current value and writes the chosen time
     * back as HH:mm.
     */
    private void showMaterialTimePicker(CommonInputLayout input, String title) {
        KeyboardUtils.hideSoftInput(this);
        input.post(() -> {
            if (isFinishing() || isDestroyed()) return;

            final int[] hm = parseHHmm(input.getValue());
            // 24小时制
            int hour = hm[0];
            int minute = hm[1];

            // The tag is unique per input, so the start and end pickers are tracked separately.
            final String TAG = "material_time_picker_" + input.getId();

            // 稍微防抖，避免快速点击叠加两个dialog
            if (getSupportFragmentManager().findFragmentByTag(TAG) != null) return;

            MaterialTimePicker picker = new MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    .setHour(hour)
                    .setMinute(minute)
                    .setTitleText(title)
                    .build();

            picker.addOnPositiveButtonClickListener(v -> {
                final int h = picker.getHour();
                final int m = picker.getMinute();
                input.setValue(formatHHmm(h, m));
            });

            picker.show(getSupportFragmentManager(), TAG);
        });
    }

    /**
     * Returns {hour, minute} and clamps each value to a valid range. For example, "7:5" gives 7,5,
     * "25:70" gives 23,59, and "abc" or an empty value gives 0,0. With "12:xx" the hour is parsed
     * before the minute fails, so the result is 12,0.
     */
    private static int[] parseHHmm(String value) {
        int h = 0, m = 0;
        if (!TextUtils.isEmpty(value)) {
            final String v = value.trim();
            final String[] parts = v.split(":");
            if (parts.length >= 2) {
                try {
                    h = Integer.parseInt(parts[0]);
                    m = Integer.parseInt(parts[1]);
                } catch (Exception ignored) {
                }
            }
        }
        h = Math.max(0, Math.min(23, h));
        m = Math.max(0, Math.min(59, m));
        return new int[]{h, m};
    }

    private static String formatHHmm(int h, int m) {
        // Zero-pads both parts; for example, 7 and 5 give "07:05".
        return String.format(Locale.getDefault(), "%02d:%02d", h, m);
    }

    // 调度
    public static void launcherCargoDriver(BaseActivity activity, List<OpenScheduling> goodsIds) {
        // New-assignment entry. The list is stored as a Serializable under the class-name key and
        // read back in onInitValue and addSaveTask.
        Intent intent = new Intent(activity, SchedulingCargoDriverActivity.class);
        intent.putExtra("SchedulingCargoDriverActivity", (Serializable) goodsIds);
        activity.startActivityForResult(intent, 0);
    }

    // 修改
    public static void launcherCargoDriver(BaseActivity activity, String id) {
        // Edit entry. It passes only the task id, and onInitValue then fetches the task and fills
        // the form.
        Intent intent = new Intent(activity, SchedulingCargoDriverActivity.class);
        intent.putExtra(ID, id);
        activity.startActivityForResult(intent, 0);
    }

}
