/*
 * Stop picker. onCreate starts the map and requests the stop list. onResult fills the list with
 * every stop's name and places a marker carrying the stop JSON on each stop that has coordinates.
 * A tap on a row or a marker goes through onSelectStop, which returns that stop and closes the
 * screen. A tap on empty map opens AddStopDialog at the tapped point. The map view receives
 * onPause, onResume and onDestroy so it follows the activity's lifecycle.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.solriria.admin.R;
import com.solriria.admin.factory.AddStopDialog;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择站点：站点列表同时标在地图上，点列表项或地图标记即选中；点地图空白处在该位置新建站点（AddStopDialog）。
 * 选中后以结果码 1 返回 "id"（调用方传入的 view id）、"name"、"stopId"、"type"。
 */
public class AMapActivity extends BaseHomeActivity implements AdapterView.OnItemClickListener,
        AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    private MapView mMapView;
    private AMap mAMap;
    private ListView mListView;

    /**
     * Raw stop array from the last successful answer, null until it arrives. List rows index
     * straight into it because names are added in the same order.
     */
    private JSONArray mStops;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = (MapView) findViewByIds(R.id.map);
        // MapView 需要转发 Activity 的生命周期，先从 onCreate 开始
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        // Only the zoom buttons are hidden; gesture settings are left as they are.
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnMapClickListener(this);

        showProgressLoading();
        // The answer is handled in onResult below.
        requestGet(Event.listStop(), null);
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName("选择站点");
        mListView = (ListView) findViewByIds(R.id.list);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            mStops = (JSONArray) params.get("data");
            List<String> names = new ArrayList<>();
            // Coordinates of the last stop that had any, used only to place the camera.
            LatLng last = null;
            for (int i = 0; i < mStops.length(); i++) {
                JSONObject stop = mStops.getJSONObject(i);
                names.add(stop.optString("stopName"));
                // 没有坐标的站点只在列表里
                if (!android.text.TextUtils.isEmpty(stop.optString("lat")) && !android.text.TextUtils.isEmpty(stop.optString("lng"))) {
                    // Both "lat" and "lng" are checked as non-empty strings first, so a stop
                    // missing either one gets no marker.
                    last = new LatLng(stop.optDouble("lat"), stop.optDouble("lng"));
                    Marker marker = mAMap.addMarker(new MarkerOptions().position(last).title(stop.optString("stopName")));
                    // The stop JSON rides on the marker so onMarkerClick can hand it back without
                    // a search.
                    marker.setObject(stop);
                }
            }
            mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            if (last != null) {
                // Zoom level 12 around the last placed stop. With no located stop the camera is
                // left where the map put it.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(last, 12));
            }
        } else {
            ToastUtil.show(this, params.getMsg());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position equals the array index because the adapter was built from mStops in
        // order.
        onSelectStop(mStops.optJSONObject(position));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        onSelectStop((JSONObject) marker.getObject());
        // Returning true consumes the click, so the map's default marker handling does not run.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        AddStopDialog dialog = new AddStopDialog(this);
        dialog.setLatLng(latLng);
        dialog.show();
    }

    private void onSelectStop(JSONObject stop) {
        Intent intent = new Intent();
        // The caller's "id" is sent back unchanged (0 if absent), so the caller knows which of its
        // fields asked.
        intent.putExtra("id", getIntent().getIntExtra("id", 0));
        intent.putExtra("name", stop.optString("stopName"));
        intent.putExtra("stopId", stop.optString("id"));
        intent.putExtra("type", stop.optInt("stopType"));
        setResult(1, intent);
        finish();
    }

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
