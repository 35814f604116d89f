/*
 * Shows one remind item fetched by the "id" extra, with an overflow menu to edit or delete it.
 * Both requests are answered in onResult and told apart by eventCode: 1 fills the views and keeps
 * the whole JSON as mContent's tag, and 2 (delete) finishes with Event.ReloadCode. Edit passes
 * that tag to RemindAddActivity. When it comes back with ReloadCode, this screen passes the code
 * on and fetches the detail again.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.dialog.BaseAlertDialog;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.work.util.ToastUtil;

import org.json.JSONObject;

/**
 * 提醒事项详情，按 "id" 读取；右上角菜单可编辑或删除。有改动时返回 Event.ReloadCode
 */
public class RemindDetailActivity extends BaseHomeActivity {

	private TextView mContent;
	private TextView mNextDate;
	private TextView mPeriod;
	private TextView mPlateNo;
	private TextView mNeedSms;
	private TextView mRemark;

	/**
	 * Read once in onInitValue and used by both the fetch and the delete.
	 */
	private String mId;
	private PopupMenu mMenu;

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		mContent = (TextView) findViewByIds(R.id.content);
		mNextDate = (TextView) findViewByIds(R.id.next_date);
		mPeriod = (TextView) findViewByIds(R.id.period);
		mPlateNo = (TextView) findViewByIds(R.id.plate_no);
		mNeedSms = (TextView) findViewByIds(R.id.need_sms);
		mRemark = (TextView) findViewByIds(R.id.remark);

		ImageView more = new ImageView(this);
		more.setImageResource(R.mipmap.icon_more);
		// Used as both width and height of the icon, 40 dp converted to pixels.
		int padding = SysUtil.dipToPixel(this, 40);
		more.setLayoutParams(new RelativeLayout.LayoutParams(padding, padding));
		customViewRight(more);
		// Anchored to the icon so the menu opens from the top-right corner.
		mMenu = new PopupMenu(this, more);
		mMenu.getMenuInflater().inflate(R.menu.editor, mMenu.getMenu());
		mMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.editor:
						// 详情加载成功前不能编辑
						if (mContent.getTag() != null) {
							Intent intent = new Intent(RemindDetailActivity.this, RemindAddActivity.class);
							// The tag's toString gives JSON text, which RemindAddActivity parses
							// back into a JSONObject.
							intent.putExtra("detail", mContent.getTag().toString());
							startActivityForResult(intent, 0);
						}
						break;
					case R.id.delete:
						DialogSetting setting = new DialogSetting();
						setting.content = "确认删除该提醒事项吗？";
						// The first handler only closes the dialog. The second closes it and sends
						// the delete with eventCode 2.
						showDialog(setting).btnTextColor(Color.GRAY, Color.RED).setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
							@Override
							public void onClickButton() {
								dismissDialog();
							}
						}, new BaseAlertDialog.OnDialogButton() {
							@Override
							public void onClickButton() {
								dismissDialog();
								showProgressLoading();
								requestGet(Event.removeRemind(mId), null, 2);
							}
						});
						break;
				}
				return false;
			}
		});
	}

	@Override
	public void onInitValue() throws Exception {
		super.onInitValue();
		setTitleName("提醒详情");
		mId = getIntent().getStringExtra("id");
		requestRemind();
	}

	@Override
	public void onRightClickListener(View view) {
		super.onRightClickListener(view);
		mMenu.show();
	}

	private void requestRemind() {
		showProgressLoading();
		// eventCode 1 marks this as the detail fetch in onResult.
		requestGet(Event.getRemindFromId(mId), null, 1);
	}

	@Override
	public void onResult(RequestParams params) throws Exception {
		super.onResult(params);
		if (params.isSuccess()) {
			if (params.eventCode == 1) {
				// The cast expects "data" to be a JSON object.
				JSONObject remind = (JSONObject) params.get("data");
				// 保存整条数据，编辑时传给 RemindAddActivity
				mContent.setTag(remind);
				mContent.setText(remind.optString("content"));
				mNextDate.setText(remind.optString("nextDate"));
				// A period of "30" shows as "30天"; a missing period shows "天" alone.
				mPeriod.setText(remind.optString("period") + "天");
				mPlateNo.setText(remind.optString("plateNo"));
				// Only 1 reads as yes; 2 or a missing value reads as no.
				mNeedSms.setText(remind.optInt("needSms") == 1 ? "是" : "否");
				mRemark.setText(remind.optString("remark"));
			} else if (params.eventCode == 2) {
				setResult(Event.ReloadCode);
				finish();
			}
		} else {
			ToastUtil.show(this, params.getMsg());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 编辑已保存：通知列表刷新，并重新读取详情
		if (resultCode == Event.ReloadCode) {
			// The code is set although this screen stays open, so its caller still reloads when
			// the user leaves.
			setResult(resultCode);
			requestRemind();
		}
	}
}
