/*
 * Fills each row of an approval trail from one JSONObject of the array: approver name, state
 * label, remark and modification time. The static statusText turns a numeric approval state into
 * its string resource, and ApprovalAdapter uses it for its own rows too.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The approval trail of a record: one row per approver with the state, remark and time.
 */
public class ApprovalStatusAdapter extends BaseHomeAdapter {

    public ApprovalStatusAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_approval_status, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView managerName = obtainView(R.id.manager_name);
        TextView status = obtainView(R.id.status);
        TextView remark = obtainView(R.id.remark);
        TextView time = obtainView(R.id.time);

        // A non-object element throws here. BaseHomeAdapter.getView catches and logs it, and the
        // row stays empty.
        JSONObject object = (JSONObject) get(position);
        managerName.setText(object.optString("managerName"));
        // A missing approvalStatus becomes 0 through optInt, which statusText labels "".
        status.setText(statusText(context, object.optInt("approvalStatus")));
        remark.setText(object.optString("remark"));
        time.setText(object.optString("gmtModified"));
    }

    /**
     * The label of an approval state (1, 2, 4, 8 or 16), "" for any other value.
     */
    static String statusText(Context context, int approvalStatus) {
        // Only the five single values match, so a combined value such as 3 (1 plus 2) gets no
        // label and returns "".
        switch (approvalStatus) {
            case 1:
                return context.getString(R.string.text_approval_status_1);
            case 2:
                return context.getString(R.string.text_approval_status_2);
            case 4:
                return context.getString(R.string.text_approval_status_4);
            case 8:
                return context.getString(R.string.text_approval_status_8);
            case 16:
                return context.getString(R.string.text_approval_status_16);
        }
        return "";
    }
}
