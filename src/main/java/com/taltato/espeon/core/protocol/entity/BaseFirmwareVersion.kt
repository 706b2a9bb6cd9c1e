/*
 * Decodes a four-field firmware version from bytes and tests whether a version string is newer.
 * create reads the fields in order. checkVersion requires equal A and BCC, then compares D and E.
 */
package com.taltato.espeon.core.protocol.entity

import com.taltato.base.util.ext.toInt

data class BaseFirmwareVersion(
    val a: Int,
    val bcc: Int,
    val d: Int,
    val e: Int
) {

    /**
     * BCC packs B and CC as B*100+CC, so 1203 gives B 12 and CC 3.
     */
    val b = bcc / VERSION_B_MARK

    val cc = bcc % VERSION_B_MARK

    val version = "$a.$bcc.$d.$e"

    fun checkVersion(version: String): Boolean {
        // When D and E are both zero, any string is accepted.
        if (this.d == 0 && this.e == 0) return true
        val list = version.split(".").map { it.toIntOrNull() ?: 0 }//string toIntOrNull可能为空
        val a = list.getOrElse(INDEX_A) { 0 }
        val bcc = list.getOrElse(INDEX_BCC) { 0 }
        val d = list.getOrElse(INDEX_D) { 0 }
        val e = list.getOrElse(INDEX_E) { 0 }
        if (a != this.a || bcc != this.bcc) return false
        // For example, with this at 1.1203.2.5, 1.1203.2.6 gives true and 1.1203.2.5 gives false.
        return d > this.d || (d == this.d && e > this.e)
    }

    override fun toString() =
        "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"

    companion object {

        private const val INDEX_A = 0
        private const val INDEX_BCC = 1
        private const val INDEX_D = 2
        private const val INDEX_E = 3
        private const val VERSION_B_MARK = 100
        private const val VERSION_SIZE = 4
        private const val VERSION_LENGTH = 2

        fun create(data: ByteArray): BaseFirmwareVersion {
            // Field i is read from two bytes starting at offset i*2.
            val list = IntArray(VERSION_SIZE) { data.toInt(it * VERSION_LENGTH, VERSION_LENGTH) }
            return BaseFirmwareVersion(list[INDEX_A], list[INDEX_BCC], list[INDEX_D], list[INDEX_E])
        }
    }
}
