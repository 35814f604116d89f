/*
 * Adds a toggleable selection to the vehicle row, held in a list of selected vehicles. Toggling
 * adds or removes a vehicle, redraws that one row and notifies an optional listener. Each bind
 * restyles the card and checkbox from that same list. The list can be read or replaced from
 * outside, and both share it by reference.
 */
package com.solriria.admin.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.inter.OnSelectDataChangeListener;

import java.util.ArrayList;
import java.util.List;

public class FenceVehicleSelectAdapter extends VehicleAdapter {

    /**
     * Membership is checked with contains and remove, so OpenVehicle equality decides whether two
     * objects count as the same selection. The list must stay non-null because every bind and
     * toggle queries it.
     */
    private List<OpenVehicle> mSelectVehicle = new ArrayList<>();
    private OnSelectDataChangeListener mListener;

    public FenceVehicleSelectAdapter(@Nullable List<OpenVehicle> data) {
        super(R.layout.adapter_fence_vehicle_select, data);
    }

    @Override
    public void toggleSelectAtPosition(int position, OpenVehicle vehicle) {
        if (vehicle == null) {
            return;
        }
        List<OpenVehicle> selectDriver = mSelectVehicle;
        if (selectDriver.contains(vehicle)) {
            selectDriver.remove(vehicle);
        } else {
            selectDriver.add(vehicle);
        }
        notifyItemChanged(position);
        if (mListener != null) {
            mListener.onChange();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenVehicle item) {
        // The parent fills the shared vehicle fields first, and the selection styling below then
        // sets the card's look on top of them.
        super.convert(holder, item);

        MaterialCardView cardView = holder.getView(R.id.card_view);
        // getView can return null when the layout lacks a view, so the card and checkbox are each
        // styled only if present.
        if (cardView != null) {
            if (mSelectVehicle.contains(item)) {
                cardView.setStrokeColor(0xFF2DA0F0);
                cardView.setCardBackgroundColor(0xFFF0F9FF);
            } else {
                cardView.setStrokeColor(0xFFF1F5F9);
                cardView.setCardBackgroundColor(0xFFFFFFFF);
            }
        }

        AppCompatCheckBox checkBox = holder.getView(R.id.checked);
        if (checkBox != null) {
            checkBox.setVisibility(View.VISIBLE);
            // Clearing the checked-change listener before setChecked keeps a listener left on a
            // recycled checkbox from firing on this programmatic change.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(mSelectVehicle.contains(item));
            // The holder's layout position is read at click time, not bind time, so the right row
            // is redrawn even after items have moved.
            checkBox.setOnClickListener(v -> toggleSelectAtPosition(holder.getLayoutPosition(), item));
        }
    }

    /**
     * Returns the live list; callers that change it must refresh the rows themselves.
     */
    public List<OpenVehicle> getSelectVehicle() {
        return mSelectVehicle;
    }

    public void setSelectVehicle(List<OpenVehicle> selectVehicle) {
        mSelectVehicle = selectVehicle;
    }

    public void setListener(OnSelectDataChangeListener listener) {
        mListener = listener;
    }

}
