/*
 * Binds each order-type row by showing the item's "shortName" and "typeName" strings in two text
 * views.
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

public class OrderTypeAdapter extends BaseHomeAdapter{

    public OrderTypeAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_order_type,null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView mShortName = (TextView) obtainView(R.id.short_name);
        TextView mTypeName = (TextView) obtainView(R.id.type_name);
        // getString throws when either key is missing, which fails the bind for that row.
        JSONObject item = (JSONObject) get(position);
        mShortName.setText(item.getString("shortName"));
        mTypeName.setText(item.getString("typeName"));
    }
}
