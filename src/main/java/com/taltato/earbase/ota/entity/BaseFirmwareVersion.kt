/*
 * Turns raw device bytes into a four-part firmware version and decides whether a dotted version
 * string counts as a newer build. create reads four consecutive 2-byte fields, and bcc is also
 * split into b (hundreds) and cc (last two digits), so bcc 205 gives b 2 and cc 5.
 */
package com.taltato.earbase.ota.entity

import com.taltato.base.util.ext.toInt

data class BaseFirmwareVersion(
    val a: Int,
    val bcc: Int,
    val d: Int,
    val e: Int
) {
    companion object {
        private const val INDEX_A = 0
        private const val INDEX_BCC = 1
        private const val INDEX_D = 2
        private const val INDEX_E = 3
        private const val VERSION_B_MARK = 100
        private const val VERSION_LENGTH = 2
        private const val VERSION_SIZE = 4

        // Four 2-byte fields in the order A, BCC, D, E
        fun create(data: ByteArray) = IntArray(VERSION_SIZE) { data.toInt(it * VERSION_LENGTH, VERSION_LENGTH) }.run {
            BaseFirmwareVersion(
                a = get(INDEX_A),
                bcc = get(INDEX_BCC),
                d = get(INDEX_D),
                e = get(INDEX_E)
            )
        }
    }

    val b: Int = bcc / VERSION_B_MARK                                // decode B: bcc / 100
    val cc: Int = bcc % VERSION_B_MARK                               // decode CC: bcc % 100
    val version: String = "$a.$bcc.$d.$e"

    fun checkVersion(version: String): Boolean {
        // 为空的话不校验直接认为比对通过
        if (d == 0 && e == 0) {
            return true
        }
        // 解析传入的版本字符串
        val parts = version.split(".").map { it.toIntOrNull() ?: 0 }
        val targetMajor = parts.getOrNull(0) ?: 0
        val targetBuild = parts.getOrNull(1) ?: 0
        val targetLevel = parts.getOrNull(2) ?: 0
        val targetSubLevel = parts.getOrNull(3) ?: 0

        // 比较 A 和 BCC 是否相同，如果相同再比较 D 和 E
        return if (targetMajor == a && targetBuild == bcc) {
            when {
                // 比较 D，只要大于当前级别认为可以升级
                targetLevel > d -> true
                // 如果 D 相同，再比较 E，同样要只要大于当前级别认为可以升级
                targetLevel == d && targetSubLevel > e -> true
                else -> false
            }
        } else {
            false
        }
    }

    override fun toString(): String {
        return "FirmwareVersion[$version](A=$a, B=$b, CC=$cc, D=$d, E=$e)"
    }
}
