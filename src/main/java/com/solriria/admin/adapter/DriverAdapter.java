/*
 * Binds drivers to sticky-header rows with a selection highlight, a display name, status badges, a
 * tappable phone line, a plate line and the vehicle model. The badge views are null-checked so the
 * second constructor can take a layout without them, while the phone, plate and model views must
 * exist. Each optional field hides its view when empty, which also clears whatever a recycled row
 * showed for the previous driver.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;
import com.work.api.open.model.client.OpenDriver;
import com.work.base.adapter.StickyRecyclerAdapter;
import com.work.util.PhoneUtils;

import java.util.List;

public class DriverAdapter extends StickyRecyclerAdapter<OpenDriver> {

    public DriverAdapter(List<OpenDriver> data) {
        this(R.layout.adapter_driver, data);
    }

    public DriverAdapter(int layoutResId, List<OpenDriver> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenDriver item) {
        super.convert(holder, item);

        MaterialCardView cardView = (MaterialCardView)holder.getView(R.id.card_view);
        if(cardView != null){
            if(isChecked() && mSelectIds != null && mSelectIds.contains(item.getId())){
                cardView.setStrokeColor(0xFF2da0f0);
                cardView.setCardBackgroundColor(0xFFF0F9FF);
            }else{
                cardView.setStrokeColor(0xFFF1F5F9);
                cardView.setCardBackgroundColor(0xFFFFFFFF);
            }
        }

        String userName = item.getUserName();
        // Builds the name as the user name followed by the nickname in brackets. For example, "A"
        // and "B" give "A(B)", an empty user name gives "(B)", and both empty give an empty name.
        StringBuilder username = new StringBuilder();
        if(!TextUtils.isEmpty(userName)){
            username.append(userName);
        }
        if(!TextUtils.isEmpty(item.getNickname())){
            username.append("(");
            username.append(item.getNickname());
            username.append(")");
        }
        holder.setText(R.id.username, username);

        View leaving = holder.getView(R.id.leaving);
        if(leaving != null){
            // Each badge shows only when its flag string is exactly "1"; null or any other value
            // hides it.
            leaving.setVisibility("1".equals(item.getIsOnLeave()) ? View.VISIBLE : View.GONE);
        }
        View restriction = holder.getView(R.id.restriction);
        if(restriction != null){
            restriction.setVisibility("1".equals(item.getIsRestriction()) ? View.VISIBLE : View.GONE);
        }
        View maintenance = holder.getView(R.id.maintenance);
        if(maintenance != null){
            maintenance.setVisibility("1".equals(item.getIsOnMaintenance()) ? View.VISIBLE : View.GONE);
        }

        TextView phoneView = holder.getView(R.id.phone);
        final String phone = item.getPhone();
        // An empty phone hides the view, so any listener left from an earlier bind cannot be
        // tapped.
        if(TextUtils.isEmpty(phone)){
            phoneView.setVisibility(View.GONE);
        }else{
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(getContext().getString(R.string.label_phone_label_code, item.getCountryNumber(), item.getPhone()));
            phoneView.setOnClickListener(v -> PhoneUtils.dial(getContext(), phone));
        }

        TextView licenceView = holder.getView(R.id.plate_no);
        View licence_layout = holder.getView(R.id.plate_no_layout);
        String plateNo = item.getPlateNo();
        String vehicleName = item.getVehicleName();
        // Joins plate and vehicle name: "A1" with "Van" gives "A1(Van)", an empty plate gives
        // "Van", and an empty name leaves the plate unchanged. If the result is still empty, the
        // whole plate layout is hidden.
        if(!TextUtils.isEmpty(vehicleName)){
            if(TextUtils.isEmpty(plateNo)){
                plateNo = vehicleName;
            }else{
                plateNo = plateNo + "(" + vehicleName + ")";
            }
        }
        if(TextUtils.isEmpty(plateNo)){
            licence_layout.setVisibility(View.GONE);
        }else{
            licence_layout.setVisibility(View.VISIBLE);
            licenceView.setText(plateNo);
        }

        TextView vehicleModelView = holder.getView(R.id.vehicle_name);
        String vehicleModel = item.getVehicleModel();
        if(TextUtils.isEmpty(vehicleModel)){
            vehicleModelView.setVisibility(View.GONE);
        }else{
            vehicleModelView.setVisibility(View.VISIBLE);
            vehicleModelView.setText(vehicleModel);
        }
    }
}
