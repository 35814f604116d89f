/*
 * Parses and formats one comma-separated tuple; LatLngAltListSerializer also calls parse and
 * format directly for each tuple of a list.
 */
package com.google.maps.android.data.parser.kml

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * One KML coordinate tuple, 'longitude,latitude[,altitude]'.
 */
internal object LatLngAltSerializer : KSerializer<LatLngAlt> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kml.LatLngAlt", PrimitiveKind.STRING)

    fun parse(tuple: String): LatLngAlt {
        val parts = tuple.trim().split(',').map { it.trim().toDouble() }
        // The first two parts are passed in swapped order: '10.5,52.1,30' passes 52.1, 10.5, 30.0.
        // Without a third part the last argument is null, and a single part throws.
        return LatLngAlt(parts[1], parts[0], parts.getOrNull(2))
    }

    /**
     * A null altitude is left out, so two numbers are written.
     */
    fun format(value: LatLngAlt): String =
        listOfNotNull(value.longitude, value.latitude, value.altitude).joinToString(",")

    override fun deserialize(decoder: Decoder): LatLngAlt = parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: LatLngAlt) = encoder.encodeString(format(value))
}
