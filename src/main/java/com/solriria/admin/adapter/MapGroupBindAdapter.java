/*
 * Lists vehicles with a check box, plate number and a parent-group label. Check state comes from a
 * list of vehicle ids passed to setSelectVehicles. That list must be set before rows bind, because
 * convert reads it directly. Clicking a box adds or removes that vehicle's id in the same list, so
 * getSelectVehicles returns the caller's list as edited.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenVehicle;

import java.util.List;

public class MapGroupBindAdapter extends BaseQuickAdapter<OpenVehicle, BaseViewHolder> {
    private List<String> mSelectVehicles;

    public MapGroupBindAdapter(List<OpenVehicle> data) {
        super(R.layout.adapter_map_group_bind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenVehicle item) {
        CheckBox checkBox = helper.getView(R.id.checked);
        checkBox.setChecked(mSelectVehicles.contains(item.getVehicleId()));
        // Only edits the id list and triggers no redraw, since the click has already flipped this
        // box's own visual state.
        checkBox.setOnClickListener(v -> {
            if(mSelectVehicles.contains(item.getVehicleId())) {
                mSelectVehicles.remove(item.getVehicleId());
            } else {
                mSelectVehicles.add(item.getVehicleId());
            }
        });

        helper.setText(R.id.name, item.getPlateNo());
        TextView group_name = helper.getView(R.id.group_name);
        // INVISIBLE rather than GONE keeps the label's space, so rows with and without a parent
        // name keep the same height.
        if(TextUtils.isEmpty(item.getParentName())) {
            group_name.setVisibility(View.INVISIBLE);
        } else {
            group_name.setVisibility(View.VISIBLE);
            group_name.setText(getContext().getString(R.string.label_map_group_bind, item.getParentName()));
        }
    }

    public void setSelectVehicles(List<String> selectVehicles) {
        mSelectVehicles = selectVehicles;
    }

    public List<String> getSelectVehicles() {
        return mSelectVehicles;
    }
}
