/*
 * Shows orders in a list in one of two modes, picked by the "orderType" extra on the hosting
 * activity's intent. In scheduling mode each row shows one order: its customer, times, stops and a
 * nested list of its drivers. It also sets the main button's text and enabled state from the
 * order's status bits and grab flag. In driver or vehicle mode each row shows one driver or
 * vehicle with a nested list of its tasks for the date given to setDate. Clicks on the buttons go
 * back to the host through onChildClickListener, and the other clicks open the dialer, a URL or
 * another activity.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseHomeActivity;
import com.solriria.admin.activity.OrderDetailActivity;
import com.solriria.admin.activity.TaskAddActivity;
import com.solriria.admin.util.DateUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdapter extends BaseHomeAdapter{

	/**
	 * Outer list that owns these rows. Its item-click listener is reused when a driver row is
	 * tapped. It is set through setListView, and while it is null, driver rows do not forward
	 * clicks.
	 */
	private ListView mListView;
	/**
	 * When true, scheduling rows hide their button layout. Set through setSearch.
	 */
	private boolean isSearch;
	/**
	 * Key used to look up each item's task array in its "schedulings" object. It is also passed to
	 * the task adapter and to TaskAddActivity, so setDate must be called before driver or vehicle
	 * rows are bound.
	 */
	private String date;
	
	public OrderAdapter(Context context, JSONArray array) {
		super(context, array);
	}
	
	@Override
	public View onBindView(LayoutInflater inflater) throws Exception {
		return inflater.inflate(R.layout.adapter_order, null);
	}

	@Override
	public void onBindData(int position, View convertView, ViewGroup parent)
			throws Exception {
		final View schedulingLayout = obtainView(R.id.scheduling_layout);
		View driverVehicleLayout = obtainView(R.id.driver_vehicle_layout);
		
		TextView mCustomerName = obtainView(R.id.customer_name);
		final TextView mContactPhone = obtainView(R.id.contact_phone);
		TextView mStartTime = obtainView(R.id.start_time);
		TextView mEndTime = obtainView(R.id.end_time);
		TextView mFrom = obtainView(R.id.from);
		TextView mTo = obtainView(R.id.to);
		TextView mPlate = obtainView(R.id.plate);
		TextView mRemark = obtainView(R.id.remark);
		TextView mDriverRemark = obtainView(R.id.driver_remark);
		ListView mDriverList = obtainView(R.id.driver_list);
		
		// Read again on every bind, with scheduling mode as the default. The context must be a
		// BaseHomeActivity or the cast throws.
		int orderType = ((BaseHomeActivity)context).getIntent().getIntExtra("orderType", R.id.schedulingType);
		final JSONObject item = (JSONObject) get(position);
		if(orderType == R.id.schedulingType){
			schedulingLayout.setVisibility(View.VISIBLE);
			driverVehicleLayout.setVisibility(View.GONE);
			
			Button mButton1 = obtainView(R.id.button1),mHave = obtainView(R.id.have);
			if(isSearch)
				obtainView(R.id.button_layout).setVisibility(View.GONE);
			
			mCustomerName.setText("客户："+item.getString("contactsName"));
			final String contactPhone = item.getString("contactsPhone");
			mContactPhone.setText(contactPhone);
			JSONArray sons = item.getJSONArray("sons");
			// The nested adapter is cached in the inner ListView's tag. A recycled row then
			// refills the existing adapter instead of building a new one on each bind.
			OrderDriverAdapter mDriverListAdapter = (OrderDriverAdapter) mDriverList.getTag();
			if(mDriverListAdapter == null){
				mDriverListAdapter = new OrderDriverAdapter(context, sons);
				mDriverList.setAdapter(mDriverListAdapter);
				mDriverList.setTag(mDriverListAdapter);
			}else{
				mDriverListAdapter.replaceAll(sons);
				mDriverListAdapter.notifyDataSetChanged();
			}
			
			// The forwarding listener is installed only when the outer list already has an
			// item-click listener. It passes null as parent and view, and passes this row's
			// position plus the header count as both position and id. For example, row 3 under one
			// header is reported as 4 for both.
			if(mListView != null && mListView.getOnItemClickListener() != null){
				mDriverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int childPosition, long id) {
						// forward a click on a driver row as a click on this order's row
						mListView.getOnItemClickListener().onItemClick(null, null,position+mListView.getHeaderViewsCount(),
								position+mListView.getHeaderViewsCount());
					}
				});
			}
			// Runs after the adapter holds this order's sons, so the height is based on the
			// current driver rows.
			mDriverListAdapter.setListViewHeight(mDriverList);
			
			String startDate = item.getString("startDate");
			String startTime = item.getString("startTime");
			String endDate = item.getString("endDate");
			String endTime = item.getString("endTime");
			mStartTime.setText(DateUtil.getMM_dd(startDate)+" "+startTime);
			mEndTime.setText(DateUtil.getMM_dd(endDate)+" "+endTime);
			
			
			final String startStop = item.getString("startStop");
			// Null when the stop text contains no flight number.
			final String startFlightNo = getFlightNo(startStop);
			// With a flight number, the stop text is restyled with the number coloured, and a tap
			// opens a VIEW intent on a URL built from that number. Otherwise the listener and
			// clickability are cleared, so a recycled view does not keep the previous row's link.
			if(!TextUtils.isEmpty(startFlightNo)){
				CharSequence result = com.solriria.admin.util.TextUtils.getTextHeight(startStop, startFlightNo, 
						ContextCompat.getColor(context, R.color.color_44A2FF));
				mFrom.setText(result);
				mFrom.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse("http://www.umetrip.com/mskyweb/fs/fc.do?flightNo="+startFlightNo);
						intent.setData(content_url);
						context.startActivity(intent);
					}
				});
			}else{
				mFrom.setText(startStop);
				mFrom.setOnClickListener(null);
				mFrom.setClickable(false);
			}
			
			
			final String endStop = item.getString("endStop");
			final String endFlightNo = getFlightNo(endStop);
			if(!TextUtils.isEmpty(endFlightNo)){
				CharSequence result = com.solriria.admin.util.TextUtils.getTextHeight(endStop, endFlightNo, 
						ContextCompat.getColor(context, R.color.color_44A2FF));
				mTo.setText(result);
				mTo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse("http://www.umetrip.com/mskyweb/fs/fc.do?flightNo="+endFlightNo);
						intent.setData(content_url);
						context.startActivity(intent);
					}
				});
			}else{
				mTo.setText(endStop);
				mTo.setOnClickListener(null);
				mTo.setClickable(false);
			}
			
			mRemark.setText("备注："+item.getString("remark"));
			mDriverRemark.setText("对司机说："+item.getString("driverMessage"));
			
			int schedulingStatus = item.getInt("schedulingStatus");
			String statusText = "排班状态：" + getStatus(schedulingStatus);
			String buttonText = "通知司机";
			// Defaults are reset on every bind because views are recycled: button disabled,
			// default background, and the secondary button back to its edit label.
			mButton1.setEnabled(false);
			mButton1.setBackgroundResource(R.drawable.selector_btn_order_3e52a2);
			mHave.setText("编辑");
			// the status is a bit flag; each mask groups the statuses sharing one button state
			if((2  & schedulingStatus) == schedulingStatus){
				mButton1.setEnabled(true);
			}
			
			if((4  & schedulingStatus) == schedulingStatus){
				buttonText = "已通知司机";
			}
			
			// 0x38 is 8|16|32, the statuses from task received through customer notified in
			// getStatus.
			if((0x38  & schedulingStatus) == schedulingStatus){
				buttonText = "完成任务";
				mButton1.setEnabled(true);
			}
			
			// 0x3c0 is 64|128|256|512, which getStatus all labels as completed. Only this group
			// also relabels the secondary button.
			if((0x3c0  & schedulingStatus) == schedulingStatus){
				buttonText = "查看轨迹";
				mButton1.setEnabled(true);
				mHave.setText("收车");
			}
			
			// The grab flag is checked last, so it overrides the text and enabled state set from
			// the status. A value of 1 enables the button with the other background, 4 disables
			// it, and any other value keeps what the status set.
			int grabStatus = item.getInt("isGrab");
			if(grabStatus == 1){
				buttonText = "通知抢单";
				mButton1.setEnabled(true);
				mButton1.setBackgroundResource(R.drawable.selector_btn_order);
			}else if(grabStatus == 4){
				buttonText = "抢单中";
				mButton1.setEnabled(false);
			}
			
			mButton1.setText(buttonText);
			// The order is stored on the button's tag so the child-click listener can read it from
			// the view it receives. The secondary button below does the same.
			mButton1.setTag(item);
			
			mPlate.setText(statusText);
			
			mContactPhone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Uri uri=Uri.parse("tel:"+contactPhone);
					Intent intent=new Intent(Intent.ACTION_DIAL,uri);
					context.startActivity(intent);
				}
			});
			mButton1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onChildClickListener != null) {
						onChildClickListener.onChildClick(mButton1);
					}
				}
			});
			mHave.setTag(item);
			mHave.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onChildClickListener != null) {
						onChildClickListener.onChildClick(mHave);
					}
				}
			});
		}else{
			schedulingLayout.setVisibility(View.GONE);
			driverVehicleLayout.setVisibility(View.VISIBLE);
			
			TextView mName = obtainView(R.id.sv_name);
			ListView mTaskRemark = obtainView(R.id.task_remark);
			ImageView mEditor = obtainView(R.id.editor);
			
			final String id = item.getString("id");
			// The listener and colour are reset before the branch below, because a recycled view
			// may carry the previous row's clickable name.
			mName.setOnClickListener(null);
			mName.setTextColor(ContextCompat.getColor(context, R.color.color_474955));
			// An empty id shows an unassigned placeholder chosen by mode. Otherwise driver mode
			// shows the driver's name, which dials the driver when tapped, and vehicle mode shows
			// the plate.
			if(TextUtils.isEmpty(id)) {
				if(orderType == R.id.driverType) mName.setText("未分配司机");
				else mName.setText("未分配车辆");
			}else{
				if(orderType == R.id.driverType){
					mName.setText(item.getString("driverName"));
					mName.setTextColor(ContextCompat.getColor(context, R.color.color_6483b4));
					mName.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							try {
								Uri uri=Uri.parse("tel:"+item.getString("driverPhone"));
								Intent intent=new Intent(Intent.ACTION_DIAL,uri);
								context.startActivity(intent);
							} catch (JSONException e) {
								 e.printStackTrace();
							}
						}
					});
				}
				else mName.setText(item.getString("plateNo"));
			}
			
			// The date must be a key in the item's schedulings object. If it is not, getJSONArray
			// throws and the bind fails.
			JSONArray sons = item.getJSONObject("schedulings").getJSONArray(date);
			TaskListAdapter mTaskRemarkAdapter = (TaskListAdapter) mTaskRemark.getTag();
			if(mTaskRemarkAdapter == null){
				mTaskRemarkAdapter = new TaskListAdapter(context, sons);
				mTaskRemark.setAdapter(mTaskRemarkAdapter);
			}else{
				mTaskRemarkAdapter.replaceAll(sons);
			}
			// The date is set on the task adapter again on every bind, because the adapter may be
			// reused from an earlier row.
			mTaskRemarkAdapter.setSelectDate(date);
			mTaskRemarkAdapter.setListViewHeight(mTaskRemark);
			mTaskRemark.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					try {
						// Reads from the sons array captured at this bind, so the tapped position
						// indexes this row's own tasks.
						JSONObject son = sons.getJSONObject(position);
						Intent intent = new Intent(context, OrderDetailActivity.class);
						intent.putExtra("id", son.getString("id"));
						((BaseHomeActivity)context).startActivityForResult(intent, 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			mEditor.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Editing passes the whole item as a JSON string together with the current
					// date. The result returns to the activity under request code 0.
					Intent intent = new Intent(context, TaskAddActivity.class);
					intent.putExtra("task", item.toString());
					intent.putExtra("date", date);
					((BaseHomeActivity)context).startActivityForResult(intent, 0);
				}
			});
		}
	}
	
	public void setSearch(boolean b){
		this.isSearch = b;
	}
	
	public void setDate(String d){
		this.date = d;
	}
	
	/**
	 * Returns the first run made of one letter or digit, one letter, then 2 to 4 digits. For
	 * example, "CA1234 T2" gives "CA1234". Returns null when there is no match, and the input must
	 * not be null.
	 */
	private String getFlightNo(String s){
		Pattern pattern = Pattern.compile("[0-9a-zA-Z]{1}[a-zA-Z]{1}\\d{2,4}");
		Matcher matcher = pattern.matcher(s);
		if(matcher.find()){
			return matcher.group(0);
		}
		return null;
	}
	
	public void setListView(ListView l){
		this.mListView = l;
	}
	
	/**
	 * Maps a single status value to its label, with 64, 128, 256 and 512 sharing one label. Any
	 * other value, including 0 and combinations such as 24, returns null, which the concatenation
	 * in onBindData shows as the text "null".
	 */
	public static String getStatus(int taskStatus){
		String statusText = null;
		switch(taskStatus){
		case 4:statusText = "已发送任务";break;
		case 8:statusText = "已接收任务";break;
		case 16: statusText = "已到达起点";break;
		case 32: statusText = "已通知客户";break;
		case 64: 
		case 128: 
		case 256: 
		case 512: statusText = "已完成任务";break;
		case 1:statusText = "未分配司机";break;
		case 2:statusText = "未通知司机";break;
		}
		return statusText;
	}
}
