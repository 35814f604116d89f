/*
 * Lists vehicles from a JSONArray as checkbox rows showing the plate number and vehicle name, with
 * each box checked when its record is in a selection list. A click does not change that list in
 * this class; it forwards the position to FenceVehicleEditorActivity.onItemClick. getSelectVehicle
 * hands out the list field itself, not a copy.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.activity.FenceVehicleEditorActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenceVehicleEditorAdapter extends BaseHomeAdapter {

    /**
     * Checked state is decided by List.contains, which relies on JSONObject equals; that is
     * reference identity, so only the same instances taken from the array count as selected.
     */
    private List<JSONObject> mSelectVehicle = new ArrayList<>();

    public FenceVehicleEditorAdapter(Context context, JSONArray array) {
        super(context, array);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_fence_vehicle_editor, null);
    }

    @Override
    public void onBindData(final int position, View convertView, ViewGroup parent) throws Exception {
        AppCompatCheckBox plateNo = (AppCompatCheckBox) obtainView(R.id.plate_no);
        TextView name = (TextView) obtainView(R.id.alias);
        JSONObject object = (JSONObject) get(position);
        plateNo.setText(object.optString("plateNo"));
        name.setText(object.optString("vehicleName"));

        // Set on every bind so the box reflects the current list contents each time the row is
        // drawn.
        plateNo.setChecked(mSelectVehicle.contains(object));
        plateNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside FenceVehicleEditorActivity the click does nothing. The position is
                // passed as both the position and the id, with a null parent and a null view.
                if (context instanceof FenceVehicleEditorActivity) {
                    ((FenceVehicleEditorActivity) context).onItemClick(null, null, position, position);
                }
            }
        });
    }

    public List<JSONObject> getSelectVehicle() {
        return mSelectVehicle;
    }
}
