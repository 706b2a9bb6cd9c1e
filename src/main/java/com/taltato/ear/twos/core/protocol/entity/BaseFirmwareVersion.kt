/*
 * Holds a four-part firmware version read from an eight-byte payload, splits its second part into
 * B and CC, and tests whether a dotted version string is newer.
 */
package com.taltato.ear.twos.core.protocol.entity

import com.taltato.base.util.ext.toInt

data class BaseFirmwareVersion(
    val a: Int, val bcc: Int, val d: Int, val e: Int
) {
    // BCC packs B and CC as B * 100 + CC
    val b: Int = bcc / 100
    /**
     * For example, bcc 305 gives b 3 and cc 5.
     */
    val cc: Int = bcc % 100
    val version: String = "$a.$bcc.$d.$e"

    /**
     * 最新版小于当前版本返回true
     */
    fun checkVersion(version: String): Boolean {
        // A version whose d and e are both zero reports true without parsing the argument.
        if (this.d == 0 && this.e == 0) {
            return true
        }
        // Parts that are missing or not numeric count as 0, so "1.305" is compared as 1.305.0.0.
        val versionParts = version.split(".").map { it.toIntOrNull() ?: 0 }
        val major = versionParts.getOrNull(0) ?: 0
        val bccCode = versionParts.getOrNull(1) ?: 0
        val revision = versionParts.getOrNull(2) ?: 0
        val build = versionParts.getOrNull(3) ?: 0
        return if (major == this.a && bccCode == this.bcc) {
            revision > this.d || (revision == this.d && build > this.e)
        } else {
            false
        }
    }

    companion object {
        fun create(data: ByteArray): BaseFirmwareVersion {
            // Reads four two-byte fields through toInt at offsets 0, 2, 4 and 6, in the order A,
            // BCC, D, E.
            val byteArray = IntArray(4) { data.toInt(it * 2, 2) }
            return BaseFirmwareVersion(
                byteArray[0], byteArray[1], byteArray[2], byteArray[3]
            )
        }
    }

    override fun toString(): String {
        return "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"
    }
}
