/*
 * Lists groups by customer name and shows a delete button on each row only in editor mode. Tapping
 * it removes that row's item from the adapter data at its current layout position. setEditor
 * switches the mode and rebinds the whole list so every row's delete button updates.
 */
package com.solriria.admin.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenContacts;

import java.util.List;

public class DepSelectorAdapter extends BaseQuickAdapter<OpenContacts, BaseViewHolder> {

    private boolean isEditor;

    public DepSelectorAdapter(List<OpenContacts> data, boolean isEditor) {
        super(R.layout.adapter_group_selector, data);
        this.isEditor = isEditor;
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenContacts item) {
        holder.setText(R.id.name, item.getCustomerName());
        View delete = holder.getView(R.id.delete);
        if(isEditor) {
            delete.setOnClickListener(v -> {
                remove(holder.getLayoutPosition());
            });
            delete.setVisibility(View.VISIBLE);
        }else{
            delete.setVisibility(View.GONE);
        }
    }

    public void setEditor(boolean editor) {
        isEditor = editor;
        notifyDataSetChanged();
    }
}
