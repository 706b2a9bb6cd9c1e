/*
 * Holds a four-part firmware version decoded from raw bytes by create, splits BCC into B and CC,
 * and uses checkVersion to decide whether a dotted version string is a newer D.E release on the
 * same A.BCC line.
 */
package com.taltato.ear.two.core.protocol.entity

import com.taltato.base.util.ext.toInt

/**
 * Base firmware version in the form A.BCC.D.E, where B = BCC / 100 and CC = BCC % 100.
 */
data class BaseFirmwareVersion(
    val a: Int,
    val bcc: Int,
    val d: Int,
    val e: Int,
) {

    /**
     * With VERSION_B_MARK at 100, bcc 203 gives b 2 and cc 3.
     */
    val b = bcc / VERSION_B_MARK
    val cc = bcc % VERSION_B_MARK
    val version = "$a.${bcc}.$d.$e"

    fun checkVersion(version: String): Boolean {
        // A D and E of zero accept every input string, even one with a different A or BCC.
        if (d == 0 && e == 0) return true

        val versionSplit = version.split(".").map { value -> value.toIntOrNull() ?: 0 }
        val compareA = versionSplit.getOrNull(INDEX_A) ?: 0
        val compareBcc = versionSplit.getOrNull(INDEX_BCC) ?: 0
        val compareD = versionSplit.getOrNull(INDEX_D) ?: 0
        val compareE = versionSplit.getOrNull(INDEX_E) ?: 0

        return if (compareA == a && compareBcc == bcc)
            compareD > d || compareD == d && compareE > e
        else
            false

    }

    override fun toString(): String {
        return "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"
    }

    companion object {
        private const val VERSION_SIZE = 4
        private const val VERSION_LENGTH = 2
        private const val VERSION_B_MARK = 100

        private const val INDEX_A = 0
        private const val INDEX_BCC = 1
        private const val INDEX_D = 2
        private const val INDEX_E = 3

        fun create(data: ByteArray): BaseFirmwareVersion {
            val version = (0 until VERSION_SIZE).map {
                // Reads four two-byte fields at offsets 0, 2, 4 and 6, in A, BCC, D, E order.
                data.toInt(VERSION_LENGTH * it, VERSION_LENGTH)
            }

            return BaseFirmwareVersion(
                version[INDEX_A],
                version[INDEX_BCC],
                version[INDEX_D],
                version[INDEX_E],
            )
        }
    }
}
