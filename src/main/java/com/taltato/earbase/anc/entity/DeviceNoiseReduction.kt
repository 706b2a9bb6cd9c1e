/*
 * Parses and builds the noise-control payload. A missing byte leaves its field null, and building
 * writes only the bytes that are set.
 */
package com.taltato.earbase.anc.entity

import com.taltato.base.protocol.constant.ITWSParse

/**
 * Noise-control payload: byte 0 the mode (1 off, 2 high, 3 mid, 4 low, 5 adaptive,
 * 7 transparency...), byte 1 (optional) the last noise-cancellation level chosen.
 */
class DeviceNoiseReduction(payload: ByteArray? = null) : ITWSParse {

    class Item(val value: Int) {
        override fun toString() = value.toString()
    }

    /**
     * Masked with 0xFF so that a byte such as 0x85 reads as 133 rather than -123.
     */
    var noiseReductionMode: Item? = payload?.getOrNull(0)?.let { Item(it.toInt() and 0xFF) }
    var lastNoiseReductionLevel: Item? = payload?.getOrNull(1)?.let { Item(it.toInt() and 0xFF) }

    override fun obtainDataPacket(): ByteArray {
        // No mode defaults to 1. For example, mode 2 with no level gives [2], and with level 3
        // gives [2, 3].
        val mode = (noiseReductionMode?.value ?: 1).toByte()
        val level = lastNoiseReductionLevel ?: return byteArrayOf(mode)
        return byteArrayOf(mode, level.value.toByte())
    }

    override fun toString() = "DeviceNoiseReduction(mode=$noiseReductionMode, lastLevel=$lastNoiseReductionLevel)"
}
