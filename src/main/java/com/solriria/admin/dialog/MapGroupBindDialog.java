/*
 * Shows a dialog that lets the user choose which vehicles belong to one map group and saves that
 * choice to the server. The caller must supply the vehicle list, the group node and an optional
 * confirm listener before the dialog builds its view. On confirm, the selected vehicle ids go to
 * the session's group bind call as one comma-joined string. The result comes back through
 * onResult, which closes the dialog and notifies the listener on success, or shows a warning on
 * failure.
 */
package com.solriria.admin.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.MapGroupBindAdapter;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.VehicleMapGroupReq;
import com.work.api.open.model.client.OpenGroupNode;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.dialog.BaseDialog;
import com.work.util.ScreenUtils;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MapGroupBindDialog extends BaseDialog implements View.OnClickListener,
        OnResultDataListener {

    /**
     * Private copy of the caller's list, made in setVehicles, so later changes to the caller's
     * list do not reach the adapter.
     */
    private List<OpenVehicle> mVehicles;
    private OpenGroupNode mGroupNode;
    private MapGroupBindAdapter mAdapter;
    private View.OnClickListener mConfirmOnClickListener;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_mapgroupbind;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        TextView title = findViewById(R.id.title);
        // Both mGroupNode and mVehicles are dereferenced here, so setGroupNode and setVehicles
        // must be called before the view is initialised.
        title.setText(mGroupNode.getName() + "-" + getString(R.string.label_map_group_vehicle));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getDialogContext()));
        // The list gets a fixed height of 70% of the screen, so a long vehicle list scrolls inside
        // the dialog; for example, a 2000 px screen gives a 1400 px list.
        recyclerView.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(getDialogContext()) * 0.7);
        mAdapter = new MapGroupBindAdapter(mVehicles);
        List<String> selectVehicles = new ArrayList<>();
        // Pre-selects every vehicle whose parent id equals this group's id, so the dialog opens
        // showing the group's current members.
        for (OpenVehicle vehicle : mVehicles) {
            if (mGroupNode.getId().equals(vehicle.getParentId())) {
                selectVehicles.add(vehicle.getVehicleId());
            }
        }
        mAdapter.setSelectVehicles(selectVehicles);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getDialogContext())
                .colorResId(R.color.background_color)
                .build());

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
    }

    public void setVehicles(List<OpenVehicle> vehicles) {
        mVehicles = new ArrayList<>(vehicles);
    }

    public void setGroupNode(OpenGroupNode groupNode) {
        mGroupNode = groupNode;
    }

    public void setConfirmOnClickListener(View.OnClickListener listener) {
        mConfirmOnClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.confirm) {
            VehicleMapGroupReq req = new VehicleMapGroupReq();
            req.setId(mGroupNode.getId());
            // Selected ids are sent comma-separated, for example ["A","B"] becomes "A,B"; with
            // nothing selected an empty string is sent instead.
            if (!mAdapter.getSelectVehicles().isEmpty()) {
                req.setIds(TextUtils.join(",", mAdapter.getSelectVehicles()));
            } else {
                req.setIds("");
            }
            // The reply arrives asynchronously in onResult; the dialog stays open until then.
            Solriria.getSession().vehicleGroupBind(req, this);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        if (response.isSuccess()) {
            if (request instanceof VehicleMapGroupReq) {
                // The dialog is dismissed and the listener is called with a null view only when a
                // listener is set.
                if (mConfirmOnClickListener != null) {
                    dismiss();
                    mConfirmOnClickListener.onClick(null);
                }
            }
        } else {
            // On failure the server message is shown and the dialog stays open, so the user can
            // retry.
            ToastUtil.warning(getDialogContext(), response.getMessage());
        }
    }
}
