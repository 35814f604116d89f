/*
 * Shows a paged list of approval items for the status passed in the fragment arguments, and lets
 * the user reject or approve an item through a dialog or open its detail screen. Pulling down
 * resets offset and the adapter, and pulling up advances offset by 10; both request event 1.
 * onResult then either builds a new adapter or appends the rows to the existing one. The offset
 * and mApprovalAdapter fields are shared between the refresh handlers and onResult. A successful
 * reject or approve request (event 2) triggers a full refresh from the first page.
 */
package com.solriria.admin.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.activity.ApprovalDetailActivity;
import com.solriria.admin.adapter.ApprovalAdapter;
import com.solriria.admin.adapter.BaseHomeAdapter;
import com.solriria.admin.dialog.MaterialDialog;
import com.solriria.admin.network.RequestParams;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.work.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalFragment extends BasePullRefreshFragment
		implements BaseHomeAdapter.OnChildClickListener,AdapterView.OnItemClickListener {

	private ApprovalAdapter mApprovalAdapter;
	private ListView mListView;
	
	/**
	 * Read from the "status" argument and reused for the list request, the adapter, the row
	 * dividers and the detail screen extras.
	 */
	private int status;

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		// The fragment must be created with an arguments bundle; otherwise this line throws, the
		// base onCreateView prints the exception, and onInitValue never runs.
		status=getArguments().getInt("status");
		
		mListView = getListView();
		// Status 1 hides the dividers by giving them zero height and a transparent drawable.
		if (status==1) {
			mListView.setDividerHeight(0);
			mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	public void onInitValue() throws Exception {
		super.onInitValue();
		mListView.setOnItemClickListener(this);
		// Starts the first load once the item click listener is in place.
		doPullRefreshing();
	}

	/**
	 * Start index of the page last requested. It steps by 10, which is the page size onResult
	 * tests for.
	 */
	private int offset=0;
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		super.onPullDownToRefresh(refreshView);
		offset=0;
		// Clearing the adapter makes onResult build a fresh one, so the reloaded first page
		// replaces the old rows instead of being appended to them.
		mApprovalAdapter=null;
		requestGet(Event.listApproval(status,offset),null,1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		super.onPullUpToRefresh(refreshView);
		// Advanced before the request is sent. If the request fails, onResult steps it back, so
		// the next pull up asks for the same page again (offset 20 becomes 30, then returns to 20
		// on failure).
		offset+=10;
		requestGet(Event.listApproval(status,offset),null,1);
	}
	
	@Override
	public View customContentView() {
		return createRefreshListView();
	}

	@Override
	public void onResult(RequestParams params) throws Exception {
		super.onResult(params);
		if (params.isSuccess()) {
			if (params.eventCode==1) {
				JSONArray mDataArray=(JSONArray) params.get("data");
				// A null adapter means this is the first page after a reset, so the listeners and
				// status are wired only once. Later pages are appended to the existing rows and
				// the list is notified.
				if (mApprovalAdapter==null) {
					mApprovalAdapter=new ApprovalAdapter(activity, mDataArray);
					mApprovalAdapter.setOnChildClickListener(this);
					mApprovalAdapter.setStatus(status);
					mListView.setAdapter(mApprovalAdapter);
				}else {
					for (int i = 0; i < mDataArray.length(); i++) {
						mApprovalAdapter.addItem(mDataArray.getJSONObject(i));
					}
					mApprovalAdapter.notifyDataSetChanged();
				}
				
				// A page shorter than 10 rows is taken as the last one. The footer hint shows the
				// total, with one subtracted for the footer row that getCount includes: 23 items
				// plus the footer gives 24, so the hint shows 23.
				if (mDataArray.length()<10) {
					// 没有更多了
					setMore(false);
					TextView mHint=mListView.findViewById(R.id.pull_to_load_footer_hint);
					mHint.setText("共有"+(mListView.getCount()-1)+"条记录");
				}
				
			}else {
				// Any successful result other than the list, which here means a reject or approve
				// request sent with event 2, reloads the whole list from offset 0.
				doPullRefreshing();
			}
		} else if (params.eventCode==1 && offset>0) {
			offset-=10;
		}
		// Every result shows its message, whether it succeeded or not.
		ToastUtil.show(activity, params.getMsg());
	}

	@Override
	public void onChildClick(View... views) {
		// The clicked button is the first view passed in, and its tag carries the JSON of the row
		// it belongs to.
		final View v=views[0];
		final JSONObject itemJson=(JSONObject) v.getTag();
		
		final MaterialDialog materialDialog=new MaterialDialog(activity);
		materialDialog.show();
		View mInflaterView = LayoutInflater.from(activity).inflate(R.layout.dialog_approval, null);
		// The dialog content is 80% of the screen width and wraps its height.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int)(SysUtil.getScreenWidth(activity)*0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
		materialDialog.setContentView(mInflaterView, params);
		
		TextView mTitle=mInflaterView.findViewById(R.id.title);
		View mCancel=mInflaterView.findViewById(R.id.cancel);
		mCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 关闭Dialog
				materialDialog.dismiss();
			}
		});
		TextView mConfirm=mInflaterView.findViewById(R.id.confirm);
		final EditText mRemark=mInflaterView.findViewById(R.id.remark);
		
		// button1 configures the dialog for rejecting and button2 for approving. Both send the
		// row's typeId, its type and the trimmed remark as event 2.
		switch (v.getId()) {
			case R.id.button1:
				mTitle.setText("拒绝当前审批");
				mConfirm.setText("拒绝");
				mConfirm.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// 关闭Dialog
						materialDialog.dismiss();
						
						showProgressLoading();
						try {
							// A missing typeId or type throws here, and the exception is only
							// printed, so no request is sent.
							String approvalId=itemJson.getString("typeId");
							int type=itemJson.getInt("type");
							String pass=mRemark.getText().toString().trim();
							requestGet(Event.approvalVeto(approvalId,type, pass), null, 2);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				break;
				
			case R.id.button2:
				mTitle.setText("同意当前审批");
				mConfirm.setText("批准");
				mConfirm.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 关闭Dialog
						materialDialog.dismiss();
						
						showProgressLoading();
						try {
							String approvalId=itemJson.getString("typeId");
							int type=itemJson.getInt("type");
							String pass=mRemark.getText().toString().trim();
							requestGet(Event.approvalApprove(approvalId,type, pass), null, 2);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				break;

			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks that arrive before the first page has loaded are ignored.
		if (mApprovalAdapter==null) {
			return;
		}
		JSONObject json=(JSONObject) mApprovalAdapter.get(position);
		Intent intent=new Intent(activity, ApprovalDetailActivity.class);
		try {
			// These extras are the "id" and "type" that ApprovalType1Fragment and
			// ApprovalType2Fragment read from their activity's intent.
			intent.putExtra("id", json.getString("typeId"));
			intent.putExtra("type", json.getInt("type"));
			intent.putExtra("status", status);
			startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
