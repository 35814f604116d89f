package com.google.maps.android.data.parser.kml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Represents 'LineString' geometry in KML.
 */
@Serializable
@XmlSerialName("LineString", "http://www.opengis.net/kml/2.2", "")
data class LineString(
    @XmlElement(true)
    @XmlSerialName("coordinates", "http://www.opengis.net/kml/2.2", "")
    @Serializable(with = LatLngAltListSerializer::class)
    val coordinates: List<LatLngAlt>,
)
