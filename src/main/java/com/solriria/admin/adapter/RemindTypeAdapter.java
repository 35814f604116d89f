/*
 * Binds a JSON array of remind type objects to rows, showing each object's name.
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
 * Remind types, by name.
 */
public class RemindTypeAdapter extends BaseHomeAdapter {

    public RemindTypeAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_remind_type, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView name = obtainView(R.id.name);
        // Elements must be JSONObjects; anything else fails this cast.
        JSONObject object = (JSONObject) get(position);
        // A missing name key gives "" from optString, leaving the row blank.
        name.setText(object.optString("name"));
    }
}
