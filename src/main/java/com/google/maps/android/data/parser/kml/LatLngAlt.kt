/*
 * Holds one coordinate, read through LatLngAltSerializer, and rejects any non-finite component
 * when it is constructed.
 */
package com.google.maps.android.data.parser.kml

import kotlin.math.abs
import kotlinx.serialization.Serializable

@Serializable(LatLngAltSerializer::class)
data class LatLngAlt(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null,
) {
    init {
        // abs(x) <= Double.MAX_VALUE is false for NaN and both infinities, so latitude = NaN
        // throws IllegalArgumentException; a null altitude passes.
        require(
            abs(latitude) <= Double.MAX_VALUE &&
                    abs(longitude) <= Double.MAX_VALUE &&
                    (altitude == null || abs(altitude) <= Double.MAX_VALUE)
        ) { "KML coordinate contains a non-finite value" }
    }
}
