/*
 * Shows violation totals grouped by vehicle for a date range and a paid filter, with a header that
 * summarises counts and sums. requestData sends a group-by-vehicle request built from the
 * toolbar's start date, end date and report type. The server's last row is the overall summary; it
 * is moved into the header, and the remaining rows fill the list. Tapping a vehicle row either
 * fetches its violations and expands it, or clears them to collapse it. The expanded row is
 * tracked by passing the group and its list position through the request and reading them back
 * from the response.
 */
package com.solriria.admin.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.ViolationReportAdapter;
import com.solriria.admin.model.MenuParam;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.GroupByVehicleReq;
import com.work.api.open.model.GroupByVehicleResp;
import com.work.api.open.model.ListViolationReq;
import com.work.api.open.model.ListViolationResp;
import com.work.api.open.model.client.OpenGroupViolation;
import com.work.api.open.model.client.OpenViolation;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ViolationReportActivity extends FloatToolbarActivity<ViolationReportAdapter> implements BaseQuickAdapter.OnItemClickListener {

    private TextView mTotal;
    private TextView mNotHandled;
    private TextView mHandled;
    private TextView mSumTitle;

    @Override
    public void onInitValue() throws Exception {
        // The default start date is the same calendar day one year back. MONTH is zero-based,
        // hence the +1, and month and day are padded to two digits, so March 5 becomes "03" and
        // "05".
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR,-1);
        int _year = calendar.get(Calendar.YEAR);
        int _month = calendar.get(Calendar.MONTH) + 1;
        String month = _month < 10 ? "0" + _month : String.valueOf(_month);
        int _day = calendar.get(Calendar.DAY_OF_MONTH);
        String day = _day < 10 ? "0" + _day : String.valueOf(_day);
        mStartDate.setText(getResources().getString(R.string.text_expense_report_date, _year, month, day));
        super.onInitValue();
        setTitleName(R.string.label_violation_report);
    }

    @Override
    protected void requestData() {
        super.requestData();
        GroupByVehicleReq req = new GroupByVehicleReq();
        req.setFromDate(getStartDate());
        req.setToDate(getEndDate());
        req.setHandled(getReportType());
        Solriria.getSession().groupByVehicle(req, this);
    }

    @Override
    protected View onHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_violation_report, getPullToRefreshBase(), false);
        mTotal = header.findViewById(R.id.total);
        mHandled = header.findViewById(R.id.handled);
        mNotHandled = header.findViewById(R.id.not_handled);
        mSumTitle = header.findViewById(R.id.sum_title);
        return header;
    }

    @Override
    protected List<MenuParam> getMenuParam() {
        List<MenuParam> list = new ArrayList<>();
        // The second value of each option is the filter code sent as handled; "3" goes with the
        // all label.
        list.add(new MenuParam(R.string.label_expense_settled_all, "3"));
        // 2-罚款未缴
        list.add(new MenuParam(R.string.label_violation_report_type_2, "2"));
        // 1-罚款已缴
        list.add(new MenuParam(R.string.label_violation_report_type_1, "1"));
        return list;
    }

    @Override
    protected ViolationReportAdapter onAdapter() {
        ViolationReportAdapter adapter = new ViolationReportAdapter(null);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected void resetAdapter() {
        super.resetAdapter();
        // Zeroes the header along with the list, so totals from an earlier range are not left
        // showing.
        mTotal.setText("0");
        mNotHandled.setText("0");
        mHandled.setText("0");
        String sumDisplay = getString(R.string.text_violation_sum_title, String.valueOf(0), String.valueOf(0));
        mSumTitle.setText(sumDisplay);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up by adapter index, while the notifications below add one for the
        // header view.
        OpenGroupViolation openGroup = getAdapter().getItem(position);
        if(null != openGroup){
            // A missing or empty violation list means the row is collapsed, so a tap expands it;
            // otherwise the tap collapses it.
            if(null == openGroup.getViolations() || openGroup.getViolations().isEmpty()){
                ListViolationReq req = new ListViolationReq();
                req.setFromDate(getStartDate());
                req.setToDate(getEndDate());
                req.setHandled(getReportType());
                req.setVehicleId(openGroup.getVehicleId());
                showProgressLoading(false, false);
                // 展开的位置 = header + adapter position
                Solriria.getSession().listViolation(req, this, openGroup, position + 1);
            }else{
                // 收起
                openGroup.setViolations(null);
                // adapter 没有多余的增加，所以要加上header的大小
                getAdapter().notifyItemChanged(position + 1);
            }
        }
    }

    @Override
    public void onResult(RequestWork client, ResponseWork responseWork) throws Exception {
        super.onResult(client, responseWork);
        if (responseWork.isSuccess()) {
            if (responseWork instanceof GroupByVehicleResp) {
                List<OpenGroupViolation> data = ((GroupByVehicleResp)responseWork).getData();
                // An empty response leaves the header showing whatever it already had.
                if(!data.isEmpty()){
                    // 最后一条为统计数据
                    OpenGroupViolation sum = data.remove(data.size() - 1);
                    // The summary was removed from data above, so it never appears as a vehicle
                    // row in the adapter.
                    mTotal.setText(sum.getTotal());
                    String sumDisplay = getString(R.string.text_violation_sum_title,
                            sum.getSumFen(), sum.getSumMoney());
                    mSumTitle.setText(sumDisplay);
                    //1-罚款已缴
                    mHandled.setText(String.valueOf(sum.getHandled()));
                    //2-罚款未缴
                    mNotHandled.setText(String.valueOf(sum.getNotHandled()));
                }
                ((ViolationReportAdapter) getAdapter()).setNewData(data);
            } else if (responseWork instanceof ListViolationResp) {
                // 违章数据
                List<OpenViolation> violations = ((ListViolationResp)responseWork).getData();
                // Position params 0 and 1 are the group and the header-adjusted position passed to
                // listViolation on the tap; tapping adapter item 2 gives position 3.
                OpenGroupViolation usable = (OpenGroupViolation) responseWork.getPositionParams(0);
                // An empty violation list keeps the row collapsed, so the next tap asks the server
                // again.
                if(null != usable && !violations.isEmpty()){
                    usable.setViolations(violations);
                    int position = (Integer) responseWork.getPositionParams(1);
                    getAdapter().notifyItemChanged(position);
                }
            }
        } else {
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }
}
