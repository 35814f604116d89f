/*
 * Holds a KML LabelStyle element's content; when the scale element is absent, scale defaults to 1,
 * and when the color element is absent, color stays null.
 */
package com.google.maps.android.data.parser.kml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The KML namespace is required, so tags in other namespaces do not bind here.
 */
@XmlSerialName("LabelStyle", "http://www.opengis.net/kml/2.2", "")
@Serializable
internal data class LabelStyle(
    @XmlElement @XmlSerialName("scale", "http://www.opengis.net/kml/2.2", "") val scale: Float = 1f,
    @XmlElement @XmlSerialName("color", "http://www.opengis.net/kml/2.2", "")
    @Serializable(with = ColorSerializer::class)
    val color: Int? = null,
)
