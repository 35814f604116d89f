/*
 * Lists the operation history for the "id" extra. Each pull-down fetches the list again, and a new
 * HistoryAdapter replaces the old one, so the whole list is redrawn. Failures show the server
 * message.
 */
package com.solriria.admin.activity;

import android.view.View;
import android.widget.ListView;

import com.solriria.admin.adapter.HistoryAdapter;
import com.solriria.admin.network.RequestParams;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

import org.json.JSONArray;

public class HistoryActivity extends BasePullRefreshActivity {

    private ListView mListView;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mListView  = getListView();
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setTitleName("操作历史");
        doPullRefreshing();
    }

    @Override
    public View customContentView() {
        setLoad(false);
        return createRefreshListView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // The id is read from the intent on every refresh. No event code is given, because this
        // screen sends only one kind of request.
        requestGet(Event.listHistory(getIntent().getStringExtra("id")), null);
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if(params.isSuccess()) {
            JSONArray array = (JSONArray) params.get("data");
            // A new adapter is made each time rather than updating the old one.
            mListView.setAdapter(new HistoryAdapter(this, array));
        } else {
            ToastUtil.show(this, params.getMsg());
        }
    }
}
