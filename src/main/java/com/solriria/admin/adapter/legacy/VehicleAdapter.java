/*
 * Binds Vehicle objects to sticky letter-sectioned rows: onBindData shows name, vehicle model and
 * driver name, and getSortLetters passes each vehicle's sort letters to LetterSectionAdapter,
 * which uses their first letter as the section header.
 */
package com.solriria.admin.adapter.legacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.LetterSectionAdapter;
import com.solriria.admin.model.Vehicle;

import java.util.List;

/**
 * Vehicles sorted by letter, in sections headed by the letter (VehicleListActivity).
 */
public class VehicleAdapter extends LetterSectionAdapter {

    public VehicleAdapter(Context context, List<Vehicle> list) {
        super(context, list);
    }

    @Override
    public Vehicle get(int position) {
        // Narrows the element type, so the methods below read Vehicle fields without a cast; the
        // list must hold only Vehicles.
        return (Vehicle) super.get(position);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_legacy_vehicle, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView name = obtainView(R.id.name);
        TextView vehicleModel = obtainView(R.id.vehicle_model);
        TextView driverName = obtainView(R.id.driver_name);

        Vehicle vehicle = get(position);
        name.setText(vehicle.getName());
        vehicleModel.setText(vehicle.getVehicleModel());
        driverName.setText(vehicle.getDriverName());
    }

    @Override
    protected String getSortLetters(int position) {
        // Null or empty letters put the vehicle under the "#" header.
        return get(position).getSortLetters();
    }
}
