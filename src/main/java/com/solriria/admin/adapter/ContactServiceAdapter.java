/*
 * Lists service phone numbers given as strings, and each row's call button passes that row's
 * number and the adapter's context to PhoneUtils.dial.
 */
package com.solriria.admin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.util.PhoneUtils;

import java.util.List;

public class ContactServiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ContactServiceAdapter(List<String> data) {
        super(R.layout.adapter_contact_service, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.number, item);

        holder.getView(R.id.call).setOnClickListener(v -> {
            PhoneUtils.dial(getContext(), item);
        });
    }
}
