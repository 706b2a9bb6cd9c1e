/*
 * Builds a four-part version from bytes, splits bcc into b and cc, and tests version strings
 * against it.
 */
package com.taltato.girafarig.core.protocol.entity

import com.taltato.base.util.ext.toInt

data class BaseFirmwareVersion(
    val a: Int,
    val bcc: Int,
    val d: Int,
    val e: Int,
) {
    /**
     * Example: bcc 123 gives b 1 and cc 23.
     */
    val b: Int = bcc / 100
    val cc: Int = bcc % 100
    val version: String = "$a.$bcc.$d.$e"

    /**
     * @param version like 1.1.0.0
     */
    fun checkVersion(version: String): Boolean {
        // Zero d and e accept every string.
        if (this.d == 0 && this.e == 0) {
            return true
        }

        val ver = version.split(".").map { it.toIntOrNull() ?: 0 }

        val a = ver.getOrNull(0) ?: 0
        val bcc = ver.getOrNull(1) ?: 0
        val d = ver.getOrNull(2) ?: 0
        val e = ver.getOrNull(3) ?: 0

        return (a == this.a && bcc == this.bcc) && (d > this.d || (d == this.d && e > this.e))
    }


    companion object {
        fun create(data: ByteArray): BaseFirmwareVersion {
            val a = data.toInt(0, 2)
            val bcc = data.toInt(2, 2)
            val d = data.toInt(4, 2)
            val e = data.toInt(6, 2)

            return BaseFirmwareVersion(a, bcc, d, e)
        }
    }

    override fun toString(): String {
        return "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"
    }
}
