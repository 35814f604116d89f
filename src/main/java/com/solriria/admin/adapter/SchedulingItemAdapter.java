package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.utils.DateUtil;
import com.work.api.open.model.client.OpenScheduling;

import java.util.List;

/**
 * The schedulings of one driver or vehicle on one day: order type, start and end. A start or end
 * on another day than mDate carries the day offset, e.g. "+1/08:00".
 */
public class SchedulingItemAdapter extends BaseQuickAdapter<OpenScheduling, BaseViewHolder> {

    private String mDate;

    public SchedulingItemAdapter(List<OpenScheduling> data) {
        super(R.layout.adapter_scheduling_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenScheduling item) {
        TextView orderType = helper.getView(R.id.order_type);
        // Hidden when there is no order type.
        if (TextUtils.isEmpty(item.getOrderType())) {
            orderType.setVisibility(View.GONE);
        } else {
            orderType.setVisibility(View.VISIBLE);
            orderType.setText(item.getOrderType());
        }

        helper.setText(R.id.s_date, dayPrefix(item.getStartDate()) + item.getStartTime());
        helper.setText(R.id.e_date, dayPrefix(item.getEndDate()) + item.getEndTime());
    }

    /**
     * "" for a date on mDate, else the day offset and a slash.
     */
    private String dayPrefix(String date) {
        String day = DateUtil.formatDay(mDate, date);
        return TextUtils.isEmpty(day) ? "" : (day + "/");
    }

    /**
     * The day the rows are shown for. Doesn't redraw rows.
     */
    public void setDate(String date) {
        this.mDate = date;
    }
}
