/*
 * Multi-select list of company managers used to pick approvers. getAdapter seeds the adapter with
 * the previous pick read from DataIntentMapStorage, and item clicks toggle managers in and out of
 * that selection. The confirm button writes the adapter's selection back under the same key and
 * finishes with RESULT_OK. The manager list comes from listManager, and searches made after it has
 * loaded filter that copy locally in requestListData.
 */
package com.solriria.admin.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.ManagerMultiSelectAdapter;
import com.solriria.admin.factory.DataIntentMapStorage;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListManagerReq;
import com.work.api.open.model.ListManagerResp;
import com.work.api.open.model.client.OpenWorkflowUser;
import com.work.base.activity.StickyRecyclerActivity;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks several approvers among the company's managers. The current pick comes in, and the new
 * one goes back with RESULT_OK, through DataIntentMapStorage under "ManagerMultiSelectActivity".
 */
public class ManagerMultiSelectActivity extends StickyRecyclerActivity<OpenWorkflowUser, ManagerMultiSelectAdapter> {

    /**
     * Full list from the last load; a search filters it here, as manager.listManager takes no
     * keyword.
     */
    private List<OpenWorkflowUser> mManagers;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_managermultiselect);
    }

    @Override
    protected ManagerMultiSelectAdapter getAdapter() {
        // The stored pick is read when the adapter is built, so the caller must put it under
        // "ManagerMultiSelectActivity" before starting this page.
        ManagerMultiSelectAdapter adapter = new ManagerMultiSelectAdapter(null);
        List<OpenWorkflowUser> select = DataIntentMapStorage.getInstance().getData("ManagerMultiSelectActivity");
        adapter.setSelectManager(select);
        return adapter;
    }

    @Override
    protected void requestListData(String kw) {
        super.requestListData(kw);
        // A local filter needs both a keyword and a loaded list. An empty keyword, or a search
        // before the first load finishes, goes to the server and reloads the full list.
        if (!TextUtils.isEmpty(kw) && mManagers != null) {
            List<OpenWorkflowUser> list = new ArrayList<>();
            for (OpenWorkflowUser user : mManagers) {
                // Matching is a case-sensitive substring test on nickname, user name and phone;
                // for example, keyword "Li" finds "Lily" but not "lily".
                if (contains(user.getNickname(), kw) || contains(user.getUserName(), kw) || contains(user.getPhone(), kw)) {
                    list.add(user);
                }
            }
            setNewData(list);
            // No request is made on this path, so any progress indicator is closed here instead of
            // waiting for a response.
            dismissProgress();
        } else {
            Solriria.getSession().listManager(new ListManagerReq(), this);
        }
    }

    private static boolean contains(String value, String kw) {
        // Null fields never match.
        return value != null && value.contains(kw);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mAdapter.toggleSelection(mAdapter.getItem(position));
    }

    @Override
    public View onCustomTitleRight(TextView mTitleRight) {
        TextView tvRight = new TextView(this);
        tvRight.setText(R.string.label_confirm);
        tvRight.setTextColor(Color.WHITE);
        return tvRight;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // Overwrites the stored pick with the adapter's current selection; the caller reads it
        // back after RESULT_OK.
        DataIntentMapStorage.getInstance().setData("ManagerMultiSelectActivity", mAdapter.getSelectManager());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof ListManagerResp) {
                // Kept as the full list that later keyword searches filter.
                mManagers = ((ListManagerResp) response).getData();
                setNewData(mManagers);
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }
}
