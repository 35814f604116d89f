/*
 * Shows one message, read by its "id" extra: onInitValue sends the single request, and onResult
 * fills the title, creation time and content from its "data" object.
 */
package com.solriria.admin.activity;

import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.DateUtil;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

import org.json.JSONObject;

/**
 * 消息详情，按 "id" 读取一条消息
 */
public class MessageActivity extends BaseHomeActivity {

	private TextView mTitle, mTime, mContent;

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		mTitle = (TextView) findViewByIds(R.id.title);
		mTime = (TextView) findViewByIds(R.id.time);
		mContent = (TextView) findViewByIds(R.id.content);
	}

	@Override
	public void onInitValue() throws Exception {
		super.onInitValue();
		setTitleName("消息详情");
		String id = getIntent().getStringExtra("id");

		showProgressLoading();
		requestGet(Event.getMessageFromId(id), null);
	}

	@Override
	public void onResult(RequestParams params) throws Exception {
		super.onResult(params);
		if (params.isSuccess()) {
			JSONObject json = (JSONObject) params.get("data");
			mTitle.setText(json.optString("title"));
			// gmtCreated is shown after passing through DateUtil.getMM_DD_HH_mm rather than as the
			// server sent it.
			mTime.setText(DateUtil.getMM_DD_HH_mm(json.optString("gmtCreated")));
			mContent.setText(json.optString("content"));
		} else {
			// On failure the fields stay empty and the server message is shown.
			ToastUtil.show(this, params.getMsg());
		}
	}
}
