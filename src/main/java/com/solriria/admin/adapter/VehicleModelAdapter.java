/*
 * Lists OpenGroup entries by name. A tap on a row's detail view asks the hosting activity to open
 * that group's detail by its id.
 */
package com.solriria.admin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.solriria.admin.activity.VehicleModelActivity;
import com.http.network.model.client.OpenGroup;

import java.util.List;

public class VehicleModelAdapter extends BaseQuickAdapter<OpenGroup, BaseViewHolder> {

   private final BaseActivity mActivity;

    public VehicleModelAdapter(BaseActivity activity,List<OpenGroup> list) {
        super(R.layout.adapter_vehicle_model, list);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenGroup group) {
        holder.setText(R.id.name, group.getName());
        holder.getView(R.id.detail).setOnClickListener(v -> {
            // Only a VehicleModelActivity host reacts; with any other BaseActivity subclass the
            // tap does nothing.
            if (mActivity instanceof VehicleModelActivity) {
                ((VehicleModelActivity) mActivity).launchDetail(group.getId());
            }
        });
    }
}
