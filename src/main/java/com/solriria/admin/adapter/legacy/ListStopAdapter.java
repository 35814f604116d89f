package com.solriria.admin.adapter.legacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.BaseHomeAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stops of NewTaskFragment's from/to pickers, shown in reverse order: row 0 is the last
 * element of the array (the "请选择站点" placeholder that the caller appends), so a tapped position
 * is the element at getCount() - position - 1.
 */
public class ListStopAdapter extends BaseHomeAdapter {

    public ListStopAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_legacy_stop, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView name = obtainView(R.id.name);

        JSONObject stop = (JSONObject) get(getCount() - position - 1);
        name.setText(stop.optString("stopName"));
    }
}
