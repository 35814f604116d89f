/*
 * Drives one form that creates a new task record, edits an existing one, or closes one, and sends
 * it to the server. The intent extras pick the mode: a "detail" JSON pre-fills the form, and a
 * "viewId" other than -1 swaps in the closing layout and the closing request. The form keeps most
 * picked ids in view tags: the stop ids on mFrom and mTo, the customer, contact, order-type and
 * settlement ids, and the custom-field definitions on each custom row. onClick and
 * onActivityResult fill those tags, and the save branch of onClick reads them back. Server replies
 * come back to onResult, matched by the integer code given to requestGet. Before a save is sent,
 * any image custom field holding only a local path is uploaded through OssService, and then the
 * save button is clicked again so the save runs once more.
 */
package com.solriria.admin.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.activity.AMapActivity;
import com.solriria.admin.activity.BaseHomeActivity;
import com.solriria.admin.activity.ContactListActivity;
import com.solriria.admin.activity.CustomIntroductionActivity;
import com.solriria.admin.activity.CustomListActivity;
import com.solriria.admin.activity.CustomerListActivity;
import com.solriria.admin.activity.OrderTypeActivity;
import com.solriria.admin.activity.PhotoViewActivity;
import com.solriria.admin.activity.SelectorDriverSchedulingActivity;
import com.solriria.admin.activity.VehicleListActivity;
import com.solriria.admin.adapter.AddDriverCarAdapter;
import com.solriria.admin.adapter.BaseHomeAdapter;
import com.solriria.admin.adapter.legacy.ListStopAdapter;
import com.solriria.admin.adapter.OrderAdapter;
import com.solriria.admin.dialog.BaseAlertDialog;
import com.solriria.admin.dialog.OnOpenItemClick;
import com.solriria.admin.factory.CashierInputFilter;
import com.solriria.admin.model.Contacts;
import com.solriria.admin.model.Customer;
import com.solriria.admin.model.Driver;
import com.solriria.admin.network.ConnectDataTask;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.oss.OssService;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.Event;
import com.work.util.SLog;
import com.solriria.admin.util.SysUtil;
import com.solriria.admin.util.TextUtils;
import com.work.util.ToastUtil;
import com.solriria.admin.view.DrawableTextView;
import com.megawave.picker.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the stop-type radio groups through onCheckedChanged and driver-row deletes through
 * onChildClick. Its own views are wired to this instance's onClick override.
 */
public class NewTaskFragment extends BasePullRefreshFragment implements RadioGroup.OnCheckedChangeListener, BaseHomeAdapter.OnChildClickListener {

    private TextView mStartDate;
    private TextView mStartTime;

    /**
     * Shared yyyy-MM-dd format for the start date, the end date and custom date fields. The
     * start-date and end-date pickers parse these texts back with the same pattern, so any text
     * put into those fields must follow it.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private TextView mEndDate;
    private TextView mEndTime;
    /**
     * Record being edited or closed, parsed from the "detail" extra. When it is non-null, init
     * fills the form and addCustom copies in stored values. Saving then sends an update or close
     * request instead of an add.
     */
    private JSONObject dataJson;
    private TextView mStatus;
    private TextView mCustomerName;
    private TextView mTypeName;
    private ListView mAddDriverCar;
    private AddDriverCarAdapter mAddDriverCarAdapter;
    private EditText mFrom;
    private EditText mTo;
    private EditText mMileage;
    private EditText mJobFee;
    private EditText mDriverFee;
    private EditText mDriverMessage;
    private TextView mSchedulingType;
    private TextView mRouteName;
    /**
     * Stop list cached from the code-1 reply. A placeholder object is appended after the real
     * stops, so the array is one longer than the server data whenever it is non-empty.
     */
    private JSONArray listStopArray;
    private TextView mNewFrom;
    private TextView mNewTo;
    private RadioGroup mStopType;
    private Button mSave;
    private LinearLayout mCustomLayout;
    /**
     * The save button that started the current save. The upload callback clicks it again to resume
     * the save. onResult compares it with mSaveNew to decide whether to stay on the form or
     * finish.
     */
    private View mClickBtn;
    private TextView mSettlementName;
    private TextView mInvoice;
    private View mRouteLayout;
    private ImageView mNewCustomer;
    private TextView mContactName;
    private TextView mContactAddress;
    private TextView mContactPhone;
    private RadioGroup mSelectSchedulingType;
    private EditText mRemark;
    /**
     * Besides being the custom-section header, its tag holds the custom-field JSON whose image is
     * waiting to be uploaded. It is null when nothing is pending.
     */
    private TextView mLabelCustom;
    /**
     * The custom-field EditText that will receive the next list value or picked image. It is set
     * when a list or image row is clicked, and read later by onActivityResult and
     * onSelectImageCallback.
     */
    private EditText mSelectCustomText;
    /**
     * Created only after the code-8 image-config reply arrives, and then reused for every later
     * upload.
     */
    private OssService mOssService;
    private Button mSaveNew;
    private ImageView mContactClear;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setCut(false);
        mTypeName = findViewById(R.id.type_name);
        mStopType = findViewById(R.id.select_stop_type);
        mSchedulingType = findViewById(R.id.schedulingType);
        mSettlementName = findViewById(R.id.settlement_name);
        mSelectSchedulingType = findViewById(R.id.select_schedule_type);
        mRouteName = findViewById(R.id.routeName);
        mRouteLayout = findViewById(R.id.routeName_layout);
        mCustomerName = findViewById(R.id.customer_name);
        mNewCustomer = findViewById(R.id.new_customer);
        mContactName = findViewById(R.id.contact_name);
        mContactAddress = findViewById(R.id.contact_address);
        mContactPhone = findViewById(R.id.contact_phone);
        mFrom = findViewById(R.id.from);
        mTo = findViewById(R.id.to);
        mNewFrom = findViewById(R.id.new_from);
        mNewTo = findViewById(R.id.new_to);
        mStartDate = findViewById(R.id.start_date);
        mStartTime = findViewById(R.id.start_time);
        mEndDate = findViewById(R.id.end_date);
        mEndTime = findViewById(R.id.end_time);
        mMileage = findViewById(R.id.mileage);
        mJobFee = findViewById(R.id.job_fee);
        mDriverFee = findViewById(R.id.driver_fee);
        mInvoice = findViewById(R.id.invoice);
        mDriverMessage = findViewById(R.id.driver_message);
        mRemark = findViewById(R.id.remark);
        mStatus = findViewById(R.id.scheduling_status);
        mSave = findViewById(R.id.save);
        mSaveNew = findViewById(R.id.save_new);
        mAddDriverCar = findViewById(R.id.driver_car);
        mCustomLayout = findViewById(R.id.custom_layout);
        mLabelCustom = findViewById(R.id.label_custom);
        mContactClear = findViewById(R.id.contact_clear);
        // Marks these labels as required by adding a red asterisk. initLabel ignores any id that
        // the current layout does not contain.
        initLabel(R.id.label1);
        initLabel(R.id.label2);
        initLabel(R.id.label3);
        initLabel(R.id.label4);
        initLabel(R.id.label5);
        initLabel(R.id.label6);
        initLabel(R.id.label8);

    }

    /**
     * Appends a red "*" to the label text through TextUtils.getTextHeight. It returns quietly when
     * the id is not in the layout, so the open and close layouts can share the same calls.
     */
    private void initLabel(int resId){
        TextView view = findViewById(resId);
        if(view == null){
            return;
        }
        CharSequence text = view.getText();
        view.setText(TextUtils.getTextHeight(text.toString(),"*",Color.RED));
    }

    /**
     * Any "viewId" extra other than -1 selects the closing layout. The same test is repeated in
     * onInitValue, init and the save branch, so all four must agree on what close mode means.
     */
    @Override
    public View customContentView() {
        int id = activity.getIntent().getIntExtra("viewId", -1);
        if (id != -1) {
            return LayoutInflater.from(activity).inflate(R.layout.fragment_newtask_close, null);
        }
        return super.customContentView();
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        String detail = activity.getIntent().getStringExtra("detail");
        if (!android.text.TextUtils.isEmpty(detail)) {
            dataJson = new JSONObject(detail);
        }
        int id = activity.getIntent().getIntExtra("viewId", -1);

        List<Driver> listDriver = new ArrayList<>();
        mAddDriverCarAdapter = new AddDriverCarAdapter(activity, listDriver);
        // In close mode the rows are built with their delete controls gone, so the driver list
        // cannot be changed.
        mAddDriverCarAdapter.setVisibility(id == -1 ? View.VISIBLE : View.GONE);
        mAddDriverCar.setAdapter(mAddDriverCarAdapter);
        mAddDriverCarAdapter.setOnChildClickListener(this);
        mContactClear.setOnClickListener(this);
        findViewById(R.id.settlement_clear).setOnClickListener(this);
        findViewById(R.id.add_driver_car).setOnClickListener(this);
        findViewById(R.id.add_custom).setOnClickListener(this);
        findViewById(R.id.type_name_clear).setOnClickListener(this);
        mSave.setOnClickListener(this);
        if (mSaveNew != null) {
            mSaveNew.setOnClickListener(this);
        }
        mNewFrom.setOnClickListener(this);
        mNewTo.setOnClickListener(this);
        mFrom.setOnClickListener(this);
        mTo.setOnClickListener(this);
        mTypeName.setOnClickListener(this);
        mStartDate.setOnClickListener(this);
        mStartTime.setOnClickListener(this);
        mEndDate.setOnClickListener(this);
        mEndTime.setOnClickListener(this);
        mContactName.setOnClickListener(this);
        mCustomerName.setOnClickListener(this);
        mNewCustomer.setOnClickListener(this);
        mSettlementName.setOnClickListener(this);
        mStopType.setOnCheckedChangeListener(this);
        mSelectSchedulingType.setOnCheckedChangeListener(this);
        // Sets today's date and the current time as defaults before init runs, so saved values
        // replace them when a record is edited.
        onReloadData();
        InputFilter[] filters = new InputFilter[1];
        // The same filter array and CashierInputFilter instance are given to both fee fields.
        filters[0] = new CashierInputFilter();
        mJobFee.setFilters(filters);
        mDriverFee.setFilters(filters);
        if (dataJson != null) {
           // An existing record brings its own custom fields inside its "extend" JSON, so the
           // custom-field definitions are fetched only for a new record.
           init();
        } else {
            // The code-2 reply goes to addCustom. Because dataJson is null here, the rows are
            // built empty.
            requestGet(Event.listCustomize(), null, 2);
        }

        // Called directly because a radio group's default checked state fires no change event.
        // Without this call a new form would keep the layout's raw input mode for mFrom and mTo.
        onSelectStopType();

        // A "task" extra preloads a single driver and vehicle. The "date" extra, when present,
        // replaces both the start and end dates.
        String output = activity.getIntent().getStringExtra("task");
        if (output != null) {
            newTask(new JSONObject(output), activity.getIntent().getStringExtra("date"));
        }

        if (id != -1) {
            activity.setTitleName("收车");
        }

        // A "map_task" extra adds one fixed driver row with its delete control hidden. The local
        // dataJson here is only this extra and leaves the field untouched.
        String map = activity.getIntent().getStringExtra("map_task");
        if(!android.text.TextUtils.isEmpty(map)){
            JSONObject dataJson = new JSONObject(map);
            mAddDriverCarAdapter.setVisibility(View.GONE);
            mAddDriverCarAdapter.addItem(dataToDriver(dataJson));
            mAddDriverCarAdapter.notifyDataSetChanged();
            mAddDriverCarAdapter.setListViewHeight(mAddDriverCar);
        }
    }

    /**
     * Picker mode (select_latlng) shows a dropdown arrow and the new-stop buttons, blocks typing,
     * and lets clicks open the stop list. Text mode (select_text) removes the arrows and the click
     * listeners and allows typing. Any other checked id, including no selection, leaves the fields
     * as they are.
     */
    private void onSelectStopType() {
        switch (mStopType.getCheckedRadioButtonId()) {
            case R.id.select_latlng:
                Drawable drawable = getResources().getDrawable(R.mipmap.down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mFrom.setCompoundDrawables(null, null, drawable, null);
                mTo.setCompoundDrawables(null, null, drawable, null);
                mNewFrom.setVisibility(View.VISIBLE);
                mNewTo.setVisibility(View.VISIBLE);
                // TYPE_NULL keeps the soft keyboard from opening, so a click opens the picker
                // popup instead of starting text entry.
                mFrom.setInputType(InputType.TYPE_NULL);
                mTo.setInputType(InputType.TYPE_NULL);
                SysUtil.hideSoftInput(activity, mFrom);
                mFrom.setOnClickListener(this);
                mTo.setOnClickListener(this);
                break;
            case R.id.select_text:
                mFrom.setCompoundDrawables(null, null, null, null);
                mTo.setCompoundDrawables(null, null, null, null);
                mNewFrom.setVisibility(View.GONE);
                mNewTo.setVisibility(View.GONE);
                mFrom.setInputType(InputType.TYPE_CLASS_TEXT);
                mTo.setInputType(InputType.TYPE_CLASS_TEXT);
                mFrom.setOnClickListener(null);
                mTo.setOnClickListener(null);
                break;
        }
    }

    /**
     * Resets the start date and end date to today and the start time to now, and leaves the end
     * time alone. The Date tags are the fallback the start-date picker uses if the end-date text
     * cannot be parsed. Nothing happens before onInitView has bound the fields.
     */
    public void onReloadData() {
        if (mStartDate != null) {
            Date date = new Date();
            String format = simpleDateFormat.format(date);
            mStartDate.setText(format);
            mStartTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
            mEndDate.setText(format);
            mStartDate.setTag(date);
            mEndDate.setTag(date);
        }
    }

    /**
     * Copies the record into the form. Nearly every key is read with getString or getInt, so a
     * missing key throws JSONException, and that stops onInitValue part way through.
     */
    private void init() throws JSONException {
        if (mSaveNew != null) {
            mSaveNew.setVisibility(View.GONE);
        }

        // The stop type is checked before the stop fields are filled. A check that changes the
        // selection fires onCheckedChanged, which empties mFrom and mTo, so filling them first
        // would lose the values.
        int type = dataJson.getInt("stopType");
        if (type == 3) {
            mStopType.check(R.id.select_latlng);
        } else {
            mStopType.check(R.id.select_text);
        }
        // The scheduling type of a saved record cannot be changed. Its label replaces the radio
        // group, and the route row appears only for type 1. Any code outside 1–5 gets the fallback
        // label.
        int sch = dataJson.getInt("schedulingType");
        switch (sch){
            case 1:
                mSchedulingType.setText("班车");
                break;
            case 2:
                mSchedulingType.setText("普通");
                break;
            case 3:
                mSchedulingType.setText("长途");
                break;
            case 4:
                mSchedulingType.setText("预订");
                break;
            case 5:
                mSchedulingType.setText("审批");
                break;
            default:
                mSchedulingType.setText("未知");
                break;
        }
        mRouteLayout.setVisibility(sch == 1 ? View.VISIBLE : View.GONE);
        mSchedulingType.setVisibility(View.VISIBLE);
        mSelectSchedulingType.setVisibility(View.GONE);
        if(sch == 1){
            mRouteName.setText(dataJson.getString("routeName"));
        }
        mCustomerName.setText(dataJson.getString("customerName"));
        mCustomerName.setTag(dataJson.getString("customerId"));
        mContactName.setText(dataJson.getString("contactsName"));
        mContactName.setTag(dataJson.getString("contactsId"));
        mContactPhone.setText(dataJson.getString("contactsPhone"));
        mContactAddress.setText(dataJson.getString("contactsAddress"));
        // The order type is applied only when it has an id. Otherwise the picker field stays empty
        // and obtId is sent as "".
        String type_id = dataJson.getString("orderTypeId");
        if (!android.text.TextUtils.isEmpty(type_id)) {
            mTypeName.setText(dataJson.getString("orderType"));
            mTypeName.setTag(type_id);
        }
        // Shows startStop, and falls back to startName when startStop is empty. The stop id goes
        // into the tag in both cases.
        String s = dataJson.getString("startStop");
        if (android.text.TextUtils.isEmpty(s)) {
            s = dataJson.getString("startName");
        }
        mFrom.setText(s);
        mFrom.setTag(dataJson.getString("startId"));
        String end = dataJson.getString("endStop");
        if (android.text.TextUtils.isEmpty(end)) {
            end = dataJson.getString("endName");
        }
        mTo.setText(end);
        mTo.setTag(dataJson.getString("endId"));
        String startDate = dataJson.getString("startDate");
        mStartDate.setText(startDate);
        mStartTime.setText(dataJson.getString("startTime"));
        mEndDate.setText(dataJson.getString("endDate"));
        mEndTime.setText(dataJson.getString("endTime"));
        mJobFee.setText(dataJson.getString("jobFee"));
        if(mMileage != null) {
            mMileage.setText(dataJson.getString("mileage"));
        }
        mDriverFee.setText(dataJson.getString("driverFee"));
        mInvoice.setText(dataJson.getString("invoice"));
        mSettlementName.setText(dataJson.getString("settlementName"));
        mSettlementName.setTag(dataJson.getString("settleId"));

        mDriverMessage.setText(dataJson.getString("driverMessage"));
        mRemark.setText(dataJson.getString("remark"));
        // Rebuilds the driver list from the "sons" array. Each entry needs every key that
        // dataToDriver reads.
        JSONArray sons = dataJson.getJSONArray("sons");
        for (int i = 0; i < sons.length(); i++) {
            JSONObject object = sons.getJSONObject(i);
            Driver driver = dataToDriver(object);
            mAddDriverCarAdapter.addItem(driver);
        }
        mAddDriverCarAdapter.notifyDataSetChanged();
        mAddDriverCarAdapter.setListViewHeight(mAddDriverCar);

        // OrderAdapter.getStatus turns the numeric status into the text that is shown.
        String status = OrderAdapter.getStatus(dataJson.getInt("schedulingStatus"));
        mStatus.setText(status);

        // "extend" holds a JSON string whose "customize" array is the stored custom fields.
        // Because dataJson is set, addCustom builds these rows with their saved values.
        String extend = dataJson.getString("extend");
        if (!android.text.TextUtils.isEmpty(extend)) {
            JSONObject jsonObject = new JSONObject(extend);
            addCustom(jsonObject.optJSONArray("customize"));
        }

        // Close mode locks the contact, the order type and adding drivers, so only the remaining
        // fields can be edited before closing.
        if (getActivity().getIntent().getIntExtra("viewId", -1) != -1) {
            mContactName.setEnabled(false);
            mContactClear.setEnabled(false);
            mTypeName.setEnabled(false);
            findViewById(R.id.type_name_clear).setEnabled(false);
            findViewById(R.id.add_driver_car).setVisibility(View.GONE);
        }
    }

    /**
     * Maps one driver-and-vehicle JSON object to a Driver. This is used for the "sons" entries and
     * the "map_task" extra, and any of the six keys being missing throws.
     */
    private Driver dataToDriver(JSONObject object) throws JSONException {
        Driver driver = new Driver();
        driver.setName(object.getString("driverName"));
        driver.setPhone(object.getString("driverPhone"));
        driver.setVehicleModel(object.getString("vehicleModel"));
        driver.setPlateNo(object.getString("plateNo"));
        driver.setId(object.getString("driverId"));
        driver.setVehicleId(object.getString("vehicleId"));
        return driver;
    }

    /**
     * Every case starts from one intent aimed at AMapActivity, with the clicked view's id under
     * "id" and select=true. Most cases retarget it with setClass. onActivityResult routes its
     * answers by the "id" extra when resultCode is 1 and by the "vid" extra when it is
     * Event.GetCode.
     */
    @Override
    public void onClick(View v) {
        DialogSetting setting = new DialogSetting();
        setting.isShowTitle = true;
        Intent intent = new Intent(activity, AMapActivity.class);
        intent.putExtra("id", v.getId());
        intent.putExtra("select", true);
        switch (v.getId()) {
            // Opens the contact list filtered by the typed customer name. A contact chosen there
            // comes back through the Event.GetCode branch under contact_clear.
            case R.id.contact_clear:
                intent.putExtra("customerName", mCustomerName.getText().toString().trim());
                intent.setClass(activity, ContactListActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.plate_no:
                intent.setClass(activity, VehicleListActivity.class);
                startActivityForResult(intent, 0);
                break;
            // These two keep the AMapActivity target. The new stop comes back with resultCode 1,
            // and the "id" extra says which end it fills.
            case R.id.new_from:
            case R.id.new_to:
                startActivityForResult(intent, 0);
                break;
            case R.id.start_date:
                SysUtil.hideSoftInput(activity, mStartDate);
                TimePickerView tTimePickerView = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY);
                tTimePickerView.setTime(new Date());
                tTimePickerView.setCyclic(true);
                tTimePickerView.setCancelable(true);
                tTimePickerView.setTitle("出发日期");
                tTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        mStartDate.setText(simpleDateFormat.format(date));
                        mStartDate.setTag(date);

                        // Uses the tag Date when the end text fails to parse. A successful parse
                        // replaces it with midnight of the shown day.
                        Date endDate = (Date) mEndDate.getTag();
                        try {
                            endDate = simpleDateFormat.parse(mEndDate.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (date.getTime() > endDate.getTime()) {
                            mEndDate.setText(mStartDate.getText());
                        }
                    }
                });
                tTimePickerView.show();
                break;
            case R.id.end_date:
                SysUtil.hideSoftInput(activity, mEndDate);
                tTimePickerView = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY);
                tTimePickerView.setTime(new Date());
                tTimePickerView.setCyclic(true);
                tTimePickerView.setCancelable(true);
                tTimePickerView.setTitle("结束日期");
                tTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The start text parses to midnight of its day. An end date on the same
                        // day therefore passes unless the picked Date is earlier than that
                        // midnight, and an earlier day is refused with a toast.
                        String s = mStartDate.getText().toString();
                        try {
                            long time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(s).getTime();
                            long time1 = date.getTime();
                            if (time > time1) {
                                ToastUtil.show(activity, "结束日期不能小于出发日期");
                            } else {
                                mEndDate.setText(simpleDateFormat.format(date));
                                mEndDate.setTag(date);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                });
                tTimePickerView.show();
                break;
            case R.id.start_time:
                SysUtil.hideSoftInput(activity, mStartTime);
                TimePickerView timePickerView = new TimePickerView(activity, TimePickerView.Type.HOURS_MINS);
                timePickerView.setTime(new Date());
                timePickerView.setCyclic(true);
                timePickerView.setCancelable(true);
                timePickerView.setTitle("出发时间");
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Formats only hours and minutes. The picked date part is dropped.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        mStartTime.setText(simpleDateFormat.format(date));
                    }
                });
                timePickerView.show();
                break;
            case R.id.end_time:
                SysUtil.hideSoftInput(activity, mEndTime);
                timePickerView = new TimePickerView(activity, TimePickerView.Type.HOURS_MINS);
                timePickerView.setTime(new Date());
                timePickerView.setCyclic(true);
                timePickerView.setCancelable(true);
                timePickerView.setTitle("结束时间");
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                        mEndTime.setText(simpleDateFormat.format(date));
                    }
                });
                timePickerView.show();
                break;
            case R.id.from:
                // If the stop list is not cached yet, the first click only shows loading and
                // fetches it under code 1, and the user must tap again once it arrives. When the
                // list is cached, the popup opens and a fresh copy is also requested to refresh
                // the cache.
                if (listStopArray == null || listStopArray.length() == 0) {
                    showProgressLoading();
                    requestGet(Event.listStop(), null, 1).setParamsList(true);
                    return;
                }
                final ListStopAdapter listAdapter = new ListStopAdapter(activity, listStopArray);
                activity.showPickerPopup(setting, listAdapter, new OnOpenItemClick() {
                    @Override
                    public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // the list is shown in reverse order, the placeholder item comes first
                            int index = listAdapter.getCount() - position - 1;

                            // Example: with three stops the cached array holds four items, with
                            // the placeholder at index 3. Row 0 maps to index 4-0-1=3 (the
                            // placeholder), and row 1 maps to index 2, the last real stop.
                            final JSONObject object = (JSONObject) listAdapter.get(index);
                            // The placeholder row clears both the chosen stop id and its name, so
                            // the start is unset again.
                            if (position == 0) {
                                mFrom.setTag(null);
                                mFrom.setText(null);
                                return;
                            }
                            String sId = object.getString("id");
                            mFrom.setTag(sId);
                            mFrom.setText(object.getString("stopName"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                requestGet(Event.listStop(), null, 1).setParamsList(true);
                break;
            case R.id.to:
                if (listStopArray == null || listStopArray.length() == 0) {
                    showProgressLoading();
                    requestGet(Event.listStop(), null, 1).setParamsList(true);
                    return;
                }
                final ListStopAdapter listAdapter1 = new ListStopAdapter(activity, listStopArray);
                activity.showPickerPopup(setting, listAdapter1, new OnOpenItemClick() {
                    @Override
                    public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Uses the same reversed-index mapping as the start picker, with the
                            // placeholder in the first row.
                            int index = listAdapter1.getCount() - position - 1;

                            JSONObject object = (JSONObject) listAdapter1.get(index);
                            if (position == 0) {
                                mTo.setTag(null);
                                mTo.setText(null);
                                return;
                            }
                            String sId = object.getString("id");
                            mTo.setTag(sId);
                            mTo.setText(object.getString("stopName"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                requestGet(Event.listStop(), null, 1).setParamsList(true);
                break;
            case R.id.type_name:
                intent.setClass(activity, OrderTypeActivity.class);
                startActivityForResult(intent, 0);
                break;
            // Clears the order type. When saving, the null tag becomes an empty obtId.
            case R.id.type_name_clear:
                mTypeName.setTag(null);
                mTypeName.setText(null);
                break;
            case R.id.save_new:
            case R.id.save:
                // Stored before validation so that uploadImage can click the same button again and
                // onResult can tell "save and new" from a plain save.
                mClickBtn = v;
                String sContactName = mContactName.getText().toString().trim();
                if (android.text.TextUtils.isEmpty(sContactName)) {
                    ToastUtil.show(activity, "请输入联系人");
                    return;
                }
                String sContactPhone = mContactPhone.getText().toString().trim();
                if (android.text.TextUtils.isEmpty(sContactPhone)) {
                    ToastUtil.show(activity, "请输入联系电话");
                    return;
                }
                int type = mStopType.getCheckedRadioButtonId();
                String sFromStopId = (String) mFrom.getTag();
                String sFromStartStop = mFrom.getText().toString().trim();
                // In text mode only the typed names are checked. In picker mode the picked stop ids
                // (the tags) are required, and the picked stops' names are sent.
                if (type == R.id.select_text) {
                    sFromStopId = "";
                    if (android.text.TextUtils.isEmpty(sFromStartStop)) {
                        ToastUtil.show(activity, "请输入起点站");
                        mFrom.requestFocus();
                        return;
                    }
                } else {
                    if (android.text.TextUtils.isEmpty(sFromStopId)) {
                        ToastUtil.show(activity, "请选择起点站");
                        mFrom.requestFocus();
                        return;
                    }
                }
                String sToEndStop = mTo.getText().toString().trim();
                if (type == R.id.select_text) {
                    if (android.text.TextUtils.isEmpty(sToEndStop)) {
                        ToastUtil.show(activity, "请输入终点站");
                        mTo.requestFocus();
                        return;
                    }
                } else {
                    if (android.text.TextUtils.isEmpty((String) mTo.getTag())) {
                        ToastUtil.show(activity, "请选择终点站");
                        mTo.requestFocus();
                        return;
                    }
                }
                // Only the start date, start time and end date are required. The end time and all
                // the fees may be left empty.
                String sStartDate = mStartDate.getText().toString();
                if (android.text.TextUtils.isEmpty(sStartDate)) {
                    ToastUtil.show(activity, "请选择出发日期");
                    mStartDate.requestFocus();
                    return;
                }
                String sStartTime = mStartTime.getText().toString();
                if (android.text.TextUtils.isEmpty(sStartTime)) {
                    ToastUtil.show(activity, "请选择出发时间");
                    mStartTime.requestFocus();
                    return;
                }
                String sEndDate = mEndDate.getText().toString();
                if (android.text.TextUtils.isEmpty(sEndDate)) {
                    ToastUtil.show(activity, "请选择结束日期");
                    mEndDate.requestFocus();
                    return;
                }
                SysUtil.hideSoftInput(activity, mSave);
                String customerName = mCustomerName.getText().toString().trim();
                String sEndTime = mEndTime.getText().toString();
                String jobFee = mJobFee.getText().toString().trim();
                String driverFee = mDriverFee.getText().toString().trim();
                String settlementName = mSettlementName.getText().toString().trim();
                String sDriverMessage = mDriverMessage.getText().toString().trim();
                String sRemark = mRemark.getText().toString().trim();
                // The order-type id comes from the tag, not the shown text. Null becomes "".
                String obtId = (String) mTypeName.getTag();
                if (obtId == null) obtId = "";
                showProgressLoading();
                // Builds two parallel comma lists from the driver rows. For example, rows with
                // (driver 3, vehicle 7) and (driver 5, vehicle 9) give "7,9,", which becomes
                // "7,9", and "3,5", so position n in each list refers to the same row. No rows
                // give two empty strings.
                List<Driver> drivers = mAddDriverCarAdapter.list;
                StringBuilder vehicleIds = new StringBuilder();
                StringBuilder driverIds = new StringBuilder();
                for (Driver driver : drivers) {
                    vehicleIds.append(driver.getVehicleId());
                    vehicleIds.append(",");
                    driverIds.append(driver.getId());
                    driverIds.append(",");
                }
                if (!android.text.TextUtils.isEmpty(vehicleIds.toString())) {
                    vehicleIds = new StringBuilder(vehicleIds.substring(0, vehicleIds.length() - 1));
                }
                if (!android.text.TextUtils.isEmpty(driverIds.toString())) {
                    driverIds = new StringBuilder(driverIds.substring(0, driverIds.length() - 1));
                }

                JSONArray customJson = new JSONArray();
                // Each custom row's tag is its definition JSON, kept current by the row's
                // TextWatcher. An image row whose EditText tag holds a local path and whose value
                // does not start with "http" is parked on mLabelCustom and uploaded, and the save
                // stops here. The next click finds an http value and goes on. Each pass uploads at
                // most one image, so two pending images take two upload rounds.
                for (int i = 0; i < mCustomLayout.getChildCount(); i++) {
                    View view = mCustomLayout.getChildAt(i);
                    JSONObject tag = (JSONObject) view.getTag();
                    //如果是图片
                    try {
                        if(tag.getInt("type") == 7){
                            //如果没有网络地址
                            EditText editText = view.findViewById(R.id.custom);
                            String localPath = (String) editText.getTag();
                            if(!android.text.TextUtils.isEmpty(localPath)){
                                if(!tag.getString("value").startsWith("http")) {
                                    tag.put("value", localPath);
                                    mLabelCustom.setTag(tag);
                                    uploadImage();
                                    return;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Puts the same JSONObject instances the rows hold, so the request carries the
                    // latest typed or picked values.
                    customJson.put(tag);
                }
                JSONObject extend = new JSONObject();
                try {
                    extend.put("customize", customJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Editing sends an update with the record id and its fixed scheduling type. Close
                // mode then replaces that with a close request, which sends the contact id and
                // mileage instead of the contact name, phone and customer name. A new record sends
                // an add request.
                String params = null;
                if (dataJson != null) {
                    try {
                        params = Event.updateScheduling(dataJson.getString("id"), customerName, settlementName, vehicleIds.toString(),
                                driverIds.toString(), sContactName, sContactPhone, obtId, sFromStartStop, sStartDate, sStartTime, sToEndStop, sEndDate, sEndTime, jobFee,
                                driverFee, sDriverMessage, sRemark, dataJson.getInt("schedulingType"), extend.toString());
                        if (getActivity().getIntent().getIntExtra("viewId", -1) != -1) {
                            String sContactId = (String) mContactName.getTag();
                            String mileage = mMileage.getText().toString().trim();
                            params = Event.closeScheduling(dataJson.getString("id"), settlementName, vehicleIds.toString(),
                                    driverIds.toString(), sContactId, obtId, sFromStartStop, sStartDate, sStartTime, sToEndStop, sEndDate, sEndTime, mileage, jobFee,
                                    driverFee, sDriverMessage, sRemark, dataJson.getInt("schedulingType"), extend.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    params = Event.addScheduling(vehicleIds.toString(), customerName, settlementName, driverIds.toString(),
                            sContactName, sContactPhone, obtId, sFromStartStop, sStartDate, sStartTime, sToEndStop, sEndDate, sEndTime, jobFee, driverFee,
                            sDriverMessage, sRemark, extend.toString());
                }
                // Sent under code 4. onResult either shows a dialog and stays on the form, or
                // finishes the activity.
                requestGet(params, null, 4);
                break;
            // Both branches open the same customer list. onActivityResult tells the answers apart
            // by the "vid" extra, new_customer or settlement_clear.
            case R.id.new_customer:
                intent.setClass(activity, CustomerListActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.settlement_clear:
                intent.setClass(activity, CustomerListActivity.class);
                startActivityForResult(intent, 0);
                break;
            // Passes the current start and end date and time texts to the driver selector, and the
            // order-type text under "remark". The chosen driver comes back through Event.GetCode
            // under add_driver_car.
            case R.id.add_driver_car:
                intent.setClass(activity, SelectorDriverSchedulingActivity.class);
                intent.putExtra("fromDate", mStartDate.getText().toString().trim());
                intent.putExtra("fromTime", mStartTime.getText().toString());
                intent.putExtra("toDate", mEndDate.getText().toString().trim());
                intent.putExtra("toTime", mEndTime.getText().toString());
                intent.putExtra("remark", mTypeName.getText().toString());
                startActivityForResult(intent, 0);
                break;
            case R.id.add_custom:
                intent.setClass(activity, CustomIntroductionActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Uploads the custom-field JSON parked on mLabelCustom, and returns if none is parked. The
     * first call has no OssService, so it fetches the image config under code 8, and onResult then
     * builds the service and calls back here. On success the value becomes the returned URL, the
     * parked field is released, and the save button is clicked again.
     */
    private void uploadImage() throws JSONException {
        final JSONObject customJson = (JSONObject) mLabelCustom.getTag();
        if(customJson == null){
            return;
        }
        showProgressLoading();
        if(mOssService == null){
            requestGet(Event.getImageConfig(), null, 8).isAutoProgress = false;
        }else {
            mOssService.asyncPutImage(customJson.getString("value"), new ConnectDataTask.OnResultDataListener() {
                @Override
                public void onResult(RequestParams params) throws Exception {
                    if(params.isSuccess()){
                        String imgUrl = (String) params.get("imgUrl");
                        SLog.i("upload image:" + imgUrl);
                        customJson.put("value",
                                imgUrl);
                        mLabelCustom.setTag(null);
                        // Restarts the whole save branch of onClick, with its validation. This
                        // time the uploaded field's value starts with http, so the save either
                        // moves on to the next pending image or sends the request.
                        mClickBtn.performClick();
                    }else{
                        // On failure the parked field stays on mLabelCustom, and its value still
                        // holds the local path from the save branch. The user sees the server
                        // message in a one-button dialog.
                        dismissProgress();
                        final DialogSetting setting = new DialogSetting();
                        setting.content = params.getMsg();
                        showDialog(setting).btnNum(1).btnText("知道了").setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            JSONObject object = new JSONObject();
            if (params.eventCode == 1) {
                // The placeholder goes last because the pickers show the list reversed, which puts
                // it in the first row. An empty reply gets no placeholder, so the next stop click
                // fetches again.
                listStopArray = (JSONArray) params.get("data");
                if (listStopArray != null && listStopArray.length() > 0) {
                    object.put("stopName", "请选择站点");
                    listStopArray.put(object);
                }
            } else if (params.eventCode == 2) {
                addCustom((JSONArray) params.get("data"));
            } else if (params.eventCode == 7) {
                // Fills the contact from the code-7 reply. The customer and invoice are replaced
                // only when the contact belongs to a customer.
                JSONObject contact = (JSONObject) params.get("data");
                mContactName.setText(contact.getString("contactsName"));
                mContactName.setTag(contact.getString("id"));
                mContactPhone.setText(contact.getString("phone"));
                mContactAddress.setText(contact.getString("address"));
                String customerId = contact.getString("customerId");
                if (!android.text.TextUtils.isEmpty(customerId)) {
                    mCustomerName.setText(contact.getString("customerName"));
                    mCustomerName.setTag(customerId);
                    mInvoice.setText(contact.getString("invoice"));
                }
            } else if (params.eventCode == 4) {
                // Result 100 is set for whoever opened this screen, before the save-and-new check,
                // so both buttons report the change.
                final BaseHomeActivity activity = (BaseHomeActivity) getActivity();
                activity.setResult(100);
                dismissProgress();
                //保存新任务
                if (mClickBtn == mSaveNew) {
                    DialogSetting setting = new DialogSetting();
                    setting.content = "保存成功。";
                    activity.showDialog(setting).btnNum(1).btnText("知道了").setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                        @Override
                        public void onClickButton() {
                            activity.dismissDialog();
                        }
                    });
                } else {
                    activity.finish();
                }
            }else if(params.eventCode == 8){
                // This local dataJson is the image-upload config. The record field is left
                // unchanged.
                JSONObject dataJson = (JSONObject) params.get("data");
                mOssService = new OssService(activity, dataJson);
                uploadImage();
            }
        } else {
            dismissProgress();
            ToastUtil.show(activity, params.getMsg());
        }
    }

    /**
     * Inflates one row per definition in jArray, and a null array adds none. The row tag is the
     * definition JSON itself. The section label shows only when at least one row exists, counting
     * rows added by earlier calls.
     */
    private void addCustom(JSONArray jArray) throws JSONException {
        for (int i = 0; jArray != null && i < jArray.length(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_item, null);
            TextView label = view.findViewById(R.id.label);
            final EditText custom = view.findViewById(R.id.custom);
            DrawableTextView clear = view.findViewById(R.id.clear);
            final JSONObject customJson = jArray.optJSONObject(i);
            clear.setVisibility(View.GONE);
            final String name = customJson.optString("name");
            final String listValue = customJson.optString("listValue");
            final int type = customJson.optInt("type");
            // Stored values are copied only when a record is being edited. An image row shows
            // placeholder text and keeps the URL in its tag, which the image click opens in
            // PhotoViewActivity.
            if (dataJson != null) {
                String value = customJson.optString("value");
                if(type == 7 && !android.text.TextUtils.isEmpty(value)){
                    custom.setText("点击查看图片");
                    custom.setTag(value);
                }else {
                    custom.setText(value);
                }
            }
            view.setTag(customJson);

            label.setText(name);
            // Types 1–3 are typed fields: text, integer, and decimal without a sign. Types 4–7
            // block typing and open a date picker, time picker, value list or image chooser, and
            // only these show the clear button. Any other type gets a plain text field with no
            // hint.
            switch (type) {
                case 1:
                    custom.setHint("请输入" + name);
                    break;
                case 2:
                    custom.setHint("请输入整数");
                    custom.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 3:
                    custom.setHint("请输入小数");
                    custom.setKeyListener(new DigitsKeyListener(false, true));
                    break;
                case 4:
                    custom.setHint("请选择日期");
                    custom.setInputType(InputType.TYPE_NULL);
                    custom.setFocusableInTouchMode(false);
                    custom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SysUtil.hideSoftInput(activity, custom);
                            TimePickerView timePickerView = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY);
                            timePickerView.setTime(new Date());
                            timePickerView.setCyclic(true);
                            timePickerView.setCancelable(true);
                            timePickerView.setTitle("选择日期");
                            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date) {
                                    // Shows the date with the shared yyyy-MM-dd format and keeps
                                    // the Date in the tag.
                                    custom.setText(simpleDateFormat.format(date));
                                    custom.setTag(date);
                                }
                            });
                            timePickerView.show();
                        }
                    });
                    clear.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    custom.setHint("请选择时间");
                    custom.setFocusableInTouchMode(false);
                    custom.setInputType(InputType.TYPE_NULL);
                    custom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SysUtil.hideSoftInput(activity, custom);
                            TimePickerView timePickerView = new TimePickerView(activity, TimePickerView.Type.HOURS_MINS);
                            timePickerView.setTime(new Date());
                            timePickerView.setCyclic(true);
                            timePickerView.setCancelable(true);
                            timePickerView.setTitle("选择时间");
                            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date) {
                                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                    custom.setText(format.format(date));
                                }
                            });
                            timePickerView.show();
                        }
                    });
                    clear.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    custom.setHint("请选择" + name);
                    custom.setFocusableInTouchMode(false);
                    custom.setInputType(InputType.TYPE_NULL);
                    Drawable drawable = getResources().getDrawable(R.mipmap.down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    custom.setCompoundDrawables(null, null, drawable, null);
                    custom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), CustomListActivity.class);
                            intent.putExtra("listValue", listValue);
                            intent.putExtra("name", name);
                            startActivityForResult(intent, 0);
                            // Remembers this field so onActivityResult can write the value chosen
                            // in CustomListActivity, which returns with Event.ValueCode.
                            mSelectCustomText = custom;
                        }
                    });
                    clear.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    custom.setFocusableInTouchMode(false);
                    custom.setInputType(InputType.TYPE_NULL);
                    custom.setHint("请选择图片");
                    custom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no image yet, the click offers camera or gallery, and the
                            // result arrives in onSelectImageCallback for this field. With an
                            // image already set, it opens that image instead.
                            String tag = (String) custom.getTag();
                            if(android.text.TextUtils.isEmpty(tag)){
                                DialogSetting setting = new DialogSetting();
                                setting.items = new String[]{"拍照", "从相册中获取"};
                                activity.showPickerPopup(setting, new OnOpenItemClick() {
                                    @Override
                                    public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        switch (position){
                                            case 0:
                                                onOpenCamera();
                                                break;
                                            case 1:
                                                onOpenPhoto();
                                                break;
                                        }
                                    }
                                });
                                mSelectCustomText = custom;
                            }else{
                                Intent intent1 = new Intent(activity, PhotoViewActivity.class);
                                intent1.putExtra("image", tag);
                                startActivity(intent1);
                            }
                        }
                    });
                    clear.setVisibility(View.VISIBLE);
                    break;
            }
            // Added after the stored value is set, so filling the row does not rewrite its JSON.
            // Each later text change, including placeholder text set by onSelectImageCallback,
            // overwrites "value". That is why a newly picked image's value no longer starts with
            // http, and the save uploads the path kept in the tag.
            custom.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        customJson.put("value", s.toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Clears the text, the picked tag and the stored value together. The setText(null)
            // also passes an empty string through the watcher.
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        custom.setText(null);
                        custom.setTag(null);
                        customJson.put("value", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            mCustomLayout.addView(view);
        }

        mLabelCustom.setVisibility(mCustomLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSelectImageCallback(String imagePath) {
        super.onSelectImageCallback(imagePath);
        mSelectCustomText.setTag(imagePath);
        mSelectCustomText.setText("点击查看图片");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            // A "type" of 1, or no "type" extra at all, starts an extra stop-list fetch. The list
            // is fetched again after the switch in every case.
            if(data.getIntExtra("type", 1) == 1){
                requestGet(Event.listStop(), null, 1);
            }
            int id = data.getIntExtra("id", 0);
            String name = data.getStringExtra("name");
            String stopId = data.getStringExtra("stopId");
            // The "id" extra is the view id that onClick sent with the map intent, and it decides
            // whether the new stop fills the start or the end.
            switch (id) {
                case R.id.new_from:
                    mFrom.setText(name);
                    mFrom.setTag(stopId);
                    break;
                case R.id.new_to:
                    mTo.setText(name);
                    mTo.setTag(stopId);
                    break;
            }
            requestGet(Event.listStop(), null, 1);
        } else if (resultCode == 2) {
            //选择联系人
            String customerId = data.getStringExtra("customerId");
            // A contact with no customer clears the customer. The tag read afterwards is then
            // null, so the contact list is requested without a customer id.
            if (android.text.TextUtils.isEmpty(customerId)) {
                mCustomerName.setText(null);
                mCustomerName.setTag(null);
                customerId = (String) mCustomerName.getTag();
            }
            mInvoice.setText(data.getStringExtra("invoice"));
            // The code-6 reply has no branch in onResult. The code-7 reply fills the contact name,
            // phone and address.
            requestGet(Event.listContacts(customerId), null, 6);

            requestGet(Event.getContactsFromId(data.getStringExtra("contactsId")), null, 7);
        } else if (resultCode == 3) {
            String customerName = data.getStringExtra("name");
            String invoice = data.getStringExtra("invoice");
            //客户
            String customerId = data.getStringExtra("data");
            mCustomerName.setTag(customerId);
            mCustomerName.setText(customerName);
            mInvoice.setText(invoice);

            // The contact fields are emptied because they belonged to the customer shown before,
            // and the contact list for the new customer is requested.
            mContactName.setText(null);
            mContactName.setTag(null);
            mContactPhone.setText(null);
            mContactAddress.setText(null);

            requestGet(Event.listCustomer(), null, 5).setParamsList(true);
            requestGet(Event.listContacts(customerId), null, 6);
        }else if(resultCode == Event.ValueCode){
            //选择自定义值
            String value = data.getStringExtra("value");
            // Writes the chosen value into the field that was clicked. Its TextWatcher copies the
            // value into the row's JSON.
            mSelectCustomText.setText(value);
        } else if(resultCode == Event.GetCode) {

            int intExtra1 = data.getIntExtra("vid", -1);
            switch (intExtra1){
                // A settlement customer also becomes the customer when the customer name is empty.
                case R.id.settlement_clear:{
                    Customer customer = (Customer) data.getSerializableExtra("data");
                    String customerId = customer.getId();
                    mSettlementName.setTag(customerId);
                    mSettlementName.setText(customer.getCustomerName());

                    if(android.text.TextUtils.isEmpty(mCustomerName.getText().toString().trim())){
                        mCustomerName.setText(customer.getCustomerName());
                        mCustomerName.setTag(customerId);
                    }
                }
                break;
                case R.id.contact_clear:
                    Contacts contacts = (Contacts) data.getSerializableExtra("data");
                    String contactId = contacts.getId();
                    mContactName.setTag(contactId);
                    mContactPhone.setText(contacts.getPhone());
                    mContactAddress.setText(contacts.getAddress());

                    // When no customer id is set, the contact's customer is used for the customer,
                    // the invoice and the settlement.
                    if (android.text.TextUtils.isEmpty((String) mCustomerName.getTag())) {
                        String cId = contacts.getCustomerId();
                        mCustomerName.setText(contacts.getCustomerName());
                        mCustomerName.setTag(cId);
                        mInvoice.setText(contacts.getInvoice());

                        mSettlementName.setTag(cId);
                        mSettlementName.setText(contacts.getCustomerName());
                    }

                    mContactName.setText(contacts.getContactsName());
                    break;
                case R.id.add_driver_car:
                    Driver driver = (Driver) data.getSerializableExtra("data");
                    //排除重复司机
                    List<Driver> drivers = mAddDriverCarAdapter.list;
                    String did = driver.getId();
                    // Rejects a driver id that is already listed. The return leaves
                    // onActivityResult at once, and nothing comes after the switch, so no other
                    // handling is lost.
                    for (Driver driver1 : drivers) {
                        if (driver1.getId().equals(did)) {
                            return;
                        }
                    }
                    mAddDriverCarAdapter.addItem(driver);
                    mAddDriverCarAdapter.notifyDataSetChanged();
                    mAddDriverCarAdapter.setListViewHeight(mAddDriverCar);
                    break;
                case R.id.new_customer:
                    //新客户
                    Customer customer = (Customer) data.getSerializableExtra("data");
                    String cId = customer.getId();

                    mCustomerName.setText(customer.getCustomerName());
                    mCustomerName.setTag(cId);
                    mInvoice.setText(customer.getInvoice());
                    // The new customer also becomes the settlement party when that field is empty.
                    // The contact is cleared because it belonged to the previous customer.
                    if(android.text.TextUtils.isEmpty(mSettlementName.getText().toString().trim())){
                        mSettlementName.setTag(cId);
                        mSettlementName.setText(customer.getCustomerName());
                    }

                    mContactName.setText(null);
                    mContactName.setTag(null);
                    mContactPhone.setText(null);
                    mContactAddress.setText(null);
                    break;
                case R.id.type_name:
                    String typeName = data.getStringExtra("data");
                    String type_id = data.getStringExtra("orderTypeId");
                    mTypeName.setText(typeName);
                    mTypeName.setTag(type_id);
                    break;
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group != mSelectSchedulingType) {
            mFrom.setText(null);
            mFrom.setTag(null);
            mTo.setText(null);
            mTo.setTag(null);
            onSelectStopType();
        }
    }

    /**
     * 新增任务
     */
    public void newTask(JSONObject object, String date) {
        try {
            String id = object.getString("id");
            if (!android.text.TextUtils.isEmpty(id)) {
                if (!android.text.TextUtils.isEmpty(date)) {
                    mStartDate.setText(date);
                    mEndDate.setText(date);
                }

                // Empties the list even when neither key is present, so such an object leaves no
                // drivers.
                mAddDriverCarAdapter.removeAll();

                Driver driver = new Driver();
                if (object.has("vehicleId")) {
                    driver.setVehicleId(object.getString("vehicleId"));
                    driver.setId(id);
                    driver.setVehicleModel(object.getString("vehicleModel"));
                    driver.setName(object.getString("driverName"));
                    driver.setPhone(object.getString("driverPhone"));
                    driver.setPlateNo(object.getString("plateNo"));
                    mAddDriverCarAdapter.addItem(driver);
                    mAddDriverCarAdapter.notifyDataSetChanged();
                } else if (object.has("driverId")) {
                    driver.setVehicleId(id);
                    driver.setId(object.getString("driverId"));
                    driver.setVehicleModel(object.getString("vehicleModel"));
                    driver.setName(object.getString("driverName"));
                    driver.setPhone(object.getString("driverPhone"));
                    driver.setPlateNo(object.getString("plateNo"));
                    mAddDriverCarAdapter.addItem(driver);
                    mAddDriverCarAdapter.notifyDataSetChanged();
                }
                mAddDriverCarAdapter.setListViewHeight(mAddDriverCar);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChildClick(View... views) {
        int position = (int) views[0].getTag();
        mAddDriverCarAdapter.remove(position);
        mAddDriverCarAdapter.notifyDataSetChanged();
        mAddDriverCarAdapter.setListViewHeight(mAddDriverCar);
    }
}
