/*
 * Binds a list of strings to rows, one per row: onBindView inflates adapter_custom_list, and
 * onBindData fills that row's name text with the element at its position.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;

import java.util.List;

/**
 * One text value per row.
 */
public class CustomListAdapter extends BaseHomeAdapter {

    public CustomListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_custom_list, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView name = obtainView(R.id.name);
        // Each element must be a String, or this cast throws ClassCastException.
        name.setText((String) get(position));
    }
}
