/*
 * Wraps one vehicle as an item for the Google Maps clustering interface and also keeps an AMap
 * coordinate. Both coordinates are built once, at construction, from the vehicle's latitude and
 * longitude.
 */
package com.solriria.admin.overlay;

import com.amap.api.maps.model.LatLng;
import com.work.api.open.model.client.OpenVehicle;

public class ClusterItem implements com.google.maps.android.clustering.ClusterItem {

    private final com.google.android.gms.maps.model.LatLng mGoogleLatLng;

    private final OpenVehicle mVehicle;
    private final LatLng mLatLng;

    public ClusterItem(OpenVehicle vehicle) {
        mVehicle = vehicle;
        mLatLng = new LatLng(vehicle.getLat(), vehicle.getLng());
        mGoogleLatLng = new com.google.android.gms.maps.model.LatLng(vehicle.getLat(), vehicle.getLng());
    }

    public OpenVehicle getVehicle() {
        return mVehicle;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    /**
     * Returns the Google-typed position that the clustering interface needs; ClusterOverlay reads
     * the AMap coordinate through getLatLng instead.
     */
    @Override
    public com.google.android.gms.maps.model.LatLng getPosition() {
        return mGoogleLatLng;
    }

    /**
     * Snippet, title and z-index are not provided, and each returns null.
     */
    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }
}
