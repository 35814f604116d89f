/*
 * Lists stops (name, address plus optional remark, group) with a switch that places or removes a
 * marker for that stop on an AMap map. Markers live in mStopMarker, keyed by stop id, and that map
 * drives both the switch state and marker removal. setAMap must be called before a switch is
 * turned on, because addStop and the camera move go through getAMap. After each toggle the dialog
 * is told to update its count. reloadStopMarker re-adds each stored marker from its saved options
 * and stop, and removeAllStop clears everything and rebinds rows so all switches read off.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.dialog.MapStopDialog;
import com.http.network.model.client.OpenStop;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class MapStopAdapter extends BaseQuickAdapter<OpenStop, BaseViewHolder> {
    /**
     * Built from this adapter's context on first use.
     */
    private LayoutInflater mInflater;
    private final MapStopDialog mMapStopDialog;
    /**
     * Stop id to its marker on the map. A stop's switch shows on exactly when its id has a
     * non-null entry here.
     */
    private final HashMap<String, Marker> mStopMarker = new HashMap<>();
    private AMap mAMap;

    public MapStopAdapter(List<OpenStop> data, MapStopDialog mapStopDialog) {
        super(R.layout.adapter_map_stop, data);

        mMapStopDialog = mapStopDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenStop item) {
        helper.setText(R.id.name, item.getSortName());
        StringBuilder remark = new StringBuilder();
        remark.append(item.getAddress());
        if (!TextUtils.isEmpty(item.getRemark())) {
            remark.append("\n");
            remark.append(item.getRemark());
        }
        helper.setText(R.id.remark, remark);

        helper.setText(R.id.group_name, item.getGroupName());

        SwitchCompat view = helper.getView(R.id.switch_view);
        // Hides the switch when either coordinate is empty, since addStop parses both with
        // Double.parseDouble, which throws on empty text.
        if (TextUtils.isEmpty(item.getLat()) || TextUtils.isEmpty(item.getLng())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // Detaches the listener before setChecked so that restoring state on a recycled view does
        // not fire a previous row's listener and add or remove a marker.
        view.setOnCheckedChangeListener(null);
        view.setChecked(mStopMarker.get(item.getId()) != null);

        view.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Marker marker = mStopMarker.get(item.getId());

            // No marker means the switch was just turned on: a marker is built and the camera is
            // centred on it. Otherwise the marker is taken off the map and out of the map of
            // markers.
            if (marker == null) {
                marker = addStop(item, null);
                if (marker != null) {
                    getAMap().moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
                    ToastUtil.success(getContext(), R.string.toast_add_stop_success);
                }
            } else {
                marker.remove();
                mStopMarker.remove(item.getId());
                ToastUtil.success(getContext(), R.string.toast_remove_stop_success);
            }

            mMapStopDialog.updateNumber();
        });
    }

    /**
     * With null options, builds the marker icon from a layout; with given options (from
     * reloadStopMarker), reuses them as they are. Either way the new marker is stored under the
     * stop id, replacing any earlier entry.
     */
    private Marker addStop(OpenStop stop, MarkerOptions markerOptions) {
        if (stop == null) return null;

        if (markerOptions == null) {
            if (mInflater == null) {
                // The inflater is created lazily, because the adapter's context is only used once
                // a marker is first needed.
                mInflater = LayoutInflater.from(getContext());
            }
            View view = mInflater.inflate(R.layout.map_mark_car, null);

            view.findViewById(R.id.doing).setVisibility(View.GONE);

            TextView textView = view.findViewById(R.id.plate_no);
            textView.setText(stop.getSortName());
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2da0f0));

            ImageView imageView = view.findViewById(R.id.image_car);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Forces the icon image to 30dp square, converted to pixels for this device.
            params.height = SizeUtils.dp2px(getContext(), 30f);
            params.width = SizeUtils.dp2px(getContext(), 30f);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.express);

            markerOptions = new MarkerOptions();
            // fromView renders the inflated view into a bitmap, so the view is never attached to a
            // window.
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            markerOptions.position(new LatLng(Double.parseDouble(stop.getLat()), Double.parseDouble(stop.getLng())));
        }

        Marker marker = getAMap().addMarker(markerOptions);
        // Keeps the stop on the marker so reloadStopMarker can rebuild the marker from the marker
        // alone.
        marker.setObject(stop);

        mStopMarker.put(stop.getId(), marker);
        return marker;
    }

    public void reloadStopMarker() {
        // Each addStop call puts to an id that already exists, so it only replaces a value and
        // iteration over keySet stays valid. Every stored marker is re-added with its same options
        // and stop.
        for (String id : mStopMarker.keySet()) {
            Marker marker = mStopMarker.get(id);
            if (marker != null) {
                addStop((OpenStop) marker.getObject(), marker.getOptions());
            }
        }
    }

    public void removeAllStop() {
        for (String id : mStopMarker.keySet()) {
            Marker marker = mStopMarker.get(id);
            if (marker != null) {
                marker.remove();
            }
        }
        mStopMarker.clear();

        // Rebinds every row so switches read off. convert detaches the listener first, so this
        // does not add markers back.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Unlike removeAllStop, this does not rebind rows, so a visible switch keeps showing on until
     * its row is bound again.
     */
    public void removeStop(String id) {
        Marker marker = mStopMarker.get(id);
        if (marker != null) {
            marker.remove();
            mStopMarker.remove(id);
        }
    }

    public HashMap<String, Marker> getStopMarker() {
        return mStopMarker;
    }

    public void setAMap(AMap amap) {
        mAMap = amap;
    }

    public AMap getAMap() {
        return mAMap;
    }

}
