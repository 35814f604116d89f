package com.solriria.admin.factory;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.work.api.open.model.client.OpenPath;
import com.work.api.open.model.client.OpenStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on an AMap: the line of every traffic segment (tmc) of every step, a
 * start, an end and a marker per waypoint, and optionally a node marker where each step begins.
 * <p>
 * A segment's polyline is "lng,lat;lng,lat;...". While drawing, the latitudes and longitudes of
 * all points are also collected as "39.9,40.0," and "116.4,116.5," (getPathLats, getPathLnts).
 */
public class DrivingRouteOverlay {

    private final Context mContext;
    private final AMap mAMap;
    private final OpenPath mPath;
    private final LatLng mStartPoint;
    private final LatLng mEndPoint;
    private final List<LatLng> mThroughPoints;

    private boolean mNodeIconVisible = true;
    /**
     * Each segment coloured by its traffic state, or the whole route in one colour.
     */
    private boolean mColorfulLine = true;

    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<LatLng> mLatLngs = new ArrayList<>();

    private StringBuilder mPathLats = new StringBuilder();
    private StringBuilder mPathLnts = new StringBuilder();

    /**
     * @param throughPoints the waypoints, or null for none
     */
    public DrivingRouteOverlay(Context context, AMap aMap, OpenPath path, LatLng start, LatLng end,
                               List<LatLng> throughPoints) {
        this.mContext = context;
        this.mAMap = aMap;
        this.mPath = path;
        this.mStartPoint = start;
        this.mEndPoint = end;
        this.mThroughPoints = throughPoints;
    }

    /**
     * Takes effect at the next addToMap.
     */
    public void setNodeIconVisibility(boolean visible) {
        this.mNodeIconVisible = visible;
    }

    /**
     * Takes effect at the next addToMap.
     */
    public void setColorFullLine(boolean colorful) {
        this.mColorfulLine = colorful;
    }

    public void addToMap() {
        mPathLats = new StringBuilder();
        mPathLnts = new StringBuilder();
        mLatLngs.clear();

        addMarker(mStartPoint, BitmapDescriptorFactory.HUE_GREEN);
        addMarker(mEndPoint, BitmapDescriptorFactory.HUE_RED);
        if (mThroughPoints != null) {
            for (LatLng latLng : mThroughPoints) {
                addMarker(latLng, BitmapDescriptorFactory.HUE_AZURE);
            }
        }

        float width = mContext.getResources().getDisplayMetrics().density * 6;
        List<LatLng> allPoints = new ArrayList<>();
        for (OpenStep step : mPath.getSteps()) {
            boolean stepStart = true;
            for (OpenStep tmc : step.getTmcs()) {
                List<LatLng> points = readPoints(tmc.getTmc_polyline());
                if (points.isEmpty()) {
                    continue;
                }
                if (stepStart && mNodeIconVisible) {
                    addMarker(points.get(0), BitmapDescriptorFactory.HUE_YELLOW);
                }
                stepStart = false;
                if (mColorfulLine) {
                    mPolylines.add(mAMap.addPolyline(new PolylineOptions()
                            .addAll(points)
                            .width(width)
                            .color(getTmcColor(tmc.getTmc_status()))));
                }
                allPoints.addAll(points);
            }
        }
        if (!mColorfulLine && !allPoints.isEmpty()) {
            mPolylines.add(mAMap.addPolyline(new PolylineOptions()
                    .addAll(allPoints)
                    .width(width)
                    .color(getTmcColor(null))));
        }
        mLatLngs.addAll(allPoints);
    }

    /**
     * Takes the overlay's markers and lines off the map.
     */
    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mPolylines.clear();
    }

    /**
     * Moves the camera so that the start, end, waypoints and the whole route are in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (mStartPoint != null) {
            builder.include(mStartPoint);
        }
        if (mEndPoint != null) {
            builder.include(mEndPoint);
        }
        if (mThroughPoints != null) {
            for (LatLng latLng : mThroughPoints) {
                builder.include(latLng);
            }
        }
        for (LatLng latLng : mLatLngs) {
            builder.include(latLng);
        }
        int padding = (int) (mContext.getResources().getDisplayMetrics().density * 50);
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    public StringBuilder getPathLats() {
        return mPathLats;
    }

    public void setPathLats(StringBuilder pathLats) {
        this.mPathLats = pathLats;
    }

    public StringBuilder getPathLnts() {
        return mPathLnts;
    }

    public void setPathLnts(StringBuilder pathLnts) {
        this.mPathLnts = pathLnts;
    }

    private void addMarker(LatLng latLng, float hue) {
        if (latLng == null) {
            return;
        }
        mMarkers.add(mAMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    /**
     * Reads "lng,lat;lng,lat" into points, and appends each latitude and longitude, as written,
     * to the path texts.
     */
    private List<LatLng> readPoints(String polyline) {
        List<LatLng> points = new ArrayList<>();
        if (TextUtils.isEmpty(polyline)) {
            return points;
        }
        for (String lnt : polyline.split(";")) {
            String[] lngLat = lnt.split(",");
            points.add(new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
            mPathLnts.append(lngLat[0]).append(",");
            mPathLats.append(lngLat[1]).append(",");
        }
        return points;
    }

    /**
     * The line colour of a traffic state; blue for an unknown or empty state.
     */
    private static int getTmcColor(String status) {
        if ("畅通".equals(status)) {
            return Color.parseColor("#00B15A");
        } else if ("缓行".equals(status)) {
            return Color.parseColor("#FFBA00");
        } else if ("拥堵".equals(status)) {
            return Color.parseColor("#F31D20");
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#A8090A");
        }
        return Color.parseColor("#537EDC");
    }
}
