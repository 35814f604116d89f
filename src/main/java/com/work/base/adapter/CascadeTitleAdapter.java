/*
 * Shows a breadcrumb of cascade titles. The last row is the current level, drawn dark with its
 * indicator, and every earlier row is drawn blue without one.
 */
package com.work.base.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.base.R;
import com.work.base.model.CascadeTitle;

import java.util.List;

public class CascadeTitleAdapter extends BaseQuickAdapter<CascadeTitle, BaseViewHolder> {

    public CascadeTitleAdapter(List<CascadeTitle> data) {
        super(R.layout.adapter_cascade_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CascadeTitle item) {
        // With three titles, position 2 is current; the check runs at bind time, so earlier rows
        // only change style when they are rebound.
        boolean onCurrent = helper.getAdapterPosition() == (getItemCount() - 1);

        helper.setText(R.id.name, item.getName());

        if (onCurrent) {
            helper.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.color_333333));
            helper.setVisible(R.id.indicator, true);
        } else {
            helper.setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.color_2da0f0));
            helper.setVisible(R.id.indicator, false);
        }

    }

}
