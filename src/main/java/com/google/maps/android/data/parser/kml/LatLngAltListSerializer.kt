/*
 * Reads and writes a whole coordinates value, handing each tuple to LatLngAltSerializer.parse and
 * format.
 */
package com.google.maps.android.data.parser.kml

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * KML 'coordinates': tuples separated by white space.
 */
internal object LatLngAltListSerializer : KSerializer<List<LatLngAlt>> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kml.Coordinates", PrimitiveKind.STRING)

    /**
     * Any run of whitespace separates tuples; the filter drops the lone empty string that
     * splitting blank text yields, so blank text gives an empty list.
     */
    override fun deserialize(decoder: Decoder): List<LatLngAlt> =
        decoder.decodeString().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            .map(LatLngAltSerializer::parse)

    /**
     * Tuples are joined by single spaces; an empty list gives empty text.
     */
    override fun serialize(encoder: Encoder, value: List<LatLngAlt>) =
        encoder.encodeString(value.joinToString(" ", transform = LatLngAltSerializer::format))
}
