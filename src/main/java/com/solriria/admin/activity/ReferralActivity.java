/*
 * Shows the referral list in a pull-to-refresh RecyclerView. onInitView sets up the list and
 * onInitValue starts a refresh. Each pull-down sends a listReferral request with this activity as
 * callback, and onResult fills the adapter or shows a warning toast.
 */
package com.solriria.admin.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.adapter.ReferralAdapter;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListReferralReq;
import com.work.api.open.model.ListReferralResp;
import com.work.api.open.model.client.OpenReferral;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

import java.util.List;

public class ReferralActivity extends BaseActivity {

    private ReferralAdapter mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_referral);
        RecyclerView mRecyclerView = (RecyclerView) getRecyclerView();
        // A transparent divider of dp_4 height serves only as spacing between items.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_4)
                .color(Color.TRANSPARENT)
                .build());
        mAdapter = new ReferralAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The cast requires the list's layout params to be FrameLayout params; any other type
        // throws ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.setMargins(0, SizeUtils.dp2px(this, 8), 0, 0);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setMore(false);
        doPullRefreshing();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // The request carries no filters. Its reply comes back to this activity through onResult.
        Solriria.getSession().listReferral(new ListReferralReq(), this);
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // The empty view is set on every reply, before any data is applied, choosing the CarOA
        // layout or the standard one.
        setEmptyView(SolririaApplication.isCarOA() ? R.layout.empty_view_caroa : R.layout.empty_view);
        if (response.isSuccess()) {
            // A successful reply of another type is ignored. setNewData replaces the whole list,
            // so each refresh shows only the latest server data.
            if (response instanceof ListReferralResp) {
                List<OpenReferral> data = ((ListReferralResp) response).getData();
                mAdapter.setNewData(data);
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }
}
