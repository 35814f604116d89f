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
 * Approvals of one status. In the list of status 1 (awaiting approval) each row has a reject
 * (button1) and an approve (button2) button; their tag is the row's JSON and a tap goes to the
 * OnChildClickListener.
 */
public class ApprovalAdapter extends BaseHomeAdapter {

    private int status;

    public ApprovalAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_approval, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView name = obtainView(R.id.name);
        TextView applicantName = obtainView(R.id.applicant_name);
        TextView date = obtainView(R.id.date);
        TextView approvalStatus = obtainView(R.id.status);
        TextView remark = obtainView(R.id.remark);
        View buttonLayout = obtainView(R.id.button_layout);
        final View button1 = obtainView(R.id.button1);
        final View button2 = obtainView(R.id.button2);

        JSONObject item = (JSONObject) get(position);
        name.setText(item.optString("name"));
        applicantName.setText(item.optString("applicantName"));
        date.setText(item.optString("date"));
        approvalStatus.setText(ApprovalStatusAdapter.statusText(context, item.optInt("approvalStatus")));
        remark.setText(item.optString("remark"));

        if (status == 1) {
            buttonLayout.setVisibility(View.VISIBLE);
            button1.setTag(item);
            button2.setTag(item);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildClickListener != null) {
                        onChildClickListener.onChildClick(v);
                    }
                }
            };
            button1.setOnClickListener(listener);
            button2.setOnClickListener(listener);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The approval status of the list, as the fragment was given it.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
