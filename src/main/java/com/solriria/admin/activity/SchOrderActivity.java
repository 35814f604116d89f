/*
 * Lists orders filtered by a status code, shows their summed amount in a header, and lets the user
 * withdraw the selected ones. The adapter's selection set is the shared state: the row checkbox
 * listener, the select-all box and requestData all change it, and each change is followed by
 * checkedEmbody. checkedEmbody totals the selected status-2 orders, enables the withdraw button
 * and stores their comma-joined ids in its tag. Confirming the withdraw dialog sends those ids in
 * a WithDrawReq, and a successful reply triggers requestData, which empties the selection and
 * reloads the list.
 */
package com.solriria.admin.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.SchOrderAdapter;
import com.solriria.admin.model.MenuParam;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListSchOrderReq;
import com.work.api.open.model.ListSchOrderResp;
import com.work.api.open.model.WithDrawReq;
import com.work.api.open.model.client.OpenOrder;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SchOrderActivity extends FloatToolbarActivity<SchOrderAdapter> {
    private TextView mSchOrderEmbody;
    private CheckBox mSelectAll;
    private TextView mTotal;

    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.label_user_sch_order);
        setMore(true);
    }

    public void onInitValue() throws Exception {
        super.onInitValue();
        // mSchOrderEmbody is assigned in onHeaderView, so this line needs the header to be
        // inflated before onInitValue runs; onHeaderView also attaches the same listener.
        this.mSchOrderEmbody.setOnClickListener(this);
    }

    protected void requestData() {
        super.requestData();
        ((SchOrderAdapter) getAdapter()).getSelectOrder().clear();
        // The selection is emptied just before the rows, so the checkedEmbody call below sees
        // nothing selected and resets the withdraw button. The total shows the currency text
        // followed by 0 until the list reply arrives.
        getAdapter().clear();
        this.mTotal.setText(getString(R.string.text_rmb) + 0);
        checkedEmbody();
        this.mSelectAll.setChecked(false);
        ListSchOrderReq req = new ListSchOrderReq();
        req.setOrderStatus(getReportType());
        Solriria.getSession().listSchOrder(req, this);
    }

    protected View onHeaderView() {
        // Passing the list as parent with attachToRoot false gives the header proper layout params
        // without adding it to that parent here.
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_sch_order, getPullToRefreshBase(), false);
        this.mTotal = inflate.findViewById(R.id.total);
        inflate.findViewById(R.id.sms_btn).setOnClickListener(this);
        this.mSelectAll = inflate.findViewById(R.id.select_all);
        this.mSchOrderEmbody = inflate.findViewById(R.id.sch_order_embody);
        this.mSelectAll.setOnClickListener(this);
        this.mSchOrderEmbody.setOnClickListener(this);
        return inflate;
    }

    protected List<MenuParam> getMenuParam() {
        // Filter menu entries, each pairing a label resource with the status code string it stands
        // for.
        ArrayList<MenuParam> list = new ArrayList<>();
        list.add(new MenuParam(R.string.label_sch_order_27, "27"));
        list.add(new MenuParam(R.string.label_sch_order_1, "1"));
        list.add(new MenuParam(R.string.label_sch_order_2, "2"));
        list.add(new MenuParam(R.string.label_sch_order_8, "8"));
        list.add(new MenuParam(R.string.label_sch_order_16, "16"));
        return list;
    }

    protected SchOrderAdapter onAdapter() {
        final SchOrderAdapter adapter = new SchOrderAdapter((List) null);
        // Each row checkbox carries its OpenOrder as the view tag, and a click flips that order's
        // membership in the selection set.
        adapter.setCheckedListener(new View.OnClickListener() {
            public void onClick(View view) {
                OpenOrder openOrder = (OpenOrder) view.getTag();
                if (adapter.getSelectOrder().contains(openOrder)) {
                    adapter.getSelectOrder().remove(openOrder);
                } else {
                    adapter.getSelectOrder().add(openOrder);
                }
                // Select-all stays checked only while every row is selected. With 3 rows,
                // selecting the third gives 3 == 3 and checks it; removing one gives 2 and
                // unchecks it.
                SchOrderActivity.this.mSelectAll.setChecked(adapter.getSelectOrder().size() == adapter.getData().size());
                SchOrderActivity.this.checkedEmbody();
            }
        });
        return adapter;
    }

    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // A CheckBox has already toggled when its click listener runs, so isChecked is the new
        // state. The selection is rebuilt from scratch: empty when unchecked, every row when
        // checked. notifyDataSetChanged then redraws the row boxes.
        if (id == R.id.select_all) {
            ((SchOrderAdapter) getAdapter()).getSelectOrder().clear();
            if (this.mSelectAll.isChecked()) {
                ((SchOrderAdapter) getAdapter()).getSelectOrder().addAll(((SchOrderAdapter) getAdapter()).getData());
            }
            getAdapter().notifyDataSetChanged();
            checkedEmbody();
        } else if (id == R.id.sch_order_embody) {
            // The ids are read from the button tag when the user confirms. checkedEmbody enables
            // the button only while that tag holds ids.
            new ConfirmDialog().setContent(R.string.text_embody_dialog).setOnConfirmListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SchOrderActivity.this.showProgressLoading(false, false);
                    String str = (String) SchOrderActivity.this.mSchOrderEmbody.getTag();
                    WithDrawReq req = new WithDrawReq();
                    req.setIds(str);
                    Solriria.getSession().withDraw(req, SchOrderActivity.this);
                }
            }).show(getSupportFragmentManager(), "embody");
        } else if (id == R.id.sms_btn) {
            // Informational dialog only: the cancel button is hidden and nothing is sent.
            new ConfirmDialog().setContent(R.string.text_sch_order_remark).setHiddenCancel(true).show(getSupportFragmentManager(), "sch_order");
        }
    }

    /**
     * Rebuilds the withdraw button from the current selection, starting disabled with no tag and
     * the plain label. Example: selected orders a (status 2, 10.5), b (status 2, 4.5) and c
     * (status 1, 3.0) give the label plus 15.0, with tag "a,b".
     */
    private void checkedEmbody() {
        this.mSchOrderEmbody.setEnabled(false);
        this.mSchOrderEmbody.setTag((Object) null);
        this.mSchOrderEmbody.setText(R.string.label_sch_order_embody);
        if (((SchOrderAdapter) getAdapter()).getSelectOrder().size() > 0) {
            BigDecimal d = BigDecimal.ZERO;
            StringBuilder sb = new StringBuilder();
            for (OpenOrder next : ((SchOrderAdapter) getAdapter()).getSelectOrder()) {
                if (next.getOrderStatus() == 2) {
                    d = d.add(BigDecimal.valueOf(next.getAmount()));
                    sb.append(next.getId());
                    sb.append(",");
                }
            }
            // If no selected order has status 2, or their amounts sum to zero or less, the button
            // stays disabled with no tag.
            if (d.signum() > 0) {
                this.mSchOrderEmbody.setEnabled(true);
                this.mSchOrderEmbody.setText(getString(R.string.label_sch_order_embody) + getString(R.string.text_rmb) + d.doubleValue());
                // Drops the trailing comma, e.g. "a,b," becomes "a,b".
                this.mSchOrderEmbody.setTag(sb.substring(0, sb.length() - 1));
            }
        }
    }

    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        if (responseWork.isSuccess()) {
            if (responseWork instanceof ListSchOrderResp) {
                List<OpenOrder> data = ((ListSchOrderResp) responseWork).getData();
                BigDecimal bigDecimal = BigDecimal.ZERO;
                for (OpenOrder next : data) {
                    // The header total covers every returned order, whatever its status or
                    // selection. BigDecimal.valueOf uses the double's decimal string, so 0.1 + 0.2
                    // sums to 0.3 here.
                    bigDecimal = bigDecimal.add(BigDecimal.valueOf(next.getAmount()));
                }
                this.mTotal.setText(getString(R.string.text_rmb) + bigDecimal.doubleValue());
                ((SchOrderAdapter) getAdapter()).setNewData(data);
            } else if (requestWork instanceof WithDrawReq) {
                requestData();
                ToastUtil.success(this, R.string.toast_embody_success);
            }
        } else {
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }
}
