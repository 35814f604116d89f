/*
 * Lets the user pick which vehicles belong to an electronic fence; the fence id travels in an
 * intent extra whose key is the class's simple name. The first list request loads the fence's
 * vehicles from the server. onResult keeps a full copy in mVehicles and pre-selects every vehicle
 * whose status is non-empty. Later non-empty searches filter that copy locally by plate number.
 * The footer checkbox, the adapter's change callback and updateCount keep the header counts and
 * the select-all state in step. The check icon sends the chosen ids back to the server, then
 * finishes with a reload result.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.adapter.FenceVehicleSelectAdapter;
import com.solriria.admin.task.SearchModelTask;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListVehicleInFenceReq;
import com.work.api.open.model.ListVehicleInFenceResp;
import com.work.api.open.model.UpdateVehiclesReq;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.activity.StickyRecyclerActivity;
import com.work.base.inter.OnSelectDataChangeListener;
import com.work.util.SizeUtils;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择电子围栏关联车辆
 */
public class FenceVehicleSelectActivity extends StickyRecyclerActivity<OpenVehicle, FenceVehicleSelectAdapter> implements OnSelectDataChangeListener, View.OnClickListener {

    /**
     * Select-all checkbox from the footer inflated in onInitView; updateCount and onClick use it,
     * so it must exist before any count update.
     */
    private AppCompatCheckBox mCheckedAll;

    /**
     * Full vehicle list from the last server response, kept apart from the adapter's possibly
     * filtered data so that searches and select-all always work on every vehicle.
     */
    private List<OpenVehicle> mVehicles;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        setTitleName(R.string.activity_fencevehicleselect);
        RelativeLayout layout = findViewById(R.id.container);

        View view = LayoutInflater.from(this).inflate(R.layout.footer_select_all_bottom, layout, false);
        mCheckedAll = view.findViewById(R.id.checked_all);
        mCheckedAll.setOnClickListener(this);

        layout.addView(view);
    }

    @Override
    protected void requestListData(String key) {
        super.requestListData(key);

        // Local filtering needs a loaded list; an empty key, or a search typed before the first
        // response, falls through to a server reload instead.
        if (!TextUtils.isEmpty(key) && mVehicles != null) {
            new SearchModelTask<>(mVehicles, mAdapter, new SearchModelTask.OnSearchModelDoInBackgroundListener<OpenVehicle>() {

                @Override
                public List<OpenVehicle> doInBackground(List<OpenVehicle> openVehicles, String query) {
                    List<OpenVehicle> list = new ArrayList<>();
                    for (OpenVehicle vehicle : mVehicles) {
                        // Case-insensitive substring match, so the query "ab1" matches the plate
                        // "AB123"; vehicles with no plate never match.
                        if (vehicle.getPlateNo() != null && vehicle.getPlateNo().toLowerCase().contains(query.toLowerCase())) {
                            list.add(vehicle);
                        }
                    }
                    return list;
                }

                @Override
                public void onPostExecute(BaseQuickAdapter<OpenVehicle, BaseViewHolder> adapter, List<OpenVehicle> list) {
                    super.onPostExecute(adapter, list);
                    // Filtering runs without a network call, so the progress shown for the search
                    // is dismissed here rather than in onResult.
                    dismissProgress();
                }
            }).execute(key);
        } else {
            ListVehicleInFenceReq req = new ListVehicleInFenceReq();
            // The extra key is the class name, matching launcherFenceVehicleSelect.
            req.setFenceId(getIntent().getStringExtra("FenceVehicleSelectActivity"));
            Solriria.getSession().listVehicleInFence(req, this);
        }
    }

    @Override
    public View onCustomTitleRight(TextView right) {
        MaterialMenuView materialMenuView = new MaterialMenuView(this);
        materialMenuView.setState(MaterialMenuDrawable.IconState.CHECK);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, SizeUtils.dp2px(FenceVehicleSelectActivity.this, 8.0F), 0);
        materialMenuView.setLayoutParams(layoutParams);

        return materialMenuView;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);

        List<OpenVehicle> vehicles = mAdapter.getSelectVehicle();
        // Submitting an empty selection is refused with a toast and sends no request.
        if (vehicles.size() <= 0) {
            ToastUtil.error(this, R.string.toast_select_fence_vehicle);
        } else {
            // Builds a comma-separated id list, for example ids 3 and 7 give "3,7,", and the
            // trailing comma is then cut off to leave "3,7".
            StringBuilder builder = new StringBuilder();
            for (OpenVehicle vehicle : vehicles) {
                builder.append(vehicle.getId());
                builder.append(",");
            }
            if (builder.length() > 0) {
                UpdateVehiclesReq req = new UpdateVehiclesReq();
                req.setFenceId(getIntent().getStringExtra("FenceVehicleSelectActivity"));
                req.setIds(builder.substring(0, builder.length() - 1));

                // The response arrives in onResult, which finishes the activity with ReloadCode on
                // success.
                showProgressLoading(false, false);
                Solriria.getSession().updateVehicles(req, this);
            }
        }
    }

    @Override
    protected void updateCount() {
        if (mAdapter != null) {
            // Counts are taken against the full list, not the filtered adapter data, so a search
            // does not change the totals.
            int count = mVehicles == null ? 0 : mVehicles.size();
            int selectCount = mAdapter.getSelectVehicle().size();

            // Select-all shows checked only when every loaded vehicle is selected; with nothing
            // loaded, 0 equals 0 and it also shows checked.
            mCheckedAll.setChecked(count == selectCount);
            String needle = getString(R.string.text_vehicle_count, count);
            String text = getString(R.string.text_vehicle_select, selectCount);

            // Each string gets its number drawn in the highlight colour, and the total and
            // selected parts are joined into one header line.
            SpannableString span = StringUtils.getTextHeight(needle, String.valueOf(count), ContextCompat.getColor(this, R.color.color_2da0f0));
            SpannableString select = StringUtils.getTextHeight(text, String.valueOf(selectCount), ContextCompat.getColor(this, R.color.color_2da0f0));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(span);
            builder.append(select);

            setHeaderCount(builder);
        }
    }

    @Override
    protected int getLength() {
        return 40;
    }

    @Override
    protected int getHeaderCountIcon() {
        return R.mipmap.icon_cheliang;
    }

    @Override
    protected int getSearchHint() {
        return R.string.hint_vehicle_search;
    }

    @Override
    protected FenceVehicleSelectAdapter getAdapter() {
        // Starts with no data; rows arrive through setNewData once the server list comes back, and
        // selection changes report back through onChange.
        FenceVehicleSelectAdapter adapter = new FenceVehicleSelectAdapter(null);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void onResult(RequestWork work, ResponseWork response) throws Exception {
        super.onResult(work, response);

        if (response.isSuccess()) {
            if (response instanceof ListVehicleInFenceResp) {
                List<OpenVehicle> result = ((ListVehicleInFenceResp) response).getData();
                // Copies the data so that later adapter filtering cannot shrink the master list.
                mVehicles = new ArrayList<>(result);
                setNewData(result);

                // Selection is rebuilt from scratch on every reload, so choices made before a
                // refresh are dropped.
                mAdapter.getSelectVehicle().clear();
                new SearchModelTask<OpenVehicle>(mVehicles, mAdapter, new SearchModelTask.OnSearchModelDoInBackgroundListener<OpenVehicle>() {

                    @Override
                    public List<OpenVehicle> doInBackground(List<OpenVehicle> openVehicles, String query) {
                        // Adds straight into the adapter's own selection list, marking vehicles
                        // that carry a status; returning null tells the task there is no
                        // replacement data.
                        List<OpenVehicle> vehicles = mAdapter.getSelectVehicle();
                        for (OpenVehicle vehicle : mVehicles) {
                            if (!TextUtils.isEmpty(vehicle.getStatus())) {
                                vehicles.add(vehicle);
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(BaseQuickAdapter<OpenVehicle, BaseViewHolder> adapter, List<OpenVehicle> list) {
                        // Does not call super, so the adapter keeps the full list and only redraws
                        // its check marks before the counts are refreshed.
                        adapter.notifyDataSetChanged();
                        updateCount();
                    }
                }).execute();

            } else if (work instanceof UpdateVehiclesReq) {
                setResult(Constants.ReloadCode);
                finish();
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }

    public static void launcherFenceVehicleSelect(BaseActivity activity, String fenceId) {
        Intent intent = new Intent(activity, FenceVehicleSelectActivity.class);
        intent.putExtra("FenceVehicleSelectActivity", fenceId);
        // Started for a result so the caller can see ReloadCode after a successful save.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onChange() {
        updateCount();
    }

    @Override
    public void onClick(View v) {
        // By the time the click arrives the checkbox has already toggled, so isChecked gives the
        // new state.
        List<OpenVehicle> vehicles = mAdapter.getSelectVehicle();
        if (mCheckedAll.isChecked()) {
            // Selecting all copies every loaded vehicle, including ones hidden by the current
            // search, into a fresh selection list.
            vehicles = mVehicles == null ? new ArrayList<OpenVehicle>() : new ArrayList<>(mVehicles);
            mAdapter.setSelectVehicle(vehicles);
        } else {
            vehicles.clear();
        }

        mAdapter.notifyDataSetChanged();
        updateCount();
    }

}
