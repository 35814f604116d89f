package com.solriria.admin.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenNotice;

import java.util.List;

/**
 * SMS notice templates by name; the default one carries the default label.
 */
public class SmsModalAdapter extends BaseQuickAdapter<OpenNotice, BaseViewHolder> {

    public SmsModalAdapter(List<OpenNotice> data) {
        super(R.layout.adapter_sms_modal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenNotice item) {
        helper.setText(R.id.name, item.getNoticeName());
        // Set on every bind, so a recycled row does not keep another notice's label.
        helper.getView(R.id.default_modal).setVisibility(item.isIsDefault() ? View.VISIBLE : View.GONE);
    }
}
