/*
 * Form that adds a remind item, or edits one when the "detail" extra carries its JSON. onInitView
 * binds the fields and click handlers, and onInitValue then fills the form from the detail and
 * keeps it in dataJson. The save branch checks the required fields and sends an add request when
 * dataJson is null, or an update request with its id otherwise. The reply arrives in onResult,
 * which finishes with Event.ReloadCode on success and shows the server message on failure. A type
 * picked in RemindTypeListActivity is written into the content field.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.megawave.picker.TimePickerView;
import com.solriria.admin.R;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增提醒事项；带 "detail" 时编辑该提醒。保存成功返回 Event.ReloadCode
 */
public class RemindAddActivity extends BaseHomeActivity implements View.OnClickListener {

	private EditText mContent;
	private TextView mNextDate;
	private EditText mPeriod;
	private EditText mPlateNo;
	private CompoundButton mNeedSms;
	private EditText mRemark;

	/**
	 * Null for a new item; once set, it switches saving to the update request and supplies the
	 * "id" for it.
	 */
	private JSONObject dataJson;

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		mContent = (EditText) findViewByIds(R.id.content);
		mNextDate = (TextView) findViewByIds(R.id.next_date);
		mPeriod = (EditText) findViewByIds(R.id.period);
		mPlateNo = (EditText) findViewByIds(R.id.plate_no);
		mNeedSms = (CompoundButton) findViewByIds(R.id.need_sms);
		mRemark = (EditText) findViewByIds(R.id.remark);

		findViewByIds(R.id.remind_type).setOnClickListener(this);
		mNextDate.setOnClickListener(this);
		findViewByIds(R.id.save).setOnClickListener(this);
	}

	@Override
	public void onInitValue() throws Exception {
		super.onInitValue();
		setTitleName("新增提醒");
		// 带 "detail" 为编辑，保存时改用 updateRemind
		String detail = getIntent().getStringExtra("detail");
		if (detail != null) {
			dataJson = new JSONObject(detail);
			mContent.setText(dataJson.optString("content"));
			mNextDate.setText(dataJson.optString("nextDate"));
			mPeriod.setText(dataJson.optString("period"));
			mPlateNo.setText(dataJson.optString("plateNo"));
			// Only 1 checks the box; 2, or a missing key (optInt gives 0), leaves it unchecked.
			mNeedSms.setChecked(dataJson.optInt("needSms") == 1);
			mRemark.setText(dataJson.optString("remark"));
			setTitleName("编辑提醒");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.remind_type:
				// 选中的提醒类型以 Event.GetCode 返回 "name"
				Intent intent = new Intent(this, RemindTypeListActivity.class);
				intent.putExtra("id", v.getId());
				startActivityForResult(intent, 0);
				break;
			case R.id.next_date:
				TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
				// The picker always opens on today, not on the date already shown.
				timePickerView.setTime(new Date());
				timePickerView.setCancelable(true);
				timePickerView.setTitle("提醒日期");
				timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date) {
						// The zero-padded year-month-day text shown here is the same text later
						// sent as nextDate.
						mNextDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date));
					}
				});
				timePickerView.show();
				break;
			case R.id.save:
				// Trimmed, so content made only of spaces counts as empty and blocks saving.
				String content = mContent.getText().toString().trim();
				if (android.text.TextUtils.isEmpty(content)) {
					ToastUtil.show(this, "请输入提醒内容");
					mContent.requestFocus();
					return;
				}
				String nextDate = mNextDate.getText().toString().trim();
				if (android.text.TextUtils.isEmpty(nextDate)) {
					ToastUtil.show(this, "请选择提醒日期");
					return;
				}
				String period = mPeriod.getText().toString().trim();
				String plateNo = mPlateNo.getText().toString().trim();
				// Sent as 1 for checked and 2 for unchecked, which onInitValue reads back with
				// only 1 meaning checked.
				int needSms = mNeedSms.isChecked() ? 1 : 2;
				String remark = mRemark.getText().toString().trim();

				showProgressLoading();
				if (dataJson == null) {
					requestGet(Event.addRemind(nextDate, period, content, plateNo, needSms, remark), null);
				} else {
					try {
						// getString, unlike optString, throws JSONException when the detail has no
						// "id", and then no request is sent.
						requestGet(Event.updateRemind(dataJson.getString("id"), nextDate, period, content, plateNo, needSms, remark), null);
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
			// RemindDetailActivity reloads its data on this code.
			setResult(Event.ReloadCode);
			finish();
		} else {
			ToastUtil.show(this, params.getMsg());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any screen returning GetCode fills the content. The
		// picked name replaces whatever was typed.
		if (resultCode == Event.GetCode) {
			mContent.setText(data.getStringExtra("name"));
		}
	}
}
