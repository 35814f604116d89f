/*
 * Binds one vehicle row per JSON object: a labelled plate number, a labelled driver name and the
 * vehicle model, plus a nested ListView of the object's schedulings driven by
 * SelectorRemarkAdapter. It takes the same binding steps as the driver selector adapter, differing
 * only in layout and in which fields carry labels.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.util.SysUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectorVehicleSchedulingAdapter extends BaseHomeAdapter {
    /**
     * Ten dp in pixels, computed once in the constructor for the container padding.
     */
    private int padding = 0;

    public SelectorVehicleSchedulingAdapter(Context context, JSONArray listData) {
        super(context, listData);
        padding = SysUtil.dipToPixel(context, 10f);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_selector_vehicle, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        View line = obtainView(R.id.line);
        ListView remark = (ListView) obtainView(R.id.remark);

        TextView name = (TextView) obtainView(R.id.name);
        TextView alias = (TextView) obtainView(R.id.alias);
        TextView plateNo = (TextView) obtainView(R.id.plate_no);
        RelativeLayout container = (RelativeLayout) obtainView(R.id.container);

        JSONObject dataObj = (JSONObject) get(position);
        plateNo.setText("车牌号：" + dataObj.getString("plateNo"));
        name.setText("司机：" + dataObj.getString("driverName"));
        alias.setText(dataObj.getString("vehicleModel"));

        // Must be present as an array, possibly empty; getJSONArray throws otherwise.
        JSONArray remarkList = dataObj.getJSONArray("schedulings");
        // Empty list: divider and list hidden, padding equal on all sides. Non-empty: both shown,
        // bottom padding 0. Each branch resets visibility and padding, since a rebound row keeps
        // its earlier state.
        if (remarkList.length() == 0) {
            line.setVisibility(View.GONE);
            remark.setVisibility(View.GONE);
            container.setPadding(padding, padding, padding, padding);
        } else {
            line.setVisibility(View.VISIBLE);
            remark.setVisibility(View.VISIBLE);

            // Created on the first bind of this ListView, then reused on later binds through
            // replaceAll.
            SelectorRemarkAdapter remarkAdapter = (SelectorRemarkAdapter) remark.getTag();
            if (remarkAdapter == null) {
                remarkAdapter = new SelectorRemarkAdapter(context, remarkList);
                remark.setAdapter(remarkAdapter);
                remark.setTag(remarkAdapter);
            } else {
                remarkAdapter.replaceAll(remarkList);
            }
            remarkAdapter.setListViewHeight(remark);

            container.setPadding(padding, padding, padding, 0);
        }
    }
}
