/*
 * Lists the order types for a group code and use type, fetched once on start and again on
 * pull-down refresh, and returns the tapped one to the caller. The use type comes from an int
 * extra keyed by this class's simple name and defaults to 1. The picked item goes back in the
 * result data under the same key.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.SchedulingOrderTypeAdapter;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListOrderTypeReq;
import com.work.api.open.model.ListOrderTypeResp;
import com.work.util.ToastUtil;

public class SchedulingOrderTypeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in onInitView before onInitValue issues the first request, and onResult fills it
     * with each response.
     */
    private SchedulingOrderTypeAdapter mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_schedulingordertype);

        RecyclerView recyclerView = getRecyclerView();
        mAdapter = new SchedulingOrderTypeAdapter(null);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color).build());
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        showProgressLoading();
        ListOrderTypeReq listOrderTypeReq = new ListOrderTypeReq();
        listOrderTypeReq.setGroupCode(getIntent().getStringExtra("GroupActivity"));
        // Sends the group code from the "GroupActivity" extra and the use type, defaulting to 1
        // when the caller gave none.
        listOrderTypeReq.setUseType(getIntent().getIntExtra(SchedulingOrderTypeActivity.class.getSimpleName(), 1));
        Solriria.getSession().listOrderType(listOrderTypeReq, this);
        // The list is not paged, so load-more is turned off right after the request.
        setMore(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        ListOrderTypeReq listOrderTypeReq = new ListOrderTypeReq();
        listOrderTypeReq.setGroupCode(getIntent().getStringExtra("GroupActivity"));
        listOrderTypeReq.setUseType(getIntent().getIntExtra(SchedulingOrderTypeActivity.class.getSimpleName(), 1));
        Solriria.getSession().listOrderType(listOrderTypeReq, this);
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    @Override
    public void onResult(@NonNull RequestWork request, @NonNull ResponseWork result) throws Exception {
        super.onResult(request, result);
        if (result.isSuccess()) {
            if (result instanceof ListOrderTypeResp) {
                // Each successful response replaces the adapter contents, and load-more is
                // switched off again.
                mAdapter.setNewData(((ListOrderTypeResp) result).getData());
                setMore(false);
            }
        } else {
            ToastUtil.warning(this, result.getMessage());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The tapped item is returned with RESULT_CANCELED as the result code, so it travels only
        // through the data intent.
        intent.putExtra(SchedulingOrderTypeActivity.class.getSimpleName(), mAdapter.getItem(position));
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
