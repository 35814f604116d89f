/*
 * Shows one scheduling order and the approval history that goes with it. onReload requests the
 * order using the "id" extra of the host activity's intent (event 1). onResult fills the text
 * fields from that order and adds a row for each non-empty custom field. It then requests the
 * approval history using the order's id and the intent's "type" extra (event 2), and that result
 * fills the status list. Because the second request is sent only from the first request's result,
 * the two always run in that order.
 */
package com.solriria.admin.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.activity.PhotoViewActivity;
import com.solriria.admin.adapter.ApprovalStatusAdapter;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApprovalType1Fragment extends BaseHomeFragment {

	private TextView mOrderType;			// 订单类型
	private TextView mSettlementName;		// 结算对象
	private TextView mContactsName;  		// 联系人
	private TextView mContactsPhone;  		// 联系人电话
	private TextView mStartName;  			// 启程
	private TextView mStopName;  			// 终点
	private TextView mStartDate;  			// 启程日期
	private TextView mStartTime;  			// 启程时间
	private TextView mEndDate;  			// 抵达日期
	private TextView mEndTime;  			// 抵达时间
	
	/**
	 * Receives one inflated row for each custom field that has a non-empty value in the order's
	 * extend JSON.
	 */
	private LinearLayout mCustomLayout; 	// 自定义字段

	private TextView mRemark;  		// 调度单备注
	
	private TextView mCreateName;  		// 申请人
	private TextView mCreateTime;  		// 申请时间
	
	private ListView mApprovalStatus;

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		mOrderType=findViewById(R.id.order_type);
		mSettlementName=findViewById(R.id.settlement_name);
		mContactsName=findViewById(R.id.contacts_name);
		mContactsPhone=findViewById(R.id.contacts_phone);
		mStartName=findViewById(R.id.start_name);
		mStopName=findViewById(R.id.stop_name);
		mStartDate=findViewById(R.id.start_date);
		mStartTime=findViewById(R.id.start_time);
		mEndDate=findViewById(R.id.end_date);
		mEndTime=findViewById(R.id.end_time);
		mCustomLayout=findViewById(R.id.custom_layout);
		mRemark=findViewById(R.id.remark);
		mCreateName=findViewById(R.id.create_name);
		mCreateTime=findViewById(R.id.create_time);
		
		mApprovalStatus=findViewById(R.id.approval_status);
	}
	
	@Override
	public void onInitValue() throws Exception {
		super.onInitValue();
		
		onReload();
	}

	public void onReload() {
		// mSettlementName is null until onInitView has run, so calling onReload before the view
		// exists does nothing.
		if (mSettlementName!=null) {
			showProgressLoading();
			Intent intent = activity.getIntent();
			requestGet(Event.getSchedulingFromId(intent.getStringExtra("id")), null, 1);
		}
	}

	@Override
	public void onResult(RequestParams params) throws Exception {
		super.onResult(params);
		if (params.isSuccess()) {
			if (params.eventCode==1) {
				JSONObject data=(JSONObject) params.get("data");
				
				mOrderType.setText(data.optString("orderType"));
				mSettlementName.setText(data.optString("settlementName"));
				mContactsName.setText(data.optString("contactsName"));
				mContactsPhone.setText(data.optString("contactsPhone"));
				// Tapping the number opens the dialer with the shown number filled in. It does not
				// place the call.
				mContactsPhone.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						Uri uri=Uri.parse("tel:"+mContactsPhone.getText());
						startActivity(new Intent(Intent.ACTION_DIAL,uri));
					}
				});
				mStartName.setText(data.optString("startName"));
				mStopName.setText(data.optString("endName"));
				mStartDate.setText(data.optString("startDate"));
				mStartTime.setText(data.optString("startTime"));
				mEndDate.setText(data.optString("endDate"));
				mEndTime.setText(data.optString("endTime"));
				
				// extend is a JSON object stored as a string inside the order. An empty string
				// skips the custom fields, and a malformed one throws out of onResult, so the
				// remaining fields and the history request are skipped.
				String extend=data.optString("extend");
				if (!TextUtils.isEmpty(extend)) {
					JSONObject extend_data=new JSONObject(extend);
					LayoutInflater inflater=LayoutInflater.from(activity);
					
					JSONArray mCustomArray=extend_data.optJSONArray("customize");
					// The null test in the loop condition covers an extend object that has no
					// "customize" array.
					for (int i = 0; mCustomArray != null && i < mCustomArray.length(); i++) {
						JSONObject mCustom=mCustomArray.optJSONObject(i);
						final String value=mCustom.optString("value");
						// Fields with an empty value get no row at all.
						if (!TextUtils.isEmpty(value)) {
							View mInflate=inflater.inflate(R.layout.custom_item_detail, null);
							TextView mLabel=mInflate.findViewById(R.id.label);
							TextView mCustomize=mInflate.findViewById(R.id.custom);
							mLabel.setText(mCustom.optString("name"));
							
							// For type 7 the value is passed to PhotoViewActivity as the "image"
							// extra when the row is tapped. Any other type shows the value as
							// plain text.
							if (mCustom.optInt("type")==7) {
								mCustomize.setText("点击查看图片");
								mInflate.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Intent intent=new Intent(activity, PhotoViewActivity.class);
										intent.putExtra("image", value);
										startActivity(intent);
									}
								});
							}else {
								mCustomize.setText(mCustom.getString("value"));
							}
							
							mCustomLayout.addView(mInflate);
						}
					}
					
				}
				
				mRemark.setText(data.optString("remark"));
				
				mCreateName.setText(data.optString("createName"));
				mCreateTime.setText(data.optString("gmtCreated"));
				
				String id=data.optString("id");
				
				// 审批状态
				Intent intent = activity.getIntent();
				// If the intent has no "type" extra, -1 is sent.
				requestGet(Event.getApproval(intent.getIntExtra("type", -1),id), null, 2);
			}else if (params.eventCode==2) {
				JSONArray data=(JSONArray) params.get("data");
				
				ApprovalStatusAdapter adapter=new ApprovalStatusAdapter(activity, data);
				mApprovalStatus.setAdapter(adapter);
				
				adapter.setListViewHeight(mApprovalStatus);
			}
		}else {
			// Only failures show a message; successful loads stay silent.
			ToastUtil.show(activity, params.getMsg());
		}
	}

}
