/*
 * Lets the user choose one or more of their groups and hands them back to the calling screen. The
 * list is loaded once through listMyGroup, and any groups passed in under the "GroupActivity"
 * extra are preselected when the reply arrives. Row taps toggle selection, and the check icon in
 * the title bar returns the selection under the same extra key, refusing an empty one.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.adapter.GroupAdapter;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListGroupResp;
import com.work.util.ToastUtil;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds both the loaded groups and the current selection.
     */
    private GroupAdapter mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_group);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color).build());
        // Starts with no data; rows arrive in onResult.
        mAdapter = new GroupAdapter(null);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        showProgressLoading();
        Solriria.getSession().listMyGroup(this);
    }

    @Override
    public View onCustomTitleRight(TextView txt) {
        MaterialMenuView right = new MaterialMenuView(this);
        right.setState(MaterialMenuDrawable.IconState.CHECK);
        right.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return right;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);

        List<OpenGroup> groups = mAdapter.getSelectGroups();
        if (groups.isEmpty()) {
            ToastUtil.error(this, R.string.toast_group_error);
            return;
        }

        Intent intent = new Intent();
        // Cast to Serializable so the list fits putExtra; the caller reads it under the same key
        // this screen reads its preselection from.
        intent.putExtra("GroupActivity", (Serializable) groups);
        this.setResult(0, intent);
        this.finish();
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OpenGroup entity = mAdapter.getItem(position);
        List<OpenGroup> groups = mAdapter.getSelectGroups();
        // Toggles by OpenGroup equality: a tapped group already selected is removed, otherwise it
        // is added, and every row is redrawn to show the new state.
        if (groups.contains(entity)) {
            groups.remove(entity);
        } else {
            groups.add(entity);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // Set on every reply, success or failure, with the layout chosen by isCarOA.
        setEmptyView(SolririaApplication.isCarOA()
                ? R.layout.empty_view_caroa : R.layout.empty_view);
        if (response.isSuccess()) {
            if (response instanceof ListGroupResp) {
                // The preselection is set before the new data, so the first binding of the rows
                // already reflects it; without the extra the adapter's selection is left as it is.
                List<OpenGroup> select = (List) IntentCompat.getSerializableExtra(
                        getIntent(), "GroupActivity", ArrayList.class);
                if (select != null) {
                    mAdapter.setSelectGroups(select);
                }
                mAdapter.setNewData(((ListGroupResp) response).getData());
                // The whole list arrives in one reply, so loading more is turned off.
                setMore(false);
            }
            return;
        }

        ToastUtil.warning(this, response.getMessage());
    }

    @Override
    public boolean isPullDownLoad() {
        // Pull-to-refresh is off, so the list loads only once per screen.
        return false;
    }
}
