/*
 * Combined report for one calendar month: the current month to date, or the whole previous month.
 * Its two menu entries rewrite the start and end date fields before the base class handles the
 * click. requestData always asks for report type "6". As in the per-category report, the last row
 * of the reply is a totals row. It is removed, and the last entry of its expense amounts is shown
 * in mMoney; the other rows go to the adapter.
 */
package com.solriria.admin.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.ExpenseSynthesizeReportAdapter;
import com.solriria.admin.model.MenuParam;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetExpenseReportReq;
import com.work.api.open.model.GetExpenseReportResp;
import com.work.api.open.model.client.OpenExpenseReport;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//综合报表
public class ExpenseSynthesizeReportActivity extends FloatToolbarActivity<ExpenseSynthesizeReportAdapter> {

    /**
     * Assigned only in onHeaderView, so resetAdapter relies on the header having been created.
     */
    private TextView mMoney;

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setTitleName(R.string.label_synthesize);
    }

    @Override
    protected void requestData() {
        super.requestData();

        GetExpenseReportReq req = new GetExpenseReportReq();
        req.setFromDate(getStartDate());
        req.setToDate(getEndDate());
        req.setReportType("6");
        Solriria.getSession().getExpenseReport(req, this);
    }

    @Override
    protected View onHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_expense_synthesize_report, getPullToRefreshBase(), false);
        mMoney = headerView.findViewById(R.id.money);
        return headerView;
    }

    @Override
    protected List<MenuParam> getMenuParam() {
        List<MenuParam> menuParamList = new ArrayList<>();
        // The values "0" and "-1" are offsets in months, which onMenuClick reads.
        menuParamList.add(new MenuParam(R.string.label_c_month, "0"));
        menuParamList.add(new MenuParam(R.string.label_p_month, "-1"));

        return menuParamList;
    }

    @Override
    protected void resetAdapter() {
        super.resetAdapter();
        mMoney.setText("0.00");
    }

    @Override
    public void onMenuClick(MenuParam menu) {
        Calendar calendar = Calendar.getInstance();
        if ("-1".equals(menu.getValue())) {
            // Calendar.add moves across a year boundary, so going back from January gives December
            // of the previous year.
            calendar.add(Calendar.MONTH, -1);
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Example: on day 17 of a month numbered 3, "0" gives -03-01 to -03-17. "-1" gives -02-01
        // to the last day of February, 28 or 29, from getActualMaximum.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if ("0".equals(menu.getValue())) {
            maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // The month and the day are zero-padded. A day of 5 is written "-05".
        String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        String dayStr = maxDay < 10 ? "0" + maxDay : String.valueOf(maxDay);

        // The dates are written before super.onMenuClick is called, so anything it triggers reads
        // the new range.
        mStartDate.setText(new StringBuilder().append(year).append("-").append(monthStr).append("-01"));
        mEndDate.setText(new StringBuilder().append(year).append("-").append(monthStr).append("-").append(dayStr));

        super.onMenuClick(menu);
    }

    @Override
    protected ExpenseSynthesizeReportAdapter onAdapter() {
        return new ExpenseSynthesizeReportAdapter(null);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);

        if (response.isSuccess()) {
            if (response instanceof GetExpenseReportResp) {
                List<OpenExpenseReport> dataList = ((GetExpenseReportResp) response).getData();

                if (dataList.size() > 0) {
                    OpenExpenseReport lastReport = dataList.remove(dataList.size() - 1);
                    List<String> expenseAmounts = lastReport.getExpenseAmounts();
                    // If the amounts are null or empty, mMoney keeps its previous text, for
                    // example "0.00" from resetAdapter.
                    if (expenseAmounts != null && expenseAmounts.size() > 0) {
                        String money = expenseAmounts.get(expenseAmounts.size() - 1);
                        mMoney.setText(money);
                    }
                }

                // The list is replaced even when the reply is empty.
                getAdapter().setNewData(dataList);
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }
}
