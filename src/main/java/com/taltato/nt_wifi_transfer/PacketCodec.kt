/*
 * Builds outgoing frames. Each frame is an 8-byte little-endian header (a 0x55 byte, flags,
 * command, payload length, sequence number) followed by the payload, plus a 2-byte checksum over
 * all of it when crc is set.
 */
package com.taltato.nt_wifi_transfer

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal object PacketCodec {
    fun assemblePacket(
        command: Int,
        payload: ByteArray,
        fsn: Int,
        crc: Boolean,
        multiFrames: Boolean,
        deviceType: Int = 1,
        rspCode: Int = 0,
    ): ByteArray {
        var pidHigh = rspCode and 0x1F
        if (crc) pidHigh = pidHigh or 0x20
        // With default arguments and both crc and multiFrames on, pidHigh goes from 0x20 to 0x60,
        // and device type 1 adds 0x0100, giving 0x0160.
        val pidLow = (deviceType shl 8) and 0x0F00 or if (multiFrames) pidHigh or 0x40 else pidHigh
        // The length field keeps only 16 bits, while the buffer is sized from the full payload.
        val payloadLength = payload.size and 0xFFFF
        // 8-byte header: magic, flags, command, payload length, fsn
        val frame = ByteBuffer.allocate(8 + payload.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .apply {
                put(0x55.toByte())
                putShort(pidLow.toShort())
                putShort((command and 0xFFFF).toShort())
                putShort(payloadLength.toShort())
                put((fsn and 0xFF).toByte())
                put(payload)
            }
            .array()
        if (!crc) return frame
        val checksum = obtainCrc16(frame)
        return ByteBuffer.allocate(frame.size + 2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .apply {
                put(frame)
                putShort(checksum.toShort())
            }
            .array()
    }

    /**
     * Bitwise CRC starting at 0xFFFF that takes each byte low bit first and XORs 0xA001 whenever
     * the shifted-out bit is 1.
     */
    fun obtainCrc16(data: ByteArray): Int {
        var crc = 0xFFFF
        data.forEach { raw ->
            crc = crc and 0xFFFF xor (raw.toInt() and 0xFF)
            repeat(8) {
                crc = if (crc and 1 > 0) (crc shr 1) xor 0xA001 else crc shr 1
            }
        }
        return crc and 0xFFFF
    }
}
