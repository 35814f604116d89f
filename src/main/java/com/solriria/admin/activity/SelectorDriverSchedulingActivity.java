/*
 * Shows the drivers available for a scheduling window and returns the chosen driver, with a
 * vehicle, to the caller. onInitValue builds a header line from the intent's remark, dates and
 * times, fills missing dates with today, and requests the driver list. onResult installs the
 * adapter and keeps the full array as the list view's tag. Typing filters that array on a worker
 * thread by driver name or phone, and a sequence number lets only the latest filter reach the
 * adapter through the main-looper handler. Picking a driver either returns at once with its
 * default vehicle or opens the vehicle selector, whose result is merged into the driver before
 * finishing.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.SelectorDriverSchedulingAdapter;
import com.solriria.admin.dialog.BaseAlertDialog;
import com.solriria.admin.model.Driver;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.work.util.ToastUtil;
import com.solriria.admin.view.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectorDriverSchedulingActivity extends BasePullRefreshActivity
        implements AdapterView.OnItemClickListener, TextWatcher {

    private ListView mListView;


    private TextView mName;


    /**
     * This handler runs on the main looper. SearchTask threads post their filtered arrays here so
     * that only the UI thread touches the adapter.
     */
    private Handler mHandler;
    protected com.solriria.admin.view.ClearEditText mClearEditText;
    /**
     * This stays null until the first successful list request. SearchTask returns early while the
     * list tag is null, and the tag is set together with this adapter, so the handler only
     * receives results once the adapter exists.
     */
    private SelectorDriverSchedulingAdapter mAdapter;
    // Bumped on every text change; only the latest SearchTask's result is applied.
    private int mSearchSeq;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mListView = findViewById(R.id.select_list_view);
        LinearLayout searchView = findViewById(R.id.search_view);
        searchView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_e6e6e6));
        mClearEditText = (com.solriria.admin.view.ClearEditText) findViewById(R.id.search);
        mClearEditText.setHint("请输入司机名字/手机号");
        mClearEditText.setShake(false);
        mClearEditText.addTextChangedListener(this);
        mName = findViewById(R.id.name);
        mName.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.what carries the sequence number the task captured when it was created, and
                // any result that is no longer current is dropped. For example, typing "a" then
                // "ab" creates tasks 1 and 2; if task 1 finishes last, its what of 1 no longer
                // equals mSearchSeq 2, so it is ignored.
                if (msg.what != mSearchSeq) {
                    return;
                }
                JSONArray jsonArray = (JSONArray) msg.obj;
                mAdapter.replaceAll(jsonArray);
            }
        };

        String fromDate = getIntent().getStringExtra("fromDate");
        String toDate = getIntent().getStringExtra("toDate");

        // The first format parses the yyyy-MM-dd dates from the intent, and the second shortens
        // them to MM-dd for the header.
        SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());

        StringBuilder builder = new StringBuilder();

        String remark = getIntent().getStringExtra("remark");
        if (!TextUtils.isEmpty(remark)) {
            builder.append(remark);
            builder.append("\t");
        }
        // A missing fromDate defaults to today and is written back into the intent, so
        // intentSelectorVehicle later forwards the same date to the vehicle screen.
        if (TextUtils.isEmpty(fromDate)) {
            fromDate = simpleDateFormatDate.format(System.currentTimeMillis());
            getIntent().putExtra("fromDate", fromDate);
        }

        // parse throws ParseException on malformed input, and onInitValue passes that on through
        // its throws clause.
        long date = simpleDateFormatDate.parse(fromDate).getTime();
        String fromTime = getIntent().getStringExtra("fromTime");
        builder.append(simpleDateFormat.format(date));
        builder.append(" ");
        builder.append(fromTime);


        if (TextUtils.isEmpty(toDate)) {
            toDate = simpleDateFormatDate.format(System.currentTimeMillis());
            getIntent().putExtra("toDate", toDate);
        }

        date = simpleDateFormatDate.parse(toDate).getTime();
        // The header takes the shape "[remark<tab>]MM-dd fromTime —> MM-dd[ toTime]", and toTime
        // is added only when present.
        builder.append(" —> ");
        builder.append(simpleDateFormat.format(date));

        String toTime = getIntent().getStringExtra("toTime");
        if (!TextUtils.isEmpty(toTime)) {
            builder.append(" ");
            builder.append(toTime);
        }


        mName.setText(builder.toString());

        showProgressLoading();
        // The request uses the defaulted dates, so both dates are always filled in.
        requestGet(Event.listDriverByScheduling(fromDate, toDate, fromTime, toTime), null);
        setTitleName("选择司机");
    }

    @Override
    public View customContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_selector_driver_vehicle, null);
    }


    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            // The full list is kept as the list view's tag. SearchTask filters from it, and an
            // empty search box restores it.
            JSONArray jsonArray = (JSONArray) params.get("data");
            mAdapter = new SelectorDriverSchedulingAdapter(this, jsonArray);
            mListView.setAdapter(mAdapter);
            // The click listener is attached only after data arrives, so onItemClick can rely on
            // mAdapter being set.
            mListView.setOnItemClickListener(this);
            mListView.setTag(jsonArray);
        } else {
            ToastUtil.show(this, params.getMsg());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        mClearEditText.clearFocus();
        SysUtil.hideSoftInput(this, mClearEditText);
        // Header views shift row positions, so their count is subtracted before indexing the
        // adapter.
        final JSONObject object = (JSONObject) mAdapter.get(position - mListView.getHeaderViewsCount());
        DialogSetting setting = new DialogSetting();
        setting.content = "是否选择默认车辆";

        final Driver driver = new Driver();
        String vehicleId = null;
        // getString throws on the first missing key and leaves the later fields unset. If that
        // happens before vehicleId is read, vehicleId stays null and the vehicle selector is
        // opened.
        try {
            driver.setId(object.getString("id"));
            driver.setName(object.getString("driverName"));
            driver.setPlateNo(object.getString("plateNo"));
            driver.setPhone(object.getString("driverPhone"));
            vehicleId = object.getString("vehicleId");
            driver.setVehicleId(vehicleId);
            driver.setVehicleModel(object.getString("vehicleModel"));
            driver.setVehicleCap(object.getString("vehicleCap"));
            driver.setAlias(object.getString("vehicleName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(vehicleId)) {
            //无默认车辆
            intentSelectorVehicle(driver);
        } else {
            // The first callback opens the vehicle selector, and the second returns the driver
            // with its default vehicle. This follows the order of the button texts "否" and "是".
            showDialog(setting)
                    .btnTextColor(ContextCompat.getColor(this,R.color.color_44A2FF), ContextCompat.getColor(this,R.color.color_44A2FF))
                    .btnText("否", "是")
                    .setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                        @Override
                        public void onClickButton() {
                            dismissDialog();
                            intentSelectorVehicle(driver);
                        }
                    }, new BaseAlertDialog.OnDialogButton() {
                        @Override
                        public void onClickButton() {
                            dismissDialog();
                            Intent intent = new Intent();
                            intent.putExtra("data", driver);
                            // vid passes back the caller's own int extra "id", or -1 when it is
                            // absent.
                            intent.putExtra("vid", getIntent().getIntExtra("id", -1));
                            setResult(Event.GetCode, intent);
                            finish();
                        }
                    });
        }

    }

    private void intentSelectorVehicle(Driver driver) {
        // The driver is kept on the header view's tag while the vehicle selector is open, because
        // onActivityResult reads it back from there.
        mName.setTag(driver);
        Intent intent = new Intent();
        intent.setClass(this, SelectorVehicleSchedulingActivity.class);
        intent.putExtra("fromDate", getIntent().getStringExtra("fromDate"));
        intent.putExtra("toDate", getIntent().getStringExtra("toDate"));
        intent.putExtra("fromTime", getIntent().getStringExtra("fromTime"));
        intent.putExtra("toTime", getIntent().getStringExtra("toTime"));
        // The header text built in onInitValue is passed on as the remark, so the vehicle screen
        // shows the same window line.
        intent.putExtra("remark", mName.getText().toString());
        startActivityForResult(intent, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Event.GetCode result counts. Any other result code leaves this screen open with
        // nothing returned.
        if (resultCode == Event.GetCode) {
            Driver driver = (Driver) mName.getTag();
            if (driver != null) {
                // The vehicle screen returns its chosen row as a JSON string. Its id becomes the
                // driver's vehicleId, and its model and plate replace the driver's defaults.
                String vehicleStr = data.getStringExtra("data");
                try {
                    JSONObject object = new JSONObject(vehicleStr);
                    driver.setVehicleModel(object.getString("vehicleModel"));
                    driver.setVehicleId(object.getString("id"));
                    driver.setPlateNo(object.getString("plateNo"));
                    Intent intent = new Intent();
                    // Unlike the default-vehicle path, this result also carries the driver id
                    // under "id".
                    intent.putExtra("id", driver.getId());
                    intent.putExtra("data", driver);
                    intent.putExtra("vid", getIntent().getIntExtra("id", -1));
                    setResult(Event.GetCode, intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change bumps the sequence, clearing the text included, so the results of tasks
        // still running are discarded.
        mSearchSeq++;
        if (s.length() > 0) {
            // Each change starts a new thread. The sequence check, not cancellation, keeps older
            // threads from overwriting newer results.
            Thread mThread = new Thread(new SearchTask(s.toString()));
            mThread.start();
        } else {
            // Empty text restores the unfiltered array right away, on the UI thread.
            JSONArray jsonArray = (JSONArray) mListView.getTag();
            if (jsonArray != null && mAdapter != null) {
                mAdapter.replaceAll(jsonArray);
            }
        }
    }

    private class SearchTask implements Runnable {

        private String key;
        private int seq;

        public SearchTask(String key) {
            // Lowercasing the key here and the fields in run makes the match case-insensitive.
            this.key = key.toLowerCase();
            // The sequence is captured on the UI thread, right after onTextChanged has bumped it.
            this.seq = mSearchSeq;
        }

        @Override
        public void run() {
            // This reads the shared array from the worker thread. A null tag means the list has
            // not loaded, so nothing is posted.
            JSONArray jsonArray = (JSONArray) mListView.getTag();
            if (jsonArray == null) {
                return;
            }

            JSONArray items = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject object = (JSONObject) jsonArray.getJSONObject(i);
                    // optString gives an empty string for a missing field. Since the key is never
                    // empty here, such a field never matches.
                    String user = object.optString("driverName").toLowerCase();
                    String account = object.optString("driverPhone").toLowerCase();
                    if (user.contains(key) || account.contains(key)) {
                        items.put(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Message message = new Message();
            message.obj = items;
            // The sequence travels in what, so the handler can discard results that are no longer
            // current.
            message.what = seq;
            mHandler.sendMessage(message);
        }
    }

}
