/*
 * Shows fences in a sticky-header list with name, group and an alarm summary. getAlarmContent
 * turns the alarm bit mask into text: bits 0–3 map to names[1]–names[4] joined with "/", and
 * names[0] is used when none of those four bits are set.
 */
package com.solriria.admin.adapter;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenFence;
import com.work.base.adapter.StickyRecyclerAdapter;

import java.util.List;

public class PathFenceAdapter extends StickyRecyclerAdapter<OpenFence> {

    public PathFenceAdapter(List<OpenFence> data) {
        super(R.layout.adapter_path_fence, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenFence item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.group_name, item.getGroupName());

        helper.setText(R.id.alarm, getContext().getResources().getString(R.string.text_baojing, getAlarmContent(item.getAlarm())));
    }

    private String getAlarmContent(int flags) {
        Resources resources = getContext().getResources();

        String[] names = new String[5];
        names[0] = resources.getString(R.string.text_alarm_0);
        names[1] = resources.getString(R.string.text_alarm_1);
        names[2] = resources.getString(R.string.text_alarm_2);
        names[3] = resources.getString(R.string.text_alarm_3);
        names[4] = resources.getString(R.string.text_alarm_4);

        StringBuilder temp = new StringBuilder();

        // Index i tests bit i-1. Flags 5 (bits 0 and 2) gives names[1] + "/" + names[3]. Flags 16
        // sets none of the four tested bits, so it falls through to names[0].
        for(int i = 1; i < 5; i++){
            if(isBitEqual(flags, 1 << (i - 1))) {
                if(temp.length() > 0) {
                    temp.append("/");
                }
                temp.append(names[i]);
            }
        }

        if(temp.length() == 0) {
            temp.append(names[0]);
        }

        return temp.toString();
    }

    private boolean isBitEqual(int flags, int ref) {
        // A nonzero result of the AND means the bit is present. For the single bits 1 to 8 tested
        // here, that result is always positive.
        return (flags & ref) > 0;
    }
}
