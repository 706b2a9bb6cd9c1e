/*
 * Decides whether a received packet answers a tcpSendSync request. from reads the request's
 * command (bytes 3-4) and sequence number (byte 7), then fills the expected values from the
 * options or from the request. match compares the same fields of each incoming packet as the mode
 * requires.
 */
package com.taltato.nt_wifi_transfer

import com.taltato.nt_wifi_transfer.generate.TcpMatchMode
import com.taltato.nt_wifi_transfer.generate.TcpSyncOptions

internal class SyncMatcher(
    private val mode: TcpMatchMode,
    private val expectedCommand: Int?,
    private val expectedFsn: Int?,
) {
    fun match(packet: ByteArray): Boolean {
        // ANY_PACKET accepts even packets too short to hold a header.
        if (mode == TcpMatchMode.ANY_PACKET) return true
        if (packet.size < 8) return false
        val command = packet.littleU16(3)
        val fsn = packet[7].toInt() and 0xFF
        // A null expectation matches any value.
        val commandMatched = expectedCommand == null || expectedCommand == command
        val fsnMatched = expectedFsn == null || expectedFsn == fsn
        return when (mode) {
            TcpMatchMode.REQUEST_RESPONSE_AND_FSN,
            TcpMatchMode.COMMAND_AND_FSN,
            -> commandMatched && fsnMatched
            TcpMatchMode.COMMAND_ONLY -> commandMatched
            TcpMatchMode.FSN_ONLY -> fsnMatched
            TcpMatchMode.ANY_PACKET -> true
        }
    }

    companion object {
        fun from(options: TcpSyncOptions, requestPacket: ByteArray): SyncMatcher? {
            if (requestPacket.size < 8) return null
            val requestCommand = requestPacket.littleU16(3)
            val requestFsn = requestPacket[7].toInt() and 0xFF
            // REQUEST_RESPONSE_AND_FSN is the default mode.
            val mode = options.matchMode ?: TcpMatchMode.REQUEST_RESPONSE_AND_FSN
            val responseCommand = when (mode) {
                TcpMatchMode.REQUEST_RESPONSE_AND_FSN -> {
                    // Unless set explicitly, the reply command is the request's with the top bit
                    // cleared, so 0x8012 expects 0x0012.
                    options.expectedCommand?.toInt() ?: expectedResponseCommand(requestCommand)
                }
                else -> options.expectedCommand?.toInt()
            }
            // Defaults to the request's own sequence number, so a request with fsn 7 waits for fsn
            // 7.
            val responseFsn = options.expectedFsn?.toInt() ?: requestFsn
            return SyncMatcher(
                mode = mode,
                expectedCommand = responseCommand,
                expectedFsn = responseFsn.takeIf { mode != TcpMatchMode.COMMAND_ONLY && mode != TcpMatchMode.ANY_PACKET },
            )
        }

        // Reads an unsigned little-endian 16-bit value
        private fun ByteArray.littleU16(start: Int): Int {
            val low = this[start].toInt() and 0xFF
            return (this[start + 1].toInt() and 0xFF) shl 8 or low
        }

        private fun expectedResponseCommand(requestCommand: Int): Int =
            requestCommand and 0x7FFF
    }
}
