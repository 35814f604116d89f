/*
 * Shows a pull-to-refresh list of scheduling assign types for the group code passed in the
 * launching intent, and hands the tapped type back to the caller. onInitValue triggers a refresh,
 * whose handler sends the request with this activity as callback. onResult then fills the adapter
 * from a ListOrderTypeResp.
 */
package com.solriria.admin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.SchedulingOrderTypeAdapter;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListOrderTypeResp;
import com.work.api.open.model.ListSchAssignTypesReq;
import com.work.util.ToastUtil;

public class SchedulingAssignTypeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Created empty in onInitView and filled only by a successful onResult.
     */
    private SchedulingOrderTypeAdapter mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        setTitleName(R.string.activity_schedulingassigntype);

        RecyclerView    recyclerView    = getRecyclerView();
        recyclerView.setAdapter(mAdapter = new SchedulingOrderTypeAdapter(null));
        mAdapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color).build());
    }


    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        // Shows the loading indicator and starts a refresh, which runs onPullDownToRefresh to send
        // the request. setMore(false) here and after each successful load means no further page is
        // requested.
        showProgressLoading();
        doPullRefreshing();
        setMore(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullDownToRefresh(pullToRefreshBase);

        ListSchAssignTypesReq listSchAssignTypesReq = new ListSchAssignTypesReq();
        // The group code is read from the "GroupActivity" extra. When that extra is absent,
        // getStringExtra yields null and the request carries null.
        listSchAssignTypesReq.setGroupCode(getIntent().getStringExtra("GroupActivity"));
        Solriria.getSession().listSchAssignTypes(listSchAssignTypesReq, this);
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);

        // Only a successful ListOrderTypeResp replaces the list. A successful response of another
        // type is ignored, and on failure the server message is shown as a warning toast.
        if (responseWork.isSuccess()) {
            if (responseWork instanceof ListOrderTypeResp) {
                ListOrderTypeResp rep = (ListOrderTypeResp) responseWork;
                mAdapter.setNewData(rep.getData());
                setMore(false);
            }

        } else {
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent = new Intent();
        // Returns the tapped item in an extra keyed by this class's simple name, with
        // RESULT_CANCELED as the result code, and then closes.
        intent.putExtra(SchedulingAssignTypeActivity.class.getSimpleName(), mAdapter.getItem(i));
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}
