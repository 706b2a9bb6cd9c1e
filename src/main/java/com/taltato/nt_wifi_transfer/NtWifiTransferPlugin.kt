package com.taltato.nt_wifi_transfer

import kotlin.math.min

private const val TAG = "NtWifiTransferPlugin"

/**
 * Keeps only the low 8 bits of each value, so 256 becomes 0 and 255 becomes -1.
 */
private fun pigeonLongListToByteArray(values: List<Long>): ByteArray =
    ByteArray(values.size) { index -> (values[index].toInt() and 0xFF).toByte() }

/**
 * Formats up to limit bytes as spaced hex, adding " ..." when bytes were cut off.
 */
private fun ByteArray.toHexPreview(limit: Int = 32): String {
    if (isEmpty()) return ""
    val count = min(size, limit)
    val builder = StringBuilder()
    for (index in 0 until count) {
        builder.append(String.format("%02X", this[index]))
        if (index < count - 1) builder.append(' ')
    }
    if (size > limit) builder.append(" ...")
    return builder.toString()
}

/**
 * Throws if start plus length runs past the end of source.
 */
private fun byteListRangeToByteArray(source: List<Byte>, start: Int, length: Int): ByteArray =
    ByteArray(length) { index -> source[start + index] }
