/*
 * Records a new expense entry, or edits an existing one when a "detail" JSON extra arrives.
 * onInitView binds the form, and onInitValue prefills it with today's date or with every field of
 * the detail record. onClick drives the type picker, the vehicle picker, the date picker and the
 * save. Picker results come back through onActivityResult, routed by the "vid" view id; each
 * picked id is stored as the view's tag while its text shows the name. A successful save in
 * onResult ends the page with result 100.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.megawave.picker.TimePickerView;
import com.solriria.admin.R;
import com.solriria.admin.model.Vehicle;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:记一笔账单；带 "detail" 时编辑该账单。保存成功返回 100
 */

public class ExpenseAddActivity extends BaseHomeActivity implements View.OnClickListener {
    private TextView mTypeName;
    private EditText mAmount;
    private TextView mDate;
    private TextView mPlateNo;
    private EditText mContent;
    private EditText mRemark;

    /**
     * Null for a new entry. On edit it holds the original record, whose id and unshown fields
     * (payTo, settleId, driverId, contactsId, travel, picture) the update request sends back
     * unchanged.
     */
    private JSONObject dataJson;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mTypeName = (TextView) findViewByIds(R.id.type_name);
        mAmount = (EditText) findViewByIds(R.id.amount);
        mDate = (TextView) findViewByIds(R.id.date);
        mPlateNo = (TextView) findViewByIds(R.id.plate_no);
        mContent = (EditText) findViewByIds(R.id.content);
        mRemark = (EditText) findViewByIds(R.id.remark);

        mTypeName.setOnClickListener(this);
        mDate.setOnClickListener(this);
        mPlateNo.setOnClickListener(this);
        findViewByIds(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        setTitleName("记一笔");
        // Today's date is the default; in edit mode the record's own date replaces it a few lines
        // below.
        mDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));

        // 带 "detail" 为编辑，保存时改用 updateExpense，未显示的字段按原值提交
        String detail = getIntent().getStringExtra("detail");
        if (detail != null) {
            dataJson = new JSONObject(detail);
            mTypeName.setText(dataJson.optString("typeName"));
            // The tag carries the type id that save reads, while the text only shows the name; the
            // plate number and vehicle id follow the same split.
            mTypeName.setTag(dataJson.optString("typeId"));
            mAmount.setText(dataJson.optString("amount"));
            mDate.setText(dataJson.optString("date"));
            mPlateNo.setText(dataJson.optString("plateNo"));
            mPlateNo.setTag(dataJson.optString("vehicleId"));
            mContent.setText(dataJson.optString("content"));
            mRemark.setText(dataJson.optString("remark"));
            setTitleName("编辑账单");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.type_name:
                // 选择结果以 Event.GetCode 返回，"vid" 为这里传入的 view id
                intent = new Intent(this, ExpenseTypeListActivity.class);
                // The picker gets this view's id so that its reply can be routed back to the right
                // field in onActivityResult.
                intent.putExtra("id", v.getId());
                startActivityForResult(intent, 0);
                break;
            case R.id.plate_no:
                intent = new Intent(this, VehicleListActivity.class);
                intent.putExtra("id", v.getId());
                // Puts the vehicle list into pick mode; the chosen Vehicle comes back as a
                // Serializable under "data".
                intent.putExtra("select", true);
                startActivityForResult(intent, 0);
                break;
            case R.id.date:
                TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                // The picker opens at the current moment, not at the date already in the field.
                timePickerView.setTime(new Date());
                timePickerView.setCancelable(true);
                timePickerView.setTitle("日期");
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        mDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));
                    }
                });
                timePickerView.show();
                break;
            case R.id.save:
                // A type id exists only once a type was picked or loaded from the detail record,
                // so an empty or missing tag stops the save.
                String typeId = (String) mTypeName.getTag();
                if (android.text.TextUtils.isEmpty(typeId)) {
                    ToastUtil.show(this, "请选择收支类型");
                    return;
                }
                String amount = mAmount.getText().toString().trim();
                if (android.text.TextUtils.isEmpty(amount)) {
                    ToastUtil.show(this, "请输入金额");
                    mAmount.requestFocus();
                    return;
                }
                String date = mDate.getText().toString();
                String vehicleId = (String) mPlateNo.getTag();
                // The vehicle is optional; without one, an empty id is sent.
                if (vehicleId == null) vehicleId = "";
                String content = mContent.getText().toString().trim();
                String remark = mRemark.getText().toString().trim();

                showProgressLoading();
                // dataJson decides between creating and updating. Both requests pass null and no
                // event code, so onResult handles either reply the same way.
                if (dataJson == null) {
                    // 新账单不指定支付对象、结算对象、里程和图片
                    requestGet(Event.addExpense(typeId, 0, "", vehicleId, "", "", "", amount, content, date, remark, ""), null);
                } else {
                    try {
                        // Unlike the opt calls, getString throws when the record has no "id", and
                        // then no update is sent.
                        requestGet(Event.updateExpense(dataJson.getString("id"), typeId, dataJson.optInt("payTo"), dataJson.optString("settleId"),
                                vehicleId, dataJson.optString("driverId"), dataJson.optString("contactsId"), dataJson.optString("travel"),
                                amount, content, date, remark, dataJson.optString("picture")), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            // Result 100 tells the caller that data changed; ExpenseDetailActivity, for example,
            // reloads on it.
            setResult(100);
            finish();
        } else {
            ToastUtil.show(this, params.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Event.GetCode) {
            // Dispatches by the view id sent out in onClick; a missing "vid" gives -1 and matches
            // neither case.
            switch (data.getIntExtra("vid", -1)) {
                case R.id.type_name:
                    mTypeName.setText(data.getStringExtra("name"));
                    mTypeName.setTag(data.getStringExtra("id"));
                    break;
                case R.id.plate_no:
                    // The vehicle picker returns the whole Vehicle. Its name is shown, and its id
                    // is kept as the tag for save.
                    Vehicle vehicle = (Vehicle) data.getSerializableExtra("data");
                    mPlateNo.setText(vehicle.getName());
                    mPlateNo.setTag(vehicle.getId());
                    break;
            }
        }
    }
}
