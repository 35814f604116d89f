/*
 * Binds a JSONArray of expense types to rows showing typeName, each with a detail button that
 * opens ExpenseTypeDetailActivity for that type's id. onBindView supplies the row layout, and
 * onBindData fills the row for a given position.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseHomeActivity;
import com.solriria.admin.activity.ExpenseTypeDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseTypeListAdapter extends BaseHomeAdapter {

    public ExpenseTypeListAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_expense_type, null);
    }

    @Override
    public void onBindData(int position, final View convertView, ViewGroup parent) throws Exception {
        TextView name = (TextView) obtainView(R.id.name);
        // item is final so the click listener captures the record bound at this position.
        final JSONObject item = (JSONObject) get(position);
        // getString throws JSONException if typeName is missing, and the exception leaves
        // onBindData through its throws clause.
        name.setText(item.getString("typeName"));

        View detailBtn = obtainView(R.id.detail);
        detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExpenseTypeDetailActivity.class);
                try {
                    // The id is sent under an extra key named after the target activity.
                    // startActivityForResult with request code 0 requires the context to be a
                    // BaseHomeActivity, otherwise the cast throws ClassCastException. A missing id
                    // is only printed, and no screen opens.
                    intent.putExtra("ExpenseTypeDetailActivity", item.getString("id"));
                    ((BaseHomeActivity) context).startActivityForResult(intent, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
