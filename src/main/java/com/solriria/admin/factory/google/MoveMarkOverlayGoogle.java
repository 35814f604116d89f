/*
 * Drives a Google Maps marker along a list of points one segment at a time and reports progress
 * through the AMap MoveListener type. startSmoothMove animates to point[mLatLngIndex]. When that
 * animation ends, onMovingLatLngEnd advances the index and starts the next segment until the list
 * runs out. stopMove halts after the current segment, and destroy ends the run for good.
 */
package com.solriria.admin.factory.google;

import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

public class MoveMarkOverlayGoogle implements OnUpdateLatLngCallBack {
    private MovingPointOverlay.MoveListener listener;
    private Marker mMarker;
    private List<LatLng> point;
    /**
     * Index of the segment target. Starting at 1, the first run animates from wherever the marker
     * is to the second point; at 0, the marker first snaps to the first point.
     */
    private int mLatLngIndex = 1;
    private boolean isDestroy;
    private boolean isStop;
    private GoogleMap mGoogleMap;
    private MarkerMoveAnimation mMarkerMoveAnimation;

    public MoveMarkOverlayGoogle(GoogleMap googleMap, Marker marker) {
        this.mGoogleMap = googleMap;
        this.mMarker = marker;
    }

    /**
     * setPoint must be called first with at least two points, since point.get(1) is read on the
     * first run.
     */
    public void startSmoothMove() {
        if (isDestroy)
            return;

        isStop = false;


        if (mLatLngIndex == 0) {
            mMarker.setPosition(point.get(mLatLngIndex));
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(point.get(mLatLngIndex)));
            mLatLngIndex++;
        }

        if (mMarkerMoveAnimation == null) {
            mMarkerMoveAnimation = new MarkerMoveAnimation(mGoogleMap, this);
            mMarkerMoveAnimation.setAnimationDuration(200);
        }

        LatLng latLng = point.get(mLatLngIndex);

        if(listener != null){
            listener.move(mLatLngIndex);
        }

        mMarkerMoveAnimation.animateMarker(latLng, mMarker);
    }

    public void stopMove() {
        isStop = true;
    }

    /**
     * Only resets the index and listener; isDestroy is never cleared, so later startSmoothMove
     * calls return at once, while a segment already running still finishes.
     */
    public void destroy() {
        isDestroy = true;
        mLatLngIndex = 1;
        setListener(null);
    }

    public void setPoint(List<LatLng> point) {
        this.point = point;
    }

    public void setVisible(boolean visible) {
        mMarker.setVisible(visible);
    }

    @Override
    public void onMovingLatLngEnd() {
        if (!isDestroy && !isStop) {
            mLatLngIndex++;
            // After the last point the index goes back to 0 and move(0) is reported only when a
            // listener is set.
            if (mLatLngIndex < point.size()) {
                startSmoothMove();
            } else {
                mLatLngIndex = 0;
                if (listener != null) {
                    listener.move(0);
                }
            }
        }
    }

    public void setListener(MovingPointOverlay.MoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUpdatedLatLng(LatLng point) {

    }
}
