/*
 * Lists drivers with search, paging, a sort and group filter, batch delete, and add and detail
 * screens. requestListData sends the keyword, page offset and length, and the mSortKey, mSortType
 * and mGroupCode fields. The filter dialog's confirm handler is what sets those fields, and it
 * then refreshes the list. Both launchers refresh the list on return, and the delete response
 * exits select mode and refreshes as well. Intent extras switch off batch delete, item navigation
 * and the add button.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.DriverAdapter;
import com.solriria.admin.dialog.FilterDialog;
import com.solriria.admin.model.FilterData;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListDriverReq;
import com.work.api.open.model.ListDriverResp;
import com.work.api.open.model.RemoveDriversReq;
import com.work.api.open.model.client.OpenDriver;
import com.work.base.activity.StickyRecyclerActivity;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DriverActivity extends StickyRecyclerActivity<OpenDriver, DriverAdapter> {
    /**
     * These defaults match the first option in the filter dialog, so the first load is sorted by
     * weight ascending.
     */
    private String mSortKey = "WEIGHT";
    private String mSortType = "ASC";
    private String mGroupCode;
    private FilterDialog mFilter;
    /**
     * Both launchers pull-refresh the list on any of three result codes.
     */
    private final ActivityResultLauncher<Intent> mAddLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Constants.ReloadCode
                || result.getResultCode() == 273
                || result.getResultCode() == 1) {
            doPullRefreshing();
        }
    });
    private final ActivityResultLauncher<Intent> mDetailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Constants.ReloadCode
                || result.getResultCode() == 273
                || result.getResultCode() == 1) {
            doPullRefreshing();
        }
    });

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        setTitleName(R.string.activity_driver);

        final TextView textView = findViewById(R.id.query);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.label_filter);
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_2da0f0));
        textView.setOnClickListener(v -> {
            // The dialog is built on the first tap and reused, so its selections persist between
            // openings.
            if (mFilter == null) {
                mFilter = new FilterDialog();

                List<FilterData> items = new ArrayList<>();

                List<OpenGroup> openGroups1 = new ArrayList<>();
                OpenGroup openGroup = new OpenGroup();
                openGroup.setGroupName(getString(R.string.label_sort_weight));
                openGroup.setSortKey("WEIGHT");
                openGroup.setSortType("ASC");
                openGroups1.add(openGroup);

                OpenGroup openGroup2 = new OpenGroup();
                openGroup2.setGroupName(getString(R.string.text_driver_username));
                openGroup2.setSortKey("USER_NAME");
                // The username and third options set no sort type, so choosing either leaves
                // mSortType null.
                openGroups1.add(openGroup2);

                OpenGroup openGroup3 = new OpenGroup();
                openGroup3.setGroupName(getString(R.string.label_vehicle_vio));
                openGroup3.setSortKey("USER_TYPE");
                openGroups1.add(openGroup3);

                // "sortDataApp" is the key under which the dialog returns the chosen sort option;
                // position 0 preselects the weight option.
                FilterData filterData = new FilterData(getString(R.string.label_sort), openGroups1, "sortDataApp").setPosition(0);
                // 设置默认选中
                items.add(filterData);
                mFilter.setCacheMap(filterData.getMethod(), null, filterData.getPosition());

                mFilter.setInitData(items);
                // "listMyGroup" is the key under which the confirmed data carries the chosen
                // group.
                mFilter.setMethodData(new String[]{"listMyGroup"});
                mFilter.setOnConfirmListener(view -> {
                    Map<String, Object> data = (Map<String, Object>) view.getTag();
                    OpenGroup openGroup1 = (OpenGroup) data.get("listMyGroup");
                    if (openGroup1 == null) {
                        mGroupCode = null;
                    } else {
                        mGroupCode = String.valueOf(openGroup1.getCode());
                    }

                    final OpenGroup sortDataApp = (OpenGroup) data.get("sortDataApp");
                    if (sortDataApp == null) {
                        mSortKey = null;
                        mSortType = null;
                    } else {
                        mSortType = sortDataApp.getSortType();
                        mSortKey = sortDataApp.getSortKey();
                    }

                    // The label turns grey only when both sort type and group are empty. Example:
                    // the username sort with no group leaves mSortType null and mGroupCode null,
                    // so the label is grey even though mSortKey is "USER_NAME".
                    if (TextUtils.isEmpty(mSortType) && TextUtils.isEmpty(mGroupCode)) {
                        textView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(this, R.color.color_2da0f0));
                    }
                    doPullRefreshing();
                });
            }

            mFilter.show(getSupportFragmentManager(), "filter_data");
        });
    }

    @Override
    protected void requestListData(String keyword) {
        super.requestListData(keyword);
        ListDriverReq req = new ListDriverReq();
        if (!TextUtils.isEmpty(keyword)) {
            req.setKeyword(keyword);
        }
        req.setLength(getLength());
        req.setOffset(getOffset());
        req.setSortKey(mSortKey);
        req.setSortType(mSortType);
        req.setGroupCode(mGroupCode);
        Solriria.getSession().listDriver(req, this);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // Delete responses are handled before the generic success check because the progress
        // dialog must close whatever the outcome.
        if (request instanceof RemoveDriversReq) {
            dismissProgress();
            if (response.isSuccess()) {
                ToastUtil.success(this, R.string.toast_delete_success);
                exitSelectMode();
                doPullRefreshing();
            } else {
                ToastUtil.warning(this, response.getMessage());
            }
            return;
        }
        if (response.isSuccess()) {
            if (response instanceof ListDriverResp) {
                final OpenDriver data = ((ListDriverResp) response).getData();
                final List<OpenDriver> items = data.getItems();
                setNewData(data.getItems());
                setMore(!items.isEmpty());
                updateCount(data.getTotal());
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }

    @Override
    protected boolean enableBatchDelete() {
        // Batch delete is offered only when neither boolean extra is true.
        return !getIntent().getBooleanExtra("StickyRecyclerAdapter", false)
                && !getIntent().getBooleanExtra(StickyRecyclerActivity.class.getSimpleName(), false);
    }

    @Override
    protected String getItemSelectId(OpenDriver opt) {
        // These ids are joined with commas when the delete is confirmed; for example, ids a and b
        // become "a,b".
        return opt != null ? opt.getId() : "";
    }

    @Override
    protected String getItemSelectName(OpenDriver opt) {
        return opt != null ? opt.getUserName() : "";
    }

    @Override
    protected void onBatchDeleteConfirmed(List<String> selectedIds, int count) {
        showProgressLoading(false, false);
        RemoveDriversReq req = new RemoveDriversReq();
        req.setIds(TextUtils.join(",", selectedIds));
        Solriria.getSession().removeDriver(req, this);
    }

    @Override
    public void onRightClickListener(View view) {
        // With the extra set, the base class handles the right button. Otherwise the button leaves
        // select mode when items are checked, and opens the add screen when none are.
        if (getIntent().getBooleanExtra("StickyRecyclerAdapter", false)) {
            super.onRightClickListener(view);
        } else {
            if (mAdapter != null && mAdapter.isChecked()) {
                exitSelectMode();
            } else {
                mAddLauncher.launch(new Intent(this, DriverAddActivity.class));
            }
        }
    }

    @Override
    protected int getSearchHint() {
        return R.string.hint_driver_search;
    }

    @Override
    protected int getHeaderCountIcon() {
        return R.mipmap.heji_siji;
    }

    @Override
    protected int getResCount() {
        return R.string.text_driver_count;
    }

    @Override
    protected DriverAdapter getAdapter() {
        return new DriverAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Opening details is skipped when the activity was started with the picker extra or while
        // items are being checked.
        if (!getIntent().getBooleanExtra(StickyRecyclerActivity.class.getSimpleName(), false) &&
                !mAdapter.isChecked()) {
            OpenDriver opt = mAdapter.getItem(position);
            if (opt == null) {
                return;
            }

            mDetailLauncher.launch(new Intent(this, DriverDetailActivity.class).putExtra(DriverDetailActivity.class.getSimpleName(), opt.getId()));
        }
    }

    @Override
    protected int getLength() {
        // Each page requests up to 100 drivers.
        return 100;
    }
}
