/*
 * Income and expense report screen built on FloatToolbarActivity, which supplies the start date,
 * end date and report type used by requestData. The server treats the last row of its reply as a
 * totals row. onResult removes that row, puts its profit into mMoney and six of its fields into
 * the header grid, and hands the remaining rows to the main adapter. resetAdapter zeroes the
 * header again. The right-hand title opens the combined report.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.ExpenseReportAdapter;
import com.solriria.admin.adapter.ExpenseReportHeaderAdapter;
import com.solriria.admin.model.MenuParam;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetExpenseReportReq;
import com.work.api.open.model.GetExpenseReportResp;
import com.work.api.open.model.client.OpenExpenseReport;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//收入支出报表
public class ExpenseReportActivity extends FloatToolbarActivity<ExpenseReportAdapter> {

    private TextView mMoney;

    private ExpenseReportHeaderAdapter mHeaderAdapter;

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setTitleName(R.string.activity_expense_report);

        TextView rightTitle = findViewById(R.id.right_title);
        rightTitle.setVisibility(View.VISIBLE);
        // Reuses the title bar's right text view as a button; onRightClickListener handles the
        // tap.
        rightTitle.setText(R.string.label_synthesize);
    }

    @Override
    protected void requestData() {
        super.requestData();

        GetExpenseReportReq req = new GetExpenseReportReq();
        req.setFromDate(getStartDate());
        req.setToDate(getEndDate());
        req.setReportType(getReportType());
        Solriria.getSession().getExpenseReport(req, this);
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        startActivity(new Intent(this, ExpenseSynthesizeReportActivity.class));
    }

    @Override
    protected void resetAdapter() {
        super.resetAdapter();

        // Depends on mHeaderAdapter and mMoney, which are assigned only in onHeaderView, so that
        // method must have run first.
        for (MenuParam p : mHeaderAdapter.getData()) {
            p.setValue("0.00");
        }
        mHeaderAdapter.notifyDataSetChanged();
        // mMoney resets to "0", while the grid cells reset to "0.00".
        mMoney.setText("0");
    }

    @Override
    protected View onHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_expense_report, getPullToRefreshBase(), false);
        mMoney = headerView.findViewById(R.id.money);
        RecyclerView mHeaderView = headerView.findViewById(R.id.header_recycler_view);
        // Two columns turn the six cells into three rows of pairs: receivable with payable,
        // received with paid, and uncollected with unpaid.
        mHeaderView.setLayoutManager(new GridLayoutManager(this, 2));

        List<MenuParam> list = new ArrayList<>();
        // The order of this list is significant: onResult fills the cells by index 0 to 5 in
        // exactly this order.
        list.add(new MenuParam(R.string.text_expense_total_in, "0.00"));
        list.add(new MenuParam(R.string.text_expense_total_out, "0.00"));
        list.add(new MenuParam(R.string.text_expense_total_already_in, "0.00"));
        list.add(new MenuParam(R.string.text_expense_total_already_out, "0.00"));
        list.add(new MenuParam(R.string.text_expense_total_not_in, "0.00"));
        list.add(new MenuParam(R.string.text_expense_total_not_out, "0.00"));

        mHeaderAdapter = new ExpenseReportHeaderAdapter(list);

        // Transparent dividers work only as spacing: 5dp between rows and 10dp between columns.
        mHeaderView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .size(SizeUtils.dp2px(this, 5))
                .build());

        mHeaderView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .size(SizeUtils.dp2px(this, 10))
                .build());

        mHeaderView.setAdapter(mHeaderAdapter);

        return headerView;
    }

    @Override
    protected List<MenuParam> getMenuParam() {
        List<MenuParam> menuParamList = new ArrayList<>();

        // The last argument is the menu value; the five report types are "1" to "5", in the order
        // the tabs are shown.
        menuParamList.add(new MenuParam(R.mipmap.type_date_n, R.mipmap.type_date_s, R.string.label_expense_report_type_1, "1"));
        menuParamList.add(new MenuParam(R.mipmap.type_driver_n, R.mipmap.type_driver_s, R.string.label_expense_report_type_2, "2"));
        menuParamList.add(new MenuParam(R.mipmap.type_cheliang_n, R.mipmap.type_cheliang_s, R.string.label_expense_report_type_3, "3"));
        menuParamList.add(new MenuParam(R.mipmap.type_kehu_n, R.mipmap.type_kehu_s, R.string.label_expense_report_type_4, "4"));
        menuParamList.add(new MenuParam(R.mipmap.type_leixing_n, R.mipmap.type_leixing_s, R.string.label_expense_report_type_5, "5"));

        return menuParamList;
    }

    @Override
    protected ExpenseReportAdapter onAdapter() {
        // Starts with no data; onResult supplies the rows through setNewData.
        return new ExpenseReportAdapter(null);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);

        if (response.isSuccess()) {
            if (response instanceof GetExpenseReportResp) {
                List<OpenExpenseReport> dataList = ((GetExpenseReportResp) response).getData();

                // With an empty reply the header keeps its current values, but the list is still
                // replaced with the empty list below.
                if (dataList.size() > 0) {
                    // remove changes the reply's own list, so the totals row is never shown as an
                    // ordinary row.
                    OpenExpenseReport lastReport = dataList.remove(dataList.size() - 1);
                    mMoney.setText(lastReport.getProfit());

                    List<MenuParam> list = mHeaderAdapter.getData();
                    // The switch maps each header index to one totals field; a seventh cell would
                    // match no case and keep its value.
                    for (int i = 0; i < list.size(); i++) {
                        MenuParam p = list.get(i);
                        switch (i) {
                            case 0://应收
                                p.setValue(lastReport.getReceivable());
                                break;
                            case 1://应付
                                p.setValue(lastReport.getPayable());
                                break;
                            case 2://已收入
                                p.setValue(lastReport.getReceived());
                                break;
                            case 3://已支出
                                p.setValue(lastReport.getPaid());
                                break;
                            case 4://未收入
                                p.setValue(lastReport.getUncollected());
                                break;
                            case 5://未支出
                                p.setValue(lastReport.getUnpaid());
                                break;
                        }
                    }

                    mHeaderAdapter.notifyDataSetChanged();
                }

                // For example, a reply of five rows shows four in the list after the totals row is
                // taken off.
                getAdapter().setNewData(dataList);
            } else {
                ToastUtil.warning(this, response.getMessage());
            }
        }
    }
}
