/*
 * Lets the user pick work-time entries from a server list and return the picks to the caller.
 * Entries already chosen arrive as an ArrayList under this class's simple name and are marked in
 * the adapter before data loads. The list is fetched on start and on each pull-down, and every
 * response replaces the adapter data. The title-bar confirm text sends the current selection back
 * with RESULT_OK and closes the screen.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.WorkTimeAdapter;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListWorkTimeReq;
import com.work.api.open.model.ListWorkTimeResp;
import com.work.api.open.model.client.OpenWorkTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkTimeActivity extends BaseActivity {

    private WorkTimeAdapter mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_worktime);

        RecyclerView recyclerView = getRecyclerView();
        mAdapter = new WorkTimeAdapter(null);
        List<OpenWorkTime> selectData = IntentCompat.getSerializableExtra(getIntent(), WorkTimeActivity.class.getSimpleName()
                , ArrayList.class);
        // A missing extra gives null and leaves the adapter's selection untouched.
        if(null != selectData){
            mAdapter.setSelectData(selectData);
        }
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        ListWorkTimeReq req = new ListWorkTimeReq();
        Solriria.getSession().listWorkTime(req, this);
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    @Override
    public View onCustomTitleRight(TextView titleName) {
        // Reuses the supplied title TextView as the right-hand button, relabelled as confirm.
        titleName.setText(R.string.label_confirm);
        return titleName;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        List<OpenWorkTime> selects = mAdapter.getSelectData();
        // With nothing selected no result is set, so the caller gets the default RESULT_CANCELED
        // with no data.
        if(!selects.isEmpty()){
            Intent intent = new Intent();
            intent.putExtra(WorkTimeActivity.class.getSimpleName(), (Serializable) selects);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        ListWorkTimeReq req = new ListWorkTimeReq();
        Solriria.getSession().listWorkTime(req, this);
    }

    @Override
    public void onResult(RequestWork client, ResponseWork responseWork) throws Exception {
        super.onResult(client, responseWork);
        // Failed responses get no warning here beyond whatever the base onResult does.
        if (responseWork.isSuccess() && responseWork instanceof ListWorkTimeResp) {
            ListWorkTimeResp resp = (ListWorkTimeResp)responseWork;
            mAdapter.setNewData(resp.getData());
            setMore(false);
        }
    }
}
