package com.solriria.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.model.Driver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The drivers and vehicles of a task, one row each, with a delete button. The delete button's tag
 * is the row position, and a tap on it goes to the OnChildClickListener.
 */
public class AddDriverCarAdapter extends BaseHomeAdapter {

    /**
     * Visibility of the delete buttons.
     */
    private int visibility = View.VISIBLE;

    public AddDriverCarAdapter(Context context, List<Driver> list) {
        super(context, list);
    }

    /**
     * Rows from the "sons" of a task: driverName, driverPhone, vehicleModel, plateNo, driverId and
     * vehicleId, taken into Driver rows.
     */
    public AddDriverCarAdapter(Context context, JSONArray sons) {
        super(context, toDrivers(sons));
    }

    private static List<Driver> toDrivers(JSONArray sons) {
        List<Driver> drivers = new ArrayList<>();
        for (int i = 0; i < sons.length(); i++) {
            JSONObject object = sons.optJSONObject(i);
            Driver driver = new Driver();
            driver.setName(object.optString("driverName"));
            driver.setPhone(object.optString("driverPhone"));
            driver.setVehicleModel(object.optString("vehicleModel"));
            driver.setPlateNo(object.optString("plateNo"));
            driver.setId(object.optString("driverId"));
            driver.setVehicleId(object.optString("vehicleId"));
            drivers.add(driver);
        }
        return drivers;
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_add_driver_car, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView driverName = obtainView(R.id.driver_name);
        TextView driverPhone = obtainView(R.id.driver_phone);
        TextView plateNo = obtainView(R.id.plate_no);
        TextView vehicleModel = obtainView(R.id.vehicle_model);
        final View delete = obtainView(R.id.delete);

        Driver driver = (Driver) get(position);
        driverName.setText(driver.getName());
        driverPhone.setText(driver.getPhone());
        plateNo.setText(driver.getPlateNo());
        vehicleModel.setText(driver.getVehicleModel());

        delete.setVisibility(visibility);
        delete.setTag(position);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    onChildClickListener.onChildClick(delete);
                }
            }
        });
    }

    /**
     * Shows (View.VISIBLE) or hides (View.GONE) the delete buttons from the next redraw on.
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
