package com.google.maps.android.renderer.model

/**
 * Internal representation of map objects that can be drawn on top of the map layer
 */
internal sealed interface MapObject {

    var isVisible: Boolean

    var zIndex: Float

    /**
     * Fixed per class: Circle always reports CIRCLE and Marker always reports MARKER, whatever
     * their field values.
     */
    val type: Type

    enum class Type {
        MARKER,
        POLYLINE,
        POLYGON,
        CIRCLE
    }
}
