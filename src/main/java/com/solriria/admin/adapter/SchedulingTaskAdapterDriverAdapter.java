/*
 * Lists the drivers of a scheduling task with name, phone and a status label. The static lookups
 * turn single status values 1, 2, 4, 8 and up into string resources and are public for use
 * elsewhere. Cargo mode shows the task status, with either cargo labels or general labels using
 * cargo wording for 16, and hides the vehicle layout. Otherwise the row shows the plate and the
 * scheduling status.
 */
package com.solriria.admin.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenDriver;

import java.util.List;

public class SchedulingTaskAdapterDriverAdapter extends BaseQuickAdapter<OpenDriver, BaseViewHolder> {
    /**
     * When true, rows show the task status and hide the vehicle layout instead of showing plate
     * and scheduling status.
     */
    private boolean isCargo;
    /**
     * Used only in cargo mode, where it picks the cargo label set over the general one.
     */
    private boolean isTaskStatus;

    public SchedulingTaskAdapterDriverAdapter(List<OpenDriver> data) {
        super(R.layout.adapter_scheduling_task_driver, data);
    }

    public void setCargo(boolean cargo) {
        isCargo = cargo;
    }

    public void setTaskStatus(boolean taskStatus) {
        isTaskStatus = taskStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenDriver item) {
        helper.setText(R.id.driver_name, item.getDriverName());
        TextView tvDriverPhone = helper.getView(R.id.driver_phone);
        tvDriverPhone.setText(item.getDriverPhone());

        if (isCargo) {
            if (isTaskStatus) {
                helper.setText(R.id.status, getCargoStatus(item.getTaskStatus()));
            } else {
                helper.setText(R.id.status, getStatus(item.getTaskStatus(), true));
            }

            // 尝试隐藏车辆布局（如果存在）
            View vPlateNoLayout = helper.getView(R.id.vehicle_layout);
            if (vPlateNoLayout != null) {
                vPlateNoLayout.setVisibility(View.GONE);
            }
        } else {
            // 车辆信息
            helper.setText(R.id.plate_no, item.getPlateNo());

            // 调度状态
            helper.setText(R.id.status, getStatus(item.getSchedulingStatus(), false));
        }
    }

    /**
     * A shortcut for the non-cargo labels.
     */
    public static int getStatus(int status) {
        return getStatus(status, false);
    }

    /**
     * Only exact single values match, so a combined value such as 3, or any unknown one, falls
     * back to text_empty.
     */
    public static int getStatus(int status, boolean isCargo) {
        switch (status) {
            case 1:
                return R.string.text_scheduling_status_1;
            case 2:
                return R.string.text_scheduling_status_2;
            case 4:
                return R.string.text_scheduling_status_4;
            case 8:
                return R.string.text_scheduling_status_8;
            case 16:
                // Only value 16 has a separate cargo wording; all other values share their labels.
                if (isCargo) {
                    return R.string.text_scheduling_cargo_16;
                }
                return R.string.text_scheduling_status_16;
            case 32:
                return R.string.text_scheduling_status_32;
            case 64:
                return R.string.text_scheduling_status_64;
            default:
                return R.string.text_empty;
        }
    }

    /**
     * Values other than 1, 2, 4 and 8 fall back to the generic status label.
     */
    public static int getCargoStatus(int taskStatus) {
        switch (taskStatus) {
            case 1:
                return R.string.label_select_scheduling_cargo_1;
            case 2:
                return R.string.label_select_scheduling_cargo_2;
            case 4:
                return R.string.label_select_scheduling_cargo_4;
            case 8:
                return R.string.label_select_scheduling_cargo_8;
            default:
                return R.string.label_scheduling_status;
        }
    }
}
