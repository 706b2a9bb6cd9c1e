/*
 * Holds a firmware version as four integers read from a byte array, and checks whether a dotted
 * version string is newer than it within the same A and BCC.
 */
package com.taltato.elekid.core.protocol.entity

import com.taltato.base.util.ext.toInt

data class BaseFirmwareVersion(
    val a: Int,
    val bcc: Int,
    val d: Int,
    val e: Int
) {
    companion object {
        private const val VERSION_B_MARK = 100
        private const val VERSION_SIZE = 4
        private const val VERSION_LENGTH = 2

        private const val INDEX_A = 0
        private const val INDEX_BCC = 1
        private const val INDEX_D = 2
        private const val INDEX_E = 3

        fun create(data: ByteArray): BaseFirmwareVersion {
            // Each field is read as 2 bytes from data, at offsets 0, 2, 4 and 6.
            val (a, bcc, d, e) = IntArray(VERSION_SIZE) {
                data.toInt(it * VERSION_LENGTH, VERSION_LENGTH)
            }
            return BaseFirmwareVersion(a, bcc, d, e)
        }
    }

    val version = "$a.$bcc.$d.$e"

    // BCC holds B in the hundreds and CC in the last two digits
    val b = bcc / VERSION_B_MARK

    val cc = bcc % VERSION_B_MARK


    override fun toString() =
        "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"

    fun checkVersion(version: String): Boolean {
        // When D and E are both zero, every string passes.
        if ( d == 0 && e == 0) {
            return true
        }
        return version.split(".").map { it.toIntOrNull() ?: 0 }.let {
            val partA = it.getOrNull(INDEX_A) ?: 0
            val partBcc = it.getOrNull(INDEX_BCC) ?: 0
            val partD = it.getOrNull(INDEX_D) ?: 0
            val partE = it.getOrNull(INDEX_E) ?: 0
            partA == a && partBcc == bcc && (partD > d || (partD == d && partE > e))
        }
    }
}
