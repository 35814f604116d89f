/*
 * Binds a vehicle row on top of the base VehicleAdapter binding. It adds a nested list of that
 * vehicle's schedulings, a rating line and the distance to the start location. The nested list
 * reuses the SchedulingDateAdapter stored in its view tag across rebinds. Each optional line is
 * hidden when its value is empty, so recycled rows drop stale text.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenScheduling;
import com.work.api.open.model.client.OpenVehicle;

import java.util.List;
import java.util.Locale;

public class SchedulingVehicleAdapter extends VehicleAdapter {

    public SchedulingVehicleAdapter(List<OpenVehicle> data) {
        super(R.layout.adapter_scheduling_vehicle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenVehicle item) {
        super.convert(helper, item);

        TextView tvDriverPhone = helper.getView(R.id.driver_phone);
        // This runs after the base binding, so any listener set on the driver phone is removed and
        // it is not tappable here.
        tvDriverPhone.setOnClickListener(null);

        RecyclerView rvScheduling = helper.getView(R.id.recycler_view);
        // The layout manager is set only once per view holder; later binds reuse it.
        if (rvScheduling.getLayoutManager() == null) {
            rvScheduling.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        SchedulingDateAdapter schedulingAdapter = (SchedulingDateAdapter) rvScheduling.getTag();
        List<OpenScheduling> schedulingList = item.getSchedulings();

        // The tag is empty only on the first bind of this view holder; afterwards only the data is
        // replaced.
        if (schedulingAdapter == null) {
            schedulingAdapter = new SchedulingDateAdapter(schedulingList);
            rvScheduling.setAdapter(schedulingAdapter);
            rvScheduling.setTag(schedulingAdapter);
        } else {
            schedulingAdapter.setNewData(schedulingList);
        }

        TextView tvScore = helper.getView(R.id.score_count);
        String count = item.getCount();
        String averageScore = item.getAverageScore();
        // Only the count decides visibility; the average score is passed into the text even when
        // empty.
        if (TextUtils.isEmpty(count)) {
            tvScore.setVisibility(View.GONE);
        } else {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText(getContext().getString(R.string.text_score_count, count, averageScore));
        }

        TextView tvDistStartLoc = helper.getView(R.id.dist_start_loc);
        String distStartLoc = item.getDistToStartLoc();
        if (TextUtils.isEmpty(distStartLoc)) {
            tvDistStartLoc.setVisibility(View.GONE);
        } else {
            try {
                // The value is taken as meters: 250 shows "250.0m", and 1500 shows "1.5km" with
                // the device locale's decimal separator. Unparsable text hides the view.
                double dist = Double.parseDouble(distStartLoc);

                String distStr;
                // The cut-off is strict: 999.9 stays "999.9m", while exactly 1000 becomes "1.0km".
                if (dist < 1000) {
                    distStr = dist + "m";
                } else {
                    distStr = String.format(Locale.getDefault(), "%.1f", dist / 1000.0) + "km";
                }

                tvDistStartLoc.setVisibility(View.VISIBLE);
                tvDistStartLoc.setText(getContext().getString(R.string.text_dist_start_loc, distStr));
            } catch (Exception ignored) {
                tvDistStartLoc.setVisibility(View.GONE);
            }
        }
    }
}
