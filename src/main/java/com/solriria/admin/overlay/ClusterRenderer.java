/*
 * Draws clustered vehicle markers on a Google Map through the maps-utils clustering library. A
 * single item gets the marker view from ClusterOverlayUtils as its icon. Two or more items show
 * the library's default cluster look, and tapping a cluster animates the camera to fit all its
 * items.
 */
package com.solriria.admin.overlay;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class ClusterRenderer extends DefaultClusterRenderer<ClusterItem>
    implements ClusterManager.OnClusterClickListener<ClusterItem> {
  private final Context mContext;
  private final GoogleMap mAmap;

  public ClusterRenderer(Context context, GoogleMap googleMap, ClusterManager<ClusterItem> clusterManager) {
    super(context, googleMap, clusterManager);
    mContext = context;
    // Registering in the constructor replaces any cluster click listener the manager already had.
    clusterManager.setOnClusterClickListener(this);
    mAmap = googleMap;
  }

  /**
   * Called before the marker for a ClusterItem is added to the map.
   */
  @Override
  protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
    // Any failure while building the icon is swallowed, so that item keeps whatever icon
    // markerOptions already had.
    try {
      markerOptions.icon(BitmapDescriptorFactory.fromBitmap(ClusterOverlayUtils.viewToBitmap(mContext,
              ClusterOverlayUtils.createSingleMarkerCar(mContext, item.getVehicle()))));
    } catch (Exception e) {
      // ignore
    }
  }

  @Override
  protected void onBeforeClusterRendered(Cluster<ClusterItem> cluster, MarkerOptions markerOptions) {
    super.onBeforeClusterRendered(cluster, markerOptions);
  }

  @Override
  protected boolean shouldRenderAsCluster(Cluster<ClusterItem> cluster) {
    // A cluster of exactly one item is drawn as that item's own marker.
    return cluster.getSize() > 1;
  }

  @Override
  public boolean onClusterClick(Cluster<ClusterItem> cluster) {
    /** 地图放大点击效果 **/
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for (ClusterItem markerItem : cluster.getItems()) {
      builder.include(markerItem.getPosition());
    }
    LatLngBounds bounds = builder.build();
    try {
      // Uses 168 pixels of padding around the bounds; newLatLngBounds with padding throws if the
      // map has not been laid out yet, which is caught and printed.
      mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 168));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Returning true marks the click as handled, so the map's default marker-click handling does
    // not run.
    return true;
  }

}
