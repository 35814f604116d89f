/*
 * Lists the vehicles assigned to one fence. The fence id and fence name come from the intent that
 * launcherFenceDetail builds. The title-bar button opens the vehicle selection screen for that
 * fence. A Constants.ReloadCode result refreshes this list and is passed back to the caller, so
 * FenceDetailActivity reloads the fence and in turn tells the fence list to refresh.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.adapter.FenceVehicleAdapter;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListFenceVehicleReq;
import com.work.api.open.model.ListFenceVehicleResp;
import com.work.util.ToastUtil;

public class FenceVehicleActivity extends BaseActivity {
    /**
     * Intent key for the fence name, which is shown as the screen title.
     */
    private static final String TITLE = "title";
    private FenceVehicleAdapter mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_fencevehicle);
        RecyclerView recyclerView = getRecyclerView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0,getResources().getDimensionPixelSize(R.dimen.dp_10),0,0);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setAdapter(mAdapter = new FenceVehicleAdapter(null));
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // Replaces the default title set in onInitView with the fence name passed by the launcher.
        setTitleName(getIntent().getStringExtra(TITLE));
        showProgressLoading();
        requestData();
        setMore(false);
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

    @Override
    public View onCustomTitleRight(TextView rightView) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.nav_add);
        return imageView;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // Passes the same fence id, read under this class's simple name, to the selection screen.
        FenceVehicleSelectActivity.launcherFenceVehicleSelect(this, getIntent().getStringExtra(FenceVehicleActivity.class.getSimpleName()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes ReloadCode up to the caller before refreshing this list.
        if (resultCode == Constants.ReloadCode) {
            setResult(resultCode);
            doPullRefreshing();
        }
    }

    /**
     * Every load asks for the vehicles of the fence id given in the intent, both on the first load
     * and on each pull-down refresh.
     */
    private void requestData() {
        ListFenceVehicleReq stopCarReq = new ListFenceVehicleReq();
        stopCarReq.setFenceId(getIntent().getStringExtra(FenceVehicleActivity.class.getSimpleName()));
        Solriria.getSession().listFenceVehicle(stopCarReq, this);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // The empty view is set on every response, and the layout depends on whether the app runs
        // as CarOA.
        setEmptyView(SolririaApplication.isCarOA() ? R.layout.empty_view_caroa : R.layout.empty_view);

        if (response.isSuccess()) {
            if (response instanceof ListFenceVehicleResp) {
                ListFenceVehicleResp listFenceVehicleResp = (ListFenceVehicleResp) response;
                mAdapter.setNewData(listFenceVehicleResp.getData());
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }

    /**
     * Stores the id under this class's simple name and the name under TITLE, and starts the screen
     * for result with code 0 so that ReloadCode reaches the caller's onActivityResult.
     */
    public static void launcherFenceDetail(BaseActivity baseActivity, String id, String fenceName) {
        Intent intent = new Intent(baseActivity, FenceVehicleActivity.class);
        intent.putExtra(FenceVehicleActivity.class.getSimpleName(), id);
        intent.putExtra(TITLE, fenceName);
        baseActivity.startActivityForResult(intent, 0);
    }
}
