package com.solriria.admin.factory.google;

import com.google.android.gms.maps.model.LatLng;

/**
 * Told by MarkerMoveAnimation of the marker's position on every frame, and when a move ends.
 */
interface OnUpdateLatLngCallBack {

    void onUpdatedLatLng(LatLng point);

    void onMovingLatLngEnd();
}
