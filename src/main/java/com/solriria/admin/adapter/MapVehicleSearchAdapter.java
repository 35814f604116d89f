/*
 * Binds vehicle search results: plate number and vehicle name always, and driver name and phone
 * each only when non-empty. An empty value sets its view to GONE, so a recycled row never keeps
 * the previous vehicle's driver.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenVehicle;

import java.util.List;

public class MapVehicleSearchAdapter extends BaseQuickAdapter<OpenVehicle, BaseViewHolder> {

    public MapVehicleSearchAdapter(List<OpenVehicle> data) {
        super(R.layout.adapter_vehicle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenVehicle item) {
        helper.setText(R.id.plate_no, item.getPlateNo());
        helper.setText(R.id.name, item.getVehicleName());

        TextView textView = helper.getView(R.id.driver_name);
        textView.setVisibility(View.GONE);
        if(TextUtils.isEmpty(item.getDriverName())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getDriverName());
        }

        // Reuses the same variable for the phone view, with the same empty-means-GONE rule.
        textView = helper.getView(R.id.driver_phone);
        if(TextUtils.isEmpty(item.getDriverPhone())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getDriverPhone());
        }
    }
}
