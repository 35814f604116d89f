/*
 * Bottom-anchored, full-width dialog that loads the vehicle icon types from the server and lets
 * the user pick one from a three-column grid. The request starts in the constructor, so its reply
 * may land before or after the view is built. onResult stores the list in mData and pushes it into
 * the adapter only if onInitView has already created it. A tap records the chosen item and
 * dismisses, after which the caller reads it through getVehicleIcon.
 */
package com.solriria.admin.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.solriria.admin.adapter.VehicleIconAdapter;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.work.api.open.Solriria;
import com.work.api.open.model.GenericTypesListReq;
import com.work.api.open.model.GenericTypesListResp;
import com.work.base.dialog.BaseDialog;
import com.work.util.ToastUtil;

import java.util.List;

public class VehicleIconDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener, OnResultDataListener {

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_vehicleicon;
    }

    /**
     * The query is sent here, so setActivity has to be called right after construction, before the
     * reply arrives, because onResult forwards to mActivity without checking it for null.
     */
    public VehicleIconDialog() {
        GenericTypesListReq req = new GenericTypesListReq();
        req.setRelatedTable("vehicle");
        req.setColumnName("vehicleIcon");
        Solriria.getSession().genericTypesList(req, this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getDialogContext(), 3));
        // If the reply already came, mData holds the icons and the grid fills at once; otherwise
        // mData is null and onResult fills the grid later through setNewData.
        mAdapter = new VehicleIconAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        setBackgroundTransparent();
    }

    @Override
    public int onGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public float widthRatio() {
        return 1f;
    }

    private VehicleIconAdapter mAdapter;
    private List<OpenGroup> mData;
    private OpenGroup mSelectModal;
    private BaseActivity mActivity;

    public void setActivity(BaseActivity activity){
        mActivity = activity;
    }

    public OpenGroup getVehicleIcon() {
        return mSelectModal;
    }

    /**
     * A value set before the reply arrives stops onResult from replacing it with the first icon.
     */
    public void setVehicleIcon(OpenGroup modal) {
        mSelectModal = modal;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        mSelectModal = mAdapter.getItem(position);
        dismiss();
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork response) throws Exception {
        if (response.isSuccess()) {
            if (response instanceof GenericTypesListResp) {
                GenericTypesListResp resp = (GenericTypesListResp) response;
                List<OpenGroup> openGroups = resp.getData().getItems();
                mData = openGroups;
                if (mAdapter != null) {
                    mAdapter.setNewData(openGroups);
                }
                // default to the first icon when none was preselected
                if (mSelectModal == null && !openGroups.isEmpty()){
                    mSelectModal = openGroups.get(0);
                }
            }
        } else {
            ToastUtil.warning(getDialogContext(), response.getMessage());
        }
        // Runs after both success and failure, so the host activity sees every reply.
        mActivity.onResult(requestWork, response);
    }
}
