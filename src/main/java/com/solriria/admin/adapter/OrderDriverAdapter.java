/*
 * Binds one driver row for the nested driver list of a scheduling order. It shows the driver's
 * name after a fixed prefix and the phone number, and a tap on the number opens the dialer.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDriverAdapter extends BaseHomeAdapter{

    public OrderDriverAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_order_driver,null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView mDriverName = (TextView) obtainView(R.id.driver_name);
        TextView mDriverPhone = (TextView) obtainView(R.id.driver_phone);
        // Uses getString, so a missing "driverName" or "driverPhone" key throws out of onBindData.
        JSONObject item = (JSONObject) get(position);
        mDriverName.setText("司机："+item.getString("driverName"));
        // Kept final so the click listener can dial the number bound for this row.
        final String driverPhone = item.getString("driverPhone");
        mDriverPhone.setText(driverPhone);
        mDriverPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer, so no permission is needed
                // and the user still places the call.
                Uri uri=Uri.parse("tel:"+driverPhone);
                Intent intent=new Intent(Intent.ACTION_DIAL,uri);
                context.startActivity(intent);
            }
        });
    }
}
