/*
 * Binds expense report groups to rows: convert writes the group's name and its totals. Six amounts
 * get their header title in front through label, and the profit goes in without one.
 */
package com.solriria.admin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenExpenseReport;

import java.util.List;

/**
 * One report row per group (a date, driver, vehicle, customer or type): the six totals, labelled
 * as in the report header, and the profit.
 */
public class ExpenseReportAdapter extends BaseQuickAdapter<OpenExpenseReport, BaseViewHolder> {

    public ExpenseReportAdapter(List<OpenExpenseReport> data) {
        super(R.layout.adapter_expense_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenExpenseReport item) {
        // The group name goes into the date view whatever the grouping is.
        helper.setText(R.id.date, item.getName());
        helper.setText(R.id.receivable, label(R.string.text_expense_total_in, item.getReceivable()));
        helper.setText(R.id.payable, label(R.string.text_expense_total_out, item.getPayable()));
        helper.setText(R.id.received, label(R.string.text_expense_total_already_in, item.getReceived()));
        helper.setText(R.id.paid, label(R.string.text_expense_total_already_out, item.getPaid()));
        helper.setText(R.id.un_collect, label(R.string.text_expense_total_not_in, item.getUncollected()));
        helper.setText(R.id.unpaid, label(R.string.text_expense_total_not_out, item.getUnpaid()));
        // Profit is shown bare, with no title before it.
        helper.setText(R.id.profit, item.getProfit());
    }

    /**
     * Joins the title string and the value with a space, e.g. title "T" and value "120.00" give "T
     * 120.00"; a null value gives "T null" by string concatenation.
     */
    private String label(int title, String value) {
        return getContext().getString(title) + " " + value;
    }
}
