/*
 * Geometry helpers for the marker animation: a visible-region test, a bearing between two points,
 * a rotation blend that turns the shorter way, and a linear position interpolator that crosses the
 * 180th meridian the short way.
 */
package com.solriria.admin.factory.google;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

class MarkerMoveUtils {
    /**
     * 标注是否可见（在地图区域内）
     */
    static boolean isMarkerVisible(GoogleMap googleMap, LatLng markerPosition) {
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        return bounds.contains(markerPosition);
    }

    /**
     * 计算方位角
     */
    static double bearingBetweenLocations(LatLng latLng1, LatLng latLng2) {
        double PI = 3.14159;
        double lat1 = latLng1.latitude * PI / 180;
        double long1 = latLng1.longitude * PI / 180;
        double lat2 = latLng2.latitude * PI / 180;
        double long2 = latLng2.longitude * PI / 180;
        double dLon = (long2 - long1);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double brng = Math.atan2(y, x);
        brng = Math.toDegrees(brng);
        brng = (brng + 360) % 360;
        return brng;
    }

    /**
     *确定角度
     */
    static float computeRotation(float fraction, float start, float end) {
        // Blends from start toward end the shorter way. For start 350 and end 10, the difference
        // wraps to 20, so fraction 0.5 gives 360, returned as 0. For start 10 and end 350, it
        // wraps to 340, becomes -20, and also gives 0.
        float normalizeEnd = end - start;
        float normalizedEndAbs = (normalizeEnd + 360) % 360;
        float direction = (normalizedEndAbs > 180) ? -1 : 1;
        float rotation = (direction > 0) ? normalizedEndAbs : normalizedEndAbs - 360;
        float result = fraction * rotation + start;
        return (result + 360) % 360;
    }

    public interface LatLngInterpolator {
        LatLng interpolate(float fraction, LatLng startPosition, LatLng endPosition);

        class LinearFixed implements LatLngInterpolator {
            @Override
            public LatLng interpolate(float fraction, LatLng startPosition, LatLng endPosition) {
                double lat = (endPosition.latitude - startPosition.latitude) * fraction + startPosition.latitude;
                double lngDelta = endPosition.longitude - startPosition.longitude;
                // A gap over 180 degrees is taken the other way round, e.g. 170 to -170 gives
                // -340, corrected to 20, so the halfway point lies at 180.
                if (Math.abs(lngDelta) > 180) {
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + startPosition.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

}
