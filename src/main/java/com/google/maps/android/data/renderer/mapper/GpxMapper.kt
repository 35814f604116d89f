/*
 * Maps parsed GPX data into renderer features. The public extension hands the whole Gpx to
 * GpxMapper.toLayer. The private converters each turn one waypoint, route or track into a Feature,
 * copying lat, lon and ele into Point values. Only non-null text fields become properties.
 */
package com.google.maps.android.data.renderer.mapper

import com.google.maps.android.data.parser.gpx.Gpx
import com.google.maps.android.data.parser.gpx.Rte
import com.google.maps.android.data.parser.gpx.Trk
import com.google.maps.android.data.parser.gpx.Wpt
import com.google.maps.android.data.renderer.model.DataLayer
import com.google.maps.android.data.renderer.model.Feature
import com.google.maps.android.data.renderer.model.LineString
import com.google.maps.android.data.renderer.model.MultiGeometry
import com.google.maps.android.data.renderer.model.Point
import com.google.maps.android.data.renderer.model.PointGeometry

/**
 * Converts the GPX Parser Domain Model into the renderer model.
 */
fun Gpx.toLayer(): DataLayer = GpxMapper.toLayer(this)

/**
 * A waypoint becomes one point feature. A property key is added only when its field is non-null,
 * so a waypoint with only a name yields properties containing just "name".
 */
private fun Wpt.toFeature(): Feature = Feature(
    geometry = PointGeometry(
        point = Point(
            lat = lat,
            lon = lon,
            ele = ele,
        ),
    ),
    properties = buildMap {
        name?.let { put("name", it) }
        desc?.let { put("desc", it) }
        time?.let { put("time", it) }
        sym?.let { put("sym", it) }
    },
)

/**
 * Route points keep their order in the line. Only name and desc are carried over as properties.
 */
private fun Rte.toFeature(): Feature = Feature(
    geometry = LineString(
        coordinates = routePoints.map { pt ->
            Point(
                lat = pt.lat,
                lon = pt.lon,
                ele = pt.ele,
            )
        },
    ),
    properties = buildMap {
        name?.let { put("name", it) }
        desc?.let { put("desc", it) }
    },
)

private fun Trk.toFeature(): Feature {
    // Each track segment becomes its own LineString, so points from different segments are never
    // joined into one line.
    val lineStrings = trackSegments.map { seg ->
        LineString(
            coordinates = seg.trackPoints.map { pt ->
                Point(
                    lat = pt.lat,
                    lon = pt.lon,
                    ele = pt.ele,
                )
            },
        )
    }

    return Feature(
        // A single segment is rendered directly; several are grouped.
        geometry = if (lineStrings.size == 1) {
            lineStrings.first()
        } else {
            // Any count other than one lands here, including zero. Three segments give a
            // MultiGeometry of three lines, and a track without segments gives an empty
            // MultiGeometry.
            MultiGeometry(lineStrings)
        },
        properties = buildMap {
            name?.let { put("name", it) }
            desc?.let { put("desc", it) }
        },
    )
}
