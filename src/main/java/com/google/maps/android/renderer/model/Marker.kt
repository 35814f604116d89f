/*
 * Holds a marker's mutable state (position, optional title, snippet and icon, opacity, anchor,
 * rotation, flat and drag flags), plus the shared visibility and z-index.
 */
package com.google.maps.android.renderer.model

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

/**
 * As a data class with var fields, equal markers compare equal, so changing a marker held in a
 * hash set alters its hash.
 */
internal data class Marker(
    var position: LatLng,
    var title: String? = null,
    var snippet: String? = null,
    var icon: BitmapDescriptor? = null,
    var alpha: Float = 1f,
    var anchorU: Float = 0.5f,
    var anchorV: Float = 1f,
    var rotation: Float = 0f,
    var flat: Boolean = false,
    var draggable: Boolean = false,
    override var isVisible: Boolean = true,
    override var zIndex: Float = 0f
) : MapObject {

    override val type: MapObject.Type
        get() = MapObject.Type.MARKER
}
