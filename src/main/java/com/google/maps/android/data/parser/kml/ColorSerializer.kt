/*
 * Converts between KML colour text and an Android ARGB int by reordering bytes: red and blue trade
 * places, while alpha and green stay where they are.
 */
package com.google.maps.android.data.parser.kml

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * KML writes a colour as hex 'aabbggrr'; the value here is an Android ARGB int.
 */
internal object ColorSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kml.Color", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Int {
        // Parsed as Long because text like 'ff0000ff' is above Int range; toInt keeps the low 32
        // bits, so that text ends up as 0xFFFF0000, opaque red.
        val abgr = decoder.decodeString().trim().removePrefix("#").toLong(16).toInt()
        val a = abgr ushr 24 and 0xFF
        val b = abgr ushr 16 and 0xFF
        val g = abgr ushr 8 and 0xFF
        val r = abgr and 0xFF
        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }

    override fun serialize(encoder: Encoder, value: Int) {
        val a = value ushr 24 and 0xFF
        val r = value ushr 16 and 0xFF
        val g = value ushr 8 and 0xFF
        val b = value and 0xFF
        // Emits eight lowercase digits without '#', so 0xFFFF0000 gives 'ff0000ff'.
        encoder.encodeString("%02x%02x%02x%02x".format(a, b, g, r))
    }
}
