/*
 * Holds a codec bitmask read once from a byte payload and renders it as codec names by testing
 * each companion bit in a fixed order.
 */
package com.taltato.smart.protocol.model

import c.g.a.b.d.l.s.a

/**
 * 设备支持的编解码器位掩码
 */
class DeviceCodecCapability(payload: ByteArray) {

    /**
     * Only bits 0 through 8 map to codec names; higher bits are kept but never printed.
     */
    val value: Int

    init {
        value = a.G1(payload, 0, 0, 3)
    }

    /**
     * Each name gets a trailing ", ", so the result ends with a separator and is empty when no
     * known bit is set; value 5 gives "SBC, LDAC, ".
     */
    override fun toString(): String {
        val builder = StringBuilder()
        if (value.and(CODEC_TYPE_SBC) != 0) builder.append("SBC, ")
        if (value.and(CODEC_TYPE_AAC) != 0) builder.append("AAC, ")
        if (value.and(CODEC_TYPE_LDAC) != 0) builder.append("LDAC, ")
        if (value.and(CODEC_TYPE_APTX) != 0) builder.append("APTX, ")
        if (value.and(CODEC_TYPE_APTX_HD) != 0) builder.append("APTX HD, ")
        if (value.and(CODEC_TYPE_APTX_ADAPTIVE) != 0) builder.append("APTX ADAPTIVE, ")
        if (value.and(CODEC_TYPE_LHDC) != 0) builder.append("LHDC, ")
        if (value.and(CODEC_TYPE_LLAC) != 0) builder.append("LLAC, ")
        if (value.and(CODEC_TYPE_LC3) != 0) builder.append("LC3, ")
        return builder.toString()
    }

    companion object {

        /**
         * Each constant is one distinct bit, so they combine without overlap.
         */
        const val CODEC_TYPE_SBC = 1
        const val CODEC_TYPE_AAC = 1 shl 1
        const val CODEC_TYPE_LDAC = 1 shl 2
        const val CODEC_TYPE_APTX = 1 shl 3
        const val CODEC_TYPE_APTX_HD = 1 shl 4
        const val CODEC_TYPE_APTX_ADAPTIVE = 1 shl 5
        const val CODEC_TYPE_LHDC = 1 shl 6
        const val CODEC_TYPE_LLAC = 1 shl 7
        const val CODEC_TYPE_LC3 = 1 shl 8
    }
}
