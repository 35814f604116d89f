/*
 * Binds OpenVehicle items into cards on top of StickyRecyclerAdapter, whose convert runs first. A
 * card is outlined in blue when the base class's checked mode is on and the vehicle id is in
 * mSelectIds. Each card then shows the plate, model, maintenance and restriction badges, the
 * driver's name and a tappable phone. It ends with either a resized thumbnail that opens full
 * screen or a one-character text avatar. Because holders are recycled, visibility is set in both
 * directions on every branch so an earlier row's state does not carry over.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.photopicker.ImageHelper;
import com.solriria.photopicker.activity.ImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.adapter.StickyRecyclerAdapter;
import com.work.util.PhoneUtils;
import com.work.util.SizeUtils;

import java.util.List;

public class VehicleAdapter extends StickyRecyclerAdapter<OpenVehicle> {

    public VehicleAdapter(List<OpenVehicle> data) {
        this(R.layout.adapter_vehicle, data);
    }

    /**
     * Lets a caller pass another row layout. The card, picture and avatar views are null-checked,
     * so such a layout may leave them out, while the other view ids are used without checks.
     */
    public VehicleAdapter(int layoutResId, List<OpenVehicle> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenVehicle vehicle) {
        super.convert(holder, vehicle);
        MaterialCardView materialCardView = holder.getView(R.id.card_view);
        if (materialCardView != null) {
            // Both branches set a 1dp stroke and change only the colors, so the card keeps its
            // size when selection toggles.
            if (isChecked() && mSelectIds != null && mSelectIds.contains(vehicle.getId())) {
                materialCardView.setStrokeColor(0xff2da0f0);
                materialCardView.setStrokeWidth(SizeUtils.dp2px(getContext(), 1));
                materialCardView.setCardBackgroundColor(0xfff0f9ff);
            } else {
                materialCardView.setStrokeColor(0xfff1f5f9);
                materialCardView.setStrokeWidth(SizeUtils.dp2px(getContext(), 1));
                materialCardView.setCardBackgroundColor(0xffffffff);
            }

        }
        {
            // With plate "A123" and vehicle name "Van" the text is "A123(Van)"; with no name, only
            // the plate is shown.
            String plateNo = vehicle.getPlateNo();
            if (!TextUtils.isEmpty(vehicle.getVehicleName())) {
                plateNo += ("(" + vehicle.getVehicleName() + ")");
            }
            holder.setText(R.id.plate_no, plateNo);
        }
        {
            View maintenance = holder.getView(R.id.maintenance);
            // The maintenance flag is a string compared with "1"; any other value, null included,
            // hides the badge.
            maintenance.setVisibility("1".equals(vehicle.getIsOnMaintenance()) ? View.VISIBLE : View.GONE);
        }
        {
            View restriction = holder.getView(R.id.restriction);
            // The restriction flag is numeric, and only 1 shows the badge.
            restriction.setVisibility(vehicle.getIsRestriction() == 1 ? View.VISIBLE : View.GONE);
        }
        {
            // Same pattern as the plate: the capacity is appended in parentheses only when
            // present.
            String vehicleModel = vehicle.getVehicleModel();
            if (!TextUtils.isEmpty(vehicle.getVehicleCap())) {
                vehicleModel += ("(" + vehicle.getVehicleCap() + ")");
            }
            holder.setText(R.id.name, vehicleModel);
        }
        {
            TextView driverName = holder.getView(R.id.driver_name);
            driverName.setVisibility(View.GONE);

            if (TextUtils.isEmpty(vehicle.getDriverName())) {
                driverName.setVisibility(View.GONE);
            } else {
                driverName.setVisibility(View.VISIBLE);
                driverName.setText(vehicle.getDriverName());
            }
        }
        {
            TextView driverPhone = holder.getView(R.id.driver_phone);
            String phone = vehicle.getDriverPhone();
            if (TextUtils.isEmpty(phone)) {
                driverPhone.setVisibility(View.GONE);
            } else {
                driverPhone.setVisibility(View.VISIBLE);
                // With a country code, both parts are formatted through label_phone_label_code;
                // without one, the bare number is shown.
                String countryNumber = vehicle.getCountryNumber();
                if (TextUtils.isEmpty(countryNumber)) {
                    driverPhone.setText(vehicle.getDriverPhone());
                } else {
                    driverPhone.setText(getContext().getString(R.string.label_phone_label_code, countryNumber, vehicle.getDriverPhone()));
                }
                // Dialing uses the raw number without the country code.
                driverPhone.setOnClickListener(v -> PhoneUtils.dial(getContext(), phone));
            }
        }
        {
            SimpleDraweeView vehicle_picture = holder.getView(R.id.vehicle_picture);
            TextView vehicle_avatar_text = holder.getView(R.id.vehicle_avatar_text);
            // The avatar character falls back from the first char of the plate, to the first char
            // of the vehicle name, to a fixed default.
            String name = "车";
            if (!TextUtils.isEmpty(vehicle.getPlateNo())) {
                name = vehicle.getPlateNo().substring(0, 1);
            } else if (!TextUtils.isEmpty(vehicle.getVehicleName())) {
                name = vehicle.getVehicleName().substring(0, 1);
            }
            if (vehicle_avatar_text != null) {
                vehicle_avatar_text.setText(name);
            }
            if (vehicle_picture != null) {
                // With no picture URL the text avatar takes the image's place; with one, the
                // avatar text is hidden.
                if (TextUtils.isEmpty(vehicle.getVehiclePicture())) {
                    vehicle_picture.setVisibility(View.GONE);
                    if (vehicle_avatar_text != null) {
                        vehicle_avatar_text.setVisibility(View.VISIBLE);
                    }
                } else {
                    vehicle_picture.setVisibility(View.VISIBLE);
                    if (vehicle_avatar_text != null) {
                        vehicle_avatar_text.setVisibility(View.GONE);
                    }
                    // The displayed copy adds an x-oss-process fill resize to 48 by 48, while the
                    // tap handler below opens the unmodified URL.
                    ImageHelper.getInstance().loadImageWork(vehicle_picture, vehicle.getVehiclePicture() + "?x-oss-process=image/resize,m_fill,h_48,w_48", 10);
                    vehicle_picture.setOnClickListener(v -> {
                        ImageActivity.launcherImageActivity(getContext(), vehicle.getVehiclePicture());
                    });
                }
            }
        }
    }
}
