/*
 * Lists orders with a check box titled by the order number, a coloured status, creator name and
 * phone, amount, creation time and a link to a scheduling task. A box is checked when mSelectOrder
 * contains the order under equals. The adapter only reads that list, so it changes only through
 * the live list from getSelectOrder. One shared click listener from setCheckedListener is attached
 * to every box, and the clicked order is reached through the box's tag.
 */
package com.solriria.admin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.activity.SchedulingTaskDetailActivity;
import com.work.api.open.model.client.OpenOrder;
import com.work.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class SchOrderAdapter extends BaseQuickAdapter<OpenOrder, BaseViewHolder> {
    private final List<OpenOrder> mSelectOrder = new ArrayList<>();
    private View.OnClickListener mCheckedListener;

    public SchOrderAdapter(List<OpenOrder> data) {
        super(R.layout.adapter_sch_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenOrder item) {
        AppCompatCheckBox checkBox = helper.getView(R.id.order_no);
        checkBox.setText(item.getOrderNo());
        // The tag lets the shared listener tell which order's box was clicked.
        checkBox.setTag(item);
        checkBox.setChecked(mSelectOrder.contains(item));
        // The listener is read at bind time, so rows bound before setCheckedListener keep the old
        // value until they are rebound.
        checkBox.setOnClickListener(mCheckedListener);

        TextView status = helper.getView(R.id.status);

        // Only status codes 1, 2, 8 and 16 set text and colour. Any other code leaves a recycled
        // view's previous status showing.
        switch (item.getOrderStatus()) {
            case 1:
                status.setTextColor(ContextCompat.getColor(getContext(), R.color.red_error));
                status.setText(R.string.label_sch_order_1);
                break;
            case 2:
                status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_28a745));
                status.setText(R.string.label_sch_order_2);
                break;
            case 8:
                status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2da0f0));
                status.setText(R.string.label_sch_order_8);
                break;
            case 16:
                status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                status.setText(R.string.label_sch_order_16);
                break;
        }

        TextView label1 = helper.getView(R.id.label1);
        label1.setText(item.getCreateName() + "/" + item.getCreatePhone());
        // Tapping the creator line dials the creator's phone through PhoneUtils.
        label1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dial(getContext(), item.getCreatePhone());
            }
        });

        // The amount is prefixed with the text_rmb string, such as the prefix followed by "12.5".
        String label2 = getContext().getString(R.string.text_rmb) + item.getAmount();
        helper.setText(R.id.label2, label2);
        helper.setText(R.id.label3, item.getGmtCreated());

        helper.getView(R.id.label4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Parses the remark as a decimal long and passes its hex form as the extra, so
                    // "255" becomes "ff". A null or non-numeric remark throws
                    // NumberFormatException, which is caught, so the tap only prints the stack
                    // trace.
                    String hexId = Long.toHexString(Long.parseLong(item.getRemark()));
                    getContext().startActivity(new Intent(getContext(), SchedulingTaskDetailActivity.class).putExtra("SchedulingTaskDetailActivity", hexId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public List<OpenOrder> getSelectOrder() {
        return mSelectOrder;
    }

    public void setCheckedListener(View.OnClickListener checkedListener) {
        this.mCheckedListener = checkedListener;
    }
}
