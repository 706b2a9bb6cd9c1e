/*
 * Holds a four-part firmware version A.BCC.D.E read from a byte array and compares it with a
 * dotted version string. The second part holds both B and CC, which are split out for display.
 */
package com.taltato.ear.stick.core.protocol.entity

import com.taltato.base.util.ext.toInt

data class BaseFirmwareVersion(
    val a: Int,
    val bcc: Int, // B * 100 + CC
    val d: Int,
    val e: Int
) {

    /**
     * Splits BCC by hundreds: bcc 1203 gives b 12 and cc 3.
     */
    val b = bcc / VERSION_B_MARK
    val cc = bcc % VERSION_B_MARK
    /**
     * Uses the combined bcc rather than b and cc, so 1203 prints as "1.1203.2.5".
     */
    val version = "$a.$bcc.$d.$e"

    override fun toString(): String {
        return "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"
    }

    /**
     * Returns true when D and E are both 0, or when the given version has the same A and BCC
     * and a higher D/E than this one.
     */
    fun checkVersion(version: String): Boolean {
        if (d == 0 && e == 0) return true
        // Parts that are not numbers, and parts that are missing, count as 0.
        val versionParts = version.split(".").map {
            it.toIntOrNull() ?: 0
        }
        val otherA = versionParts.getOrNull(INDEX_A) ?: 0
        val otherBcc = versionParts.getOrNull(INDEX_BCC) ?: 0
        val otherD = versionParts.getOrNull(INDEX_D) ?: 0
        val otherE = versionParts.getOrNull(INDEX_E) ?: 0
        return if (otherA == a && otherBcc == bcc) {
            // For this version 1.1203.2.5, "1.1203.2.6" and "1.1203.3.0" return true, while
            // "1.1203.1.9" returns false.
            otherD > d || otherD == d && otherE > e
        } else false
    }

    companion object {
        private const val VERSION_B_MARK = 100
        private const val VERSION_LENGTH = 2
        private const val VERSION_SIZE = 4
        private const val INDEX_A = 0
        private const val INDEX_BCC = 1
        private const val INDEX_D = 2
        private const val INDEX_E = 3
        fun create(data: ByteArray): BaseFirmwareVersion {
            // Reads four 2-byte values at offsets 0, 2, 4 and 6.
            val (a, bcc, d, e) = (0 until VERSION_SIZE).map {
                data.toInt(it * VERSION_LENGTH, VERSION_LENGTH)
            }
            return BaseFirmwareVersion(
                a = a,
                bcc = bcc,
                d = d,
                e = e
            )
        }
    }
}
