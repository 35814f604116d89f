/*
 * Binds reminder rows, showing content, next date, period in days, plate and whether SMS is sent.
 * The complete button is active only when the next date is near enough, and a tap reports the
 * button to onChildClickListener.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提醒
 */
public class RemindListAdapter extends BaseHomeAdapter{

	public RemindListAdapter(Context context, JSONArray array) {
		super(context, array);
	}

	@Override
	public View onBindView(LayoutInflater inflater) throws Exception {
		return inflater.inflate(R.layout.adapter_remind_list, null);
	}
	
	@Override
	public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
		JSONObject remind = (JSONObject) get(position);
		
		TextView mContent = obtainView(R.id.content);
		// optString and optInt return empty text or 0 for missing keys, so rows with missing
		// fields bind instead of throwing.
		mContent.setText(remind.optString("content"));
		
		TextView mNextDate = obtainView(R.id.next_date);
		final String nextDate = remind.optString("nextDate");
		mNextDate.setText(nextDate);
		
		TextView mPeriod = obtainView(R.id.period);
		mPeriod.setText(remind.optString("period")+"天");
		
		TextView mPlateNo = obtainView(R.id.plate_no);
		mPlateNo.setText(remind.optString("plateNo"));
		
		TextView mNeedSms = obtainView(R.id.need_sms);
		// A needSms value of 1 shows yes. Any other value, including a missing key, shows no.
		mNeedSms.setText(remind.optInt("needSms") == 1 ? "是" : "否");
		
		final Button mComplete = obtainView(R.id.complete);
		// DateUtil's day number for nextDate decides the state. Above 30 the button is disabled,
		// and 30 or below enables it.
		if(DateUtil.formatDayNumber(nextDate) > 30){
			mComplete.setEnabled(false);
		}else{
			mComplete.setEnabled(true);
			// The reminder id is stored on the tag so the listener's receiver can tell which
			// reminder to complete.
			mComplete.setTag(remind.optString("id"));
			mComplete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onChildClickListener.onChildClick(mComplete);
				}
			});
		}
		
	}
}
