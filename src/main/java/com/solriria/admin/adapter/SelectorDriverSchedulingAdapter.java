/*
 * Binds one driver row per JSON object: the name, phone, labelled plate number and vehicle model
 * go into text views. The object's schedulings array feeds a nested SelectorRemarkAdapter inside
 * an inner ListView. That nested adapter is stored in the ListView's tag, so a row view bound
 * again reuses it and only swaps its data.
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

public class SelectorDriverSchedulingAdapter extends BaseHomeAdapter {
    /**
     * Ten dp converted to pixels once in the constructor; onBindData uses it for the container
     * padding in both branches.
     */
    private int padding = 0;

    public SelectorDriverSchedulingAdapter(Context context, JSONArray listData) {
        super(context, listData);
        padding = SysUtil.dipToPixel(context, 10f);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_selector_driver, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        View line = obtainView(R.id.line);
        ListView remark = (ListView) obtainView(R.id.remark);

        TextView name = (TextView) obtainView(R.id.name);
        TextView phone = (TextView) obtainView(R.id.phone);
        TextView plateNo = (TextView) obtainView(R.id.plate_no);
        TextView alias = (TextView) obtainView(R.id.alias);

        JSONObject dataObj = (JSONObject) get(position);
        name.setText(dataObj.getString("driverName"));
        phone.setText(dataObj.getString("driverPhone"));

        plateNo.setText("驾驶车辆：" + dataObj.getString("plateNo"));
        alias.setText(dataObj.getString("vehicleModel"));

        // getJSONArray throws when schedulings is missing or not an array, so every object must
        // carry the array, even if it is empty.
        JSONArray remarkList = dataObj.getJSONArray("schedulings");
        RelativeLayout container = (RelativeLayout) obtainView(R.id.container);
        // With no schedulings the divider and list are hidden and the padding is equal on all
        // sides; with some, the bottom padding drops to 0. Both branches set visibility and
        // padding because a reused row keeps whatever the previous position left.
        if (remarkList.length() == 0) {
            line.setVisibility(View.GONE);
            remark.setVisibility(View.GONE);

            container.setPadding(padding, padding, padding, padding);
        } else {
            line.setVisibility(View.VISIBLE);
            remark.setVisibility(View.VISIBLE);

            // A null tag means this ListView has no adapter yet; otherwise the cached one receives
            // the new array through replaceAll.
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
