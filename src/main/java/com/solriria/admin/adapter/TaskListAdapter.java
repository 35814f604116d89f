/*
 * Shows each task object as one line, "<orderType> <start> -> <end>". Each end is an optional day
 * part, computed by DateUtil.formatDay from the selected date and the task date, followed by the
 * time.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskListAdapter extends BaseHomeAdapter {
    /**
     * Passed to DateUtil.formatDay for both ends; stays null until setSelectDate is called.
     */
    private String selectDate;

    public TaskListAdapter(Context context, JSONArray listData) {
        super(context, listData);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_task_list, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView task = (TextView) obtainView(R.id.task);

        JSONObject dataObj = (JSONObject) get(position);
        String startDate = dataObj.getString("startDate");
        String endDate = dataObj.getString("endDate");
        String startTime = dataObj.getString("startTime");
        String endTime = dataObj.getString("endTime");
        startDate = DateUtil.formatDay(selectDate, startDate);
        // An empty formatDay result drops the day and its slash, so a task with both days empty
        // and no order type reads "<startTime> -> <endTime>".
        startDate = TextUtils.isEmpty(startDate) ? "" : (startDate + "/");
        endDate = DateUtil.formatDay(selectDate, endDate);
        endDate = TextUtils.isEmpty(endDate) ? "" : (endDate + "/");

        String orderType = dataObj.isNull("orderType") ? "" : dataObj.getString("orderType");
        // The order type and its trailing space are added only when the value is non-null and
        // non-empty.
        if (TextUtils.isEmpty(orderType)) {
            task.setText(startDate + startTime + " -> " + endDate + endTime);
        } else {
            task.setText(orderType + " " + startDate + startTime + " -> " + endDate + endTime);
        }
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }
}
