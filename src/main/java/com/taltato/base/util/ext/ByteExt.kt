/*
 * Converts between byte arrays and numbers, hex text and MD5 digests for the earbud protocols.
 * Reads go through toLong, and toInt and toFloat narrow its result: toInt with length 4 can come
 * out negative, and toFloat keeps the raw bit pattern. Writes emit the low byte first and drop any
 * higher bytes, so Long.toByteArray of 0x1_0000_0001 gives 01 00 00 00. The null-tolerant getters
 * turn a missing array or index into null or 0. hexToInt maps text that is not hex, or that is
 * above 7FFFFFFF, to 0.
 */
package com.taltato.base.util.ext

import java.security.MessageDigest

/*
 * Byte helpers of the earbud protocols. Multi-byte numbers on the wire are little-endian (lowest
 * byte first).
 */

/** [length] bytes from [offset] as an unsigned little-endian number; fewer when the array ends. */
fun ByteArray.toInt(offset: Int = 0, length: Int = 2): Int = toLong(offset, length).toInt()

/** [length] bytes from [offset] as an unsigned little-endian number; fewer when the array ends. */
fun ByteArray.toLong(offset: Int = 0, length: Int = 8): Long {
    var result = 0L
    // end is clipped to the array size, so a short array yields only the bytes present, and an
    // offset at or past the end yields 0.
    val end = minOf(size, offset + length)
    var shift = 0
    for (i in offset until end) {
        // Each byte is masked to 0..255 and placed eight bits above the one before. Bytes 34 12
        // give 0x34 or (0x12 shl 8) = 0x1234 = 4660. The mask stops a byte such as FF from
        // sign-extending into the upper bits.
        result = result or ((this[i].toLong() and 0xFF) shl shift)
        shift += 8
    }
    return result
}

/** The 4 bytes from [offset] as a little-endian IEEE float. */
fun ByteArray.toFloat(offset: Int = 0): Float = java.lang.Float.intBitsToFloat(toInt(offset, 4))

/** The 4 bytes of this number, little-endian. */
fun Int.toByteArray(): ByteArray = byteArrayOf(
    this.toByte(), (this shr 8).toByte(), (this shr 16).toByte(), (this shr 24).toByte()
)

/** The low 4 bytes of this number, little-endian (CRC32 values, sizes, seconds). */
fun Long.toByteArray(): ByteArray = byteArrayOf(
    this.toByte(), (this shr 8).toByte(), (this shr 16).toByte(), (this shr 24).toByte()
)

/** The 2 bytes of this number, little-endian. */
fun Short.toByteArray(): ByteArray = byteArrayOf(this.toByte(), (this.toInt() shr 8).toByte())

/** The byte at [index] as 0..255, or null when there is none. */
fun ByteArray?.getIntOrNull(index: Int): Int? {
    val array = this ?: return null
    // Indices outside the array give null instead of throwing, and a present byte FF reads as 255,
    // not -1.
    return if (index in array.indices) array[index].toInt() and 0xFF else null
}

/** The byte at [index] as 0..255, or 0 when there is none. */
fun ByteArray?.getIntOrZero(index: Int): Int = getIntOrNull(index) ?: 0

/** True when this array begins with [prefix]. */
fun ByteArray.startWith(prefix: ByteArray): Boolean {
    // An empty prefix matches every array, and a prefix longer than the array never matches.
    if (size < prefix.size) return false
    for (i in prefix.indices) {
        if (this[i] != prefix[i]) return false
    }
    return true
}

/** The first three bytes as 0..255 values; missing bytes read as 0. */
fun ByteArray.toTriple(): Triple<Int, Int, Int> =
    Triple(getIntOrZero(0), getIntOrZero(1), getIntOrZero(2))

/** Bytes as upper-case hex, two digits each, separated by spaces: "A5 01 FF". */
fun ByteArray?.contentToHexString(): String =
    this?.joinToString(" ") { String.format("%02X", it.toInt() and 0xFF) } ?: "null"

/** Bytes as a MAC address: "AA:BB:CC:DD:EE:FF". */
fun ByteArray.macString(): String = joinToString(":") { String.format("%02X", it.toInt() and 0xFF) }

/** MD5 of the bytes, as lower-case hex. */
fun ByteArray.toMD5(): String =
    MessageDigest.getInstance("MD5").digest(this).joinToString("") { String.format("%02x", it.toInt() and 0xFF) }

/** MD5 of the UTF-8 text, as lower-case hex. */
fun String.toMD5(): String = toByteArray(Charsets.UTF_8).toMD5()

/** "0x" and the number in hex, unpadded: 0x1f. */
fun Int.toHexString(): String = "0x" + Integer.toHexString(this)

/** The hex text ("004C", "0x4C") as a number; 0 when it is not hex. */
fun String.hexToInt(): Int = removePrefix("0x").removePrefix("0X").toIntOrNull(16) ?: 0
