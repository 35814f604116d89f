/*
 * Holds a circle's mutable drawing state (center, radius, stroke, fill and clickability), plus the
 * visibility and z-index that every map object carries.
 */
package com.google.maps.android.renderer.model

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem

internal data class Circle(
    var center: LatLng,
    var radius: Double,
    var strokeWidth: Float = 10F,
    var strokeColor: Int = Color.BLACK,
    var fillColor: Int = Color.TRANSPARENT,
    var isClickable: Boolean = false,
    override var isVisible: Boolean = true,
    override var zIndex: Float = 0f,
    var strokePattern: List<PatternItem>? = null
) : MapObject {

    /**
     * Always reports CIRCLE, so code can branch on the object kind without a type check.
     */
    override val type: MapObject.Type
        get() = MapObject.Type.CIRCLE
}
