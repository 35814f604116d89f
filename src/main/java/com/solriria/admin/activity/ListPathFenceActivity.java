/*
 * Shows a paged, searchable list of path fences on top of StickyRecyclerActivity, with an optional
 * group filter. Confirming the filter dialog stores the chosen group's code in mGroupCode and
 * starts a pull refresh. requestListData sends the keyword, the page window and the group code.
 * onResult drops answers for an older keyword and otherwise shows the rows, the more flag and the
 * server total.
 */
package com.solriria.admin.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solriria.admin.R;
import com.solriria.admin.adapter.PathFenceAdapter;
import com.solriria.admin.dialog.FilterDialog;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListPathFenceReq;
import com.work.api.open.model.ListPathFenceResp;
import com.work.api.open.model.client.OpenFence;
import com.work.base.activity.StickyRecyclerActivity;
import com.work.util.ToastUtil;

import java.util.List;
import java.util.Map;

public class ListPathFenceActivity extends StickyRecyclerActivity<OpenFence, PathFenceAdapter> {

    /**
     * Created on the first tap and reused for later ones.
     */
    private FilterDialog mFilter;
    /**
     * Decimal string of the chosen group's code, or null when no group filter applies.
     */
    private String mGroupCode;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        setTitleName(R.string.activity_listpathfence);

        TextView view = findViewById(R.id.query);
        view.setVisibility(View.VISIBLE);
        view.setText(R.string.label_filter);
        view.setTextColor(ContextCompat.getColor(this, R.color.color_2da0f0));
        view.setOnClickListener(v -> {
            if (mFilter == null) {
                mFilter = new FilterDialog();
                // Only the listMyGroup choice is offered, and its result is read from the dialog's
                // tag map under the same key.
                mFilter.setMethodData(new String[]{"listMyGroup"});
                mFilter.setOnConfirmListener(d -> {
                    Map<String, Object> tag = (Map<String, Object>) d.getTag();

                    OpenGroup group = (OpenGroup) tag.get("listMyGroup");
                    if (group == null) {
                        mGroupCode = null;
                    } else {
                        mGroupCode = String.valueOf(group.getCode());
                    }
                    // After confirming, blue marks an active group filter and dark grey marks
                    // none.
                    if (!TextUtils.isEmpty(mGroupCode)) {
                        view.setTextColor(ContextCompat.getColor(this, R.color.color_2da0f0));
                    } else {
                        view.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    }

                    doPullRefreshing();
                });
            }
            mFilter.show(getSupportFragmentManager(), "filter_data");
        });
    }

    @Override
    protected void requestListData(String query) {
        super.requestListData(query);
        ListPathFenceReq req = new ListPathFenceReq();
        // Each request carries the search text it was made for, so onResult can compare it with
        // the current text.
        req.setKeyword(query);
        req.setLength(getLength());
        req.setOffset(getOffset());
        req.setGroupCode(mGroupCode);
        Solriria.getSession().listPathFence(req, this);
    }

    @Override
    protected int getResCount() {
        return R.string.text_path_count;
    }

    @Override
    protected PathFenceAdapter getAdapter() {
        return new PathFenceAdapter(null);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof ListPathFenceResp) {
                String query = mSearch.getText().toString().trim();
                String token = ((ListPathFenceReq) request).getKeyword();
                // A response whose keyword differs from the current search text is stale, so it is
                // ignored and the list keeps the rows of the current search.
                if (!query.equals(token)) {
                    return;
                }
                OpenFence result = ((ListPathFenceResp) response).getData();
                List<OpenFence> data = result.getItems();
                setNewData(data);
                // Loading more stops once a page comes back empty, and updateCount gets the server
                // total, not the number of rows loaded.
                setMore(!data.isEmpty());
                updateCount(result.getTotal());
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }

    @Override
    public View onCustomTitleRight(final TextView query) {
        return null;
    }

    @Override
    protected void clearSearch() {

    }

    @Override
    protected int getLength() {
        // Each page asks for 40 rows.
        return 40;
    }
}
