/*
 * Loads one date's scheduled orders into a pull-to-refresh list in pages offset by ten, shows the
 * day's count in a list header and lets the user act on single orders. The host intent's
 * "orderType" extra chooses which endpoint lists the orders. Every request returns through
 * onResult, where the event code tells replies apart: 0 is a page of orders, 1 an action that
 * changed an order, 2 the day's count and 3 a scheduling record that opens the edit screen. The
 * offset, the adapter and the refresh flag are shared by the pull callbacks, onResult and onClear.
 * Whether the adapter is null decides if the next page rebuilds the list or appends to it.
 */
package com.solriria.admin.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.activity.OrderDetailActivity;
import com.solriria.admin.activity.RangeLngLatActivity;
import com.solriria.admin.activity.UpdateOrderActivity;
import com.solriria.admin.adapter.BaseHomeAdapter;
import com.solriria.admin.adapter.OrderAdapter;
import com.solriria.admin.dialog.BaseAlertDialog;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.pullrefresh.ILoadingLayout;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.TextUtils;
import com.work.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends BasePullRefreshFragment implements
        BaseHomeAdapter.OnChildClickListener, AdapterView.OnItemClickListener {

    /**
     * Date used by every list and count request; setDate must be called before the first load.
     */
    private String mDate;
    private OrderAdapter mAdapter;
    private TextView mNumber;
    /**
     * Set only through isRefresh(); when true, the next result empties the adapter once before the
     * new page is added.
     */
    private boolean isRefresh;
    private ListView mListView;
    /**
     * Index of the first order requested; it moves in steps of 10.
     */
    private int offset = 0;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mListView = getListView();
        mListView.setDividerHeight(0);
        mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        mListView.setOnItemClickListener(this);
        View headerView = LayoutInflater.from(activity)
                .inflate(R.layout.header_task_number, null);
        mNumber = headerView.findViewById(R.id.number);
        // The header takes list position 0, so each adapter item sits one position later, and
        // onItemClick subtracts 1.
        mListView.addHeaderView(headerView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        offset = 0;
        // Dropping the adapter makes the next page result build a new adapter and set it on the
        // list, replacing the old rows instead of appending.
        mAdapter = null;
        onReloadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Example: after two pulls up the offset is 20, so the third page of ten is requested.
        offset = offset + 10;
        onReloadData();
    }

    public void setDate(String date) {
        mDate = date;
    }

    @Override
    public View customContentView() {
        return createRefreshListView();
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        // The superclass stops the pull indicator and reapplies the previous load-more flag before
        // the new page is judged below.
        super.onResult(params);
        if (isRefresh && mAdapter != null) {
            mAdapter.removeAll();
            isRefresh = false;
        }
        if (params.isSuccess()) {
            if (params.eventCode == 0) {
                // For code 0 the "data" value must be a JSONArray, or the cast throws.
                JSONArray data = (JSONArray) params.get("data");
                if (mAdapter == null) {
                    mAdapter = new OrderAdapter(activity, data);
                    mAdapter.setDate(mDate);
                    mAdapter.setListView(mListView);
                    mListView.setAdapter(mAdapter);
                    mAdapter.setOnChildClickListener(this);
                } else {
                    for (int i = 0; i < data.length(); i++) {
                        mAdapter.addItem(data.getJSONObject(i));
                    }
                    mAdapter.notifyDataSetChanged();
                }
                int intExtra = activity.getIntent().getIntExtra("orderType", -1);
                // Driver and vehicle lists never offer another page. The scheduling list keeps
                // offering one until a page comes back empty: a page of 10 leaves loading on, a
                // page of 0 turns it off.
                if (R.id.driverType == intExtra
                        || R.id.vehicleType == intExtra) {
                    setMore(false);
                } else {
                    setMore(data.length() != 0);
                }
            } else if (params.eventCode == 1) {
                ToastUtil.show(activity, params.getMsg());
                // A successful order action starts a pull refresh on the list.
                doPullRefreshing();
            } else if (params.eventCode == 2) {
                int count = (Integer) params.get("data");
                String value = "今日有" + count + "个排班";
                mNumber.setText(TextUtils.getTextHeight(value,
                        String.valueOf(count), Color.RED));
            } else if (params.eventCode == 3) {
                JSONObject data = (JSONObject) params.get("data");
                Intent intent = new Intent(activity, UpdateOrderActivity.class);
                intent.putExtra("detail", data.toString());
                // The tapped button's text, stored as position parameter 0 in onChildClick,
                // decides whether the edit screen opens with the close view id.
                if ("收车".equals((String) params.getPositionParams(0))) {
                    intent.putExtra("viewId", R.id.close);
                }
                startActivityForResult(intent, 0);
            }
        } else {
            // Any failed request, whatever its code, shows the server message. A failed later
            // page also steps the offset back so the same page is asked for again.
            if (params.eventCode == 0 && offset > 0) {
                offset = offset - 10;
            }
            ToastUtil.show(activity, params.getMsg());
        }
    }

    @Override
    public void onChildClick(View... views) {
        // The first view must carry its order JSONObject as its tag. A missing key throws
        // JSONException, which is printed, and the click is ignored.
        View childView = views[0];
        JSONObject data = (JSONObject) childView.getTag();
        try {
            final String id = data.getString("id");
            DialogSetting setting = new DialogSetting();
            switch (childView.getId()) {
                case R.id.button1:
                    // Orders marked for grabbing get a confirm dialog; confirming sends the grab
                    // request under event code 1.
                    boolean isGrab = data.getInt("isGrab") == 1;
                    if (isGrab) {
                        setting.content = "通知抢单";
                        showDialog(setting).btnTextColor(ContextCompat.getColor(activity, R.color.color_44A2FF), Color.RED).setOnClickDialog(
                                new BaseAlertDialog.OnDialogButton() {
                                    @Override
                                    public void onClickButton() {
                                        dismissDialog();
                                    }
                                }, new BaseAlertDialog.OnDialogButton() {
                                    @Override
                                    public void onClickButton() {
                                        dismissDialog();
                                        showProgressLoading();
                                        requestGet(Event.setGrabing(id), null, 1);
                                    }
                                });
                    } else {
                        int option = data.getInt("schedulingStatus");
                        // Each test passes when option has no bits outside the mask. Example: 16
                        // matches 0x38; 2 fails it and matches 2; 64 fails both and matches 0x3c0.
                        // A status of 0 matches the first test, and a value that matches none does
                        // nothing.
                        if ((0x38 & option) == option) {
                            setting.content = "完成任务";
                            showDialog(setting).btnTextColor(ContextCompat.getColor(activity, R.color.color_44A2FF), Color.RED).setOnClickDialog(
                                    new BaseAlertDialog.OnDialogButton() {
                                        @Override
                                        public void onClickButton() {
                                            dismissDialog();
                                        }
                                    }, new BaseAlertDialog.OnDialogButton() {
                                        @Override
                                        public void onClickButton() {
                                            dismissDialog();
                                            showProgressLoading();
                                            // The status values sent, 64 here and 4 below, both
                                            // report back under event code 1.
                                            requestGet(Event.updateStatus(id, 64), null, 1);
                                        }
                                    });
                        } else if ((2 & option) == option) {
                            setting.content = "通知司机";
                            showDialog(setting).btnTextColor(ContextCompat.getColor(activity, R.color.color_44A2FF), Color.RED).setOnClickDialog(
                                    new BaseAlertDialog.OnDialogButton() {
                                        @Override
                                        public void onClickButton() {
                                            dismissDialog();
                                        }
                                    }, new BaseAlertDialog.OnDialogButton() {
                                        @Override
                                        public void onClickButton() {
                                            dismissDialog();
                                            showProgressLoading();
                                            requestGet(Event.updateStatus(id, 4), null, 1);
                                        }
                                    });
                        } else if ((0x3c0 & option) == option) {
                            // No request is made here; the range screen opens directly with the
                            // order id.
                            Intent intent = new Intent(activity, RangeLngLatActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.have: {
                    final String value = ((Button) childView).getText().toString();
                    showProgressLoading();
                    // The button text travels with the request so the code 3 result can read it
                    // back.
                    requestGet(Event.getSchedulingFromId(id), null, 3).setParamsList(value);
                }
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void onReloadData() {
        // An orderType that matches no case sends no list request, but the first page still
        // requests the count.
        int orderType = activity.getIntent().getIntExtra("orderType", -1);
        switch (orderType) {
            case R.id.schedulingType: {
                requestGet(Event.listScheduling(mDate, offset), null, 0);
            }
            break;
            case R.id.driverType: {
                requestGet(Event.listSchedulingByDriver(mDate, offset), null, 0);
            }
            break;
            case R.id.vehicleType: {
                requestGet(Event.listSchedulingByVehicle(mDate, offset), null, 0);
            }
            break;
        }
        // The day's count is requested only with the first page, so later pages do not fetch it
        // again.
        if (offset == 0) {
            requestGet(Event.countScheduling(getDate()), null, 2);
        }
    }

    public void onClear() {
        if (mAdapter != null) {
            mAdapter = null;
        }
        // Detaching the adapter and nulling the field make the next page build a fresh one;
        // resetting the load-more flag and the footer state lets paging start over.
        mListView.setAdapter(null);
        offset = 0;
        setMore(true);
        getPullToRefreshBase().getFooterLoadingLayout().setState(ILoadingLayout.State.NONE);
    }

    public void isRefresh() {
        // True only on the first page while an adapter exists, and it must be set before the reply
        // arrives to take effect.
        this.isRefresh = offset == 0 && mAdapter != null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row.
        if (position == 0 || mAdapter == null) {
            return;
        }
        JSONObject data = (JSONObject) mAdapter.get(position - 1);
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        try {
            String string = data.getString("id");
            if (!android.text.TextUtils.isEmpty(string)) {
                int intExtra = activity.getIntent().getIntExtra("orderType", -1);
                // Only the scheduling list opens the detail screen; the other types ignore item
                // taps.
                if (intExtra == R.id.schedulingType) {
                    intent.putExtra("id", string);
                    startActivityForResult(intent, 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens started here use request code 0, so only the result code is checked; 100
        // triggers a reload.
        if (resultCode == 100) {
            doPullRefreshing();
        }
    }

    public String getDate() {
        return mDate;
    }
}
