/*
 * Binds stops into sticky-header list rows, showing each stop's name and address after the base
 * adapter has bound the row. A card whose stop id is among the selected ids while selection mode
 * is on gets a highlight stroke and a tinted background.
 */
package com.solriria.admin.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;
import com.http.network.model.client.OpenStop;
import com.work.base.adapter.StickyRecyclerAdapter;

import java.util.List;

public class AppListAdapter extends StickyRecyclerAdapter<OpenStop>{
    public AppListAdapter(List<OpenStop> data) {
        super(R.layout.adapter_app_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenStop item) {
        super.convert(holder, item);

        MaterialCardView cardView = (MaterialCardView)holder.getView(R.id.card_view);
        if(cardView != null){
            // Both branches set the stroke and the background because rows are recycled, so the
            // else branch undoes a highlight left over from a previous item.
            if(isChecked() && mSelectIds != null && mSelectIds.contains(item.getId())){
                cardView.setStrokeColor(0xFF2da0f0);
                cardView.setCardBackgroundColor(0xFFF0F9FF);
            }else{
                cardView.setStrokeColor(0xFFF1F5F9);
                cardView.setCardBackgroundColor(0xFFFFFFFF);
            }
        }

        holder.setText(R.id.name, item.getStopName());
        holder.setText(R.id.sub_name, item.getAddress());
    }
}
