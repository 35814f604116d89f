/*
 * Lists the vehicles available for the scheduling window passed in the intent and returns the
 * picked row as a JSON string. The header shows the remark line supplied by the caller.
 * onInitValue requests the list, and onResult installs the adapter and keeps the full array as the
 * list view's tag. Typing filters that array on a worker thread by driver name or plate number,
 * and results come back through a main-looper handler tagged with a sequence number so that only
 * the latest one is applied. A tap returns the row under "data" with Event.GetCode and finishes.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.SelectorVehicleSchedulingAdapter;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.work.util.ToastUtil;
import com.solriria.admin.view.ClearEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectorVehicleSchedulingActivity extends BasePullRefreshActivity implements TextWatcher, AdapterView.OnItemClickListener {

    private ListView mListView;
    private Handler mHandler;
    protected com.solriria.admin.view.ClearEditText mClearEditText;
    private SelectorVehicleSchedulingAdapter mAdapter;
    // Bumped on every text change; only the result of the latest search is applied.
    private int mSearchSeq;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mListView = findViewById(R.id.select_list_view);
        LinearLayout searchView = findViewById(R.id.search_view);
        searchView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_e6e6e6));
        mClearEditText = (com.solriria.admin.view.ClearEditText) findViewById(R.id.search);
        mClearEditText.setHint("请输入司机名字/车牌号");
        mClearEditText.setShake(false);
        mClearEditText.addTextChangedListener(this);
        TextView name = findViewById(R.id.name);
        name.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
        // The remark is the window line composed by the driver screen, shown as received.
        name.setText(getIntent().getStringExtra("remark"));
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 holds the sequence that SearchTask captured, and results that are no longer
                // current are dropped. For example, with mSearchSeq at 3, a late result tagged 2
                // is ignored.
                if (msg.arg1 != mSearchSeq) {
                    return;
                }
                JSONArray jsonArray = (JSONArray) msg.obj;
                mAdapter.replaceAll(jsonArray);
            }
        };
        setTitleName("选择车辆");
        showProgressLoading();
        // Dates and times are forwarded exactly as received, and this screen fills in no defaults.
        requestGet(Event.listVehicleByScheduling(getIntent().getStringExtra("fromDate"),
                getIntent().getStringExtra("toDate"),
                getIntent().getStringExtra("fromTime"),
                getIntent().getStringExtra("toTime")), null);
    }

    @Override
    public View customContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_selector_driver_vehicle, null);
    }


    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            JSONArray jsonArray = (JSONArray) params.get("data");
            mAdapter = new SelectorVehicleSchedulingAdapter(this, jsonArray);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
            // The tag holds the unfiltered array. Searches read from it, and an empty search box
            // restores it.
            mListView.setTag(jsonArray);
        } else {
            ToastUtil.show(this, params.getMsg());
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
        // Each change advances the sequence, clearing included, so any pending searches become out
        // of date.
        mSearchSeq++;
        if (s.length() > 0) {
            Thread mThread = new Thread(new SearchTask(s.toString()));
            mThread.start();
        } else {
            JSONArray jsonArray = (JSONArray) mListView.getTag();
            if (jsonArray != null && mAdapter != null) {
                mAdapter.replaceAll(jsonArray);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        mClearEditText.clearFocus();
        SysUtil.hideSoftInput(this, mClearEditText);
        // Subtracting the header views maps the tapped position to the adapter index.
        JSONObject listItemEntity = (JSONObject) mAdapter.get(position - mListView.getHeaderViewsCount());
        Intent intent = new Intent();
        // The row is sent back as a JSON string, which SelectorDriverSchedulingActivity parses in
        // onActivityResult.
        intent.putExtra("data", listItemEntity.toString());
        setResult(Event.GetCode, intent);
        finish();
    }


    private class SearchTask implements Runnable {

        private String key;
        /**
         * The field initializer runs at construction on the UI thread, so it captures the sequence
         * that onTextChanged has just bumped.
         */
        private final int seq = mSearchSeq;

        public SearchTask(String key) {
            this.key = key.toLowerCase();
        }

        @Override
        public void run() {
            JSONArray jsonArray = (JSONArray) mListView.getTag();
            // list not loaded yet
            if (jsonArray == null) {
                return;
            }
            JSONArray items = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject object = (JSONObject) jsonArray.getJSONObject(i);
                    String user = object.optString("driverName").toLowerCase();
                    // The match checks driver name or plate number, ignoring case. A missing field
                    // becomes an empty string and never matches the non-empty key.
                    String account = object.optString("plateNo").toLowerCase();
                    if (user.contains(key) || account.contains(key)) {
                        items.put(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Message message = new Message();
            message.obj = items;
            // The sequence travels in arg1 rather than what, and the handler compares it against
            // mSearchSeq.
            message.arg1 = seq;
            mHandler.sendMessage(message);
        }
    }

}
