/*
 * Lets the user pick an SMS notice and returns it to the calling activity. onInitView creates an
 * empty adapter, and onInitValue requests the notice list, which is also requested again on
 * pull-down refresh. Responses arrive in onResult, which replaces the list on success or shows the
 * error message as a warning toast. Tapping a notice puts it in the result Intent and closes the
 * screen.
 */
package com.solriria.admin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.SmsModalAdapter;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListNoticeResp;
import com.work.api.open.model.client.OpenNotice;
import com.work.util.ToastUtil;

import java.util.List;

public class SmsModalActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private SmsModalAdapter mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_smsmodal);
        RecyclerView recyclerView = getRecyclerView();
        // The adapter starts with no data; the list is filled only when onResult receives a
        // ListNoticeResp.
        mAdapter = new SmsModalAdapter(null);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.background_color).build());

    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // Paging is turned off, so the whole list comes from a single listNotice call.
        setMore(false);
        showProgressLoading();
        // This activity is passed as the request callback, so the response comes back to onResult.
        Solriria.getSession().listNotice(this);
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshBase) {
        super.onPullDownToRefresh(refreshBase);
        Solriria.getSession().listNotice(this);
    }


    @Override
    public void onResult(RequestWork work, ResponseWork result) throws Exception {
        super.onResult(work, result);
        if (result.isSuccess()) {
            if (result instanceof ListNoticeResp) {
                List<OpenNotice> data = ((ListNoticeResp) result).getData();
                // setNewData replaces the whole list, so a refresh does not add duplicates.
                mAdapter.setNewData(data);
            }
        } else {
            // Any failed response shows a warning toast, whatever its type.
            ToastUtil.warning(this, result.getMessage());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OpenNotice openNotice = mAdapter.getItem(position);
        if (openNotice != null) {
            Intent intent = new Intent();
            // The chosen notice goes into the result Intent under this class's simple name, and it
            // is returned with RESULT_CANCELED as the result code.
            intent.putExtra(SmsModalActivity.class.getSimpleName(), openNotice);
            setResult(Activity.RESULT_CANCELED, intent);
            this.finish();
        }
    }
}
