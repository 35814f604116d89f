/*
 * Binds Driver objects to sticky letter-sectioned rows: onBindData shows name, plate number and
 * phone, and getSortLetters passes each driver's sort letters to LetterSectionAdapter, which uses
 * their first letter as the section header.
 */
package com.solriria.admin.adapter.legacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.LetterSectionAdapter;
import com.solriria.admin.model.Driver;

import java.util.List;

/**
 * Drivers sorted by letter, in sections headed by the letter (DriverListActivity).
 */
public class DriverAdapter extends LetterSectionAdapter {

    public DriverAdapter(Context context, List<Driver> list) {
        super(context, list);
    }

    @Override
    public Driver get(int position) {
        // Narrows the element type, so the methods below read Driver fields without a cast; the
        // list must hold only Drivers.
        return (Driver) super.get(position);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_legacy_driver, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView name = obtainView(R.id.name);
        TextView plateNo = obtainView(R.id.plate_no);
        TextView phone = obtainView(R.id.phone);

        Driver driver = get(position);
        name.setText(driver.getName());
        plateNo.setText(driver.getPlateNo());
        phone.setText(driver.getPhone());
    }

    @Override
    protected String getSortLetters(int position) {
        // Null or empty letters put the driver under the "#" header.
        return get(position).getSortLetters();
    }
}
