/*
 * Builds a one-layer renderer scene from a parsed KML tree. Styles and style maps from the
 * document and the root are first indexed by id. Placemarks, nested folders and ground overlays
 * are then converted into one flat feature list. Only placemarks receive the style lookups. The
 * parsed images travel alongside in the layer properties.
 */
package com.google.maps.android.data.renderer.mapper

import com.google.maps.android.data.parser.kml.Folder
import com.google.maps.android.data.parser.kml.Kml
import com.google.maps.android.data.parser.kml.Style
import com.google.maps.android.data.parser.kml.StyleMap
import com.google.maps.android.data.renderer.model.DataLayer
import com.google.maps.android.data.renderer.model.DataScene
import com.google.maps.android.data.renderer.model.Feature

/**
 * Converts the KML Parser Domain Model into the renderer model.
 */
object KmlMapper {

    fun toScene(kml: Kml): DataScene = DataScene(listOf(toLayer(kml)))

    internal fun toLayer(kml: Kml): DataLayer {
        // Both indexes are filled completely before any placemark is converted, so each placemark
        // lookup can see every style with an id.
        val stylesById = mutableMapOf<String, Style>()
        val styleMapsById = mutableMapOf<String, StyleMap>()

        // Entries without an id cannot be referenced and are skipped.
        kml.document?.styles?.forEach { it.id?.let { id -> stylesById[id] = it } }
        kml.document?.styleMaps?.forEach { it.id?.let { id -> styleMapsById[id] = it } }
        // Root-level entries are written after document entries. When both share an id, the root
        // one replaces the document one.
        kml.style?.let { style -> style.id?.let { stylesById[it] = style } }
        kml.styleMap?.let { styleMap -> styleMap.id?.let { styleMapsById[it] = styleMap } }

        val features = mutableListOf<Feature>()

        // Feature order follows the steps below: document placemarks, then document folders, then
        // document ground overlays, then the root placemark, root folder and root overlay.
        kml.document?.let { doc ->
            doc.placemarks.forEach { p ->
                features.add(p.toRendererFeature(stylesById, styleMapsById))
            }
            doc.folders.forEach { f ->
                addFolder(f, features, stylesById, styleMapsById)
            }
            doc.groundOverlays.forEach { g ->
                features.add(g.toRendererFeature())
            }
        }

        kml.placemark?.let { p ->
            features.add(p.toRendererFeature(stylesById, styleMapsById))
        }
        kml.folder?.let { f ->
            addFolder(f, features, stylesById, styleMapsById)
        }
        kml.groundOverlay?.let {
            features.add(it.toRendererFeature())
        }

        // Images are stored as given, so a null or empty value is passed through unchanged.
        val properties = mapOf<String, Any?>("images" to kml.images)

        return DataLayer(features, properties)
    }

    private fun addFolder(
        folder: Folder,
        features: MutableList<Feature>,
        styles: Map<String, Style>,
        styleMaps: Map<String, StyleMap>,
    ) {
        // The traversal is depth-first. A folder holding placemark p1, subfolder B with p2, and
        // overlay g1 yields p1, p2, g1. Recursion depth matches the folder nesting depth.
        folder.placemarks.forEach { p -> features.add(p.toRendererFeature(styles, styleMaps)) }
        folder.folders.forEach { f -> addFolder(f, features, styles, styleMaps) }
        folder.groundOverlays.forEach { g -> features.add(g.toRendererFeature()) }
    }
}
