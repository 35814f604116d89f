/*
 * Binds one stop on a route: its arrival date and time joined on one line, its address, and an
 * optional remark. It is package-private, so only this package can create it.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.http.network.model.client.OpenStop;

import java.util.List;

class SchedulingWaysAdapter extends BaseQuickAdapter<OpenStop, BaseViewHolder> {

    public SchedulingWaysAdapter(List<OpenStop> data) {
        super(R.layout.adapter_scheduling_ways, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenStop item) {
        TextView tvTime = helper.getView(R.id.date_time);

        // Date D and time T give "D T". With only D, trim drops the trailing space, and with
        // neither the time line is hidden.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getArrDate())) {
            sb.append(item.getArrDate());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(item.getArrTime())) {
            sb.append(item.getArrTime());
        }
        String time = sb.toString().trim();
        if (TextUtils.isEmpty(time)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(time);
        }

        helper.setText(R.id.point, item.getAddress());

        TextView tvRemark = helper.getView(R.id.point_remark);
        // The remark is hidden when empty, so a recycled row never keeps the previous stop's text.
        if (!TextUtils.isEmpty(item.getArrRemark())) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(item.getArrRemark());
        } else {
            tvRemark.setVisibility(View.GONE);
        }
    }
}
