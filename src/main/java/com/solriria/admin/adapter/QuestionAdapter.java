/*
 * Binds a JSON array of question objects to rows, putting each object's title into the row's title
 * text.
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
 * The guide's questions, by title.
 */
public class QuestionAdapter extends BaseHomeAdapter {

    public QuestionAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_question, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView title = obtainView(R.id.title);
        // Each array element must be a JSONObject, or this cast throws.
        JSONObject object = (JSONObject) get(position);
        // optString gives "" when the title key is missing, so such a row shows blank instead of
        // failing.
        title.setText(object.optString("title"));
    }
}
