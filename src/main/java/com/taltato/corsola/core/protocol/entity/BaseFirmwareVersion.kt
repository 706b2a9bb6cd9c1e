/*
 * Turns a firmware version payload of four two-byte fields into A, BCC, D and E, derives B and CC
 * from BCC, and formats them as a dotted string. checkVersion compares a dotted string against
 * this version: it accepts the string only when A and BCC match and D.E is higher, or when this
 * version's D and E are both zero.
 */
package com.taltato.corsola.core.protocol.entity

import com.taltato.base.util.ext.toInt

data class BaseFirmwareVersion(
    val a: Int,
    val bcc: Int,
    val d: Int,
    val e: Int
) {
    companion object {
        private const val VERSION_LENGTH = 2
        private const val VERSION_SIZE = 4
        private const val VERSION_B_MARK = 100

        private const val INDEX_A = 0
        private const val INDEX_BCC = 1
        private const val INDEX_D = 2
        private const val INDEX_E = 3

        /**
         * Field i is read from byte offset i * 2, so A, BCC, D and E sit at offsets 0, 2, 4 and 6.
         */
        fun create(data: ByteArray): BaseFirmwareVersion {
            val ints = IntArray(VERSION_SIZE) { index ->
                data.toInt(
                    index * VERSION_LENGTH,
                    VERSION_LENGTH
                )
            }
            return BaseFirmwareVersion(
                a = ints[INDEX_A],
                bcc = ints[INDEX_BCC],
                d = ints[INDEX_D],
                e = ints[INDEX_E]
            )
        }

    }

    // BCC holds B in the hundreds and CC in the last two digits
    val b = bcc / VERSION_B_MARK
    /**
     * For example, bcc 312 gives b 3 and cc 12.
     */
    val cc = bcc % VERSION_B_MARK
    val version = "$a.$bcc.$d.$e"


    // True if the given version has the same A and BCC and a higher D.E, or if D and E are both zero
    fun checkVersion(version: String): Boolean {
        if (d == 0 && e == 0) {
            return true
        }
        // Parts that are not numbers, or are missing, count as 0, so "1.312.x" reads as 1, 312, 0,
        // 0.
        val list = version.split(".").map { it.toIntOrNull() ?: 0 }
        val major = list.getOrNull(INDEX_A) ?: 0
        val bccBCode = list.getOrNull(INDEX_BCC) ?: 0
        val patch = list.getOrNull(INDEX_D) ?: 0
        val build = list.getOrNull(INDEX_E) ?: 0
        if (major != this.a || bccBCode != this.bcc) {
            return false
        }
        if (patch > this.d || (patch == this.d && build > this.e)) {
            return true
        }
        return false
    }


    override fun toString(): String =
        "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseFirmwareVersion) return false

        if (a != other.a) return false
        if (bcc != other.bcc) return false
        if (d != other.d) return false
        if (e != other.e) return false

        return true
    }

    override fun hashCode(): Int {
        var result = a.hashCode()
        result = 31 * result + bcc.hashCode()
        result = 31 * result + d.hashCode()
        result = 31 * result + e.hashCode()
        return result
    }

}
