/*
 * Shows a fleet of vehicles as markers on an AMap map, with a detail panel for the selected
 * vehicle and actions on it. onMapLoaded creates a main-looper Handler and calls startRefresh,
 * whose Timer fires at the "map_refresh_time" interval; each tick calls requestLatLng, and its
 * event-1 result clears the map, stores the new vehicle array, rebuilds markers in addCar and
 * refreshes the list. A marker tap, a list tap or a search with exactly one match calls
 * showCarLayout, which fills the panel and stores that vehicle's JSON as mCarLayout's tag. onClick
 * and the event-2 and event-3 results read that tag for the oil toggle, location sharing, task
 * creation and range screen.
 */
package com.solriria.admin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.solriria.admin.R;
import com.solriria.admin.activity.MainActivity;
import com.solriria.admin.activity.RangeLngLatActivity;
import com.solriria.admin.activity.TaskAddActivity;
import com.solriria.admin.adapter.MapCarItemAdapter;
import com.solriria.admin.dialog.BaseAlertDialog;
import com.solriria.admin.dialog.NormalDialog;
import com.solriria.admin.factory.AMapManager;
import com.solriria.admin.factory.SharedManager;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.solriria.admin.util.TextUtils;
import com.work.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面:地图页
 */
public class MapControlFragment extends BasePullRefreshFragment implements AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, AMap.OnMapTouchListener, TextWatcher, AdapterView.OnItemClickListener {
    private MapView mMapView;
    private AMap mAMap;
    /**
     * Created only in onMapLoaded on the main looper, so startRefresh does nothing until the map
     * has loaded; timer ticks reach the UI thread through it.
     */
    private Handler mHandler;
    /**
     * Cancelled and set to null by pauseRefresh; startRefresh builds a new Timer when this is
     * null, because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Last drawn position per plate number, read by moveCar as the start of the next animated
     * move.
     */
    private HashMap<String, LatLng> mSmoothMarkMap;
    /**
     * Null means the next addCar fits the camera to all vehicles; startRefresh resets it, so only
     * the first result after a start moves the camera.
     */
    private LatLngBounds mBounds;

    /**
     * Scaled marker icons, one per status colour, built lazily by scaleBitmap and rebuilt if null
     * or recycled.
     */
    private Bitmap mBlueCarBitmap;
    private Bitmap mGreenCarBitmap;
    private Bitmap mRedCarBitmap;
    private Bitmap mYelllowCarBitmap;

    /**
     * Latest "data" array from an event-1 result; the list adapter, the search task and
     * onItemClick all read it, and onItemClick treats list positions as indexes into it.
     */
    private JSONArray dataArray;

    /**
     * Besides being the search box, its tag holds the formatted share expiry that shareWxToken
     * puts into the message title.
     */
    private EditText mSearch;
    private TextView mDriverName;// 司机名称
    private TextView mMobile;// 手机号

    private ListView mCarListView;
    /**
     * Detail panel; its tag holds the JSON of the vehicle last shown, which every vehicle action
     * in onClick and onResult reads.
     */
    private View mContainer;
    private View mCarLayout;
    private TextView mTips;
    private TextView mRemark;// 备注
    private TextView mAddress;// 地址
    private TextView mTime;
    private TextView mCarSpeed;// 车速
    private TextView mValidity;// 有效期
    private TextView mGpsStatus;// gps状态
    private TextView mOilStatus;// 油电状态
    /**
     * Maps each marker on the map to its vehicle JSON so onMarkerClick can open the matching
     * panel; rebuilt on each addCar.
     */
    private HashMap<Marker, JSONObject> markMap;
    private MapCarItemAdapter mAdapter;

    /**
     * Share API handle created in onCreateView and detached in onDestroy.
     */
    private IWXAPI mWxApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the caller attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_mapcontrol, null);
        mMapView = view.findViewById(R.id.map);
        mRemark = view.findViewById(R.id.remark);
        mAddress = view.findViewById(R.id.address);
        mTime = view.findViewById(R.id.time);
        mCarSpeed = view.findViewById(R.id.car_speed);
        mValidity = view.findViewById(R.id.validity);
        mGpsStatus = view.findViewById(R.id.gps_status);
        mDriverName = view.findViewById(R.id.driver_name);
        mOilStatus = view.findViewById(R.id.oil_status);
        mMobile = view.findViewById(R.id.mobile);
        mCarLayout = view.findViewById(R.id.car_layout);
        mContainer = view.findViewById(R.id.container);
        mSearch = view.findViewById(R.id.search);
        mCarListView = view.findViewById(R.id.car_list_view);
        mTips = view.findViewById(R.id.tips);
        mSearch.addTextChangedListener(this);
        // MapView.onCreate must run before getMap, and the lifecycle calls below must be forwarded
        // for the map to render and release resources.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.setTrafficEnabled(true);
        mAMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放按钮
        mAMap.getUiSettings().setTiltGesturesEnabled(false);//是否允许3D视图
        mAMap.getUiSettings().setRotateGesturesEnabled(false);//是否可以旋转地图
        mCarListView.setOnItemClickListener(this);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnMapTouchListener(this);

        // These clicks go to onClick below, which switches on the view id; the range view and any
        // unmatched id fall into its default branch.
        view.findViewById(R.id.share_location).setOnClickListener(this);
        view.findViewById(R.id.allocating_task).setOnClickListener(this);
        mOilStatus.setOnClickListener(this);

        markMap = new HashMap<>();
        view.findViewById(R.id.range).setOnClickListener(this);
        mTips.setText(TextUtils.getTextHeight(mTips.getText().toString(), "13800000000", ContextCompat.getColor(activity, R.color.color_44A2FF)));
        mTips.setOnClickListener(this);
        // The handle is used in shareWxToken to send the mini-program message.
        mWxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        return view;
    }

    /**
     * Asks for all vehicle positions under event code 1; the mCarLayout check skips the request
     * when the view has not been created yet.
     */
    public void requestLatLng() {
        if (mCarLayout != null) {
            requestGet(Event.getAllLngLats(), null, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map is paused and resumed with the fragment.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mWxApi.detach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Every result first hides the tips view, then dispatches on the event code given to
     * requestGet: 1 is the position list, 2 is the share token and 3 is the oil-status change.
     */
    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        mTips.setVisibility(View.GONE);
        if (params.isSuccess()) {
            if (params.eventCode == 1) {
                // clear removes every overlay, including old markers, before addCar draws the new
                // set.
                mAMap.clear();
                dataArray = (JSONArray) params.get("data");
                addCar();
                carAdapter();
            } else if (params.eventCode == 2) {
                shareWxToken((JSONObject) params.get("data"));
            } else if (params.eventCode == 3) {
                ToastUtil.show(activity, params.getMsg());
                JSONObject jsonObject = (JSONObject) mCarLayout.getTag();
                // Flips the stored status so the panel shows the opposite action next time: "1"
                // becomes "2" and any other value becomes "1"; the panel is then hidden and
                // positions are fetched again.
                jsonObject.put("oilStatus", "1".equals(jsonObject.optString("oilStatus")) ? "2" : "1");
                mCarLayout.setVisibility(View.GONE);
                requestLatLng();
            }
        } else {
            // A failure with code 104 shows the tips view instead of a toast.
            if ((int)params.get("code") == 104) {
                mTips.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.show(activity, params.getMsg());
            }
        }
    }

    /**
     * Builds a mini-program message from the server's path, token and fallback web URL and sends
     * it to a chat session. The token is appended as a query, so path "pages/a" and token "t1"
     * give "pages/a?shareToken=t1". Title and description are the same text, built from the
     * selected vehicle's plate number and the expiry string that the share dialog stored on
     * mSearch's tag.
     */
    private void shareWxToken(JSONObject data) {
        String path = data.optString("path");
        String shareToken = data.optString("shareToken");
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.userName = "YOUR_WX_MINI_PROGRAM_ID";
        miniProgramObj.path = path + "?shareToken="+shareToken;
        miniProgramObj.webpageUrl = data.optString("url");
        miniProgramObj.miniprogramType = 0;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        JSONObject jsonObject = (JSONObject) mCarLayout.getTag();
        msg.title = "【" + jsonObject.optString("plateNo") + "】定位分享，有效期【" + mSearch.getTag() + "】";
        msg.description = "【" + jsonObject.optString("plateNo") + "】定位分享，有效期【" + mSearch.getTag() + "】";
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.share_mini);
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
    }

    /**
     * Makes the request's transaction label unique per call by appending the current time in
     * milliseconds to the type, or using the time alone when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Picks the icon by status, with 2 green, 3 red, 4 yellow and any other value blue, then
     * scales it so both sides equal SysUtil.dipToPixel(activity, 30f). Each axis is scaled on its
     * own, so a 60 x 45 source with a target of 90 gives factors 1.5 and 2.0 and a square result.
     */
    private Bitmap scaleBitmap(int key) {
        Bitmap bitmapOrg;
        switch (key) {
            case 2:
                bitmapOrg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_green);
                break;
            case 3:
                bitmapOrg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_red);
                break;
            case 4:
                bitmapOrg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_yellow);
                break;
            default:
                bitmapOrg = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car_blue);
                break;
        }
        float width = SysUtil.dipToPixel(activity, 30f);
        float height = SysUtil.dipToPixel(activity, 30f);
        float scaleWidth = width / bitmapOrg.getWidth();
        float scaleHeight = height / bitmapOrg.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(),
                matrix, true);
        return resizeBmp;
    }

    /**
     * Replaces all vehicle markers with new ones built from dataArray and collects their points
     * into bounds; it does nothing when the array is null or empty. It is called after each
     * refresh and when the search box is cleared, so old markers are destroyed here too, because
     * only the refresh path clears the map first.
     */
    private void addCar() {
        try {
            if (dataArray != null && dataArray.length() > 0) {
                LatLngBounds.Builder mBoundsBuilder = new LatLngBounds.Builder();
                // Taken before mBounds is rebuilt below, so only a null mBounds leads to a camera
                // move.
                boolean moveCamera = (mBounds == null);
                if (markMap != null && markMap.size() > 0) {
                    Set<Marker> keySet = markMap.keySet();
                    for (Marker m : keySet) {
                        if (m != null) {
                            m.destroy();
                        }
                    }
                    markMap.clear();
                }
                for (int i = 0; i < dataArray.length(); i++) {
                    final JSONObject dataJson = dataArray.getJSONObject(i);
                    double lng = dataJson.optDouble("lng");
                    double lat = dataJson.optDouble("lat");
                    // Server positions are GPS coordinates and are converted to AMap's system
                    // before use, both for the marker and for the bounds.
                    LatLng gpsLatLng = fromGpsToAMap(lat, lng);
                    // The status picks the same colour as scaleBitmap, and the cached bitmap is
                    // reused across all vehicles with that status.
                    int key = dataJson.optInt("gpsStatus");
                    Bitmap bitmap;
                    switch (key) {
                        case 2:// 行驶
                            if (mGreenCarBitmap == null || mGreenCarBitmap.isRecycled()) {
                                mGreenCarBitmap = scaleBitmap(key);
                            }
                            bitmap = mGreenCarBitmap;
                            break;
                        case 3:// 离线
                            if (mRedCarBitmap == null || mRedCarBitmap.isRecycled()) {
                                mRedCarBitmap = scaleBitmap(key);
                            }
                            bitmap = mRedCarBitmap;
                            break;
                        case 4:// 静止
                            if (mYelllowCarBitmap == null || mYelllowCarBitmap.isRecycled()) {
                                mYelllowCarBitmap = scaleBitmap(key);
                            }
                            bitmap = mYelllowCarBitmap;
                            break;
                        default:
                            if (mBlueCarBitmap == null || mBlueCarBitmap.isRecycled()) {
                                mBlueCarBitmap = scaleBitmap(key);
                            }
                            bitmap = mBlueCarBitmap;
                            break;
                    }
                    // Each marker is drawn from a freshly inflated view, with the car image
                    // rotated by the "direction" field in degrees (0 when empty) and labelled
                    // below.
                    View view = LayoutInflater.from(activity).inflate(R.layout.map_mark_car, null);
                    ImageView imageView = view.findViewById(R.id.image_car);
                    String direction = dataJson.optString("direction");
                    imageView.setRotation(!android.text.TextUtils.isEmpty(direction) ? Integer.parseInt(direction) : 0);
                    imageView.setImageBitmap(bitmap);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCarLayout(dataJson);
                        }
                    });
                    TextView plateNo = view.findViewById(R.id.plate_no);
                    // The label uses vehicleName and falls back to plateNo when the name is empty.
                    String vehicleName = dataJson.optString("vehicleName");
                    if (android.text.TextUtils.isEmpty(vehicleName)) {
                        vehicleName = dataJson.optString("plateNo");
                    }
                    plateNo.setText(vehicleName);
                    BitmapDescriptor mark = BitmapDescriptorFactory.fromView(view);// 图标
                    mBoundsBuilder.include(gpsLatLng);
                    flashCar(mark, dataJson, gpsLatLng);
                }
                // The device's own location is added to the bounds only when both coordinates are
                // positive, so a missing location does not stretch the view.
                double lat = AMapManager.getInstance(activity).getLat();
                double lng = AMapManager.getInstance(activity).getLng();
                if (lat > 0 && lng > 0) {
                    mBoundsBuilder.include(new LatLng(lat, lng));
                }
                mBounds = mBoundsBuilder.build();
                if (moveCamera && mBounds != null) {
                    /** 移动地图，所有marker自适应显示。LatLngBounds与地图边缘200像素的填充区域 */
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 200));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 坐标闪移
    private void flashCar(BitmapDescriptor mark, JSONObject dataJson, LatLng gpsLatLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(mark);
        markerOptions.position(gpsLatLng);
        Marker smoothMoveMarker = mAMap.addMarker(markerOptions);
        markMap.put(smoothMoveMarker, dataJson);
    }

    // 坐标平滑移动
    private void moveCar(BitmapDescriptor mark, JSONObject dataJson, LatLng gpsLatLng) {
        if (mSmoothMarkMap == null) {
            mSmoothMarkMap = new HashMap<>();
        }
        String plateNo = dataJson.optString("plateNo");
        LatLng key = mSmoothMarkMap.get(plateNo);
        List<LatLng> latLngs = new ArrayList<>();
        if (key == null) {
            latLngs.add(gpsLatLng);
        } else {
            latLngs.add(key);
        }
        latLngs.add(gpsLatLng);
        SmoothMoveMarker smoothMoveMarker = new SmoothMoveMarker(mAMap);
        smoothMoveMarker.setDescriptor(mark);
        LatLng drivePoint = latLngs.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, drivePoint);
        latLngs.set(pair.first, drivePoint);
        List<LatLng> subList = latLngs.subList(pair.first, latLngs.size());
        smoothMoveMarker.setPoints(subList);
        smoothMoveMarker.setTotalDuration((int) ((long)SharedManager.getData("map_refresh_time")/1000 - 1));
        String direction = dataJson.optString("direction");
        smoothMoveMarker.setRotate(!android.text.TextUtils.isEmpty(direction) ? Integer.parseInt(direction) : 0);
        smoothMoveMarker.startSmoothMove();
        mSmoothMarkMap.put(plateNo, gpsLatLng);
        markMap.put(smoothMoveMarker.getMarker(), dataJson);
    }

    // 将gps系的坐标转换成高德地图的坐标系
    public LatLng fromGpsToAMap(double lat, double lng) {
        CoordinateConverter converter = new CoordinateConverter(activity);
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // 待转换坐标点 DPoint类型
        LatLng desLatLng = null;
        try {
            converter.coord(new DPoint(lat, lng));
            // 执行转换操作
            DPoint outDPoint = converter.convert();
            desLatLng = new LatLng(outDPoint.getLatitude(), outDPoint.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desLatLng;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        JSONObject jsonObject = markMap.get(marker);
        return showCarLayout(jsonObject);
    }

    /**
     * Fills and shows the detail panel for one vehicle, hides the list, moves the camera to it and
     * returns true; null input returns false.
     */
    private boolean showCarLayout(final JSONObject dataJson) {
        if (dataJson == null) {
            return false;
        }
        mCarListView.setVisibility(View.GONE);
        MainActivity activity = getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
        if (activity != null) {
            activity.hideMapCarList();
        }
        // Comparing by reference means a second tap on the same vehicle, while its panel is open,
        // closes it.
        if (mCarLayout.isShown() && dataJson == mCarLayout.getTag()) {
            mCarLayout.setVisibility(View.GONE);
            return true;
        }
        mDriverName.setText(dataJson.optString("driverName"));
        final String mobile = dataJson.optString("driverPhone");
        mMobile.setText(mobile);
        // Builds the title from the parts that are present, e.g. plate "A1", model "X", capacity
        // "7" and name "Bus" give "A1 - X - 7座 - Bus".
        String plateNo = dataJson.optString("plateNo");
        String vehicleModel = dataJson.optString("vehicleModel");
        if (!android.text.TextUtils.isEmpty(vehicleModel)) {
            plateNo += " - " + vehicleModel;
        }
        String vehicleCap = dataJson.optString("vehicleCap");
        if (!android.text.TextUtils.isEmpty(vehicleCap)) {
            plateNo += " - " + vehicleCap + "座";
        }
        String vehicleName = dataJson.optString("vehicleName");
        if (!android.text.TextUtils.isEmpty(vehicleName)) {
            plateNo += " - " + vehicleName;
        }
        mRemark.setText(plateNo);
        mAddress.setText(dataJson.optString("address"));
        mTime.setText("更新时间：" + dataJson.optString("time"));
        mCarSpeed.setText("速度：" + dataJson.optString("speed") + "km/h");
        mMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("tel:" + mobile);
                Intent intent1 = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent1);
            }
        });
        // The status codes match the marker colours: 2 moving, 3 offline, 4 stationary, 1 not
        // installed, and anything else unknown.
        int key = dataJson.optInt("gpsStatus");
        String gpsStatus;
        switch (key) {
            case 2:
                gpsStatus = "行驶";
                break;
            case 3:
                gpsStatus = "离线";
                break;
            case 4:
                gpsStatus = "静止";
                break;
            case 1:
                gpsStatus = "未安装";
                break;
            default:
                gpsStatus = "未知";
                break;
        }
        mGpsStatus.setText("车辆状态：" + gpsStatus);
        mValidity.setText("有效期：" + dataJson.optString("validity"));
        // The oil button shows only for status "1" (red cut-off action) or "2" (blue restore
        // action) and stays hidden for any other value.
        String oilStatus = dataJson.optString("oilStatus");
        mOilStatus.setVisibility(View.GONE);
        if ("1".equals(oilStatus)) {
            mOilStatus.setVisibility(View.VISIBLE);
            mOilStatus.setTextColor(ContextCompat.getColor(this.activity, R.color.red_error));
            mOilStatus.setText("断开油电");
        } else if ("2".equals(oilStatus)) {
            mOilStatus.setVisibility(View.VISIBLE);
            mOilStatus.setTextColor(ContextCompat.getColor(this.activity, R.color.color_44A2FF));
            mOilStatus.setText("恢复油电");
        }
        // The tag is set before the panel is shown because onClick and the event-2 and event-3
        // results read the selected vehicle from it.
        mCarLayout.setTag(dataJson);
        mCarLayout.setVisibility(View.VISIBLE);
        try {
            // Centres on the vehicle at zoom 18; a failed conversion is caught here so the panel
            // still shows.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(fromGpsToAMap(dataJson.optDouble("lat"),
                    dataJson.optDouble("lng")), 18);
            mAMap.moveCamera(cameraUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the keyboard and moves focus off the search box so typing stops once a vehicle is
        // chosen.
        SysUtil.hideSoftInput(this.activity, mSearch);
        mContainer.requestFocus();
        return true;
    }

    @Override
    public void onMapLoaded() {
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(6);
        mAMap.setMyLocationStyle(style);
        mAMap.setMyLocationEnabled(true);
        mHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                requestLatLng();
            }
        };
        startRefresh();
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (mCarLayout.isShown()) {
            mCarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final JSONObject dataJson = (JSONObject) mCarLayout.getTag();
        switch (v.getId()) {
            case R.id.oil_status:
                String oilStatus = dataJson.optString("oilStatus");
                // Status "1" needs a confirmation and then requests state 2; status "2" requests
                // state 1 straight away. Both use event 3, whose success flips the stored status.
                if ("1".equals(oilStatus)) {
                    DialogSetting setting = new DialogSetting();
                    setting.content = "确认断开油电？确认后请5分钟后查看状态。";
                    activity.showDialog(setting).setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                        @Override
                        public void onClickButton() {
                            dismissDialog();
                        }
                    }, new BaseAlertDialog.OnDialogButton() {
                        @Override
                        public void onClickButton() {
                            dismissDialog();
                            showProgressLoading();
                            requestGet(Event.setOilStatus(dataJson.optString("vehicleId"), 2), null, 3);
                        }
                    });
                } else if ("2".equals(oilStatus)) {
                    showProgressLoading();
                    requestGet(Event.setOilStatus(dataJson.optString("vehicleId"), 1), null, 3);
                }
                break;
            case R.id.tips:
                Uri uri = Uri.parse("tel:13800000000");
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
            case R.id.title_titleName:
                // The list toggles on the arrow state kept in mDefaultDownUp: the down state hides
                // the list, and any other state refreshes and shows it in place of the panel.
                if (getDefaultDownUp() == R.mipmap.mark_car_down) {
                    mCarListView.setVisibility(View.GONE);
                } else {
                    carAdapter();
                    mCarLayout.setVisibility(View.GONE);
                    mCarListView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.allocating_task:
                Intent intent2 = new Intent(activity, TaskAddActivity.class);
                intent2.putExtra("map_task", dataJson.toString());
                startActivity(intent2);
                break;
            case R.id.share_location:
                // The dialog is shown before its window attributes and content are set, and its
                // width is then set to 70% of the screen width.
                final NormalDialog dialog = new NormalDialog(activity);
                dialog.widthScale(0.8f);
                dialog.show();
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = (int) (SysUtil.getScreenWidth(activity) * 0.7f);
                dialog.getWindow().setAttributes(attributes);
                dialog.setContentView(R.layout.dialog_end_time);
                dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String hour = ((EditText) dialog.findViewById(R.id.hour)).getText().toString().trim();
                        if (android.text.TextUtils.isEmpty(hour)) {
                            ToastUtil.show(activity, "请输入有效时长。");
                        } else {
                            dialog.dismiss();
                            // The entered hours become an absolute expiry, e.g. "2" gives now plus
                            // 7,200,000 ms, formatted as "yyyy-MM-dd HH:mm:ss". The format is
                            // stored on mSearch's tag for the share title and sent with the token
                            // request under event 2.
                            long expireTime = Long.parseLong(hour) * 60 * 60 * 1000 + System.currentTimeMillis();
                            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(expireTime));
                            showProgressLoading();
                            JSONObject jsonObject = (JSONObject) mCarLayout.getTag();
                            try {
                                mSearch.setTag(format);
                                requestGet(Event.getShareToken(jsonObject.getString("vehicleId"), format), null, 2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            default:
                // Handles the range view and any other click routed here: it hides the panel and
                // opens the range screen with the selected vehicle's id and raw GPS coordinates.
                mCarLayout.setVisibility(View.GONE);
                final JSONObject dataJson2 = (JSONObject) mCarLayout.getTag();
                Intent intent1 = new Intent(activity, RangeLngLatActivity.class);
                try {
                    intent1.putExtra("id", dataJson2.getString("vehicleId"));
                    intent1.putExtra("lat", dataJson2.getDouble("lat"));
                    intent1.putExtra("lng", dataJson2.getDouble("lng"));
                    startActivity(intent1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Creates the list adapter once, then replaces its data on later calls so the ListView keeps
     * the same adapter.
     */
    private void carAdapter() {
        if (mAdapter == null) {
            mAdapter = new MapCarItemAdapter(activity, dataArray);
            mCarListView.setAdapter(mAdapter);
        } else {
            mAdapter.replaceAll(dataArray);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        mCarLayout.setVisibility(View.GONE);
        String keyword = charSequence.toString();
        if (android.text.TextUtils.isEmpty(keyword)) {
            addCar();
        } else {
            if (dataArray != null) {
                new SearchLocation().execute(keyword);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SearchLocation extends AsyncTask<String, Void, List<JSONObject>> {

        private final JSONArray mArray = dataArray;

        @Override
        protected List<JSONObject> doInBackground(String... params) {
            String keyword = params[0];
            try {
                List<JSONObject> jsonObjects = new ArrayList<>();
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject jsonObject = mArray.getJSONObject(i);
                    String driverName = jsonObject.optString("driverName");
                    String driverPhone = jsonObject.optString("driverPhone");
                    String plateNo = jsonObject.optString("plateNo");
                    // A case-sensitive substring match on driver name, driver phone or plate
                    // number; each match is added once even if several fields match.
                    if (driverName.contains(keyword) || driverPhone.contains(keyword) ||
                            plateNo.contains(keyword)) {
                        jsonObjects.add(jsonObject);
                    }
                }
                return jsonObjects;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returned only when reading the array throws, and treated the same as no match in
            // onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(List<JSONObject> jsonObjects) {
            super.onPostExecute(jsonObjects);
            // Zero or several matches leave the screen as it is; only one match is shown.
            if (jsonObjects != null && jsonObjects.size() == 1) {
                JSONObject object = jsonObjects.get(0);
                showCarLayout(object);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject jsonObject = dataArray.optJSONObject(position);
        if (jsonObject != null) {
            showCarLayout(jsonObject);
        }
    }

    /**
     * Schedules a new task with zero delay, so positions are requested at once and then every
     * "map_refresh_time" milliseconds. The value is used only when stored as a Long or Integer;
     * any other type schedules nothing. mBounds is reset so the first result after starting fits
     * the camera to all vehicles again.
     */
    public void startRefresh() {
        if (mHandler == null) {
            return;
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        };
        Object key = SharedManager.getData("map_refresh_time");
        if (key instanceof Long) {
            mTimer.schedule(mTask, 0, (long) key);
        } else if (key instanceof Integer) {
            mTimer.schedule(mTask, 0, (int) key);
        }
        mBounds = null;
        mCarLayout.setVisibility(View.GONE);
    }

    /**
     * Stops the periodic requests. Both references are set to null so the next startRefresh builds
     * a fresh Timer and task.
     */
    public void pauseRefresh() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    /**
     * Arrow state set from outside through setDefaultDownUp; onClick reads it to choose between
     * hiding and showing the vehicle list.
     */
    private int mDefaultDownUp = R.mipmap.mark_car_down;

    public int getDefaultDownUp() {
        return mDefaultDownUp;
    }

    public void setDefaultDownUp(int defaultDownUp) {
        mDefaultDownUp = defaultDownUp;
    }

}
