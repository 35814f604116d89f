/*
 * Binds scheduling entries: an optional order-type line, plus start and end each built as "date
 * time". The conflict code 1–4 picks one colour, applied to all three texts. The background colour
 * is set on every bind.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenScheduling;

import java.util.List;

public class SchedulingDateAdapter extends BaseQuickAdapter<OpenScheduling, BaseViewHolder> {

    public SchedulingDateAdapter(List<OpenScheduling> data) {
        super(R.layout.item_scheduling_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenScheduling item) {
        ConstraintLayout constraintLayout =helper.getView(R.id.container);
        constraintLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_color));//设置item颜色

        TextView orderType=helper.getView(R.id.order_type);//订单类型
        TextView s_date=helper.getView(R.id.s_date);//开始时间
        TextView e_date=helper.getView(R.id.e_date);//结束时间

        // The order type is hidden when empty, so the row shows only the two times.
        String remark=item.getOrderType();
        if (TextUtils.isEmpty(remark)) {
            orderType.setVisibility(View.GONE);
        } else {
            orderType.setVisibility(View.VISIBLE);
            orderType.setText(remark);
        }

        // Joins date and time with one space, so date "D" and time "T" show "D T". A null part is
        // appended as the text "null".
        s_date.setText(new StringBuffer().append(item.getStartDate()).append(" ").append(item.getStartTime()));//开始时间
        e_date.setText(new StringBuffer().append(item.getEndDate()).append(" ").append(item.getEndTime()));//结束时间

        int isConflict=item.getIsConflict();
        // Codes outside 1–4 change no colour, so a recycled row keeps whatever colours its last
        // item set.
        switch (isConflict){
            case 1:  //冲突订单
                orderType.setTextColor(ContextCompat.getColor(getContext(),R.color.red_error));
                s_date.setTextColor(ContextCompat.getColor(getContext(),R.color.red_error));
                e_date.setTextColor(ContextCompat.getColor(getContext(),R.color.red_error));
                break;
            case 2:
                orderType.setTextColor(ContextCompat.getColor(getContext(),R.color.color_EEC710));
                s_date.setTextColor(ContextCompat.getColor(getContext(),R.color.color_EEC710));
                e_date.setTextColor(ContextCompat.getColor(getContext(),R.color.color_EEC710));
                break;
            case 3:
                orderType.setTextColor(ContextCompat.getColor(getContext(),R.color.holo_blue_dark));
                s_date.setTextColor(ContextCompat.getColor(getContext(),R.color.holo_blue_dark));
                e_date.setTextColor(ContextCompat.getColor(getContext(),R.color.holo_blue_dark));
                break;
            case 4:
                orderType.setTextColor(ContextCompat.getColor(getContext(),R.color.color_999999));
                s_date.setTextColor(ContextCompat.getColor(getContext(),R.color.color_999999));
                e_date.setTextColor(ContextCompat.getColor(getContext(),R.color.color_999999));
                break;
        }
    }
}
