/*
 * Holds a firmware version decoded from four consecutive two-byte fields (A, BCC, D, E), splits
 * BCC into its hundreds digit and its remainder, and compares itself against a dotted version
 * string.
 */
package com.taltato.ear.flaffy.core.protocol.entity

import com.taltato.base.util.ext.toInt

private const val VERSION_SIZE = 4
private const val INDEX_A = 0
private const val INDEX_BCC = 1
private const val INDEX_D = 2
private const val INDEX_E = 3
private const val VERSION_LENGTH = 2

private const val VERSION_B_MARK = 100

/**
 *  使用共同的版本格式：A.BCC.D.E
 *
 *  示例：
 *  1.1.102.0
 *  0x00,0x01,0x00,0x01,0x00,0x66,0x00,0x00
 */
data class BaseFirmwareVersion(
    val a: Int,
    val bcc: Int,
    val d: Int,
    val e: Int
) {
    /**
     * For example, a bcc of 102 gives a b of 1 and a cc of 2.
     */
    val b = bcc / VERSION_B_MARK
    val cc = bcc % VERSION_B_MARK
    val version = "$a.$bcc.$d.$e"

    fun checkVersion(version: String): Boolean {
        if (this.d == 0 && this.e == 0)
            return true
        // Parts that are missing or not numeric count as zero.
        val versions = version.split(".").map { it.toIntOrNull() ?: 0 }
        val a = versions.getOrNull(INDEX_A) ?: 0
        val b = versions.getOrNull(INDEX_BCC) ?: 0
        val d = versions.getOrNull(INDEX_D) ?: 0
        val e = versions.getOrNull(INDEX_E) ?: 0
        if (a != this.a || b != this.bcc || d < this.d || d == this.d && e <= this.e)
            return false
        return true
    }

    override fun toString(): String {
        return "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"
    }

    companion object {
        /**
         * Field i starts at byte offset i*2, so the four fields cover bytes 0 to 7.
         */
        fun create(data: ByteArray): BaseFirmwareVersion {
            return BaseFirmwareVersion(
                data.toInt(INDEX_A * VERSION_LENGTH, VERSION_LENGTH),
                data.toInt(INDEX_BCC * VERSION_LENGTH, VERSION_LENGTH),
                data.toInt(INDEX_D * VERSION_LENGTH, VERSION_LENGTH),
                data.toInt(INDEX_E * VERSION_LENGTH, VERSION_LENGTH)
            )
        }
    }
}
