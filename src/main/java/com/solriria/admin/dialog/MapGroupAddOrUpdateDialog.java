/*
 * Dialog for adding or editing a vehicle map group; it sends the matching vehicle group request
 * and notifies the caller. The mode depends on setters called before showing: a parent id means
 * adding a subgroup under the given group node, and no parent id with a node that has an id means
 * editing that node. In every other case a top-level group is added. On success the dialog closes,
 * shows an add or edit toast, and calls the confirm listener with a null view.
 */
package com.solriria.admin.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solriria.admin.R;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.VehicleMapGroupReq;
import com.work.api.open.model.client.OpenGroupNode;
import com.work.base.dialog.BaseDialog;
import com.work.util.ToastUtil;

/**
 * 添加/修改 分组
 */

public class MapGroupAddOrUpdateDialog extends BaseDialog implements View.OnClickListener, OnResultDataListener {
    private String parentId;
    private OpenGroupNode mGroupNode;
    private EditText mName;
    private EditText mWeight;
    private View.OnClickListener onConfirmClickListener;
    /**
     * Set to true as soon as a request is sent on confirm and never cleared here, so the caller
     * can check isResetTree to tell whether the group tree may have changed.
     */
    private boolean isResetTree;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_mapgroupaddorupdate;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mName = findViewById(R.id.name);
        mWeight = findViewById(R.id.weight);
        TextView mTitle = findViewById(R.id.title);
        // In subgroup mode the group node must not be null, because its name is shown as the
        // parent.
        if (!TextUtils.isEmpty(parentId)) {
            mTitle.setText(R.string.label_map_group_add);
            TextView mParent = findViewById(R.id.parent);
            mParent.setVisibility(View.VISIBLE);
            mParent.setText(getString(R.string.label_map_group_top_name, mGroupNode.getName()));

        } else {
            // Only a node with an id fills the fields and sets the edit title; with no node or an
            // empty id, the fields stay blank and the title stays as the layout defines it.
            if (mGroupNode != null) {
                if (!TextUtils.isEmpty(mGroupNode.getId())) {
                    mTitle.setText(R.string.label_map_group_editor);
                    mName.setText(mGroupNode.getName());
                    mWeight.setText(mGroupNode.getWeight());
                }
            }
        }

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setGroupNode(OpenGroupNode group) {
        this.mGroupNode = group;
    }


    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }


    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.cancel) {
            dismiss();
        } else if (viewID == R.id.confirm) {
            String name = mName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.error(getDialogContext(), mName.getHint().toString());
                return;
            }
            VehicleMapGroupReq mVehicleMapGroupReq = new VehicleMapGroupReq();
            if (mGroupNode != null) {
                // The id is sent only when there is no parent id, so adding a subgroup never
                // carries the node's own id. With no node at all, both the id and the parent id
                // stay unset.
                mVehicleMapGroupReq.setId(TextUtils.isEmpty(parentId) ? mGroupNode.getId() : null);
                mVehicleMapGroupReq.setParentId(parentId);
            }
            mVehicleMapGroupReq.setName(name);
            mVehicleMapGroupReq.setWeight(mWeight.getText().toString().trim());
            isResetTree = true;
            // No parent id and no id means adding a top-level group; no parent id with an id means
            // updating; a parent id means adding a subgroup.
            if (TextUtils.isEmpty(mVehicleMapGroupReq.getParentId())) {
                if (TextUtils.isEmpty(mVehicleMapGroupReq.getId())) {
                    //顶级分组 , 添加
                    Solriria.getSession().vehicleGroupAdd(mVehicleMapGroupReq, this);
                    return;
                } else {
                    //顶级分组 ,  修改
                    Solriria.getSession().vehicleGroupUpdate(mVehicleMapGroupReq, this);
                    return;
                }
            } else {
                //二级分组添加
                Solriria.getSession().vehicleGroupAdd(mVehicleMapGroupReq, this);
                return;
            }
        }
    }

    public boolean isResetTree() {
        return isResetTree;
    }

    @Override
    public void onResult(RequestWork work, ResponseWork response) throws Exception {
        if (response.isSuccess()) {
            if (work instanceof VehicleMapGroupReq) {
                // Without a confirm listener, a successful reply does nothing and the dialog stays
                // open.
                if (onConfirmClickListener != null) {
                    dismiss();
                    // The request's id decides which toast appears: an empty id means a group was
                    // added, and a set id means one was edited.
                    if (TextUtils.isEmpty(((VehicleMapGroupReq) work).getId())) {
                        ToastUtil.success(getDialogContext(), R.string.toast_add_group_map_success);
                    } else {
                        ToastUtil.success(getDialogContext(), R.string.toast_add_group_map_editor_success);
                    }
                    onConfirmClickListener.onClick(null);
                }
            }
        } else {
            ToastUtil.warning(getDialogContext(), response.getMessage());
        }
    }

}
