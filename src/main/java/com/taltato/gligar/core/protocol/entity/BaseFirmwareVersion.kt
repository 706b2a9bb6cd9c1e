/*
 * Holds a four-part firmware version read from two-byte fields, formats it as dotted text and
 * checks whether another version string is a newer build of the same A and BCC.
 */
package com.taltato.gligar.core.protocol.entity

import com.taltato.base.util.ext.toInt

data class BaseFirmwareVersion(
    val a: Int,
    val bcc: Int,
    val d: Int,
    val e: Int
) {
    /**
     * BCC packs two parts: 1203 gives b 12 and cc 3.
     */
    val b: Int = bcc / VERSION_B_MARK
    val cc: Int = bcc % VERSION_B_MARK
    val version = "$a.$bcc.$d.$e"

    fun checkVersion(version: String): Boolean {
        // With D and E both zero, any string passes, even one that cannot be parsed.
        if (d == 0 && e == 0) {
            return true
        }
        // Parts that are missing or not numbers count as 0, so "1.203" reads as 1.203.0.0.
        val v = version.split(".").map { it.toIntOrNull() ?: 0 }
        val versionA = v.getOrNull(INDEX_A) ?: 0
        val versionBcc = v.getOrNull(INDEX_BCC) ?: 0
        val versionD = v.getOrNull(INDEX_D) ?: 0
        val versionE = v.getOrNull(INDEX_E) ?: 0
        return a == versionA && bcc == versionBcc &&
                (versionD > d || versionD == d && versionE > e)
    }

    override fun toString(): String {
        return "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"
    }

    companion object {
        private const val INDEX_A = 0
        private const val INDEX_BCC = 1
        private const val INDEX_D = 2
        private const val INDEX_E = 3
        private const val VERSION_LENGTH = 2
        private const val VERSION_SIZE = 4
        private const val VERSION_B_MARK = 100

        /**
         * Reads A, BCC, D and E from byte offsets 0, 2, 4 and 6.
         */
        fun create(data: ByteArray): BaseFirmwareVersion {
            val versionList = (0 until VERSION_SIZE).map {
                data.toInt(it * VERSION_LENGTH, VERSION_LENGTH)
            }
            return BaseFirmwareVersion(
                versionList[INDEX_A], versionList[INDEX_BCC], versionList[INDEX_D], versionList[INDEX_E]
            )
        }
    }
}
