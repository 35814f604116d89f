package com.solriria.admin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.model.MenuParam;

import java.util.List;

/**
 * The totals cells of the expense report header: each cell's title with its value below.
 */
public class ExpenseReportHeaderAdapter extends BaseQuickAdapter<MenuParam, BaseViewHolder> {

    public ExpenseReportHeaderAdapter(List<MenuParam> data) {
        super(R.layout.adapter_header_expense_report_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuParam item) {
        helper.setText(R.id.title, getContext().getString(item.getTitle()) + "\n" + item.getValue());
    }
}
