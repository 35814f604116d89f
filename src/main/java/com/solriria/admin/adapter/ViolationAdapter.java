/*
 * Binds one OpenViolation per row: time, points and fine, area, handling status, act and issuing
 * organ.
 */
package com.solriria.admin.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenViolation;
import com.work.util.StringUtils;

import java.util.List;

public class ViolationAdapter extends BaseQuickAdapter<OpenViolation, BaseViewHolder> {
    /**
     * This constructor is package-private, so only code in this package can create the adapter,
     * and it must supply the layout.
     */
    ViolationAdapter(int layoutResId, List<OpenViolation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenViolation item) {
        helper.setText(R.id.date, item.getTime());
        String fen = getContext().getResources().getString(R.string.text_violation_fen, item.getFen());
        // The formatted points sentence, the raw points value and a dark color go to
        // StringUtils.getTextHeight, and its result is set as the text. The fine below uses the
        // same call.
        helper.setText(R.id.fen, StringUtils.getTextHeight(fen, item.getFen(), ContextCompat.getColor(getContext(), R.color.color_333333)));
        String money = getContext().getResources().getString(R.string.text_violation_money, item.getMoney());
        helper.setText(R.id.money, StringUtils.getTextHeight(money, item.getMoney(), ContextCompat.getColor(getContext(), R.color.color_333333)));
        helper.setText(R.id.area, item.getArea());

        TextView handled = helper.getView(R.id.handled);
        String str = getContext().getResources().getString(R.string.text_violation_handled);
        // The status turns blue only when the item's text equals the localized
        // text_violation_handled resource exactly; any other wording stays dark grey.
        if (str.equals(item.getHandled())) {
            handled.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2da0f0));
        } else {
            handled.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        }
        handled.setText(item.getHandled());

        helper.setText(R.id.act, item.getAct());
        helper.setText(R.id.organ, item.getOrgan());
    }
}
