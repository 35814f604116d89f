/*
 * Fetches one geofence by id and draws it on whichever map is supplied, an AMap or a Google map.
 * requestData remembers the maps, shows a loading indicator and sends the request, tagged "amap"
 * when an AMap is present. onResult then stores the fence, sets the activity title and picks a
 * drawing path. On AMap, type 2 becomes a polygon from its point list, type 4 starts an
 * asynchronous district search by adcode whose boundary strings each become a polygon, and any
 * other type becomes a circle; each path places an info-window marker, fits the camera and reports
 * the shapes to the listener. On a Google map it always draws a marker and a circle at the fence's
 * point.
 */
package com.solriria.admin.factory;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.solriria.admin.activity.BaseActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetFenceFromIdReq;
import com.work.api.open.model.GetFenceFromIdResp;
import com.work.api.open.model.client.OpenFence;
import com.work.api.open.model.client.OpenLngLat;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AMapFenceFactory implements OnResultDataListener {

    public void setOnFenceChangeListener(OnFenceChangeListener onFenceChangeListener) {
        mOnFenceChangeListener = onFenceChangeListener;
    }

    /**
     * Receives the fence together with the overlay drawn for it: a Polygon for type 2, a List of
     * Polygon for type 4 and a Circle for other types on AMap. It is not called on the Google map
     * path.
     */
    public interface OnFenceChangeListener {

        void onAdded(OpenFence openFence, Object objs);
    }

    private OpenFence mOpenFence;
    private OnFenceChangeListener mOnFenceChangeListener;
    private final BaseActivity mActivity;
    protected AMap mAMap;
    protected GoogleMap mGoogleMap;

    public AMapFenceFactory(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * The AMap takes precedence when both maps are given. The choice made here also decides the
     * drawing branch in onResult, so the maps must be passed before any reply can arrive.
     */
    public void requestData(String fenceId, AMap aMap, GoogleMap googleMap) {

        mAMap = aMap;
        mGoogleMap = googleMap;
        mActivity.showProgressLoading(false, false);
        GetFenceFromIdReq req = new GetFenceFromIdReq();
        req.setType(mAMap != null ? "amap" : "google");
        req.setId(fenceId);
        Solriria.getSession().getFenceFromId(req, this);
    }

    public OpenFence getOpenFence() {
        return mOpenFence;
    }

    private boolean isAMap() {
        return mAMap != null;
    }

    private AMap.InfoWindowAdapter mInfoWindowAdapter;

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter info) {
        mInfoWindowAdapter = info;
    }

    private GoogleMap.InfoWindowAdapter mGoogleInfoWindowAdapter;
    public void setGoogleInfoWindowAdapter(GoogleMap.InfoWindowAdapter info){
        mGoogleInfoWindowAdapter = info;
    }

    /**
     * Adds an AMap marker whose info window comes from mInfoWindowAdapter and opens it at once;
     * with no adapter set, nothing is drawn. When no point is given, it takes the plain average of
     * geoList, so corners (0,0), (0,2), (2,2), (2,0) give (1,1). It is only called on the AMap
     * paths because it uses mAMap directly.
     */
    private void centerMaker(List<LatLng> geoList, LatLng latLng) {
        if (mInfoWindowAdapter == null) return;

        MarkerOptions markerOption = new MarkerOptions();
        if (latLng == null && geoList != null) {
            double latitude = 0;
            double longitude = 0;
            for (LatLng latlng : geoList) {
                latitude += latlng.latitude;
                longitude += latlng.longitude;
            }
            latitude = latitude / geoList.size();
            longitude = longitude / geoList.size();
            latLng = new LatLng(latitude, longitude);
        }
        markerOption.position(latLng);
        Marker marker = mAMap.addMarker(markerOption);
        mAMap.setInfoWindowAdapter(mInfoWindowAdapter);
        marker.showInfoWindow();
    }

    /**
     * Both colours are shared by the AMap and Google overlays. The fill has alpha 100 of 255, so
     * the near-black tint leaves the map visible underneath.
     */
    public static int getStrokeColor() {
        return Color.rgb(45, 160, 240);
    }

    public static int getFillColor() {
        return Color.argb(100, 1, 1, 1);
    }

    /**
     * Builds a box around a circle by treating one degree of latitude as 111 km and widening
     * longitude degrees by the cosine of the latitude. Example: a radius of 1110 m at latitude 60
     * gives 0.01 degrees of latitude and 1110 / (0.5 × 111000) = 0.02 degrees of longitude each
     * way. The box is approximate and is only used to fit the camera.
     */
    public static LatLngBounds calculateBounds(Circle circle) {
        double radius = circle.getRadius();
        LatLng center = circle.getCenter();

        // Approximate meters per degree of latitude
        final double metersPerDegree = 111000.0;

        // Calculate the distance in latitude and longitude
        double deltaLatitude = radius / metersPerDegree;
        double deltaLongitude = radius / (Math.cos(Math.toRadians(center.latitude)) * metersPerDegree);

        // Calculate the southwest and northeast coordinates
        double southwestLatitude = center.latitude - deltaLatitude;
        double northeastLatitude = center.latitude + deltaLatitude;
        double southwestLongitude = center.longitude - deltaLongitude;
        double northeastLongitude = center.longitude + deltaLongitude;

        // Create the bounds
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(southwestLatitude, southwestLongitude),
                new LatLng(northeastLatitude, northeastLongitude)
        );

        return bounds;
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork response) throws Exception {
        // The activity sees the reply before any drawing starts.
        mActivity.onResult(requestWork, response);
        if (response instanceof GetFenceFromIdResp) {
            GetFenceFromIdResp resp = (GetFenceFromIdResp) response;
            mOpenFence = resp.getData();
            mActivity.setTitleName(mOpenFence.getFenceName());
            // Read once here and used as the radius in metres by both the AMap circle and the
            // Google circle.
            int radius = mOpenFence.getRadius();

            if (isAMap()) {
                if (mOpenFence.getFenceType() == 2) {
                    List<OpenLngLat> lngLats = mOpenFence.getLngLats();

                    PolygonOptions option = new PolygonOptions();
                    option.strokeColor(getStrokeColor());
                    option.fillColor(getFillColor());
                    // Every vertex is included so that the camera fit covers the whole polygon;
                    // the 50 passed to newLatLngBounds below is the padding.
                    LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                    for (OpenLngLat lngLat : lngLats) {
                        LatLng latLng = new LatLng(lngLat.getLat(), lngLat.getLng());
                        option.add(latLng);
                        bounds.include(latLng);
                    }
                    Polygon polygon = mAMap.addPolygon(option);

                    // The marker goes at the average of the vertices, which is not the true area
                    // centroid for irregular shapes.
                    centerMaker(option.getPoints(), null);
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));

                    if (mOnFenceChangeListener != null) {
                        mOnFenceChangeListener.onAdded(mOpenFence, polygon);
                    }
                } else if (mOpenFence.getFenceType() == 4) {
                    // The district search runs asynchronously, so everything in the listener below
                    // happens after onResult has returned.
                    DistrictSearch districtSearch = new DistrictSearch(mActivity);
                    DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
                    districtSearchQuery.setKeywords(mOpenFence.getAdcode());
                    districtSearchQuery.setShowBoundary(true);
                    // A subdistrict level of 0 asks for the district alone without its children,
                    // and setShowBoundary makes the result carry boundary strings.
                    districtSearchQuery.setSubDistrict(0);
                    districtSearch.setQuery(districtSearchQuery);
                    districtSearch.setOnDistrictSearchListener(result -> {
                        // Any other code shows the service's error message as a toast and draws
                        // nothing.
                        if (result.getAMapException().getErrorCode() == 1000) {
                            List<DistrictItem> districtItemList = result.getDistrict();
                            String[] buffers = null;
                            LatLonPoint localCenter = null;
                            for (DistrictItem item : districtItemList) {
                                // pick the district whose adcode matches the fence
                                if (item.getAdcode().equals(mOpenFence.getAdcode())) {
                                    buffers = item.districtBoundary();
                                    localCenter = item.getCenter();
                                    break;
                                }
                            }
                            // If no item matches the adcode, or the boundary is empty, the map is
                            // left untouched and the listener is not called.
                            if (buffers != null && buffers.length != 0) {
                                // A single builder spans every ring, so the camera fit covers all
                                // parts of a multi-part district.
                                LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                                List<Polygon> polygons = null;
                                for (String regionString : buffers) {
                                    // Each boundary string holds "lng,lat" pairs joined by
                                    // semicolons, longitude first, so index 1 is read as latitude.
                                    // "120.1,30.2;120.3,30.4" yields (30.2, 120.1) and (30.4,
                                    // 120.3), then the first point again.
                                    String[] localPolygonArray = regionString.split(";");

                                    PolygonOptions option = new PolygonOptions();
                                    option.strokeColor(getStrokeColor());
                                    option.fillColor(getFillColor());
                                    LatLng firstLatLng = null;
                                    boolean firstLocalPoint = true;
                                    for (String string : localPolygonArray) {
                                        String[] localLatLng = string.split(",");
                                        if (firstLocalPoint) {
                                            firstLatLng = new LatLng(Double.parseDouble(localLatLng[1]), Double.parseDouble(localLatLng[0]));
                                            firstLocalPoint = false;
                                        }
                                        LatLng localLatLngPoint = new LatLng(Double.parseDouble(localLatLng[1]), Double.parseDouble(localLatLng[0]));
                                        bounds.include(localLatLngPoint);
                                        option.add(localLatLngPoint);
                                    }
                                    // close the ring with the first point
                                    if (firstLatLng != null){
                                        option.add(firstLatLng);
                                    }
                                    Polygon polygon = mAMap.addPolygon(option);
                                    if (polygons == null) {
                                        polygons = new ArrayList<>();
                                    }
                                    polygons.add(polygon);
                                }
                                LatLng centerFromLocal = null;
                                if (localCenter != null) {
                                    centerFromLocal = new LatLng(localCenter.getLatitude(), localCenter.getLongitude());
                                }
                                // With no point list given, the marker sits on the center returned
                                // with the matching district item.
                                centerMaker(null, centerFromLocal);
                                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));

                                if (mOnFenceChangeListener != null) {
                                    mOnFenceChangeListener.onAdded(mOpenFence, polygons);
                                }
                            }
                        }else{
                            ToastUtil.warning(mActivity, result.getAMapException().getErrorMessage());
                        }
                    });
                    districtSearch.searchDistrictAsyn();// 异步搜索
                } else {
                    // Every fence type other than 2 and 4 lands here and is drawn as a circle
                    // around the fence's own coordinates.
                    LatLng latLng = new LatLng(mOpenFence.getLat(), mOpenFence.getLng());
                    CircleOptions option = new CircleOptions();
                    option.center(latLng);
                    option.radius(radius);
                    option.strokeColor(getStrokeColor());
                    option.fillColor(getFillColor());
                    Circle circle = mAMap.addCircle(option);

                    centerMaker(null, latLng);
                    // moveCamera jumps straight to the view, unlike the animated fit on the
                    // polygon paths.
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(calculateBounds(circle), 50));
                    if (mOnFenceChangeListener != null) {
                        mOnFenceChangeListener.onAdded(mOpenFence, circle);
                    }
                }
            } else {
                // This path ignores the fence type and always draws a marker plus a circle at the
                // fence's point, zoomed to level 12.
                com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                com.google.android.gms.maps.model.LatLng position = new com.google.android.gms.maps.model.LatLng(mOpenFence.getLat(), mOpenFence.getLng());
                markerOptions.position(position);
                // The argument is a hue in degrees, not a colour int.
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(210));
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(position, 12));
                com.google.android.gms.maps.model.Marker marker = mGoogleMap.addMarker(markerOptions);
                // The info window opens only when a Google adapter was set, and addMarker's result
                // is checked for null before it is used.
                if (mGoogleInfoWindowAdapter != null) {
                    mGoogleMap.setInfoWindowAdapter(mGoogleInfoWindowAdapter);
                    if (marker != null) {
                        marker.showInfoWindow();
                    }
                }
                
                com.google.android.gms.maps.model.CircleOptions circleOptions = new com.google.android.gms.maps.model.CircleOptions();
                circleOptions.center(position);
                circleOptions.radius(radius);
                circleOptions.strokeColor(getStrokeColor());
                circleOptions.fillColor(getFillColor());
                mGoogleMap.addCircle(circleOptions);
            }
        }
    }
}
