/*
 * Lists the user's fences in a pull-to-refresh list. A title-bar button opens the add screen, and
 * tapping a row opens FenceDetailActivity for that fence id. Both child screens are started for
 * result, and a Constants.ReloadCode result triggers a refresh, so the list picks up added, edited
 * or deleted fences.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.adapter.FenceAdapter;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListFenceReq;
import com.work.api.open.model.ListFenceResp;
import com.work.api.open.model.client.OpenFence;
import com.work.util.ToastUtil;

public class FenceActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private FenceAdapter mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_fence);

        RecyclerView recyclerView = getRecyclerView();

        // Replaces the list's layout params so that it fills its parent with a dp_10 top margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0,getResources().getDimensionPixelSize(R.dimen.dp_10),0,0);
        recyclerView.setLayoutParams(layoutParams);

        // Starts with no data; rows come only from a successful ListFenceResp in onResult.
        mAdapter = new FenceAdapter(null, null);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setMore(false);
        showProgressLoading();
        requestData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullDownToRefresh(pullToRefreshBase);
        requestData();
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    /**
     * Sends an unfiltered ListFenceReq. Both the first load and each pull-down refresh go through
     * here, and the response comes back to onResult.
     */
    private void requestData() {
        ListFenceReq stopCarReq = new ListFenceReq();
        Solriria.getSession().listFence(stopCarReq, this);
    }

    @Override
    public View onCustomTitleRight(TextView rightView) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.nav_add);
        return imageView;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // Opens the add screen with request code 0; its result is handled in onActivityResult.
        FenceAddActivity.start(this,new Intent(this,FenceAddActivity.class),0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FenceDetailActivity returns this code after a delete, an edit or a change to its
        // vehicles, so any of these refreshes the list.
        if (resultCode == Constants.ReloadCode) {
            doPullRefreshing();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // The empty view is set on every response, failures included, and the layout depends on
        // whether the app runs as CarOA.
        setEmptyView(SolririaApplication.isCarOA() ? R.layout.empty_view_caroa : R.layout.empty_view);

        if (response.isSuccess()) {
            if (response instanceof ListFenceResp) {
                ListFenceResp listFenceResp = (ListFenceResp) response;
                mAdapter.setNewData(listFenceResp.getData());
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the fence id under FenceDetailActivity's simple name, which is the key its
        // requestData reads.
        OpenFence fence = mAdapter.getItem(position);
        if (null != fence) {
            Intent intent = new Intent(this, FenceDetailActivity.class);
            intent.putExtra(FenceDetailActivity.class.getSimpleName(), fence.getId());
            startActivityForResult(intent, 0);
        }
    }
}
