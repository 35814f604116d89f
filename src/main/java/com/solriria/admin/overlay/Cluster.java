package com.solriria.admin.overlay;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * One cluster of ClusterOverlay: the items grouped around its first item, and the marker drawn
 * for them.
 */
public class Cluster {

    private final List<ClusterItem> mClusterItems = new ArrayList<>();
    private Marker mMarker;

    /**
     * The first item is where the cluster sits.
     */
    public Cluster(ClusterItem item) {
        mClusterItems.add(item);
    }

    /**
     * An item the cluster already holds is not added again.
     */
    public void addClusterItem(ClusterItem item) {
        if (!mClusterItems.contains(item)) {
            mClusterItems.add(item);
        }
    }

    public int getClusterCount() {
        return mClusterItems.size();
    }

    public List<ClusterItem> getClusterItems() {
        return mClusterItems;
    }

    /**
     * Null until the cluster has been drawn.
     */
    public Marker getMarker() {
        return mMarker;
    }

    public void setMarker(Marker marker) {
        mMarker = marker;
    }
}
