/*
 * Holds a four-part firmware version read from consecutive two-byte fields, splits the second part
 * into B and CC, and checks whether a dotted version string is a newer D/E release of the same A
 * and BCC.
 */
package com.taltato.donphan.core.protocol.entity

import com.taltato.base.util.ext.toInt

data class BaseFirmwareVersion(
    val a: Int,
    val bcc: Int,
    val d: Int,
    val e: Int
) {
    val b: Int
    val cc: Int
    val version: String

    init {
        // For example, a bcc of 1203 gives b = 12 and cc = 3.
        b = bcc / VERSION_B_MARK
        cc = bcc % VERSION_B_MARK
        version = "$a.$bcc.$d.$e"
    }

    fun checkVersion(version: String): Boolean {
        // D和E均为0时直接返回true
        if (d == 0 && e == 0) return true

        // Non-numeric segments become 0, and missing segments default to 0 below.
        val desList = version.split(".")
            .map { it.toIntOrNull() ?: 0 }

        val desA = desList.getOrNull(INDEX_A) ?: 0
        val desBcc = desList.getOrNull(INDEX_BCC) ?: 0
        val desD = desList.getOrNull(INDEX_D) ?: 0
        val desE = desList.getOrNull(INDEX_E) ?: 0

        return desA == a && desBcc == bcc
                && (desD > d || (desD == d && desE > e))
    }

    override fun toString(): String {
        return "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"
    }

    companion object {
        // 版本的位置
        private const val INDEX_A = 0
        private const val INDEX_BCC = 1
        private const val INDEX_D = 2
        private const val INDEX_E = 3
        // 版本中B的标记位
        private const val VERSION_B_MARK = 100
        // 版本的段数
        private const val VERSION_SIZE = 4
        // 每段版本的字节长度
        private const val VERSION_LENGTH = 2

        fun create(data: ByteArray): BaseFirmwareVersion {
            val list = IntArray(VERSION_SIZE)
            repeat(VERSION_SIZE) {
                // Field i is read from byte offset i*2, so data needs at least 8 bytes.
                list[it] = data.toInt(it * VERSION_LENGTH, VERSION_LENGTH)
            }
            return BaseFirmwareVersion(list[INDEX_A], list[INDEX_BCC], list[INDEX_D], list[INDEX_E])
        }
    }
}
