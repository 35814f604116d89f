/*
 * Lets the user choose which vehicles belong to a fence. The fence id and a JSON array of already
 * chosen vehicles arrive as intent extras. Each pull-down fetches the vehicle list (event code 1),
 * and rows whose plateNo matches an entry of that array start selected. Row taps toggle a vehicle
 * in the adapter's selection list, and the check-all box selects or clears every loaded row. Save
 * sends the selected ids joined by commas (event code 2), then returns ReloadCode and closes.
 */
package com.solriria.admin.activity;

import androidx.appcompat.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.FenceVehicleEditorAdapter;
import com.solriria.admin.network.RequestParams;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenceVehicleEditorActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView mListView;
    private FenceVehicleEditorAdapter mAdapter;
    private String mId;
    /**
     * Preselected vehicles from the "data" extra, or null when it is empty. Each load rebuilds the
     * selection from this array, so a refresh discards taps made since the last load.
     */
    private JSONArray mSelectVehicle;
    private AppCompatCheckBox mCheckAll;
    private View mCheckAllLayout;
    /**
     * The rows of the latest load, refilled on each event code 1 reply and used by check-all to
     * select everything.
     */
    private List<JSONObject> tempDataArray = new ArrayList<>();
    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setLoad(false);
        ((LinearLayout)findViewById(R.id.container)).addView(createRefreshListView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListView = getListView();
        mListView.setOnItemClickListener(this);
        mCheckAll = findViewById(R.id.check_all);
        mCheckAllLayout = findViewById(R.id.check_all_layout);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mId = getIntent().getStringExtra("id");
        String uri = getIntent().getStringExtra("data");
        // Without this extra, nothing starts selected.
        if(!TextUtils.isEmpty(uri)) {
            mSelectVehicle = new JSONArray(uri);
        }
        setTitleName("选择围栏车辆");
        setRightView("保存");
        doPullRefreshing();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Check-all is hidden until the list arrives, then shown again in onResult.
        mCheckAllLayout.setVisibility(View.GONE);
        requestGet(Event.listVehicleInFence(mId), null, 1);
    }

    @Override
    public void onRightClickListener(View btn) {
        super.onRightClickListener(btn);
        // Nothing happens before the first list has loaded.
        if(mAdapter != null) {
            List<JSONObject> array = mAdapter.getSelectVehicle();
            // An empty selection is refused with a toast, and no request is sent.
            if(array.size() == 0) {
                ToastUtil.show(FenceVehicleEditorActivity.this, "请选择至少一辆车。");
                return;
            }
            StringBuilder builder = new StringBuilder();
            for(JSONObject temp : array) {
                builder.append(temp.optString("id"));
                builder.append(",");
            }
            if(builder.length() > 0) {
                showProgressLoading();
                // The trailing comma is cut off. For example, ids "7" and "9" build "7,9," and
                // send "7,9".
                String result = builder.substring(0, builder.length() - 1);
                requestGet(Event.updateVehicles(mId, result), null, 2);
            }
        }
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if(params.isSuccess()) {
            if(params.eventCode == 1) {
                JSONArray array = (JSONArray) params.get("data");
                // The first load creates the adapter, and later refreshes replace its rows.
                if(mAdapter == null) {
                    mAdapter = new FenceVehicleEditorAdapter(this, array);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.replaceAll(array);
                }
                // The selection is emptied and rebuilt because it holds the row objects
                // themselves. org.json's JSONObject compares by identity, so rows from an older
                // load would not match the new ones.
                mAdapter.getSelectVehicle().clear();
                tempDataArray.clear();
                if(array != null) {
                    for(int i = 0; i < array.length(); i++) {
                        JSONObject json = array.optJSONObject(i);
                        tempDataArray.add(json);
                        String plateNo = json.optString("plateNo");
                        // Rows are matched to preselected vehicles by plateNo, and the break adds
                        // each row at most once.
                        for(int j = 0; mSelectVehicle != null && j < mSelectVehicle.length(); j++) {
                            JSONObject vJson = mSelectVehicle.optJSONObject(j);
                            if(plateNo.equals(vJson.optString("plateNo"))) {
                                mAdapter.getSelectVehicle().add(json);
                                break;
                            }
                        }
                    }
                }
                // Check-all is ticked only when the selected count equals the adapter's count.
                mCheckAll.setChecked(mAdapter.getSelectVehicle().size() != mAdapter.getCount() ? false : true);
                // The listener is attached only once data exists, matching the null check in
                // onClick.
                mCheckAll.setOnClickListener(this);
                mCheckAllLayout.setVisibility(View.VISIBLE);
            } else if(params.eventCode == 2) {
                setResult(Event.ReloadCode);
                finish();
            }
        } else {
            ToastUtil.show(FenceVehicleEditorActivity.this, params.getMsg());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject json = (JSONObject) mAdapter.get(position);
        if(json != null) {
            // contains and remove work on the same row object taken from the adapter, so a tap
            // toggles exactly that row.
            if(mAdapter.getSelectVehicle().contains(json)) {
                mAdapter.getSelectVehicle().remove(json);
            } else {
                mAdapter.getSelectVehicle().add(json);
            }
            mAdapter.notifyDataSetChanged();
            // Keeps check-all in step after a single row changes.
            mCheckAll.setChecked(mAdapter.getSelectVehicle().size() == mAdapter.getCount() ? true : false);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.check_all) {
            if(mAdapter == null) {
                return;
            }
            // A checkbox toggles before its click listener runs, so this is already the new state.
            boolean checked = mCheckAll.isChecked();
            mAdapter.getSelectVehicle().clear();
            if(checked) {
                List<JSONObject> allArray = new ArrayList<>();
                // The copy fills the selection with the same row objects the adapter shows, so row
                // taps can later remove them.
                allArray.addAll(tempDataArray);
                mAdapter.getSelectVehicle().addAll(allArray);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
