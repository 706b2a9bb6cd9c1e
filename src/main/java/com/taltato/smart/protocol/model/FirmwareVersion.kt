/*
 * Holds a four-part firmware version decoded from bytes and tests whether a dotted version string
 * counts as newer. create reads a, bcc, d and e. b and cc are split out of bcc, and version joins
 * the raw parts with dots for comparison and logging.
 */
package com.taltato.smart.protocol.model

import core.app.common.AppConfig
import core.app.common.log.Logger
import core.external.platform.services.shared.internal.bytes.DimensionUtils

data class FirmwareVersion(
    val a: Int,
    val bcc: Int,
    val d: Int,
    val e: Int
) {
    /**
     * The second field packs two parts: for bcc = 1203, b = 12 and cc = 3.
     */
    val b = bcc / VERSION_B_MARK
    val cc: Int = bcc % VERSION_B_MARK
    val version = "$a.$bcc.$d.$e"

    // True when the given version has the same A and BCC parts and a higher D.E part
    fun checkVersion(version: String): Boolean {
        if (AppConfig.isDebug) {
            Logger.log(this)
            this.version
        }

        // A version whose d and e are both zero accepts any target, skipping both the parse and
        // the a/bcc match.
        if (this.d == 0 && this.e == 0) {
            return true
        }

        // Non-numeric parts parse as 0, and missing parts default to 0, so "1.1203" compares as
        // 1.1203.0.0.
        val targetVersionArray = version.split(".").map { it.toIntOrNull() ?: 0 }
        val targetMajor = targetVersionArray.getOrNull(INDEX_A) ?: 0
        val targetMinor = targetVersionArray.getOrNull(INDEX_BCC) ?: 0
        val targetPatch = targetVersionArray.getOrNull(INDEX_D) ?: 0
        val targetRevision = targetVersionArray.getOrNull(INDEX_E) ?: 0

        // Example with this = 1.1203.4.5: "1.1203.5.0" and "1.1203.4.6" give true, while
        // "1.1203.4.5" and "2.1203.9.9" give false.
        return if (targetMajor != this.a || targetMinor != this.bcc) {
            false
        } else if (targetPatch > this.d) {
            true
        } else targetPatch == this.d && targetRevision > this.e
    }

    override fun toString(): String {
        return StringBuilder()
            .append("FirmwareVersion").append('[').append(version).append(']')
            .append('(')
            .append("A").append('=').append(a)
            .append(", ")
            .append("B").append('=').append(b)
            .append(", ")
            .append("CC").append('=').append(cc)
            .append(", ")
            .append("D").append('=').append(d)

            .append(", ")
            .append("E").append('=').append(e)
            .append(')')
            .toString()
    }

    companion object {

        private const val INDEX_A = 0

        private const val INDEX_BCC = 1

        private const val INDEX_D = 2

        private const val INDEX_E = 3

        const val TYPE_CONNECT_STEREO = 0
        const val TYPE_CONNECT_LEFT = 1
        const val TYPE_CONNECT_RIGHT = 2

        const val INDEX_TYPE = 5

        const val INDEX_VERSION = 6

        private const val VERSION_B_MARK = 100

        private const val VERSION_SIZE = 4

        private const val VERSION_LENGTH = 2

        // Reads the four version parts, each stored in two bytes
        fun create(data: ByteArray): FirmwareVersion {
            // Field i is read from offset i * 2, so the parts come from offsets 0, 2, 4 and 6 in
            // the order a, bcc, d, e.
            val versions = IntArray(VERSION_SIZE) {
                DimensionUtils.readUnsignedShort(data, it * VERSION_LENGTH, VERSION_LENGTH)
            }
            return FirmwareVersion(versions[0], versions[1], versions[2], versions[3])
        }

        const val INDEX_LEFT_VERSION = 6

        const val INDEX_RIGHT_VERSION = 10
    }
}
