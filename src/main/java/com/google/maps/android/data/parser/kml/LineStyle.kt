/*
 * Maps a KML LineStyle element's color and width child elements to nullable fields, decoding color
 * through ColorSerializer into an Int.
 */
package com.google.maps.android.data.parser.kml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Both fields default to null, so a LineStyle without either child still deserializes.
 */
@Serializable
@XmlSerialName("LineStyle")
data class LineStyle(
    @XmlElement(true)
    @XmlSerialName("color")
    @Serializable(with = ColorSerializer::class)
    val color: Int? = null,

    @XmlElement(true)
    @XmlSerialName("width")
    val width: Float? = null,
)
