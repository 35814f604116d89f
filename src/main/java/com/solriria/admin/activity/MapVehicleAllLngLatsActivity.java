/*
 * Lists vehicle positions under tabs and hands a tapped vehicle back to the screen that opened it.
 * Every load, whether at start, on a tab change or on pull-to-refresh, goes through requestData,
 * which picks a mock or a live request from an intent flag and tells the server which map type to
 * use. Replies arrive in onResult, which fills the shared adapter or shows the server's message.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.MapVehicleAllLngLatsAdapter;
import com.google.android.material.tabs.TabLayout;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetAllLngLatsReq;
import com.work.api.open.model.GetAllLngLatsResp;
import com.work.api.open.model.GetMockAllLngLatsReq;
import com.work.api.open.model.GetMockAllLngLatsResp;
import com.work.api.open.model.client.OpenVehicle;
import com.work.util.SharedUtils;
import com.work.util.ToastUtil;

import java.util.ArrayList;

public class MapVehicleAllLngLatsActivity extends TabRecyclerViewActivity<MapVehicleAllLngLatsAdapter> {
    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        showProgressLoading();
        // The first load sends no status filter, the same as selecting the first tab.
        requestData(null);
        // Paging is turned off; each reply is loaded with setNewData, replacing the whole list.
        setMore(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Re-runs the selected tab's request so a refresh keeps that tab's status filter.
        onTabSelected(getTabSelected());
    }

    private void requestData(final String status){
        // The mock flag's extra key is the class's simple name, the same key onItemClick uses for
        // the returned vehicle; with no extra, live data is requested.
        boolean mock = getIntent().getBooleanExtra(MapVehicleAllLngLatsActivity.class.getSimpleName(),false);
        if(mock){
            GetMockAllLngLatsReq req = new GetMockAllLngLatsReq();
            // Mock requests always start at step 0.
            req.setStep(0);
            req.setStatus(status);
            String type = "amap";
            // The map type is amap by default and becomes google only when the default_maps
            // preference is stored as false.
            if (!SharedUtils.getBoolean("default_maps", true)) {
                type = "google";
            }
            req.setType(type);
            Solriria.getSession().getMockAllLngLats(req, this);
        }else {
            GetAllLngLatsReq req = new GetAllLngLatsReq();
            req.setStatus(status);
            String type = "amap";
            if (!SharedUtils.getBoolean("default_maps", true)) {
                type = "google";
            }
            req.setType(type);
            Solriria.getSession().getAllLngLats(req, this);
        }
    }

    @Override
    protected String[] tabs() {
        return getResources().getStringArray(R.array.all_lnglat_tab);
    }

    @Override
    protected MapVehicleAllLngLatsAdapter newAdapter() {
        return new MapVehicleAllLngLatsAdapter(null);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        showProgressLoading(false, false);
        // Clearing first keeps rows from the previous tab off screen while the new request runs.
        mAdapter.clear();
        int position = tab.getPosition();
        // Tab positions map to status strings: 0 sends null (no filter), 1 sends "2", 2 sends "3",
        // 3 sends "4"; any other position sends no request.
        switch (position) {
            case 0:
                requestData(null);
                break;
            case 1:
                requestData(String.valueOf(2));
                break;
            case 2:
                requestData(String.valueOf(3));
                break;
            case 3:
                requestData(String.valueOf(4));
                break;
        }
    }

    @Override
    protected LinearLayout.LayoutParams getListParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0,getResources().getDimensionPixelSize(R.dimen.dp_10),0,0);
        return params;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap with no backing item yields null and is ignored.
        OpenVehicle vehicle = mAdapter.getItem(position);
        if (vehicle == null) {
            return;
        }
        Intent intent = new Intent();
        // The vehicle goes back under the class-name key with result code 0, and the screen
        // closes.
        intent.putExtra(MapVehicleAllLngLatsActivity.class.getSimpleName(), vehicle);
        setResult(0, intent);
        finish();
    }


    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // The empty view is attached only once a reply arrives.
        setEmptyView(R.layout.empty_view);
        if (response.isSuccess()) {
            // The response type shows which request answered: live data is used as is, while mock
            // data is copied from its wrapper's lngLats into a new ArrayList.
            if(response instanceof GetAllLngLatsResp){
                ((MapVehicleAllLngLatsAdapter) mAdapter).setNewData(((GetAllLngLatsResp) response).getData());
            }else if(response instanceof GetMockAllLngLatsResp){
                ((MapVehicleAllLngLatsAdapter) mAdapter).setNewData(new ArrayList<>(((GetMockAllLngLatsResp) response).getData().getLngLats()));
            }
        } else {
            // On failure the list stays cleared and the server's message is shown.
            ToastUtil.warning(this, response.getMessage());
        }
    }
}
