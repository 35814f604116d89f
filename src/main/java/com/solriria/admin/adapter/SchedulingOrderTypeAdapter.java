/*
 * Binds an order type row. A non-empty name is shown alone. Otherwise a short-name badge appears
 * beside the type name when one exists, or else just the type name is shown.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenOrderType;

import java.util.List;

public class SchedulingOrderTypeAdapter extends BaseQuickAdapter<OpenOrderType, BaseViewHolder> {

    public SchedulingOrderTypeAdapter(List<OpenOrderType> data) {
        super(R.layout.adapter_scheduling_order_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenOrderType item) {
        TextView tvShortName = helper.getView(R.id.short_name);
        
        // Each branch sets the badge's visibility itself, because a recycled row may still show
        // the badge from its last item.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.type_name, item.getName());
            tvShortName.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.getShortName())) {
            tvShortName.setText(item.getShortName());
            tvShortName.setVisibility(View.VISIBLE);
            // When a short name exists, the type name still fills the main text next to the badge.
            helper.setText(R.id.type_name, item.getTypeName());
        } else {
            helper.setText(R.id.type_name, item.getTypeName());
            tvShortName.setVisibility(View.GONE);
        }
    }
}
