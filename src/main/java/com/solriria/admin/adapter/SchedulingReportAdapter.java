/*
 * Binds one scheduling report row into four labelled lines, each with its number highlighted in a
 * color through StringUtils.getTextHeight. Report types "5" and "6" compute a total and an
 * execution percentage from the executed and unexecuted counts. Any other type, including null,
 * shows the server's total, no-driver, no-notice and executed counts as given. setReportType must
 * be called before binding for its mode to apply.
 */
package com.solriria.admin.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenSchedulingReport;
import com.work.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SchedulingReportAdapter extends BaseQuickAdapter<OpenSchedulingReport, BaseViewHolder> {
    /**
     * The percent pattern multiplies by 100 and keeps two decimals, so 0.25 formats as "25.00%".
     */
    private static DecimalFormat df = new DecimalFormat("0.00%");
    private String reportType;

    public SchedulingReportAdapter(List<OpenSchedulingReport> data) {
        super(R.layout.adapter_scheduling_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenSchedulingReport item) {
        helper.setText(R.id.date, item.getName());

        // Types "6" and "5" differ only in the string resources for the count lines; both use the
        // type 5 string for the percentage line.
        if ("6".equals(reportType)) {
            String noNotice = item.getUnExecuted();
            String executed = item.getExecuted();
            // Both counts must be decimal integer strings; null or other text makes parseInt throw
            // NumberFormatException, which is not caught here.
            int nn = Integer.parseInt(noNotice);
            int ed = Integer.parseInt(executed);
            int total = nn + ed;
            // For example, 3 unexecuted and 1 executed give a total of 4 and 1/4, shown as
            // "25.00%". A total of 0 shows "0.00%" instead of dividing by zero.
            String percentage = df.format(total == 0 ? 0 : (double) ed / total);

            helper.setText(R.id.total, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_report_type_5_percentage, percentage), percentage, ContextCompat.getColor(getContext(), R.color.color_ff9f42)));
            // In these modes the total goes in the no_driver slot and the percentage in the total
            // slot.
            helper.setText(R.id.no_driver, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_report_type_6_all, String.valueOf(total)), String.valueOf(total), ContextCompat.getColor(getContext(), R.color.color_333333)));
            helper.setText(R.id.no_notice, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_report_type_6_unexecuted, noNotice), noNotice, ContextCompat.getColor(getContext(), R.color.color_333333)));
            helper.setText(R.id.executed, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_report_type_6_executed, executed), executed, ContextCompat.getColor(getContext(), R.color.color_333333)));
        } else if ("5".equals(reportType)) {
            String noNotice = item.getUnExecuted();
            String executed = item.getExecuted();
            int nn = Integer.parseInt(noNotice);
            int ed = Integer.parseInt(executed);
            int total = nn + ed;
            String percentage = df.format(total == 0 ? 0 : (double) ed / total);

            helper.setText(R.id.total, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_report_type_5_percentage, percentage), percentage, ContextCompat.getColor(getContext(), R.color.color_ff9f42)));
            helper.setText(R.id.no_driver, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_report_type_5_all, String.valueOf(total)), String.valueOf(total), ContextCompat.getColor(getContext(), R.color.color_333333)));
            helper.setText(R.id.no_notice, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_report_type_5_unexecuted, noNotice), noNotice, ContextCompat.getColor(getContext(), R.color.color_333333)));
            helper.setText(R.id.executed, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_report_type_5_executed, executed), executed, ContextCompat.getColor(getContext(), R.color.color_333333)));
        } else {
            // This default mode passes the server's strings straight through without parsing, so
            // no number format is required.
            helper.setText(R.id.total, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_total, item.getTotal()), item.getTotal(), ContextCompat.getColor(getContext(), R.color.color_ff9f42)));
            helper.setText(R.id.no_driver, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_report_type_1, item.getNoDriver()), item.getNoDriver(), ContextCompat.getColor(getContext(), R.color.color_333333)));
            helper.setText(R.id.no_notice, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_report_type_2, item.getNoNotice()), item.getNoNotice(), ContextCompat.getColor(getContext(), R.color.color_333333)));
            helper.setText(R.id.executed, StringUtils.getTextHeight(getContext().getString(R.string.text_scheduling_report_type_3, item.getExecuted()), item.getExecuted(), ContextCompat.getColor(getContext(), R.color.color_333333)));
        }
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
