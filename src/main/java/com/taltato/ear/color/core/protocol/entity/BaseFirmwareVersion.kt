/*
 * Holds a four-part firmware version A.BCC.D.E. The create function builds it from a byte array of
 * four 2-byte fields, and checkVersion compares it against a dotted version string.
 */
package com.taltato.ear.color.core.protocol.entity

import com.taltato.base.util.ext.toInt

/**
 * Firmware version A.BCC.D.E, where B = BCC / 100 and C = BCC % 100.
 */
data class BaseFirmwareVersion(
    /*** A*/
    val a: Int,
    /*** B B=[bcc]/100 C=[bcc]%100*/
    val bcc: Int,
    /*** D*/
    val d: Int,
    /*** E*/
    val e: Int
) {
    /*** B*/
    val b = bcc / VERSION_B_MARK

    /*** C*/
    val cc = bcc % VERSION_B_MARK

    val version: String = "$a.$bcc.$d.$e"

    fun checkVersion(version: String):Boolean {
        if (d ==0 && e == 0) return true
        val versionSplit = version.split(".").map {
            it.toIntOrNull() ?: 0
        }
       val realHardware = versionSplit.getOrNull(INDEX_A) ?: 0
       val realBcc = versionSplit.getOrNull(INDEX_BCC) ?: 0
       val realPatch = versionSplit.getOrNull(INDEX_D) ?: 0
       val realRevision = versionSplit.getOrNull(INDEX_E) ?: 0

        if (realHardware != a || realBcc != bcc) {
            return false
        }
        if (realPatch > d || realPatch == d && realRevision > e){
            return true
        }
        return false
    }

    override fun toString(): String {
        return "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"
    }

    companion object {
        private const val VERSION_B_MARK = 100
        private const val VERSION_LENGTH = 2
        private const val VERSION_SIZE = 4
        private const val INDEX_A = 0
        private const val INDEX_BCC = 1
        private const val INDEX_D = 2
        private const val INDEX_E = 3

        /**
         * Reads A, BCC, D and E in that order from byte offsets 0, 2, 4 and 6 through toInt.
         */
        fun create(data: ByteArray): BaseFirmwareVersion {
            val v = IntArray(VERSION_SIZE)
            for (index in 0 until VERSION_SIZE) {
                v[index] = data.toInt(VERSION_LENGTH * index, VERSION_LENGTH)
            }
            return BaseFirmwareVersion(v[INDEX_A], v[INDEX_BCC], v[INDEX_D], v[INDEX_E])
        }
    }
}
