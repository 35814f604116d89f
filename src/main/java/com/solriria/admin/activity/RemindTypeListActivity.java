/*
 * Shows remind types in a list with refresh and load turned off, fetching them once when the
 * screen starts. Tapping a row sends its name back to the caller with result code GetCode and
 * closes the screen. The result also carries the int "id" extra this screen was started with, as
 * "vid".
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solriria.admin.adapter.RemindTypeAdapter;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemindTypeListActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener {

	private ListView mListView;
	private RemindTypeAdapter mAdapter;

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		mListView = getListView();
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onInitValue() throws Exception {
		super.onInitValue();
		showProgressLoading();
		requestGet(Event.listRemindType(), null);
	}

	@Override
	public View customContentView() {
		setRefresh(false);
		setLoad(false);
		return createRefreshListView();
	}

	@Override
	public void onResult(RequestParams params) throws Exception {
		super.onResult(params);
		if(params.isSuccess()){
			JSONArray array = (JSONArray) params.get("data");
			// onItemClick reads rows from this field, so it must be the adapter currently set on
			// the list.
			mAdapter = new RemindTypeAdapter(this,array);
			mListView.setAdapter(mAdapter);
		} else {
			ToastUtil.show(this, params.getMsg());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject obj = (JSONObject) mAdapter.get(position);
		String name = obj.optString("name");
		Intent intent = new Intent();
		// The int "id" the caller passed is echoed back as "vid", or -1 when that extra is absent.
		intent.putExtra("vid",getIntent().getIntExtra("id",-1));
		intent.putExtra("name",name);
		setResult(Event.GetCode,intent);
		finish();
	}
}
