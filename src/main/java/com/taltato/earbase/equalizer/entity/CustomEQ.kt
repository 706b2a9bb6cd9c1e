/*
 * Reads and writes the custom EQ payload. The primary constructor parses a count byte and then
 * 13-byte bands into bands. obtainDataPacket writes them back in the same layout.
 */
package com.taltato.earbase.equalizer.entity

import com.taltato.base.protocol.constant.ITWSParse
import java.nio.ByteBuffer

/**
 * Custom EQ payload of the simple equaliser: a band count, then for each band its type
 * (0 low shelf, 1 peak, 2 high shelf) and three big-endian floats: gain (dB), frequency (Hz), Q.
 */
class CustomEQ(payload: ByteArray? = null) : ITWSParse {

    data class Band(val type: Int, var gain: Float, var frequency: Float, var q: Float)

    val bands: MutableList<Band> = mutableListOf()

    init {
        if (payload != null && payload.isNotEmpty()) {
            val buffer = ByteBuffer.wrap(payload)
            val count = buffer.get().toInt() and 0xFF
            for (i in 0 until count) {
                // A tail shorter than one band ends parsing, so fewer bands than the count may be
                // kept.
                if (buffer.remaining() < BAND_SIZE) break
                bands.add(Band(buffer.get().toInt() and 0xFF, buffer.float, buffer.float, buffer.float))
            }
        }
    }

    /**
     * Passing null skips the parsing in init, so the list holds only the given bands.
     */
    constructor(bands: List<Band>) : this(null as ByteArray?) {
        this.bands.addAll(bands)
    }

    override fun obtainDataPacket(): ByteArray {
        val buffer = ByteBuffer.allocate(1 + bands.size * BAND_SIZE)
        buffer.put(bands.size.toByte())
        bands.forEach {
            buffer.put(it.type.toByte())
            buffer.putFloat(it.gain)
            buffer.putFloat(it.frequency)
            buffer.putFloat(it.q)
        }
        return buffer.array()
    }

    override fun toString() = "CustomEQ($bands)"

    companion object {
        /**
         * One type byte and three 4-byte floats, so two bands pack to 1 + 2 × 13 = 27 bytes.
         */
        private const val BAND_SIZE = 13
    }
}
