/*
 * Shows one fence on either an AMap or a Google map and offers edit and delete from a title-bar
 * menu. When the map has loaded, the fence id from the intent is handed to AMapFenceFactory, which
 * loads the fence and then holds the current OpenFence. Every other step reads that OpenFence: the
 * menu, the info window and the result intent. A delete, or a reload signalled by a child screen,
 * sets a Constants.ReloadCode result so that the calling list refreshes. Tapping the info window
 * opens the fence's vehicle list.
 */
package com.solriria.admin.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.solriria.admin.R;
import com.solriria.admin.factory.AMapFenceFactory;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.DateUtil;
import com.google.android.gms.maps.GoogleMap;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetFenceFromIdResp;
import com.work.api.open.model.RemoveFenceReq;
import com.work.api.open.model.client.OpenFence;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

import java.io.File;

public class FenceDetailActivity extends MapViewActivity implements AMap.InfoWindowAdapter, GoogleMap.InfoWindowAdapter {
    private AMapFenceFactory mMapFenceFactory;
    private PopMenuHelper mMenu;

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setTitleName(R.string.activity_fencedetail);

        // The factory is set up with this activity as the info-window adapter for both map SDKs,
        // so the custom window appears whichever map is active.
        mMapFenceFactory = new AMapFenceFactory(this);

        mMapFenceFactory.setInfoWindowAdapter(this);
        mMapFenceFactory.setGoogleInfoWindowAdapter(this);
    }

    @Override
    public View onCustomTitleRight(TextView rightView) {
        ImageView imageView = new ImageView(this);
        imageView.setPadding(SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 10), 0, SizeUtils.dp2px(this, 10));
        imageView.setImageResource(R.mipmap.nav_caozuo_more);
        return imageView;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // The menu helper is built once and reused. Its callback reads the factory's fence on
        // every click rather than capturing it.
        if (null == mMenu) {
            mMenu = new PopMenuHelper(R.menu.detail, v, (item) -> {
                // Until the factory has loaded a fence, both menu actions are refused with an
                // error toast.
                if (null == mMapFenceFactory.getOpenFence()) {
                    ToastUtil.error(this, R.string.toast_menu_editor_fail);
                    return false;
                }
                String id = mMapFenceFactory.getOpenFence().getId();
                int itemId = item.getItemId();
                if (itemId == R.id.editor) {
                    Intent intent = new Intent(this, FenceAddActivity.class);
                    // The edit screen gets the whole OpenFence object, not just its id.
                    intent.putExtra(FenceAddActivity.class.getSimpleName(), mMapFenceFactory.getOpenFence());
                    FenceAddActivity.start(this,intent,0);
                } else if (itemId == R.id.delete) {
                    // Deletion happens only after the dialog's confirm button. The success
                    // response is handled in onResult.
                    new ConfirmDialog()
                            .setContent(R.string.text_delete_fence)
                            .setOnConfirmListener((view) -> {
                                RemoveFenceReq request = new RemoveFenceReq();
                                request.setIds(id);
                                showProgressLoading(false, false);
                                Solriria.getSession().removeFence(request, FenceDetailActivity.this);
                            })
                            .show(getSupportFragmentManager(), "delete");
                }
                // Returns false for every item, whether or not an action ran.
                return false;
            });
        }
        mMenu.showMenu(this);

        // Fences whose type is not 1 lose the edit entry. Because the helper is cached, the
        // removed entry stays removed on later openings.
        if (null != mMapFenceFactory.getOpenFence() && 1 != mMapFenceFactory.getOpenFence().getFenceType()) {
            mMenu.getMenu().getMenu().removeItem(R.id.editor);
        }
    }

    /**
     * Reads the fence id under this class's simple name, the key FenceActivity uses, and passes
     * both map handles so the factory can draw on whichever one is in use.
     */
    private void requestData() {
        String id = getIntent().getStringExtra(FenceDetailActivity.class.getSimpleName());
        mMapFenceFactory.requestData(id, mAMap, mGoogleMap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ReloadCode comes back from the edit screen or from FenceVehicleActivity. The result is
        // passed on to the list, and the fence is fetched again.
        if (resultCode == Constants.ReloadCode) {
            setResultIntent();
            requestData();
        }
    }

    /**
     * Needs the factory's fence to be loaded, because it reads the fence's id. The caller only
     * checks the result code, so the "type" and "id" extras are extra detail for the receiver.
     */
    private void setResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("type", "changeFence");
        intent.putExtra("id", mMapFenceFactory.getOpenFence().getId());
        setResult(Constants.ReloadCode, intent);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes both map SDKs keep their default window frame and fill it with
        // getInfoContents.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return createWindowInfo();
    }

    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        return createWindowInfo();
    }

    /**
     * Builds the info window from the factory's fence, which has to be loaded by the time the
     * marker window opens.
     */
    private View createWindowInfo() {
        OpenFence data = mMapFenceFactory.getOpenFence();
        View view = LayoutInflater.from(this).inflate(R.layout.mark_info_window_fence, null);
        LinearLayout mRemarkLayout = view.findViewById(R.id.remark_layout);
        // mutate() gives this view its own drawable, so the alpha of 220 does not change other
        // views that share the same background resource.
        mRemarkLayout.getBackground().mutate().setAlpha(220);
        TextView radius = view.findViewById(R.id.radius);
        TextView count = view.findViewById(R.id.count);
        TextView alarm = view.findViewById(R.id.alarm);

        radius.setText(getString(R.string.text_fence_radius, data.getRadius()));
        count.setText(getString(R.string.text_fence_vehicle_num, data.getCount()));
        alarm.setText(AlarmContent(this, data.getAlarm()));

        TextView enterContent = view.findViewById(R.id.enter_content);
        TextView outContent = view.findViewById(R.id.out_content);

        String enterBeginTime = data.getEnterBeginTime();
        String enterEndTime = data.getEnterEndTime();
        String outBeginTime = data.getOutBeginTime();
        String outEndTime = data.getOutEndTime();
        //"enter_begin_time": 时间可能为空
        if (TextUtils.isEmpty(enterBeginTime)) {
            // An empty enter begin time means the fence applies at all times, so only one line is
            // shown and the out line is hidden.
            outContent.setVisibility(View.GONE);
            enterContent.setText(R.string.text_fence_time_all);
        } else {
            outContent.setVisibility(View.VISIBLE);

            // When a begin time parses to a larger value than its end time, the end is shown with
            // a "+1/" prefix, marking a window that runs past the end of the day.
            long enterBeginTimeLong = DateUtil.getLongTime(enterBeginTime);
            long enterEndTimeLong = DateUtil.getLongTime(enterEndTime);
            long outBeginTimeLong = DateUtil.getLongTime(outBeginTime);
            long outEndTimeLong = DateUtil.getLongTime(outEndTime);

            enterContent.setText(
                    enterBeginTimeLong > enterEndTimeLong ?
                            getString(R.string.text_enter_time, enterBeginTime, "+1/" + enterEndTime) :
                            getString(R.string.text_enter_time, enterBeginTime, enterEndTime));
            outContent.setText(
                    outBeginTimeLong > outEndTimeLong ?
                            getString(R.string.text_out_time, outBeginTime, "+1/" + outEndTime) :
                            getString(R.string.text_out_time, outBeginTime, outEndTime));
        }

        return view;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Both map SDKs' window clicks go to the same vehicle list.
        super.onInfoWindowClick(marker);
        intentVehicle();
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        super.onInfoWindowClick(marker);
        intentVehicle();
    }

    private void intentVehicle() {
        FenceVehicleActivity.launcherFenceDetail(this, mMapFenceFactory.getOpenFence().getId(), mMapFenceFactory.getOpenFence().getFenceName());
    }

    /**
     * The first fetch waits until the map has loaded, so the factory always has a map ready to
     * draw on.
     */
    @Override
    public void onMapLoaded() {
        requestData();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (request instanceof RemoveFenceReq) {
                setResultIntent();
                finish();
            } else if (response instanceof GetFenceFromIdResp) {
                // A successful fence fetch that reaches here clears whichever of the two maps is
                // active.
                if (isAMap()) {
                    mAMap.clear();
                } else {
                    mGoogleMap.clear();
                }
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }

    /**
     * Treats alarm as bit flags: bit 1 adds the first alarm text and bit 2 adds the second, joined
     * by File.separator ("/" on Android). For example, 3 gives "text1/text2", 2 gives just the
     * second text and 0 gives "".
     */
    public static String AlarmContent(Context context, int alarm) {
        StringBuilder alarmBuilder = new StringBuilder();
        if ((alarm & 1) > 0) {
            alarmBuilder.append(context.getString(R.string.text_fence_alarm_1));
        }
        if ((alarm & 2) > 0) {
            if (TextUtils.isEmpty(alarmBuilder)) {
                alarmBuilder.append(context.getString(R.string.text_fence_alarm_2));
            } else {
                alarmBuilder.append(File.separator);
                alarmBuilder.append(context.getString(R.string.text_fence_alarm_2));
            }
        }
        return alarmBuilder.toString();
    }
}
