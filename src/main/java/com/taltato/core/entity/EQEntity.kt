/*
 * Converts an advanced EQ between the earbuds' little-endian byte payload and a total gain plus
 * band list. The primary constructor parses a payload, the secondary one takes values, and
 * obtainDataPacket writes them back in the same layout.
 */
package com.taltato.core.entity

import com.google.gson.annotations.Expose
import com.taltato.base.protocol.constant.ITWSParse
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * An advanced (custom) EQ: its total gain and its bands, as the earbuds' advanced-EQ read command
 * returns them and the write command takes them.
 *
 * Payload (little endian): total gain (float), band count (1 byte), then per band: filter type
 * (1 byte), gain, frequency, quality (floats).
 */
class EQEntity(byteArray: ByteArray? = null) : ITWSParse {
    @Expose
    var totalGain: Float = 0f

    @Expose
    var eqList: ArrayList<EQValueEntity> = arrayListOf()

    init {
        if (byteArray != null) read(byteArray)
    }

    constructor(totalGain: Float, eqList: ArrayList<EQValueEntity>) : this() {
        this.totalGain = totalGain
        this.eqList = eqList
    }

    private fun read(payload: ByteArray) {
        val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
        // A payload shorter than the 4-byte gain plus 1-byte count is ignored, leaving gain 0 and
        // no bands.
        if (buffer.remaining() < HEADER_SIZE) return
        totalGain = buffer.float
        val count = buffer.get().toInt() and 0xFF
        repeat(count) {
            // Because repeat is inline, this return leaves read itself, so a truncated band stops
            // parsing and keeps the bands already added.
            if (buffer.remaining() < BAND_SIZE) return
            val type = buffer.get().toInt() and 0xFF
            // Arguments are evaluated left to right, so the three floats are taken in payload
            // order: gain, frequency, quality.
            eqList.add(EQValueEntity(type, buffer.float, buffer.float, buffer.float))
        }
    }

    override fun obtainDataPacket(): ByteArray {
        // Example: two bands need 5 + 2 × 13 = 31 bytes.
        val buffer = ByteBuffer.allocate(HEADER_SIZE + eqList.size * BAND_SIZE).order(ByteOrder.LITTLE_ENDIAN)
        buffer.putFloat(totalGain)
        buffer.put(eqList.size.toByte())
        eqList.forEach {
            buffer.put(it.filterType.toByte())
            buffer.putFloat(it.gain)
            buffer.putFloat(it.frequency)
            buffer.putFloat(it.quality)
        }
        return buffer.array()
    }

    override fun toString(): String = "EQEntity(totalGain=$totalGain, eqList=$eqList)"

    companion object {
        private const val HEADER_SIZE = 5
        private const val BAND_SIZE = 13
    }
}
