/*
 * Binds one driver row on top of the base DriverAdapter binding, then shows the driver's name with
 * an optional nickname, an optional phone, and a nested vertical list of that driver's
 * schedulings. The nested RecyclerView keeps its SchedulingDateAdapter in its view tag. A recycled
 * row therefore reuses that adapter and only swaps its data.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenScheduling;

import java.util.List;

public class SchedulingDriverAdapter extends DriverAdapter {

    public SchedulingDriverAdapter(List<OpenDriver> data) {
        super(R.layout.adapter_scheduling_driver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenDriver item) {
        // The base binding runs first, so any text it put in the username or phone views is
        // replaced below.
        super.convert(helper, item);

        // A name "Li" with nickname "Ace" gives "Li(Ace)". With no name it gives just "(Ace)", and
        // with both empty the label is cleared.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getDriverName())) sb.append(item.getDriverName());
        if (!TextUtils.isEmpty(item.getNickname())) {
            sb.append("(");
            sb.append(item.getNickname());
            sb.append(")");
        }
        helper.setText(R.id.username, sb);

        TextView tvDriverPhone = helper.getView(R.id.phone);
        String phone = item.getDriverPhone();
        // Clears a listener left from an earlier binding of this recycled view; no new one is set,
        // so the phone is shown but not tappable.
        tvDriverPhone.setOnClickListener(null);
        if (TextUtils.isEmpty(phone)) {
            tvDriverPhone.setVisibility(View.GONE);
        } else {
            tvDriverPhone.setVisibility(View.VISIBLE);
            tvDriverPhone.setText(phone);
        }

        RecyclerView rvScheduling = helper.getView(R.id.recycler_view);
        // The layout manager is set only once per view holder, because the same nested list is
        // reused each time the row is rebound.
        if (rvScheduling.getLayoutManager() == null) {
            rvScheduling.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        SchedulingDateAdapter schedulingAdapter = (SchedulingDateAdapter) rvScheduling.getTag();
        List<OpenScheduling> schedulingList = item.getSchedulings();

        // The tag is empty only the first time this view holder is bound; later binds call
        // setNewData instead of building another adapter.
        if (schedulingAdapter == null) {
            schedulingAdapter = new SchedulingDateAdapter(schedulingList);
            rvScheduling.setAdapter(schedulingAdapter);
            rvScheduling.setTag(schedulingAdapter);
        } else {
            schedulingAdapter.setNewData(schedulingList);
        }
    }
}
