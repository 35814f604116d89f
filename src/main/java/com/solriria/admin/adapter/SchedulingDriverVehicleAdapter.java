/*
 * Binds a driver–vehicle pairing row in one of three layouts. In cargo mode the row shows driver,
 * phone and plate together. Otherwise, a row with neither id nor driverId shows the vehicle and a
 * pick-driver hint, and a row with a driver shows it plus either the vehicle or a pick-vehicle
 * hint. Every optional view is first reset to hidden and then shown as the data allows, and the
 * plate container is shown only if something inside it became visible. The setters take effect on
 * the next bind, so they must be called before items show or be followed by a refresh.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenDriver;
import com.work.util.PhoneUtils;

import java.util.List;

public class SchedulingDriverVehicleAdapter extends DriverAdapter {
    /**
     * When true, rows without a driver never show the pick-driver hint.
     */
    private boolean isOnlyVehicle;
    /**
     * Defaults to true and, besides the delete icon, also gates the pick-driver hint, so turning
     * delete off hides that hint too.
     */
    private boolean isShowDelete = true;
    /**
     * When true, the assignment checks are skipped and every row takes the cargo layout.
     */
    private boolean isCargo;

    public SchedulingDriverVehicleAdapter(List<OpenDriver> data) {
        super(R.layout.adapter_scheduling_driver_vehicle, data);
    }

    public void setOnlyVehicle(boolean onlyVehicle) {
        isOnlyVehicle = onlyVehicle;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenDriver item) {
        
        TextView tvPlateNo = helper.getView(R.id.plate_no); // 车牌号
        TextView tvPhone = helper.getView(R.id.phone); // 电话/车型
        TextView tvSelectHint = helper.getView(R.id.select_hint); // 选择司机，选择车辆提醒
        ImageView ivDelete = helper.getView(R.id.delete); // 删除按钮

        // 初始全部不显示，根据条件填充或显示
        tvPlateNo.setVisibility(View.GONE);
        tvSelectHint.setVisibility(View.GONE);
        tvPhone.setVisibility(View.GONE);
        // The phone view also holds the vehicle model in unassigned rows, so a tap left from a
        // recycled driver row must not dial that text.
        tvPhone.setOnClickListener(null);
        tvPhone.setClickable(false);

        View vStatusLeavingL2 = helper.getView(R.id.leaving); // 休息
        View vStatusRestrictionL1 = helper.getView(R.id.restriction_l1); // 一级限行
        View vStatusMaintenanceL1 = helper.getView(R.id.maintenance_l1); // 一级保养
        View vStatusRestriction = helper.getView(R.id.restriction); // 限行
        View vStatusMaintenance = helper.getView(R.id.maintenance); // 保养

        vStatusLeavingL2.setVisibility(View.GONE);
        vStatusRestrictionL1.setVisibility(View.GONE);
        vStatusMaintenanceL1.setVisibility(View.GONE);
        vStatusRestriction.setVisibility(View.GONE);
        vStatusMaintenance.setVisibility(View.GONE);

        // 获取服务器返回的状态值
        boolean isRestriction = "1".equals(item.getIsRestriction());
        boolean isOnMaintenance = "1".equals(item.getIsOnMaintenance());
        boolean isOnLeave = "1".equals(item.getIsOnLeave());

        if (isCargo) {
            // 司机姓名
            helper.setText(R.id.username, item.getDriverName());

            vStatusLeavingL2.setVisibility(isOnLeave ? View.VISIBLE : View.GONE);

            tvPhone.setText(item.getDriverPhone());
            tvPhone.setVisibility(View.VISIBLE);
            // Unlike the non-cargo branch, the phone is shown even when empty, and the number is
            // read from the view at tap time.
            tvPhone.setOnClickListener(v -> PhoneUtils.dial(getContext(), tvPhone.getText().toString()));

            // 车牌号
            tvPlateNo.setText(item.getPlateNo());
            tvPlateNo.setVisibility(View.VISIBLE);

            // 状态
            vStatusRestriction.setVisibility(isRestriction ? View.VISIBLE : View.GONE);
            vStatusMaintenance.setVisibility(isOnMaintenance ? View.VISIBLE : View.GONE);
        } else {
            // 是否未分配司机，（未分配司机：id、driverId 都为空）
            boolean isNotAssignDriver = TextUtils.isEmpty(item.getId()) && TextUtils.isEmpty(item.getDriverId());
            // 是否未分配车辆
            boolean isNotAssignVehicle = TextUtils.isEmpty(item.getVehicleId());

            if (isNotAssignDriver) {
                // 未分配
                helper.setText(R.id.username, item.getPlateNo());

                // 车辆状态
                vStatusRestrictionL1.setVisibility(isRestriction ? View.VISIBLE : View.GONE);
                vStatusMaintenanceL1.setVisibility(isOnMaintenance ? View.VISIBLE : View.GONE);

                // 未选择司机提醒
                if (!isOnlyVehicle && isShowDelete) {
                    tvSelectHint.setVisibility(View.VISIBLE);
                    tvSelectHint.setText(R.string.hint_expense_driver);
                }

                // 车型
                String model = item.getVehicleModel();
                if (!TextUtils.isEmpty(model)) {
                    tvPhone.setVisibility(View.VISIBLE);
                    tvPhone.setText(model);
                }
            } else {
                // 司机姓名
                helper.setText(R.id.username, item.getDriverName());

                vStatusLeavingL2.setVisibility(isOnLeave ? View.VISIBLE : View.GONE);

                // 电话
                String phone = item.getDriverPhone();
                if (!TextUtils.isEmpty(phone)) {
                    tvPhone.setVisibility(View.VISIBLE);
                    tvPhone.setText(phone);
                    // The phone is captured at bind time, so the dial always uses this row's
                    // number.
                    tvPhone.setOnClickListener(v -> PhoneUtils.dial(getContext(), phone));
                }

                if (isNotAssignVehicle) {
                    // 未选择车辆
                    tvSelectHint.setVisibility(View.VISIBLE);
                    tvSelectHint.setText(R.string.hint_expense_vehicle);
                } else {
                    // 车牌号
                    tvPlateNo.setVisibility(View.VISIBLE);

                    // Plate "A123", model "Van" and name "Blue" give "A123-Van-Blue"; an empty
                    // model or name is skipped with its dash.
                    String plateNo = item.getPlateNo();
                    if (!TextUtils.isEmpty(item.getVehicleModel())) {
                        plateNo += "-" + item.getVehicleModel();
                    }
                    if (!TextUtils.isEmpty(item.getVehicleName())) {
                        plateNo += "-" + item.getVehicleName();
                    }
                    tvPlateNo.setText(plateNo);

                    // 车辆状态
                    vStatusRestriction.setVisibility(isRestriction ? View.VISIBLE : View.GONE);
                    vStatusMaintenance.setVisibility(isOnMaintenance ? View.VISIBLE : View.GONE);
                }
            }
        }

        if (isShowDelete) {
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(v -> {
                // The layout position is read at tap time, so the right row is removed even after
                // earlier rows were deleted.
                remove(helper.getLayoutPosition());
            });
        } else {
            ivDelete.setVisibility(View.GONE);
        }

        int plateNoVisibility;
        // The first-level markers are not checked here, so a vehicle-only row with no hint hides
        // the whole container.
        if (tvPlateNo.getVisibility() == View.VISIBLE
                || tvSelectHint.getVisibility() == View.VISIBLE
                || vStatusRestriction.getVisibility() == View.VISIBLE
                || vStatusMaintenance.getVisibility() == View.VISIBLE) {
            plateNoVisibility = View.VISIBLE;
        } else {
            plateNoVisibility = View.GONE;
        }
        helper.getView(R.id.plate_no_layout).setVisibility(plateNoVisibility);
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public void setCargo(boolean cargo) {
        isCargo = cargo;
    }
}
