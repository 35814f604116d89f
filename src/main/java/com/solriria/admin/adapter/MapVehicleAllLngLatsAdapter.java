/*
 * Binds vehicles to position rows: convert sets plate, driver, speed and address, derives a status
 * text and colour from the GPS status code, and shows or hides a task line by the doing flag. Each
 * view that depends on the row is set on every bind, so a recycled row keeps nothing from an
 * earlier vehicle; clear empties the list.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.utils.DateUtil;
import com.work.api.open.model.client.OpenVehicle;

import java.util.List;

/**
 * Vehicle positions: plate, driver, status (coloured as on the map), speed, address and the task
 * the vehicle is on.
 */
public class MapVehicleAllLngLatsAdapter extends BaseQuickAdapter<OpenVehicle, BaseViewHolder> {

    public MapVehicleAllLngLatsAdapter(List<OpenVehicle> data) {
        super(R.layout.adapter_map_vehicle_all_lnglats, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenVehicle item) {
        helper.setText(R.id.plate_no, item.getPlateNo());
        helper.setText(R.id.driver_name, item.getDriverName());
        // Speed is formatted into text_travel_report_km_h; status 2 reuses the same string as its
        // status text.
        helper.setText(R.id.speed, getContext().getString(R.string.text_travel_report_km_h, item.getSpeed()));
        helper.setText(R.id.location, item.getAddress());

        // Statuses 0 and 3 and unknown ones carry the time since the status changed; 2 is a
        // moving vehicle and shows the speed.
        String last = DateUtil.getJetLag(getContext(), DateUtil.getLongTime(DateUtil.formatZoomTime(item.getStatusTime())));
        // Default colour, kept by status 6 and unknown codes; 0 and 3 both switch to color_ff5555.
        int color = R.color.color_ff9f42;
        String status;
        switch (item.getGpsStatus()) {
            case 0:
                color = R.color.color_ff5555;
                status = getContext().getString(R.string.text_vehicle_status_0) + "(" + last + ")";
                break;
            case 1:
                color = R.color.color_2da0f0;
                status = getContext().getString(R.string.text_vehicle_status_1);
                break;
            case 2:
                color = R.color.color_40d4b6;
                status = getContext().getString(R.string.text_travel_report_km_h, item.getSpeed());
                break;
            case 3:
                color = R.color.color_ff5555;
                status = getContext().getString(R.string.text_vehicle_status_3) + "(" + last + ")";
                break;
            // Status 6 shows the same text as an unknown status but without the elapsed time.
            case 6:
                status = getContext().getString(R.string.text_vehicle_status_4);
                break;
            default:
                status = getContext().getString(R.string.text_vehicle_status_4) + "(" + last + ")";
                break;
        }
        helper.setText(R.id.status, status);
        // color holds a resource id, so it is resolved to a colour value here before setTextColor
        // gets it.
        helper.setTextColor(R.id.status, ContextCompat.getColor(getContext(), color));

        // Only isDoing 1 gets the active icon; 0 and any other value get icon_doing_0.
        helper.setImageResource(R.id.icon_doing, 1 == item.getIsDoing() ? R.mipmap.icon_doing_1 : R.mipmap.icon_doing_0);
        // The task line shows for a vehicle on a task (1), or one with a task not started (0).
        TextView doing = helper.getView(R.id.doing);
        if (item.getIsDoing() == 1) {
            doing.setVisibility(View.VISIBLE);
            doing.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5555));
            // schContent fills the format argument of the task text.
            doing.setText(getContext().getString(R.string.text_vehicle_doing_1, item.getSchContent()));
        } else if (item.getIsDoing() == 0 && !TextUtils.isEmpty(item.getSchedulingId())) {
            doing.setVisibility(View.VISIBLE);
            doing.setTextColor(ContextCompat.getColor(getContext(), R.color.color_28a745));
            doing.setText(getContext().getString(R.string.text_vehicle_doing_0, item.getSchContent()));
        } else {
            // Any other case hides the line, e.g. isDoing 0 with an empty schedulingId; GONE lets
            // the row shrink instead of leaving blank space.
            doing.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the list and redraws.
     */
    public void clear() {
        setNewData(null);
    }
}
