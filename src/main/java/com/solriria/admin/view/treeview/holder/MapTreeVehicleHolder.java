/*
 * Builds and refreshes the map-tree row for one vehicle: the plate number, a status line of state,
 * speed, readings and ignition details, a badge for maintenance or restriction, and a selection
 * checkbox. createNodeView inflates the layout, binds the views, and decides once, from the
 * vehicle's coordinates, whether the checkbox and the in-progress icon appear. It then calls
 * updateView, which rebuilds all text and colors from mNode's current value, so it can be rerun
 * whenever the vehicle data changes. A checkbox tap sets the node's selection and then notifies
 * the OnGroupMenuItemClickListener if one is set.
 */
package com.solriria.admin.view.treeview.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solriria.admin.R;
import com.solriria.admin.inter.OnGroupMenuItemClickListener;
import com.solriria.admin.utils.DateUtil;
import com.solriria.admin.view.treeview.model.TreeNode;
import com.work.api.open.model.client.OpenVehicle;

public class MapTreeVehicleHolder extends TreeNode.BaseNodeViewHolder<OpenVehicle> {

    private final LayoutInflater mInflater;

    private ImageView mIconDoing;

    private TextView mName;

    private CheckBox mChecked;

    private TextView mStatus;

    private TextView mDVStatus;

    private OnGroupMenuItemClickListener onGroupMenuItemClickListener;

    public MapTreeVehicleHolder(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createNodeView(TreeNode node, OpenVehicle value) {
        // A throwaway FrameLayout acts as the parent so the layout's root layout parameters are
        // applied, while passing false keeps the row detached for the tree to add.
        FrameLayout parent =  new FrameLayout(mInflater.getContext());
        final View view = mInflater.inflate(R.layout.holder_map_tree_vehicle, parent, false);

        mIconDoing = view.findViewById(R.id.icon_doing);
        mDVStatus = view.findViewById(R.id.d_v_status);
        mName = view.findViewById(R.id.name);
        mStatus = view.findViewById(R.id.status);
        mChecked = view.findViewById(R.id.checked);

        // A latitude or longitude of exactly 0 hides the checkbox and the in-progress icon and
        // wires no click handler, so such a vehicle can't be checked from this row.
        if (value.getLat() == 0 || value.getLng() == 0) {
            mChecked.setVisibility(View.GONE);
            mIconDoing.setVisibility(View.GONE);
        } else {
            mChecked.setVisibility(View.VISIBLE);
            mChecked.setChecked(node.isSelected());
            mChecked.setOnClickListener(v -> {
                node.setSelected(mChecked.isChecked());
                if (onGroupMenuItemClickListener != null) {
                    onGroupMenuItemClickListener.onNodeChecked(node, value, mChecked.isChecked());
                }
            });
        }

        updateView();

        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        // updateView can run before createNodeView has bound the views; this check skips the
        // redraw until mName exists.
        if (mName == null) {
            return;
        }

        OpenVehicle d = (OpenVehicle) mNode.getValue();

        String name = d.getPlateNo();


        mName.setText(name);

        int status = d.getGpsStatus();

        // last holds the status time after both DateUtil conversions, and several status texts
        // below show it in parentheses.
        String last = DateUtil.formatZoomTime(d.getStatusTime());
        last = DateUtil.getJetLag(context, DateUtil.getLongTime(last));
        // The default text and color cover any status the switch doesn't list; for example, status
        // 5 shows the status_4 text with last in parentheses, in color_ff9f42.
        int color = R.color.color_ff9f42;
        String text = mInflater.getContext().getString(R.string.text_vehicle_status_4) + "(" + last + ")";
        switch (status) {
            case 0:
                text = mInflater.getContext().getString(R.string.text_vehicle_status_0) + "(" + last + ")";
                color = R.color.color_ff5555;
                break;
            case 1:
                text = mInflater.getContext().getString(R.string.text_vehicle_status_1);
                color = R.color.color_2da0f0;
                break;
            // Status 6 reuses the status_4 text but drops the time and keeps the default color.
            case 6:
                text = mInflater.getContext().getString(R.string.text_vehicle_status_4);
                break;
            case 2:
                // For status 2 the speed alone is the text; for example, speed 40 gives "40km/h".
                text = d.getSpeed() + "km/h";
                color = R.color.color_40d4b6;
                break;
            case 3:
                text = mInflater.getContext().getString(R.string.text_vehicle_status_3) + "(" + last + ")";
                color = R.color.color_ff5555;
                break;
        }

        mIconDoing.setImageResource(1 == d.getIsDoing() ?
                R.mipmap.icon_doing_1 : R.mipmap.icon_doing_0);

        mStatus.setTextColor(ContextCompat.getColor(mInflater.getContext(), color));
        // The plate and the status line share the color chosen above.
        mName.setTextColor(ContextCompat.getColor(mInflater.getContext(), color));

        // Each optional reading is appended after " | " only when it is non-empty; for example,
        // status 2 at speed 40 with only a voltage set becomes "40km/h | " followed by the
        // formatted voltage string.
        String oil = d.getDegree1();
        if (!TextUtils.isEmpty(oil)) {
            text = text + " | " + mInflater.getContext().getString(R.string.text_oil_degree1, oil);
        }

        String v = d.getVoltage();
        if (!TextUtils.isEmpty(v)) {
            text = text + " | " + mInflater.getContext().getString(R.string.text_voltage_item, v);
        }

        String oilVolume = d.getOilVolume();
        if (!TextUtils.isEmpty(oilVolume)) {
            text = text + " | " + mInflater.getContext().getString(R.string.text_oil_volume, oilVolume);
        }
        String acc = "";
        // Acc "0" appends the acc_0 string, and "1" appends the acc_1 string filled with the
        // converted acc time; any other value, null included, appends nothing.
        if ("0".equals(d.getAcc())) {
            acc = mInflater.getContext().getString(R.string.text_vehicle_acc_0);
        } else if ("1".equals(d.getAcc())) {
            acc = DateUtil.formatZoomTime(d.getAccTime());
            acc = DateUtil.getJetLag(context, DateUtil.getLongTime(acc));
            acc = mInflater.getContext().getString(R.string.text_vehicle_acc_1, acc);
        }
        if (!TextUtils.isEmpty(acc)) {
            text = text + " | " + acc;
        }

        mStatus.setText(text);
        // The checkbox is synced with mNode's selection on every redraw, even when it is hidden.
        mChecked.setChecked(mNode.isSelected());

        String vStatusText="";
        // The badge collects the maintenance and restriction labels, joined by "|" when both
        // apply.
        if ("1".equalsIgnoreCase(d.getIsOnMaintenance())) {
            vStatusText += mDVStatus.getResources().getString(R.string.label_on_maintenance);
        }

        if (d.getIsRestriction() == 1) {
            // No separator is added when the maintenance label is absent, so a restriction alone
            // shows just its own label.
            vStatusText = TextUtils.isEmpty(vStatusText) ?
                    vStatusText + mDVStatus.getResources().getString(R.string.label_on_restriction)
                    : vStatusText + "|" + mDVStatus.getResources().getString(R.string.label_on_restriction);
        }

        // With neither label set the badge is hidden and the method stops; otherwise it shows the
        // joined text.
        if (TextUtils.isEmpty(vStatusText)) {
            mDVStatus.setVisibility(View.GONE);
            return;
        }
        mDVStatus.setVisibility(View.VISIBLE);
        mDVStatus.setText(vStatusText);
    }

    public MapTreeVehicleHolder setOnGroupMenuItemClickListener(OnGroupMenuItemClickListener onGroupMenuItemClickListener) {
        this.onGroupMenuItemClickListener = onGroupMenuItemClickListener;
        return this;
    }
}
