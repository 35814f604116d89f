/*
 * Lists the question guide with pull-to-refresh and opens the detail screen for a tapped row.
 * onPullDownToRefresh sends the list request. onResult puts the returned array into a new adapter.
 * onItemClick passes the row's "id" string to QuestionDetailActivity.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solriria.admin.adapter.QuestionAdapter;
import com.solriria.admin.network.RequestParams;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionListActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener {

	private ListView mListView;

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		mListView = getListView();
	}

	@Override
	public void onInitValue() throws Exception {
		super.onInitValue();
		mListView.setOnItemClickListener(this);
		setTitleName("操作指南");
		doPullRefreshing();
	}

	@Override
	public View customContentView() {
		// setLoad(false) is set before createRefreshListView builds the view; the list request
		// carries no paging parameter.
		setLoad(false);
		return createRefreshListView();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		super.onPullDownToRefresh(refreshView);
		requestGet(Event.listQuestion(), null);
	}

	@Override
	public void onResult(RequestParams params) throws Exception {
		super.onResult(params);
		if (params.isSuccess()) {
			JSONArray array = (JSONArray) params.get("data");
			// A new adapter is built on every successful response, so the rows shown are exactly
			// the latest array.
			QuestionAdapter adapter = new QuestionAdapter(this, array);
			mListView.setAdapter(adapter);
		} else {
			ToastUtil.show(this, params.getMsg());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are JSONObjects; a missing id throws JSONException, which is only printed, and no
		// screen opens.
		JSONObject json = (JSONObject) parent.getAdapter().getItem(position);
		try {
			String _id = json.getString("id");
			Intent intent = new Intent(this, QuestionDetailActivity.class);
			intent.putExtra("id", _id);
			startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
