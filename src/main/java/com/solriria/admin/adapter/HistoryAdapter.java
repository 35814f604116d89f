/*
 * Binds history entries from a JSONArray to rows showing user type, user name, content and
 * creation time, each as the raw string from the record.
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

public class HistoryAdapter extends BaseHomeAdapter {

    public HistoryAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_history, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView type = (TextView) obtainView(R.id.user_type);
        TextView name = (TextView) obtainView(R.id.user_name);
        TextView content = (TextView) obtainView(R.id.content);
        TextView gmtCreated = (TextView) obtainView(R.id.gmt_created);
        // getString is strict: if any of the four keys is missing, a JSONException leaves
        // onBindData through its throws clause.
        JSONObject object = (JSONObject) get(position);
        type.setText(object.getString("userType"));
        name.setText(object.getString("userName"));
        content.setText(object.getString("content"));
        gmtCreated.setText(object.getString("gmtCreated"));
    }
}
