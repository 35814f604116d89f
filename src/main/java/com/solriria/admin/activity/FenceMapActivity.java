/*
 * Shows one fence on an AMap map. The "id" extra drives a fetch, and a successful reply (event
 * code 1) draws a marker with an info window and a circle of the fence radius. The reply JSON is
 * kept as the map view's tag. A toolbar popup menu either opens FenceAddActivity with that JSON
 * for editing, or, after a confirm dialog, asks the server to delete the fence (event code 2),
 * which returns ReloadCode to the caller and closes. When the edit screen returns ReloadCode, that
 * code is passed on and the fence is fetched again.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.solriria.admin.R;
import com.solriria.admin.dialog.BaseAlertDialog;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.work.util.ToastUtil;

import org.json.JSONObject;

public class FenceMapActivity extends BaseHomeActivity {

    /**
     * Map view whose tag holds the last fetched fence JSON; it stays null until the first
     * successful fetch.
     */
    private MapView mMapView;
    private AMap mAMap;

    /**
     * Fence id from the "id" extra, used both by the fetch and by the delete request.
     */
    private String mId;
    private PopupMenu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = (MapView) findViewByIds(R.id.map);
        // The AMap MapView must get the activity's saved state through onCreate before getMap is
        // used, as with the other lifecycle calls forwarded at the end of this class.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(false);
        // The id is read before requestFence, because the request URL is built from it.
        mId  = getIntent().getStringExtra("id");
        requestFence();
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        ImageView more = new ImageView(this);
        more.setImageResource(R.mipmap.icon_more);
        // Despite its name, this value is the 40dp width and height of the icon, converted to
        // pixels.
        int padding = SysUtil.dipToPixel(FenceMapActivity.this, 40);
        more.setLayoutParams(new RelativeLayout.LayoutParams(padding,padding));
        customViewRight(more);
        // The menu is anchored to the icon so that it drops down from the toolbar;
        // onRightClickListener shows it.
        mMenu = new PopupMenu(this, more);
        mMenu.getMenuInflater().inflate(R.menu.editor, mMenu.getMenu());
        mMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.editor:
                        // The tag is set only by a successful fetch, so choosing edit before the
                        // fence has loaded does nothing.
                        if(mMapView.getTag() != null) {
                            JSONObject json = (JSONObject) mMapView.getTag();
                            Intent intent = new Intent(FenceMapActivity.this, FenceAddActivity.class);
                            intent.putExtra("editor", json.toString());
                            // The request code is not checked later; onActivityResult looks only
                            // at the result code.
                            startActivityForResult(intent, 0);
                        }
                        break;
                    case R.id.delete:
                        DialogSetting setting = new DialogSetting();
                        setting.content = "确认删除该围栏吗？";
                        // The first listener only closes the dialog, and the second sends the
                        // delete.
                        showDialog(setting).setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                            }
                        }, new BaseAlertDialog.OnDialogButton() {
                            @Override
                            public void onClickButton() {
                                dismissDialog();
                                showProgressLoading();
                                // Event code 2 routes the reply to the branch of onResult that
                                // closes the screen.
                                requestGet(Event.removeFence(mId), null, 2);
                            }
                        });
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
    }

    @Override
    public void onRightClickListener(View btn) {
        super.onRightClickListener(btn);
        mMenu.show();
    }

    /**
     * Shows the loading state and fetches the fence under event code 1. It is called from onCreate
     * and again after an edit returns ReloadCode.
     */
    private void requestFence() {
        showProgressLoading();
        requestGet(Event.getFenceFromId(mId), null, 1);
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if(params.isSuccess()) {
            if(params.eventCode == 1) {
                final JSONObject dataJson = (JSONObject) params.get("data");
                setTitleName(dataJson.optString("fenceName"));
                // Clearing first removes the previous marker and circle, so a refetch after
                // editing does not stack overlays.
                mAMap.clear();
                // Stored so that the edit menu item can pass the current fence to
                // FenceAddActivity.
                mMapView.setTag(dataJson);
                // optDouble yields NaN when a key is missing, rather than throwing.
                double lng = dataJson.optDouble("lng");
                double lat = dataJson.optDouble("lat");
                MarkerOptions options = new MarkerOptions();
                // LatLng takes latitude first, the reverse of the order the values were read in.
                LatLng latLng = new LatLng(lat, lng);
                options.position(latLng);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                // Returning null from getInfoWindow makes AMap keep its default frame and put the
                // view from getInfoContents inside it.
                mAMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        return null;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        View infoContent = LayoutInflater.from(FenceMapActivity.this).inflate(R.layout.fence_map_mark_window, null);
                        LinearLayout layout = infoContent.findViewById(R.id.remark_layout);
                        // mutate() lets the alpha of 220 out of 255 change only this drawable, not
                        // others loaded from the same resource.
                        layout.getBackground().mutate().setAlpha(220);
                        TextView tv_radius = infoContent.findViewById(R.id.radius);
                        TextView tv_count = infoContent.findViewById(R.id.count);
                        TextView tv_alarm = infoContent.findViewById(R.id.alarm);
                        tv_radius.setText(dataJson.optString("radius") + "米");
                        tv_count.setText(dataJson.optInt("count") + "辆");
                        // The alarm value is a bit set: 0x01 adds "进" and 0x02 adds "出". For
                        // example, 3 gives "进/出", 2 gives "出", and 0 leaves the text empty.
                        int alarmType = dataJson.optInt("alarm");
                        String alarmStr = "";
                        if((alarmType & 0x01) == 0x01) {
                            alarmStr = "进";
                        }
                        if((alarmType & 0x02) == 0x02) {
                            alarmStr = TextUtils.isEmpty(alarmStr) ? "出" : alarmStr + "/出";
                        }
                        tv_alarm.setText(alarmStr);
                        return infoContent;
                    }
                });
                // The info window is opened at once, so the radius, count and alarm show without a
                // tap.
                mAMap.addMarker(options).showInfoWindow();

                CircleOptions options1 = new CircleOptions();
                options1.center(latLng);
                // The same radius shown as metres in the info window sets the circle size, which
                // AMap takes in metres.
                options1.radius(dataJson.optDouble("radius"));
                options1.strokeColor(ContextCompat.getColor(this, R.color.color_4F90D4));
                // The fill is a translucent near-black, with an alpha of 100 out of 255.
                options1.fillColor(Color.argb(100, 1, 1, 1));
                options1.strokeWidth(4);
                mAMap.addCircle(options1);
            } else if(params.eventCode == 2) {
                // ReloadCode lets the caller know the fence list changed.
                setResult(Event.ReloadCode);
                finish();
            }
        } else {
            // Any failed request, fetch or delete, only shows the server message and keeps the
            // screen open.
            ToastUtil.show(this, params.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code is passed upward before refetching, so the caller reloads even if the user then
        // leaves with the back button.
        if(resultCode == Event.ReloadCode) {
            setResult(resultCode);
            requestFence();
        }
    }

    /**
     * The MapView needs each of these lifecycle calls forwarded to manage its rendering.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
