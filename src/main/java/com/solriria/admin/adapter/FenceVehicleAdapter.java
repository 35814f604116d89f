/*
 * Binds each vehicle record to a row with its plate, name and time, plus a status label whose text
 * and color are chosen from the status string.
 */
package com.solriria.admin.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenVehicle;

import java.util.List;

public class FenceVehicleAdapter extends BaseQuickAdapter<OpenVehicle, BaseViewHolder> {

    public FenceVehicleAdapter(@Nullable List<OpenVehicle> data) {
        super(R.layout.adapter_fence_vehicle, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenVehicle item) {
        holder.setText(R.id.plate_no, item.getPlateNo());
        holder.setText(R.id.vehicle_name, item.getVehicleName());
        holder.setText(R.id.time, item.getTime());

        // These defaults apply when the status is null or anything other than "1" or "2"; for
        // example "3" shows the none text in the default color.
        int text = R.string.text_scheduling_type_none;
        int color = R.color.color_999999;
        String status = item.getStatus();
        // Calling equals on the constant string means a null status falls through to the defaults
        // instead of throwing.
        if (String.valueOf(1).equals(status)) {
            text = R.string.text_fence_vehicle_status_1;
            color = R.color.color_2da0f0;
        } else if (String.valueOf(2).equals(status)) {
            text = R.string.text_fence_vehicle_status_2;
            color = R.color.color_ff5555;
        }
        TextView statusView = holder.getView(R.id.status);
        statusView.setText(text);
        // setTextColor needs a resolved ARGB value, so the color resource id is looked up through
        // the context first; passing the id itself would be read as a color value.
        statusView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

}
