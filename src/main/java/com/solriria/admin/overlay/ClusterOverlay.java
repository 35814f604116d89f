/*
 * Groups vehicle markers on an AMap map into distance-based clusters and keeps the drawn markers
 * in step with the camera. Clustering runs on one HandlerThread and marker drawing on another.
 * When a camera move finishes, the meters-per-pixel threshold is recomputed and a full regrouping
 * is queued; its result goes as a copied list to the marker thread, which removes the old markers
 * and draws the new set. addClusterItem queues a single item instead, which either joins a nearby
 * cluster (its marker is moved) or starts a new one (a marker is added). onDestroy is the only
 * place that stops both threads and clears the map.
 */
package com.solriria.admin.overlay;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenVehicle;

import java.util.ArrayList;
import java.util.List;

public class ClusterOverlay implements AMap.OnCameraChangeListener {

    /**
     * 每像素代表的米数
     */
    private float mPXInMeters;
    /**
     * 聚合范围的大小（指点像素单位距离内的点会聚合到一个聚合点内）
     */
    private double mClusterDistance;
    private final AMap mAMap;

    private final TextureMapView mMapView;
    /**
     * 聚合点的集合
     */
    private final List<Cluster> mClusters;
    /**
     * Posts work to the calculateCluster thread; onDestroy sets it to null so assignClusters posts
     * nothing afterwards.
     */
    private Handler mSignClusterHandler;
    private final HandlerThread mMarkerHandlerThread = new HandlerThread("addMarker");
    private final HandlerThread mSignClusterThread = new HandlerThread("calculateCluster");

    private final Context mContext;

    /**
     * Holds every added vehicle item, visible or not, and is read and changed only on the
     * calculateCluster thread, so it needs no lock.
     */
    private final List<ClusterItem> mClusterItems;

    /**
     * 一个聚合范围的像素值
     */
    private final int mClusterSize;

    /**
     * 添加到地图中的all marker
     */
    private final List<Marker> mAddMarkers = new ArrayList<>();

    /**
     * Volatile because it is written by assignClusters callers and read by calculateClusters on
     * another thread; true asks a running calculation to stop.
     */
    private volatile boolean mIsCanceled = false;

    private Handler mMarkerHandler;

    class MarkerHandler extends Handler {

        /**
         * 增加聚合列表到地图中
         */
        static final int ADD_CLUSTER_LIST = 0;
        /**
         * 增加单个聚合点到地图中
         */
        static final int ADD_SINGLE_CLUSTER = 1;
        /**
         * 更新单个聚合点的位置
         */
        static final int UPDATE_SINGLE_CLUSTER = 2;

        MarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case ADD_CLUSTER_LIST:
                    List<Cluster> clusters = (List<Cluster>) message.obj;
                    addClusterToMap(clusters);
                    break;
                case ADD_SINGLE_CLUSTER:
                    Cluster cluster = (Cluster) message.obj;
                    addSingleClusterToMap(cluster);
                    break;
                case UPDATE_SINGLE_CLUSTER:
                    Cluster bingo = (Cluster) message.obj;
                    updateCluster(bingo);
                    break;
            }
        }
    }

    /**
     * Runs on the calculateCluster thread, which is the only thread that touches mClusterItems and
     * mClusters after construction.
     */
    class SignClusterHandler extends Handler {

        /**
         * 对地图进行聚合算法
         */
        static final int CALCULATE_CLUSTER = 0;
        /**
         * 计算单个聚合点
         */
        static final int CALCULATE_SINGLE_CLUSTER = 1;

        SignClusterHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case CALCULATE_CLUSTER:
                    calculateClusters();
                    break;
                case CALCULATE_SINGLE_CLUSTER:
                    ClusterItem item = (ClusterItem) message.obj;
                    // 同一车辆（按IMEI）只保留最新的元素
                    for (ClusterItem clusterItem : mClusterItems) {
                        if (clusterItem.getVehicle().getImei().equals(item.getVehicle().getImei())) {
                            // Breaking right after the removal leaves the for-each loop before its
                            // iterator can throw ConcurrentModificationException; since every add
                            // replaces the earlier item, at most one item per IMEI exists.
                            mClusterItems.remove(clusterItem);
                            break;
                        }
                    }
                    mClusterItems.add(item);
                    calculateSingleCluster(item);
                    break;
            }
        }
    }

    /**
     * Caches cluster icons keyed by item count, up to 80 distinct counts; single-vehicle icons are
     * not cached because each one is drawn from its own vehicle.
     */
    private final LruCache<Integer, BitmapDescriptor> mLruCache = new LruCache<Integer, BitmapDescriptor>(80) {
        @Override
        protected void entryRemoved(boolean evicted, Integer key, BitmapDescriptor oldValue, BitmapDescriptor newValue) {

        }
    };

    public ClusterOverlay(TextureMapView view, int clusterSize, Context context) {
        this(view, null, clusterSize, context);
    }

    /**
     * @param view
     * @param clusterItems   聚合元素的集合
     * @param clusterSize    一个聚合范围的像素值
     * @param context
     */
    private ClusterOverlay(TextureMapView view, List<ClusterItem> clusterItems, int clusterSize,
                           Context context) {
        if (clusterItems != null) {
            mClusterItems = clusterItems;
        } else {
            mClusterItems = new ArrayList<>();
        }
        mMapView = view;
        mContext = context;
        mClusters = new ArrayList<>();
        mAMap = mMapView.getMap();
        mClusterSize = clusterSize;
        // Example: if the map reports 2 meters per pixel and clusterSize is 60, points closer than
        // 120 meters fall into one cluster.
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = mPXInMeters * mClusterSize;
        mAMap.setOnCameraChangeListener(this);
        // The handlers must exist before assignClusters runs, because it silently skips posting
        // when mSignClusterHandler is null.
        initThreadHandler();
        assignClusters();
    }

    /**
     * Returns at once; the item is deduplicated by IMEI and placed on the calculateCluster thread.
     */
    public void addClusterItem(ClusterItem item) {
        Message message = Message.obtain();
        message.what = SignClusterHandler.CALCULATE_SINGLE_CLUSTER;
        message.obj = item;
        mSignClusterHandler.sendMessage(message);
    }

    public void onDestroy() {
        // Setting the cancel flag first makes a calculation that is already running return at its
        // next check instead of posting markers.
        mIsCanceled = true;
        if (mSignClusterHandler != null) {
            mSignClusterHandler.removeCallbacksAndMessages(null);
            mSignClusterHandler = null;
        }
        mMarkerHandler.removeCallbacksAndMessages(null);
        // quit discards messages still queued, so no further clustering or drawing runs once the
        // loopers end.
        mSignClusterThread.quit();
        mMarkerHandlerThread.quit();
        // Locked because the addMarker thread may still be adding to this list while destroy runs.
        synchronized (mAddMarkers) {
            for (Marker marker : mAddMarkers) {
                marker.remove();
            }
            mAddMarkers.clear();
        }
        mLruCache.evictAll();
        mAMap.setOnCameraChangeListener(null);
        mAMap.clear();
    }

    private void initThreadHandler() {
        mMarkerHandlerThread.start();
        mSignClusterThread.start();
        // Each thread is started before getLooper is called, because getLooper returns null for a
        // thread that is not yet alive.
        mMarkerHandler = new MarkerHandler(mMarkerHandlerThread.getLooper());
        mSignClusterHandler = new SignClusterHandler(mSignClusterThread.getLooper());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * The scale changes with zoom, so the same pixel cluster size maps to a new distance in meters
     * before the full regrouping is queued.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = mPXInMeters * mClusterSize;
        assignClusters();
    }

    private void addClusterToMap(List<Cluster> clusters) {
        try {
            List<Marker> removeMarkers;
            synchronized (mAddMarkers) {
                // The list is copied and cleared under the lock, and the map calls happen outside
                // it, so onDestroy is not blocked while markers are removed.
                removeMarkers = new ArrayList<>(mAddMarkers);
                mAddMarkers.clear();
            }
            // Exceptions while removing markers are swallowed, so the new cluster markers below
            // are still drawn.
            for (Marker marker : removeMarkers) {
                marker.remove();
            }
            removeMarkers.clear();
        } catch (Exception ignored) {
        }

        for (Cluster cluster : clusters) {
            addSingleClusterToMap(cluster);
        }
    }

    /**
     * 将单个聚合元素添加到地图上
     */
    private void addSingleClusterToMap(Cluster cluster) {
        // A cluster's marker sits at the position of its first item, the same point that
        // getCluster measures distances from.
        LatLng latlng = cluster.getClusterItems().get(0).getLatLng();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(getBitmapDes(cluster))
                .position(latlng);
        Marker marker = mAMap.addMarker(markerOptions);
        marker.setToTop();
        // The marker and cluster are linked both ways, so code holding the marker can reach the
        // cluster and updateCluster can move the marker.
        marker.setObject(cluster);
        cluster.setMarker(marker);
        synchronized (mAddMarkers) {
            mAddMarkers.add(marker);
        }
    }

    /**
     * 对marker进行聚合
     */
    private void calculateClusters() {
        // Reset at the start so that a cancel issued before this message was handled does not stop
        // the new run.
        mIsCanceled = false;
        mClusters.clear();
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        for (ClusterItem clusterItem : mClusterItems) {
            if (mIsCanceled) {
                return;
            }
            LatLng latlng = clusterItem.getLatLng();
            // 点是否包含在聚合内，是：加入聚合 否：生成新的聚合
            // bingo 聚合
            if (!visibleBounds.contains(latlng)) {
                // Off-screen items are skipped and get no marker from this run.
                continue;
            }
            // Grouping is greedy: an item joins the first cluster whose first item lies within
            // mClusterDistance, or else starts a new cluster, so the result depends on list order.
            Cluster bingo = getCluster(latlng, mClusters);
            if (bingo != null) {
                bingo.addClusterItem(clusterItem);
            } else {
                bingo = new Cluster(clusterItem);
                mClusters.add(bingo);
            }
        }

        // A copy is sent because the next calculation clears and refills mClusters while the
        // addMarker thread may still be iterating.
        List<Cluster> clusters = new ArrayList<>(mClusters);
        Message message = Message.obtain();
        message.what = MarkerHandler.ADD_CLUSTER_LIST;
        message.obj = clusters;
        // If a cancel arrived after the loop finished, this result is dropped and the newer queued
        // calculation draws instead.
        if (!mIsCanceled) {
            mMarkerHandler.sendMessage(message);
        }
    }

    private void assignClusters() {
        // Stops a running calculation, and removing pending CALCULATE_CLUSTER messages before
        // posting one turns a burst of camera events into a single regrouping.
        mIsCanceled = true;
        try {
            if (mSignClusterHandler != null) {
                mSignClusterHandler.removeMessages(SignClusterHandler.CALCULATE_CLUSTER);
                mSignClusterHandler.sendEmptyMessage(SignClusterHandler.CALCULATE_CLUSTER);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 计算单个椭点是否在聚合内
     */
    private void calculateSingleCluster(ClusterItem item) {
        final LatLngBounds bounds = mAMap.getProjection().getVisibleRegion().latLngBounds;

        final LatLng cluster = item.getLatLng();

        // An item outside the visible area stays in mClusterItems but gets no marker here.
        if (!bounds.contains(cluster))
            return;

        Cluster bingo = getCluster(cluster, mClusters);
        if (bingo != null) {
            bingo.addClusterItem(item);

            Message message = Message.obtain();
            message.what = MarkerHandler.UPDATE_SINGLE_CLUSTER;
            message.obj = bingo;
            // Any update not yet delivered is dropped and this one is delivered 5 ms later, so
            // when items arrive faster than that, only the last matched cluster's marker moves.
            mMarkerHandler.removeMessages(MarkerHandler.UPDATE_SINGLE_CLUSTER);
            mMarkerHandler.sendMessageDelayed(message, 5L);
        } else {
            bingo = new Cluster(item);
            mClusters.add(bingo);

            ClusterOverlay.this.mMarkerHandler
                    .sendMessage(Message.obtain(ClusterOverlay.this.mMarkerHandler,
                            MarkerHandler.ADD_SINGLE_CLUSTER, bingo));
        }
    }

    /**
     * 根据一个点获取是否可以依附的聚合，没有则返回null
     */
    private Cluster getCluster(LatLng latLng, List<Cluster> clusters) {
        for (Cluster cluster : clusters) {
            LatLng clusterCenterPoint = cluster.getClusterItems().get(0).getLatLng();
            double distance = AMapUtils.calculateLineDistance(latLng, clusterCenterPoint);
            // Distance is in meters. Example: with a 120 m threshold, an item 80 m from a
            // cluster's first item joins it, while one 150 m away does not. At zoom 19 or above
            // nothing joins, so every visible item gets its own marker.
            if (distance < mClusterDistance && mAMap.getCameraPosition().zoom < 19) {
                return cluster;
            }
        }

        return null;
    }

    private LayoutInflater mInflater;

    /**
     * 获取每个聚合绘制的Marker处的信息
     */
    private BitmapDescriptor getBitmapDes(Cluster cluster) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mContext);
        }
        BitmapDescriptor descriptor;
        int num = cluster.getClusterCount();//获取聚合点的数量
        OpenVehicle vehicle = cluster.getClusterItems().get(0).getVehicle();
        if (num > 1) {
            // Example: two clusters of 5 vehicles share one cached icon, which is built only the
            // first time a count of 5 is drawn.
            descriptor = mLruCache.get(num);
            if (descriptor == null) {
                //生成多个聚合的样式
                View view = mInflater.inflate(R.layout.map_mark_cluster_number, mMapView, false);
                TextView numText = view.findViewById(R.id.number);
                numText.setText(String.valueOf(num));
                descriptor = BitmapDescriptorFactory.fromView(view);
                mLruCache.put(num, descriptor);
            }
        } else {
            descriptor = BitmapDescriptorFactory.fromView(ClusterOverlayUtils
                    .createSingleMarkerCar(mContext, vehicle));
        }
        return descriptor;
    }

    private void updateCluster(final Cluster cluster) {
        Marker marker = cluster.getMarker();
        // Null while the cluster has not been drawn yet, in which case nothing moves.
        if (marker == null) {
            return;
        }
        // Only the position is set; the icon, including any count it shows, stays as it was drawn
        // when the marker was added.
        LatLng latlng = cluster.getClusterItems().get(0).getLatLng();
        marker.setPosition(latlng);
    }
}
