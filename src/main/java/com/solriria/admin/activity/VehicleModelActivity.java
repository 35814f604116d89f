/*
 * Lists vehicle models by requesting generic types whose related table is "vehicle", and shows
 * them in a pull-to-refresh list with dividers. Loading starts with a refresh when the view is
 * built. Each pull sends the same list request, and its response replaces the adapter data. The
 * title-bar add button and launchDetail open the add and detail screens through result launchers,
 * and both reload the list when those screens return ReloadCode or RESULT_FIRST_USER. Tapping a
 * row hands that model back to the calling screen and closes this one.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.VehicleModelAdapter;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.GenericTypesListReq;
import com.work.api.open.model.GenericTypesListResp;
import com.work.util.ToastUtil;

public class VehicleModelActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private VehicleModelAdapter mAdapter;
    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. A child result of ReloadCode or RESULT_FIRST_USER triggers a full
     * reload; any other code leaves the list as it is.
     */
    private final ActivityResultLauncher<Intent> mAddLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Constants.ReloadCode || RESULT_FIRST_USER == result.getResultCode()) {
                    doPullRefreshing();
                }
            }
    );
    /**
     * Applies the same reload rule as the add launcher to results from the detail screen, which
     * passes ReloadCode up after an edit or a delete.
     */
    private final ActivityResultLauncher<Intent> mDetailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Constants.ReloadCode || RESULT_FIRST_USER == result.getResultCode()) {
                    doPullRefreshing();
                }
            }
    );

    /**
     * The extra key equals VehicleModelDetailActivity's simple name, which is the key that screen
     * reads the id back with.
     */
    public void launchDetail(String vehicleModelId){
        mDetailLauncher.launch(new Intent(VehicleModelActivity.this, VehicleModelDetailActivity.class)
                .putExtra("VehicleModelDetailActivity", vehicleModelId));
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_vehiclemodel);

        // The adapter starts with no data; rows arrive only through onResult.
        mAdapter = new VehicleModelAdapter(this, null);
        mAdapter.setOnItemClickListener(this);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setAdapter(mAdapter);
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color)
                .build();
        recyclerView.addItemDecoration(decoration);

        // Starts the first load through the same pull-refresh path that manual pulls use.
        doPullRefreshing();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        GenericTypesListReq req = new GenericTypesListReq();
        req.setRelatedTable("vehicle");
        Solriria.getSession().genericTypesList(req, this);
    }

    @Override
    public View onCustomContentView() {
        return createRefreshRecyclerView();
    }

    @Override
    public View onCustomTitleRight(TextView titleName) {
        ImageView view = new ImageView(this);
        view.setImageResource(R.mipmap.nav_add);
        return view;
    }

    @Override
    public void onRightClickListener(View v) {
        mAddLauncher.launch(new Intent(VehicleModelActivity.this, VehicleModelAddActivity.class));
    }

    @Override
    public void onResult(RequestWork client, ResponseWork responseWork) throws Exception {
        super.onResult(client, responseWork);
        if (responseWork.isSuccess()) {
            if (responseWork instanceof GenericTypesListResp) {
                OpenGroup openGroup = ((GenericTypesListResp)responseWork).getData();
                // Replaces the whole list rather than appending, so each refresh shows only the
                // latest server result.
                mAdapter.setNewData(openGroup.getItems());
                setMore(false);
            }
        } else {
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The caller receives the tapped OpenGroup under this class's simple name with result code
        // RESULT_CANCELED, so it has to inspect the intent data rather than the code to see that a
        // choice was made.
        OpenGroup openGroup = mAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra(VehicleModelActivity.class.getSimpleName(), openGroup);
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
