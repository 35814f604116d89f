/*
 * Binds one referral per row: creation time, a phone line, nickname and referrer name.
 */
package com.solriria.admin.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenReferral;
import com.work.util.StringUtils;

import java.util.List;

public class ReferralAdapter extends BaseQuickAdapter<OpenReferral, BaseViewHolder> {

    public ReferralAdapter(List<OpenReferral> data) {
        super(R.layout.adapter_referral, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenReferral item) {
        helper.setText(R.id.date, item.getGmtCreated());

        // Puts the phone into a formatted label. StringUtils.getTextHeight then receives the whole
        // label, the phone part and a colour, and its result becomes the row's text.
        String label = getContext().getString(R.string.label_phone_report, item.getPhone());
        helper.setText(R.id.phone, StringUtils.getTextHeight(label, item.getPhone(), ContextCompat.getColor(getContext(), R.color.color_333333)));

        helper.setText(R.id.name, item.getNickname());
        helper.setText(R.id.company, item.getReferName());
    }
}
