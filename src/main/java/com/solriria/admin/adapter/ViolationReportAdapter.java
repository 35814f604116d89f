/*
 * Binds per-vehicle violation summaries: plate, summed points and fines, total in red, handled and
 * unhandled counts, and a nested list of that vehicle's violations. Each row's inner RecyclerView
 * gets its layout manager and divider on its first bind. As holders are recycled, new data is
 * swapped into the ViolationReportDataAdapter that is already attached, instead of building a new
 * adapter.
 */
package com.solriria.admin.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.model.client.OpenGroupViolation;
import com.work.api.open.model.client.OpenViolation;
import com.work.util.StringUtils;

import java.util.List;

public class ViolationReportAdapter extends BaseQuickAdapter<OpenGroupViolation, BaseViewHolder> {

    public ViolationReportAdapter(List<OpenGroupViolation> list) {
        super(R.layout.adapter_violation_report, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenGroupViolation item) {
        helper.setText(R.id.plate_no, item.getPlateNo());
        String total = item.getTotal();
        String fen = getContext().getResources().getString(R.string.text_violation_fen, item.getSumFen());
        helper.setText(R.id.fen, StringUtils.getTextHeight(fen, item.getSumFen(), ContextCompat.getColor(getContext(), R.color.color_333333)));
        String money = getContext().getResources().getString(R.string.text_violation_money, item.getSumMoney());
        helper.setText(R.id.money, StringUtils.getTextHeight(money, item.getSumMoney(), ContextCompat.getColor(getContext(), R.color.color_333333)));
        // The total uses the red error color, while the other figures use the dark color.
        helper.setText(R.id.total, StringUtils.getTextHeight(getContext().getString(R.string.text_violation_total, total), total, ContextCompat.getColor(getContext(), R.color.red_error)));
        helper.setText(R.id.handled, StringUtils.getTextHeight(getContext().getString(R.string.label_violation_report_handled, item.getHandled()), item.getHandled(), ContextCompat.getColor(getContext(), R.color.color_333333)));
        helper.setText(R.id.not_handled, StringUtils.getTextHeight(getContext().getString(R.string.label_violation_report_not_handled, item.getNotHandled()), item.getNotHandled(), ContextCompat.getColor(getContext(), R.color.color_333333)));


        ImageView executed = helper.getView(R.id.executed);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        List<OpenViolation> list = item.getViolations();
        View line = helper.getView(R.id.line);
        // With a null or empty list, the nested list and divider line are hidden and the "more"
        // icon is shown. The early return skips adapter setup, so no inner adapter is created for
        // vehicles with no violations.
        if (list == null || list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            executed.setImageResource(R.mipmap.icon_diaodu_more);
            line.setVisibility(View.GONE);
            return;
        }

        line.setVisibility(View.VISIBLE);
        executed.setImageResource(R.mipmap.icon_diaodu_down);
        recyclerView.setVisibility(View.VISIBLE);
        // A recycled holder may already hold an inner adapter from an earlier row. The cast
        // expects any adapter on this view to be a ViolationReportDataAdapter.
        ViolationReportDataAdapter mAdapter = (ViolationReportDataAdapter) recyclerView.getAdapter();

        // The layout manager doubles as a "set up already" marker. Calling addItemDecoration on
        // every bind would stack another divider each time the view is reused.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            RecyclerView.ItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                    .sizeResId(R.dimen.dp_4)
                    .colorResId(R.color.background_color)
                    .build();
            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        // The first bind creates and attaches the adapter; later binds only call setNewData with
        // this vehicle's list.
        if (mAdapter == null) {
            mAdapter = new ViolationReportDataAdapter(list);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setTag(mAdapter);
        } else {
            mAdapter.setNewData(list);
        }
    }
}
