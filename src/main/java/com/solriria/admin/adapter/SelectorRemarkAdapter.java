/*
 * Renders each scheduling object as one line of text, "<orderType> <startDate> <startTime> —>
 * <endDate> <endTime>", and colors it by the integer isConflict field. It serves as the nested
 * list inside the driver and vehicle selector rows.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectorRemarkAdapter extends BaseHomeAdapter {
    public SelectorRemarkAdapter(Context context, JSONArray listData) {
        super(context, listData);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_selector_remark, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView remark = (TextView) obtainView(R.id.name);

        JSONObject dataObj = (JSONObject) get(position);
        // A missing or null order type reads as empty; every other key is read with getString or
        // getInt, so a missing key throws.
        String start = (dataObj.isNull("orderType") ? "" : dataObj.getString("orderType")) + " " +
                dataObj.getString("startDate") + " " + dataObj.getString("startTime");
        String end = dataObj.getString("endDate") + " " + dataObj.getString("endTime");

        // With orderType null the text starts with a single space before the start date, because
        // the empty type is still joined by " ".
        remark.setText(start + " —> " + end);

        int isConflict = dataObj.getInt("isConflict");
        // Values 1 to 4 pick red, the hex color, blue or the color_999999 resource; any other
        // value sets no color, so the view keeps the color it already had.
        switch (isConflict) {
            case 1:
                remark.setTextColor(Color.RED);
                break;
            case 2:
                remark.setTextColor(Color.parseColor("#EEC710"));
                break;
            case 3:
                remark.setTextColor(Color.BLUE);
                break;
            case 4:
                remark.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                break;
        }
    }
}
