/*
 * Binds stops to a sticky-header list, showing the manufacturer name when present and the stop
 * name otherwise.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.http.network.model.client.OpenStop;
import com.work.base.adapter.StickyRecyclerAdapter;

import java.util.List;

public class ListStopAdapter extends StickyRecyclerAdapter<OpenStop> {

    public ListStopAdapter(List<OpenStop> data) {
        super(R.layout.adapter_list_stop, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenStop item) {
        if (!TextUtils.isEmpty(item.getManufactorName())) {
            holder.setText(R.id.name, item.getManufactorName());
        } else {
            holder.setText(R.id.name, item.getStopName());
        }
        // The location marker shows only when both the latitude and longitude strings are
        // non-empty; if either is missing, the marker is hidden.
        holder.setVisible(R.id.location, !TextUtils.isEmpty(item.getLat()) && !TextUtils.isEmpty(item.getLng()));
    }

}
