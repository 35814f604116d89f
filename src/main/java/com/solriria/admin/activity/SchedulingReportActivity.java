/*
 * Shows a scheduling report for the date range and report type chosen through the base screen's
 * menu. The menu offers types 5 and 6 and four shared types, 1 to 4. requestData sends the range
 * and type. onResult treats the last row of the response as a summary, moves it into four header
 * counters whose labels depend on the type, and passes the remaining rows and the type to the
 * adapter. resetAdapter zeroes the counter values but leaves their labels.
 */
package com.solriria.admin.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solriria.admin.R;
import com.solriria.admin.adapter.SchedulingReportAdapter;
import com.solriria.admin.model.MenuParam;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetSchedulingReportReq;
import com.work.api.open.model.GetSchedulingReportResp;
import com.work.api.open.model.client.OpenSchedulingReport;
import com.work.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SchedulingReportActivity extends FloatToolbarActivity<SchedulingReportAdapter> {
    /**
     * Multiplies a fraction by 100 and keeps two decimals, so 0.25 formats as "25.00%".
     */
    private static final DecimalFormat df = new DecimalFormat("0.00%");

    /**
     * Each of the four value views has a matching label view, because types 5 and 6 relabel all
     * four slots.
     */
    private TextView mScheduling;
    private TextView mLabelScheduling;

    private TextView mNoDriver;
    private TextView mLabelNoDriver;

    private TextView mNoNotice;
    private TextView mLabelNoNotice;

    private TextView mExecute;
    private TextView mLabelExecute;

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setTitleName(R.string.activity_scheduling_report);
    }

    @Override
    protected void requestData() {
        super.requestData();
        GetSchedulingReportReq getSchedulingReportReq = new GetSchedulingReportReq();
        getSchedulingReportReq.setFromDate(getStartDate());
        getSchedulingReportReq.setToDate(getEndDate());
        getSchedulingReportReq.setReportType(getReportType());

        Solriria.getSession().getSchedulingReport(getSchedulingReportReq, this);
    }

    @Override
    protected void resetAdapter() {
        // Only the values are reset. The labels keep whatever the last response set.
        super.resetAdapter();
        mScheduling.setText("0");

        mNoDriver.setText("0");
        mNoNotice.setText("0");
        mExecute.setText("0");
    }

    @SuppressLint("InflateParams")
    @Override
    protected View onHeaderView() {
        // Inflated with the pull-to-refresh view as parent for layout params and not attached
        // here. The references kept below are the ones onResult writes into.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_scheduling_report,
                getPullToRefreshBase(), false);
        mScheduling = headerView.findViewById(R.id.scheduling);
        mLabelScheduling = headerView.findViewById(R.id.label_scheduling);

        mNoDriver = headerView.findViewById(R.id.no_driver);
        mLabelNoDriver = headerView.findViewById(R.id.label_no_driver);

        mNoNotice = headerView.findViewById(R.id.no_notice);
        mLabelNoNotice = headerView.findViewById(R.id.label_no_notice);

        mExecute = headerView.findViewById(R.id.executed);
        mLabelExecute = headerView.findViewById(R.id.label_executed);
        return headerView;
    }

    @Override
    protected List<MenuParam> getMenuParam() {
        // Each entry pairs a display label with the type code that getReportType later returns and
        // that onResult branches on.
        List<MenuParam> list = new ArrayList<>();
        list.add(new MenuParam(R.string.label_scheduling_report_type_5, "5"));
        list.add(new MenuParam(R.string.label_scheduling_report_type_6, "6"));
        list.add(new MenuParam(R.string.label_expense_report_type_1, "1"));
        list.add(new MenuParam(R.string.label_expense_report_type_2, "2"));
        list.add(new MenuParam(R.string.label_expense_report_type_3, "3"));
        list.add(new MenuParam(R.string.label_expense_report_type_4, "4"));
        return list;
    }

    @Override
    protected SchedulingReportAdapter onAdapter() {
        return new SchedulingReportAdapter(null);
    }

    @Override
    public void onResult(@NonNull RequestWork request, @NonNull ResponseWork result) throws Exception {
        super.onResult(request, result);
        if (result.isSuccess()) {
            if (result instanceof GetSchedulingReportResp) {
                List<OpenSchedulingReport> data = ((GetSchedulingReportResp) result).getData();
                if (!data.isEmpty()) {
                    // The summary row is taken off the end of the returned list itself, so the
                    // adapter only receives the detail rows. With an empty list the header values
                    // are left unchanged.
                    OpenSchedulingReport remove = data.remove(data.size() - 1);
                    if ("6".equals(getReportType())) {
                        // For types 5 and 6, the total is unexecuted plus executed, and the
                        // percentage is executed over that total. For example, "3" and "1" give 4
                        // and 25.00%, and a zero total shows 0.00%. parseInt throws
                        // NumberFormatException if either value is not an integer string.
                        String noDriverCount = remove.getUnExecuted();
                        String noNoticeCount = remove.getExecuted();
                        int countNoDriverCount = Integer.parseInt(noDriverCount);
                        int countNoNoticeCount = Integer.parseInt(noNoticeCount);
                        int countCount = countNoDriverCount + countNoNoticeCount;
                        String percentStr = df.format(countCount == 0 ? 0d : (double) countNoNoticeCount / countCount);
                        // The slots are repurposed here: the total goes in the no-driver slot,
                        // unexecuted in the no-notice slot, executed in the execute slot, and the
                        // percentage in the main slot.
                        mNoDriver.setText(String.valueOf(countCount));
                        mLabelNoDriver.setText(R.string.label_scheduling_6_1);

                        mNoNotice.setText(noDriverCount);
                        mLabelNoNotice.setText(R.string.label_scheduling_6_2);

                        mExecute.setText(noNoticeCount);
                        mLabelExecute.setText(R.string.label_scheduling_6_3);

                        mScheduling.setText(percentStr);
                        mLabelScheduling.setText(R.string.label_percentage);
                    } else if ("5".equals(getReportType())) {
                        // The same calculation and slot layout as type 6, differing only in the
                        // label strings.
                        String noDriverCount = remove.getUnExecuted();
                        String noNoticeCount = remove.getExecuted();
                        int countNoDriverCount = Integer.parseInt(noDriverCount);
                        int countNoNoticeCount = Integer.parseInt(noNoticeCount);
                        int countCount = countNoDriverCount + countNoNoticeCount;
                        String percentStr = df.format(countCount == 0 ? 0d : (double) countNoNoticeCount / countCount);
                        mNoDriver.setText(String.valueOf(countCount));
                        mLabelNoDriver.setText(R.string.label_scheduling_5_1);

                        mNoNotice.setText(noDriverCount);
                        mLabelNoNotice.setText(R.string.label_scheduling_5_2);

                        mExecute.setText(noNoticeCount);
                        mLabelExecute.setText(R.string.label_scheduling_5_3);

                        mScheduling.setText(percentStr);
                        mLabelScheduling.setText(R.string.label_percentage);
                    } else {
                        // Types 1 to 4 show the summary's own no-driver, no-notice, executed and
                        // total strings as given, with their default labels.
                        mNoDriver.setText(remove.getNoDriver());
                        mLabelNoDriver.setText(R.string.label_scheduling_report_type_1);

                        mNoNotice.setText(remove.getNoNotice());
                        mLabelNoNotice.setText(R.string.label_scheduling_report_type_2);

                        mExecute.setText(remove.getExecuted());
                        mLabelExecute.setText(R.string.label_scheduling_report_type_3);

                        mScheduling.setText(remove.getTotal());
                        mLabelScheduling.setText(R.string.label_scheduling_report_total);
                    }
                }
                // The adapter receives the type before the rows, even when the response was empty.
                getAdapter().setReportType(getReportType());
                getAdapter().setNewData(data);
            }
        } else {
            ToastUtil.warning(this, result.getMessage());
        }
    }
}
