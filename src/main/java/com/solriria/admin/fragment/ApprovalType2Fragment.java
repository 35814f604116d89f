/*
 * Shows one expense record and its approval history. The flow is the same two-step one: the record
 * is fetched by the intent's "id" extra as event 1, then the history is fetched by the record's id
 * and the intent's "type" extra as event 2. Every field except "picture" is read with getString. A
 * missing key therefore throws out of onResult, which leaves the later fields unset and the
 * history request unsent.
 */
package com.solriria.admin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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

public class ApprovalType2Fragment extends BaseHomeFragment {

	private TextView mTypeName;    // 费用类目
	private TextView mDate;    		// 日期
	private TextView mDriverName;   // 日程驾驶
	private TextView mPlateNo;    	// 车牌号
	private TextView mTravel;   	   // 行程描述
	private TextView mAmount;     	   // 费用
	private TextView mContent;   		// 摘要
	private TextView mRemark;   		// 备注
	
	private TextView mImage;   			// 图片
	
	private TextView mCreateName;  		// 申请人
	private TextView mCreateTime;  		// 申请时间
	
	private ListView mApprovalStatus;

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		mTypeName=findViewById(R.id.type_name);
		mDate=findViewById(R.id.date);
		mDriverName=findViewById(R.id.driver_name);
		mPlateNo=findViewById(R.id.plate_no);
		mTravel=findViewById(R.id.travel);
		mAmount=findViewById(R.id.amount);
		mContent=findViewById(R.id.content);
		mRemark=findViewById(R.id.remark);
		mImage=findViewById(R.id.image);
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
		// Unlike the scheduling screen, there is no view check here. Calling this before
		// onInitView still sends the request, and the views are only touched when the result
		// arrives.
		showProgressLoading();
		Intent intent = activity.getIntent();
		requestGet(Event.getExpenseFromId(intent.getStringExtra("id")), null, 1);
	}

	@Override
	public void onResult(RequestParams params) throws Exception {
		super.onResult(params);
		if (params.isSuccess()) {
			if (params.eventCode==1) {
				JSONObject data=(JSONObject) params.get("data");
				
				mTypeName.setText(data.getString("typeName"));
				mDate.setText(data.getString("date"));
				mDriverName.setText(data.getString("driverName"));
				mPlateNo.setText(data.getString("plateNo"));
				mTravel.setText(data.getString("travel"));
				mAmount.setText(data.getString("amount"));
				mContent.setText(data.getString("content"));
				
				final String image=data.optString("picture");
				// An empty picture leaves the image field with its layout text and no click
				// action.
				if (!TextUtils.isEmpty(image)) {
					mImage.setText("点击查看图片");
					mImage.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							Intent intent=new Intent(activity, PhotoViewActivity.class);
							intent.putExtra("image", image);
							startActivity(intent);
						}
					});
				}
				
				mRemark.setText(data.getString("remark"));
				
				mCreateName.setText(data.getString("createName"));
				mCreateTime.setText(data.getString("gmtCreated"));
				
				String id=data.getString("id");
				
				// 审批状态
				Intent intent = activity.getIntent();
				// The history request is chained from the record result so that it can use the
				// record's id.
				requestGet(Event.getApproval(intent.getIntExtra("type", -1),id), null, 2);
			}else if (params.eventCode==2) {
				JSONArray data=(JSONArray) params.get("data");
				
				ApprovalStatusAdapter adapter=new ApprovalStatusAdapter(activity, data);
				mApprovalStatus.setAdapter(adapter);
				
				adapter.setListViewHeight(mApprovalStatus);
			}
		}else {
			ToastUtil.show(activity, params.getMsg());
		}
	}

}
