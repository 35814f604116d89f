/*
 * Shows one scheduling record and offers the actions allowed for its current state. onInitValue
 * reads the record id from the launching intent and requests it with event code 1. onResult fills
 * the views from the returned JSON, stores it in dataJson, and builds the popup menu from the
 * schedulingStatus bits and the isGrab flag. onMenuItemClick either opens an editing, history or
 * track screen with that stored JSON, or confirms with a dialog and sends a status, grab or delete
 * request with event code 3. A code-3 success finishes with result 100, and a child screen
 * returning 100 triggers a reload.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.AddDriverCarAdapter;
import com.solriria.admin.adapter.OrderAdapter;
import com.solriria.admin.dialog.BaseAlertDialog;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends TakePhotoActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private TextView mSchedulingType;
    private TextView mRouteName;
    private TextView mSettlementName;
    private View mRouteLayout;
    private TextView mCustomerName;
    private TextView mContactName;
    private TextView mContactPhone;
    private TextView mContactAddress;
    private TextView mFrom;
    private TextView mTo;
    private TextView mStopType;
    private TextView mStartDate;
    private TextView mStartTime;
    private TextView mEndDate;
    private TextView mEndTime;
    private TextView mMileage;
    private TextView mJobFee;
    private TextView mDriverFee;
    private TextView mInvoice;
    private TextView mTypeName;
    private TextView mDriverMessage;
    private TextView mRemark;
    private TextView mStatus;
    private TextView mGrabStatus;
    private ListView mDriverList;
    private PopupMenu mMenu;
    /**
     * Scheduling id taken from the "id" intent extra; every load, status update, grab and delete
     * request is built from it.
     */
    private String id;
    private ImageView mRightView;
    private LinearLayout mCustomLayout;
    private TextView mLabelCustom;
    /**
     * Last record loaded by event 1; the menu actions read it, so they only work after a
     * successful load.
     */
    private JSONObject dataJson;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mSchedulingType = (TextView) findViewByIds(R.id.schedulingType);
        mRouteName = (TextView) findViewByIds(R.id.routeName);
        mSettlementName = (TextView) findViewByIds(R.id.settlement_name);
        mRouteLayout = findViewByIds(R.id.routeName_layout);
        mCustomerName = (TextView) findViewByIds(R.id.customer_name);
        mContactName = (TextView) findViewByIds(R.id.contact_name);
        mContactPhone = (TextView) findViewByIds(R.id.contact_phone);
        mContactAddress = (TextView) findViewByIds(R.id.contact_address);
        mFrom = (TextView) findViewByIds(R.id.from);
        mTo = (TextView) findViewByIds(R.id.to);
        mStopType = (TextView) findViewByIds(R.id.stop_type);
        mStartDate = (TextView) findViewByIds(R.id.start_date);
        mStartTime = (TextView) findViewByIds(R.id.start_time);
        mEndDate = (TextView) findViewByIds(R.id.end_date);
        mEndTime = (TextView) findViewByIds(R.id.end_time);
        mJobFee = (TextView) findViewByIds(R.id.job_fee);
        mDriverFee = (TextView) findViewByIds(R.id.driver_fee);
        mInvoice = (TextView) findViewByIds(R.id.invoice);
        mTypeName = (TextView) findViewByIds(R.id.type_name);
        mDriverMessage = (TextView) findViewByIds(R.id.driver_message);
        mRemark = (TextView) findViewByIds(R.id.remark);
        mStatus = (TextView) findViewByIds(R.id.scheduling_status);
        mGrabStatus = (TextView) findViewByIds(R.id.grab_status);
        mDriverList = (ListView) findViewByIds(R.id.driver_list);

        mCustomLayout = (LinearLayout) findViewByIds(R.id.custom_layout);
        mLabelCustom = (TextView) findViewByIds(R.id.label_custom);
        mMileage = (TextView) findViewByIds(R.id.mileage);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        id = getIntent().getStringExtra("id");

        showProgressLoading();
        // Event code 1 marks the detail load; onResult dispatches on this code, and
        // onActivityResult reuses it to reload.
        requestGet(Event.getSchedulingFromId(id), null, 1);

        mContactPhone.setOnClickListener(this);

        mRightView = new ImageView(this);
        mRightView.setImageResource(R.mipmap.icon_more);
        int size = SysUtil.dipToPixel(this, 40.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        mRightView.setLayoutParams(params);
        customViewRight(mRightView);

        setTitleName("排班详情");
        // The more button stays disabled and grey until onResult has built mMenu, since
        // onRightClickListener calls mMenu.show() without a null check.
        mRightView.setEnabled(false);
        mRightView.setColorFilter(ContextCompat.getColor(this, R.color.color_999999));
    }

    @Override
    public void onResult(RequestParams requestParams) throws Exception {
        super.onResult(requestParams);
        if (requestParams.isSuccess()) {
            // Code 1 is the detail load; code 3 is shared by every mutating request sent from the
            // menu.
            if (requestParams.eventCode == 1) {
                dataJson = (JSONObject) requestParams.get("data");
                // Numeric type 1 to 5 picks the label, and any other value shows the unknown label
                // instead of failing.
                int schedulingType = dataJson.getInt("schedulingType");
                switch (schedulingType) {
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
                }

                // The route row applies only to type 1, so the route name is read only then; other
                // types never need that key.
                mRouteLayout.setVisibility(schedulingType == 1 ? View.VISIBLE : View.GONE);
                if (schedulingType == 1) {
                    mRouteName.setText(dataJson.getString("routeName"));
                }

                mCustomerName.setText(dataJson.getString("customerName"));
                mContactName.setText(dataJson.getString("contactsName"));
                mContactPhone.setText(dataJson.getString("contactsPhone"));
                mContactAddress.setText(dataJson.getString("contactsAddress"));
                // An empty stop name falls back to the plain start name; for example startStop ""
                // with startName "A" shows "A". The same rule applies to the end point below.
                String from = dataJson.getString("startStop");
                if (TextUtils.isEmpty(from)) {
                    from = dataJson.getString("startName");
                }
                mFrom.setText(from);
                String to = dataJson.getString("endStop");
                if (TextUtils.isEmpty(to)) {
                    to = dataJson.getString("endName");
                }
                mTo.setText(to);

                // Only stopType 3 gets the coordinate label; every other value, including
                // missing-but-numeric ones, gets the text label.
                if (dataJson.getInt("stopType") == 3) {
                    mStopType.setText("经纬度");
                } else {
                    mStopType.setText("纯文字");
                }

                // Each getString here throws JSONException when its key is missing, which aborts
                // the rest of onResult and leaves the menu unbuilt.
                mStartDate.setText(dataJson.getString("startDate"));
                mStartTime.setText(dataJson.getString("startTime"));
                mEndDate.setText(dataJson.getString("endDate"));
                mEndTime.setText(dataJson.getString("endTime"));

                mMileage.setText(dataJson.getString("mileage"));
                mJobFee.setText(dataJson.getString("jobFee"));
                mDriverFee.setText(dataJson.getString("driverFee"));
                mInvoice.setText(dataJson.getString("invoice"));
                mDriverMessage.setText(dataJson.getString("driverMessage"));
                mRemark.setText(dataJson.getString("remark"));
                // When orderTypeId is empty the type view keeps whatever text it already had.
                if (!TextUtils.isEmpty(dataJson.getString("orderTypeId"))) {
                    mTypeName.setText(dataJson.getString("orderType"));
                }

                mSettlementName.setText(dataJson.getString("settlementName"));
                int schedulingStatus = dataJson.getInt("schedulingStatus");
                // The status label comes from OrderAdapter so this screen and the list show the
                // same wording.
                String state = OrderAdapter.getStatus(schedulingStatus);
                mStatus.setText(state);
                int isGrab = dataJson.getInt("isGrab");

                // isGrab values outside 1, 2, 4 and 8 fall through with no case, leaving the grab
                // text as it was.
                switch (isGrab) {
                    case 1:
                        mGrabStatus.setText("可通知抢单");
                        break;
                    case 2:
                        mGrabStatus.setText("不可抢");
                        break;
                    case 4:
                        mGrabStatus.setText("抢单中");
                        break;
                    case 8:
                        mGrabStatus.setText("已被抢单");
                        break;
                }

                // The "sons" array drives the driver and car list; setListViewHeight is called
                // after setAdapter so the list is sized from its rows.
                AddDriverCarAdapter adapter = new AddDriverCarAdapter(this, dataJson.getJSONArray("sons"));
                mDriverList.setAdapter(adapter);
                adapter.setListViewHeight(mDriverList);

                // A fresh PopupMenu is created on each load, so a reload after an edit rebuilds
                // the items from the new status rather than appending to the old ones.
                mMenu = new PopupMenu(this, mRightView);
                mMenu.setOnMenuItemClickListener(this);
                mRightView.setEnabled(true);
                mRightView.setColorFilter(ContextCompat.getColor(this, R.color.white));

                // (mask & s) == s holds when s has no bits outside the mask. With status 2 the
                // 2-mask and 0x3F-mask tests pass, giving notify driver, complete, edit and
                // delete; with status 8 the 8, 0x38 and 0x3F tests pass.
                if ((2 & schedulingStatus) == schedulingStatus) {
                    mMenu.getMenu().add(Menu.NONE, R.id.driver, Menu.NONE, "通知司机");
                    mMenu.getMenu().add(Menu.NONE, R.id.complete, Menu.NONE, "完成任务");
                }
                if ((8 & schedulingStatus) == schedulingStatus) {
                    mMenu.getMenu().add(Menu.NONE, R.id.customer, Menu.NONE, "通知客户");
                }
                // This complete item uses R.id.driver, not R.id.complete; onMenuItemClick tells it
                // apart by re-testing the status against 0x38.
                if ((0X38 & schedulingStatus) == schedulingStatus) {
                    mMenu.getMenu().add(Menu.NONE, R.id.driver, Menu.NONE, "完成任务");
                }
                if ((0X3F & schedulingStatus) == schedulingStatus) {
                    mMenu.getMenu().add(Menu.NONE, R.id.editor, Menu.NONE, "编辑");
                    mMenu.getMenu().add(Menu.NONE, R.id.delete, Menu.NONE, "删除");
                }

                // 0x3C0 covers bits 64 to 512, so statuses such as 64 offer delete, close and
                // track instead of edit.
                if ((0X3C0 & schedulingStatus) == schedulingStatus) {
                    mMenu.getMenu().add(Menu.NONE, R.id.delete, Menu.NONE, "删除");
                    mMenu.getMenu().add(Menu.NONE, R.id.close, Menu.NONE, "收车");
                    mMenu.getMenu().add(Menu.NONE, R.id.range, Menu.NONE, "查看轨迹");
                }

                // Several items share R.id.driver with different titles. onMenuItemClick picks the
                // grab action only for the grab title with isGrab 1, otherwise acts on the status.
                if (isGrab == 1) {
                    mMenu.getMenu().add(Menu.NONE, R.id.driver, Menu.NONE, "通知抢单");
                } else if (isGrab == 4) {
                    mMenu.getMenu().add(Menu.NONE, R.id.driver, Menu.NONE, "抢单中");
                }

                // The history entry is added for every status.
                mMenu.getMenu().add(Menu.NONE, R.id.history, Menu.NONE, "操作历史");

                //额外信息
                String extend = dataJson.getString("extend");
                // "extend" holds a JSON string. It is parsed only when non-empty, and a malformed
                // value throws JSONException out of onResult.
                if (!TextUtils.isEmpty(extend)) {
                    JSONObject extJson = new JSONObject(extend);
                    // 扩展信息
                    JSONArray customize = extJson.optJSONArray("customize");
                    // Previously added rows are cleared before refilling, so a reload does not
                    // show duplicates.
                    mCustomLayout.removeAllViews();
                    // A missing "customize" array yields no rows; the null check sits in the loop
                    // condition.
                    for (int i = 0; customize != null && i < customize.length(); i++) {
                        JSONObject object = customize.optJSONObject(i);
                        View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.custom_item_detail, null);
                        TextView name = view.findViewById(R.id.label);
                        TextView value = view.findViewById(R.id.custom);
                        name.setText(object.optString("name"));
                        // Rows without a "value" key get an empty value text rather than the name
                        // repeated.
                        if (object.has("value")) {
                            int type = object.optInt("type");
                            final String value1 = object.optString("value");
                            // Type 7 with a non-empty value is treated as an image address: the
                            // row shows a tap hint and opens PhotoViewActivity with the value as
                            // the "image" extra.
                            if (type == 7 && !TextUtils.isEmpty(value1)) {
                                value.setText("点击查看图片");
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(OrderDetailActivity.this, PhotoViewActivity.class);
                                        intent.putExtra("image", value1);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                value.setText(object.getString("value"));
                            }
                        } else {
                            value.setText(null);
                        }

                        mCustomLayout.addView(view);
                    }
                }
                // The custom section heading is hidden whenever no rows were added, including when
                // extend is empty.
                mLabelCustom.setVisibility(mCustomLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
            } else if (requestParams.eventCode == 3) {
                // Any successful mutation closes this screen with result 100, so the caller can
                // refresh its own list.
                setResult(100);
                finish();
            }
        } else {
            // Failures of both the load and the mutations end up here and only show the server
            // message.
            Tips.showTips(requestParams.getMsg());
        }
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        // mMenu exists only after a successful load, which is why the button is enabled at that
        // point.
        mMenu.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.contact_phone) {
            // ACTION_DIAL only opens the dialer prefilled with the shown number; it does not place
            // the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mContactPhone.getText().toString())));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 from a child screen, such as the update screen started below, reloads the
        // record with event 1 so the views and menu match the new state.
        if (resultCode == 100) {
            showProgressLoading();
            requestGet(Event.getSchedulingFromId(id), null, 1);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final DialogSetting setting = new DialogSetting();
        Intent intent;
        // Item ids are shared by several titles, for example R.id.driver and R.id.delete, so the
        // branch for R.id.driver must work out which action was meant.
        switch (item.getItemId()) {
            case R.id.close:
                intent = new Intent(this, UpdateOrderActivity.class);
                // The whole record is passed as a JSON string; the extra "viewId" distinguishes
                // the close action from a plain edit, which omits it.
                intent.putExtra("detail", dataJson.toString());
                intent.putExtra("viewId", R.id.close);
                startActivityForResult(intent, 0);
                break;
            case R.id.complete://完成任务
                setting.content = "完成任务";
                showDialog(setting).setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                    @Override
                    public void onClickButton() {
                        dismissDialog();
                    }
                }, new BaseAlertDialog.OnDialogButton() {
                    @Override
                    public void onClickButton() {
                        dismissDialog();
                        showProgressLoading();
                        // Completing sets status 64, which falls in the 0x3C0 range, so after the
                        // reload the menu offers close and track.
                        requestGet(Event.updateStatus(id, 64), null, 3);
                    }
                });
                break;
            case R.id.customer:
                setting.content = "通知客户";
                showDialog(setting).setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                    @Override
                    public void onClickButton() {
                        dismissDialog();
                    }
                }, new BaseAlertDialog.OnDialogButton() {
                    @Override
                    public void onClickButton() {
                        dismissDialog();
                        showProgressLoading();
                        // Notifying the customer moves status 8 to 32.
                        requestGet(Event.updateStatus(id, 32), null, 3);
                    }
                });
                break;
            case R.id.editor:
                intent = new Intent(this, UpdateOrderActivity.class);
                intent.putExtra("detail", dataJson.toString());
                startActivityForResult(intent, 0);
                break;
            case R.id.delete:
                setting.content = "确认删除当前排班？";
                showDialog(setting)
                        .btnTextColor(Color.GRAY, Color.RED)
                        .setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                            }
                        }, new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                                showProgressLoading();
                                // Deletion also uses event code 3, so success finishes this screen
                                // with result 100.
                                requestGet(Event.removeScheduling(id), null, 3);
                            }
                        });
                break;
            case R.id.driver:
                try {
                    // getInt throws JSONException when dataJson lacks the key; the catch below
                    // only logs it and no dialog is shown.
                    int isGrab = dataJson.getInt("isGrab");
                    // When isGrab is 1 and the grab item was chosen, the grab notification is
                    // shown instead of any status-based driver action.
                    if (isGrab == 1 && TextUtils.equals(item.getTitle(), "通知抢单")) {
                        setting.content = "通知抢单";
                        showDialog(setting).setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                            }
                        }, new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                                showProgressLoading();
                                requestGet(Event.setGrabing(id), null, 3);
                            }
                        });
                        break;
                    }
                    // Status is re-tested with the same masks used to build the menu. Status 2
                    // sends status 4, and a status within 0x38, such as 8, completes with 64. Any
                    // other status does nothing, which covers the 抢单中 item for isGrab 4.
                    int status = dataJson.getInt("schedulingStatus");
                    if ((2 & status) == status) {
                        setting.content = "通知司机";
                        showDialog(setting).setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                            }
                        }, new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                                showProgressLoading();
                                requestGet(Event.updateStatus(id, 4), null, 3);
                            }
                        });
                    } else if ((0X38 & status) == status) {
                        setting.content = "完成任务";
                        showDialog(setting).setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                            }
                        }, new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                                showProgressLoading();
                                requestGet(Event.updateStatus(id, 64), null, 3);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.history:
                intent = new Intent(this, HistoryActivity.class);
                try {
                    // History and track screens receive the record's own "id" field from dataJson
                    // rather than the id extra.
                    intent.putExtra("id", dataJson.getString("id"));
                    startActivityForResult(intent, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.range:
                intent = new Intent(this, RangeLngLatActivity.class);
                try {
                    intent.putExtra("id", dataJson.getString("id"));
                    startActivityForResult(intent, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning false for every item, including the handled ones.
        return false;
    }
}
