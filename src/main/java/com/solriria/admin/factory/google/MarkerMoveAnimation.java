/*
 * Animates one marker from its current position to a destination over a set duration, moving and
 * turning it on each frame while keeping the camera on it. Every frame passes the new position to
 * the OnUpdateLatLngCallBack. The end of the animation calls onMovingLatLngEnd, which is how
 * MoveMarkOverlayGoogle chains segments into a route.
 */
package com.solriria.admin.factory.google;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

class MarkerMoveAnimation {
    private GoogleMap googleMap;
    /**
     * Milliseconds spent on each animateMarker call; MoveMarkOverlayGoogle sets it to 200 right
     * after construction.
     */
    private long animationDuration = 1000;

    private OnUpdateLatLngCallBack updateLocation;

    MarkerMoveAnimation(GoogleMap googleMap, OnUpdateLatLngCallBack updateLocation) {
        this.updateLocation = updateLocation;
        this.googleMap = googleMap;
    }

    void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    void animateMarker(final LatLng destination, final Marker mMarker) {
        // With a null marker nothing starts, so onMovingLatLngEnd never fires and a chained route
        // stops here.
        if (mMarker != null) {
            final LatLng startPosition = mMarker.getPosition();
            final MarkerMoveUtils.LatLngInterpolator latLngInterpolator = new MarkerMoveUtils.LatLngInterpolator.LinearFixed();

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(animationDuration);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    updateLocation.onMovingLatLngEnd();
                }
            });
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        float v = animation.getAnimatedFraction();
                        LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, destination);
                        mMarker.setPosition(newPosition);
                        // Each frame starts from the marker's current rotation, not its rotation
                        // when the animation began. It therefore closes part of the remaining gap
                        // to the bearing from the segment start to the new point, and at fraction
                        // 1 it lands exactly on that bearing.
                        mMarker.setRotation(MarkerMoveUtils.computeRotation(v, mMarker.getRotation(), (float) MarkerMoveUtils.bearingBetweenLocations(startPosition, newPosition)));
                        mMarker.setAnchor(0.5f, 0.5f);
                        mMarker.setFlat(true);

                        updateLocation.onUpdatedLatLng(mMarker.getPosition());

                        // The callback has already run, so a null map skips only the camera
                        // follow.
                        if (googleMap == null) return;

                        boolean visible = MarkerMoveUtils.isMarkerVisible(googleMap, newPosition);
                        // Off-screen positions are recentred at the current zoom; on-screen ones
                        // also reset the tilt to 0.
                        if (!visible) {
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(newPosition).zoom(googleMap.getCameraPosition().zoom).build()));
                        } else {
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(newPosition).tilt(0.0f).zoom(googleMap.getCameraPosition().zoom).build()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            valueAnimator.start();
        }
    }
}
