/*
 * Parses a four-field firmware version and tests whether a dotted string is a newer version on the
 * same a and bcc line.
 */
package com.taltato.crobat.core.protocol.entity

import com.taltato.base.util.ext.toInt

data class BaseFirmwareVersion(
    val a: Int, val bcc: Int,
    val d: Int, val e: Int
) {
    /**
     * bcc splits into b and cc; for example, bcc 305 gives b 3 and cc 5.
     */
    val b: Int = bcc / VERSION_B_MARK
    val cc: Int = bcc % VERSION_B_MARK
    val version: String = "$a.$bcc.$d.$e"

    fun checkVersion(version: String): Boolean {
        // With d and e both zero, any candidate string passes.
        if (d == 0 && e == 0) return true

        // Parts that are not numbers, or are missing, count as 0.
        val array = version.split(".")
            .map { it.toIntOrNull() ?: 0 }

        val major = array.getOrNull(INDEX_A) ?: 0
        val buildCode = array.getOrNull(INDEX_BCC) ?: 0
        val minor = array.getOrNull(INDEX_D) ?: 0
        val revision = array.getOrNull(INDEX_E) ?: 0

        if (major != this.a || buildCode != this.bcc) return false
        return minor > this.d || (minor == this.d && revision > this.e)
    }

    override fun toString(): String {
        return "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"
    }

    companion object {
        private const val INDEX_A = 0
        private const val INDEX_BCC = 1
        private const val INDEX_D = 2
        private const val INDEX_E = 3
        private const val VERSION_B_MARK = 100
        private const val VERSION_LENGTH = 2
        private const val VERSION_SIZE = 4

        fun create(data: ByteArray): BaseFirmwareVersion {
            val array = IntArray(VERSION_SIZE) {
                // Field i comes from the two bytes at offset 2*i.
                data.toInt(it * VERSION_LENGTH, VERSION_LENGTH)
            }
            return BaseFirmwareVersion(array[0], array[1], array[2], array[3])
        }
    }
}
