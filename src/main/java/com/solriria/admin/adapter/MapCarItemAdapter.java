/*
 * Binds vehicle location entries to list rows showing driver name, a composite vehicle
 * description, speed, a status label chosen from gpsStatus, and address. Every read uses optString
 * or optInt, so a missing key shows empty text or status 0 instead of throwing.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapCarItemAdapter extends BaseHomeAdapter {

    public MapCarItemAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_map_car, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView driverName = (TextView) obtainView(R.id.driver_name);
        TextView remark = (TextView) obtainView(R.id.remark);
        TextView carSpeed = (TextView) obtainView(R.id.car_speed);
        TextView getGpsStatus = (TextView) obtainView(R.id.gps_status);
        TextView address = (TextView) obtainView(R.id.address);

        JSONObject object = (JSONObject) get(position);
        driverName.setText(object.optString("driverName"));

        // Optional parts are appended after a dash only when non-empty. For example, plate X1 with
        // model V and capacity 7 but no vehicleName gives "X1 - V - 7座".
        String carNo = object.optString("plateNo");
        String spec = object.optString("vehicleModel");
        if (!TextUtils.isEmpty(spec)) {
            carNo += " - " + spec;
        }

        String seat = object.optString("vehicleCap");
        if (!TextUtils.isEmpty(seat)) {
            carNo += " - " + seat + "座";
        }

        String alias = object.optString("vehicleName");
        if (!TextUtils.isEmpty(alias)) {
            carNo += " - " + alias;
        }
        remark.setText(carNo);
        // A missing speed leaves the value empty between the prefix and km/h.
        carSpeed.setText("速度：" + object.optString("speed") + "km/h");

        int gpsStatus = object.optInt("gpsStatus");
        // Values 1 to 4 pick their own labels; 0 from a missing key, and any other value, keep the
        // default label.
        String gpsStatusText = "未知";
        switch (gpsStatus) {
            case 1:
                gpsStatusText = "未安装";
                break;
            case 2:
                gpsStatusText = "行驶";
                break;
            case 3:
                gpsStatusText = "离线";
                break;
            case 4:
                gpsStatusText = "静止";
                break;
        }
        getGpsStatus.setText("车辆状态：" + gpsStatusText);
        address.setText(object.optString("address"));
    }
}
