/*
 * Lists geofences and lets each row's switch draw or erase that fence on a map owned by the
 * MapFenceDialog passed in. Turning a switch on marks the fence id as pending and asks
 * AMapFenceFactory for its shape. The factory's callback then stores the returned overlay in
 * mStopMarker, or erases it at once if the id is no longer pending. Turning a switch off erases
 * the stored overlay. Without a dialog no factory exists, and the switches draw nothing.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Polygon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.solriria.admin.activity.FenceDetailActivity;
import com.solriria.admin.activity.FenceVehicleActivity;
import com.solriria.admin.dialog.MapFenceDialog;
import com.solriria.admin.factory.AMapFenceFactory;
import com.solriria.admin.utils.DateUtil;
import com.work.api.open.model.client.OpenFence;
import com.work.util.ToastUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FenceAdapter extends BaseQuickAdapter<OpenFence, BaseViewHolder> {

    /**
     * Its keys decide each switch's checked state, and its values are erased through
     * removeAMapOverlay.
     */
    private final HashMap<String, Object> mStopMarker = new HashMap<>(); // 已显示在地图上的围栏覆盖物

    /**
     * Holds ids whose overlay has been requested but not yet delivered; switching a fence off
     * while it waits drops it here, so its late overlay is thrown away.
     */
    private final Set<String> mPendingFence = new HashSet<>();

    private final AMapFenceFactory mMapFenceFactory;

    private final MapFenceDialog mMapFenceDialog;

    public FenceAdapter(List<OpenFence> data, MapFenceDialog mapFencedDialog) {
        super(R.layout.adapter_fence, data);
        mMapFenceDialog = mapFencedDialog;
        mMapFenceFactory = mMapFenceDialog == null ? null : new AMapFenceFactory(mMapFenceDialog.mMapManagerFragment.mActivity);
        if (mMapFenceFactory != null) mMapFenceFactory.setOnFenceChangeListener((openFence, marker) -> {
            // A false result from remove means the switch was turned off before the data arrived,
            // so the new overlay is erased instead of kept.
            if (!mPendingFence.remove(openFence.getId())) {
                removeAMapOverlay(marker);
                return;
            }
            mStopMarker.put(openFence.getId(), marker);
            ToastUtil.success(getContext(), R.string.toast_add_stop_success);
            mMapFenceDialog.updateNumber();
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenFence item) {
        holder.setText(R.id.plate_no, item.getFenceName());
        TextView groupNameView = (TextView)holder.getView(R.id.group_name);
        if(TextUtils.isEmpty(item.getGroupName())){
            groupNameView.setVisibility(View.GONE);
        }else{
            groupNameView.setVisibility(View.VISIBLE);
            groupNameView.setText(item.getGroupName());
        }

        holder.setVisible(R.id.location, true);
        // Type 2 shows no location line, type 4 shows the address alone, and every other type
        // shows the address with its radius. Location is made visible first because a recycled
        // type 2 row left it hidden.
        switch (item.getFenceType()){
            case 2:
                holder.setText(R.id.type, R.string.text_polygon);
                holder.setVisible(R.id.location, false);
                break;
            case 4:
                holder.setText(R.id.type, R.string.text_district);
                holder.setText(R.id.location, item.getAddress());
                break;
            default:
                holder.setText(R.id.type, R.string.text_round);
                holder.setText(R.id.location, getContext().getString(R.string.text_fence_location, item.getAddress(), item.getRadius()));
                break;
        }

        int in_out = item.getAlarm();
        String in_out_content = FenceDetailActivity.AlarmContent(getContext(), in_out);
        holder.setText(R.id.in_out, getContext().getString(R.string.text_fence_in_out, in_out_content));

        holder.getView(R.id.check_vehicle).setOnClickListener(v -> {
            // With a dialog, its activity hosts the launch; otherwise the adapter's context is
            // cast to BaseActivity.
            FenceVehicleActivity.launcherFenceDetail((BaseActivity) (mMapFenceDialog == null ? getContext() : mMapFenceDialog.getActivity()), item.getId(), item.getFenceName());
        });

        TextView enter_content = (TextView)holder.getView(R.id.enter_content);
        TextView out_content = (TextView)holder.getView(R.id.out_content);
        String enterBeginTime = item.getEnterBeginTime();
        String enterEndTime = item.getEnterEndTime();
        String outBeginTime = item.getOutBeginTime();
        String outEndTime = item.getOutEndTime();
        // With no enter begin time, the all-time text is shown and the exit line is hidden without
        // reading the exit times.
        if(TextUtils.isEmpty(enterBeginTime)){
            out_content.setVisibility(View.GONE);
            enter_content.setText(R.string.text_fence_time_all);
        }else{
            out_content.setVisibility(View.VISIBLE);
            // When the begin time, as compared through DateUtil.getLongTime, is later than the end
            // time, the end is shown with a "+1/" prefix.
            if(DateUtil.getLongTime(enterBeginTime) > DateUtil.getLongTime(enterEndTime)){
                enter_content.setText(getContext().getString(R.string.text_enter_time, enterBeginTime, "+1/"+enterEndTime));
            }else {
                enter_content.setText(getContext().getString(R.string.text_enter_time, enterBeginTime, enterEndTime));
            }
            if(DateUtil.getLongTime(outBeginTime) > DateUtil.getLongTime(outEndTime)){
                out_content.setText(getContext().getString(R.string.text_out_time, outBeginTime, "+1/"+outEndTime));
            }else {
                out_content.setText(getContext().getString(R.string.text_out_time, outBeginTime, outEndTime));
            }
        }

        SwitchCompat switchCompat = (SwitchCompat)holder.getView(R.id.switch_view);
        // The listener is detached before setChecked so that restoring a recycled row's state does
        // not run the toggle logic.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(mStopMarker.get(item.getId()) != null);
        switchCompat.setOnCheckedChangeListener((compoundButton, b) -> {
            if (mMapFenceFactory == null) return;
            Object marker = mStopMarker.get(item.getId());
            if(marker == null){
                // Unchecking a fence that has no overlay yet only cancels its pending request.
                if (!b) {
                    mPendingFence.remove(item.getId());
                    return;
                }
                mPendingFence.add(item.getId());
                mMapFenceFactory.requestData(item.getId(), mMapFenceDialog.mMapManagerFragment.mAMap, mMapFenceDialog.mMapManagerFragment.mGoogleMap);
            }else{
                removeAMapOverlay(marker);
                mStopMarker.remove(item.getId());
                mMapFenceDialog.updateNumber();
                ToastUtil.success(getContext(), R.string.toast_remove_stop_success);
            }
        });
    }

    /**
     * 移除全部围栏
     */
    public void removeAllStop(){
        Set<String> keys = mStopMarker.keySet();
        for (String key : keys){
            removeAMapOverlay(mStopMarker.get(key));
        }
        mStopMarker.clear();

        // Rebinding every row makes each switch read the emptied map and show off, and no toggle
        // logic runs because the listener is detached during the rebind.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Unlike removeAllStop, this does not rebind, so the caller must refresh the row for its
     * switch to show off; an unknown id does nothing.
     */
    public void removeStop(String id){
        Object marker = mStopMarker.get(id);
        if(marker != null){
            removeAMapOverlay(marker);
            mStopMarker.remove(id);
        }
    }

    /**
     * Erases one overlay according to its runtime type; any other object, including null, is
     * ignored.
     */
    private void removeAMapOverlay(Object object){
        if (object instanceof Circle){
            ((Circle)object).remove();
            return;
        }
        if(object instanceof Polygon){
            ((Polygon)object).remove();
            return;
        }

        if(object instanceof List){
            List<Polygon> polygons = (List<Polygon>) object;
            for (Polygon polygon : polygons){
                polygon.remove();
            }
        }
    }

    /**
     * Returns the live map, so changes made by the caller affect which switches show on.
     */
    public HashMap<String, Object> getStopMarker() {
        return mStopMarker;
    }
}
