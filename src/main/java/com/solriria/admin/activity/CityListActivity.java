/*
 * Shows a pull-to-refresh list of cities for the group code passed in the launching intent, and
 * hands the tapped city back to the caller. Loading starts in onInitValue by triggering a refresh.
 * The refresh handler sends the city request with this activity as its callback, and onResult then
 * fills the adapter.
 */
package com.solriria.admin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.CityListAdapter;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListCityReq;
import com.work.api.open.model.ListOrderTypeResp;
import com.work.util.ToastUtil;

public class CityListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Created empty in onInitView and filled only by a successful onResult.
     */
    private CityListAdapter mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        setTitleName(R.string.activity_citylist);

        RecyclerView    recyclerView    = getRecyclerView();
        recyclerView.setAdapter(mAdapter = new CityListAdapter(null));
        mAdapter.setOnItemClickListener(this);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color).build());
    }


    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        // Shows the loading indicator, then starts a refresh, which runs onPullDownToRefresh and
        // sends the request. setMore(false) is called here and again after each successful load,
        // so no further page is requested.
        showProgressLoading();
        doPullRefreshing();
        setMore(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullDownToRefresh(pullToRefreshBase);

        ListCityReq listCityReq = new ListCityReq();
        // The group code is read from the intent extra keyed "GroupActivity". If that extra is
        // absent, getStringExtra yields null and the request carries null.
        listCityReq.setGroupCode(getIntent().getStringExtra("GroupActivity"));
        Solriria.getSession().listCity(listCityReq, this);
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent data = new Intent();
        // Returns the tapped item in an extra keyed by this class's simple name, with
        // RESULT_CANCELED as the result code, and then closes.
        data.putExtra(CityListActivity.class.getSimpleName(), mAdapter.getItem(i));
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);

        // Only a successful ListOrderTypeResp replaces the list. A successful response of any
        // other type is ignored.
        if (responseWork.isSuccess()) {
            if (responseWork instanceof ListOrderTypeResp) {
                ListOrderTypeResp rep = (ListOrderTypeResp) responseWork;
                mAdapter.setNewData(rep.getData());
                setMore(false);
            }

        } else {
            // On failure the server message appears as a warning toast, and the current list is
            // left as it is.
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }
}
