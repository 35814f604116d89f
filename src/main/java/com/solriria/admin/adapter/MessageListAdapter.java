/*
 * Binds messages from a JSONArray to rows showing the message type, the title and a creation time
 * reformatted by DateUtil. All three texts are drawn with a fake-bold paint when hasRead is 1.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListAdapter extends BaseHomeAdapter {

    public MessageListAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_message_list, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView title = (TextView) obtainView(R.id.title);
        TextView content = (TextView) obtainView(R.id.content);
        TextView time = (TextView) obtainView(R.id.time);
        JSONObject object = (JSONObject) get(position);
        // msgType goes to the title view and title goes to the content view. getString and getInt
        // throw JSONException for a missing key, and the exception leaves through onBindData's
        // throws clause.
        title.setText(object.getString("msgType"));
        content.setText(object.getString("title"));
        time.setText(DateUtil.getMM_DD_HH_mm(object.getString("gmtCreated")));
        // Both branches set all three flags, so boldness depends only on this record's hasRead.
        // Any value other than 1, such as 0, clears the flag on all three texts.
        if (object.getInt("hasRead") == 1) {
            title.getPaint().setFakeBoldText(true);
            content.getPaint().setFakeBoldText(true);
            time.getPaint().setFakeBoldText(true);
        } else {
            title.getPaint().setFakeBoldText(false);
            content.getPaint().setFakeBoldText(false);
            time.getPaint().setFakeBoldText(false);
        }
    }
}
