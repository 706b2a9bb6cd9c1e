// Stand-in for a pair of the app's earbuds on the phone's SPP (RFCOMM) control link: it speaks the
// app's control protocol as com.taltato.protocol defines it (frames, read/write/event commands)
// and keeps its settings, so a setting written can be read back; it also hands out the usage log
// that it keeps (0xFC21 log info, 0xFC22 log packet). Tests and the start command
// connect it to the sockets Robolectric's Bluetooth shadows hand out.
package com.taltato.standin

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * Frame: 0x55, device type, flags (bit 0: answer wanted), frame number, command (2 bytes, big
 * endian), payload length (2 bytes, big endian), payload, CRC-16/MODBUS of all bytes before it
 * (2 bytes, little endian).
 *
 * Commands 0xC0xx read a setting (the answer carries its value; 0xC042 the firmware version),
 * 0xF0xx write it (the answer's payload is one result byte, 0 = done), 0xE0xx are events sent by
 * the earbuds. The firmware version (0xC042) is four unsigned 16-bit numbers A, BCC, D, E, little
 * endian. A read of a setting never written answers with an empty payload.
 */
class StandInEarbuds(
    var firmwareVersion: String = "1.0.1.95",
    var serialNumber: String = "SN0001",
) {
    /** Current value of each setting, by its read command. */
    val settings = ConcurrentHashMap<Int, ByteArray>()

    /** Every command the phone sent, in order. */
    val received = java.util.Collections.synchronizedList(ArrayList<Int>())

    /** The usage log the earbuds keep, pulled by the app in packets of [logPacketSize] bytes. */
    @Volatile
    var usageLog = ByteArray(0)
    var logPacketSize = 64

    @Volatile
    private var output: OutputStream? = null
    private var deviceType = 0

    init {
        settings[BATTERY] = byteArrayOf(80, 75, 60)
        settings[SERIAL_NUMBER] = serialNumber.toByteArray()
    }

    /** Serves the link whose phone side writes into [fromPhone] and reads from [toPhone], until it closes. */
    fun attach(fromPhone: InputStream, toPhone: OutputStream): Thread {
        output = toPhone
        return Thread({ serve(fromPhone) }, "stand-in-earbuds").apply {
            isDaemon = true
            start()
        }
    }

    /** Sends an event, as the earbuds do when something changes on them. */
    fun sendEvent(command: Int, payload: ByteArray) {
        write(command, 0, payload, false)
    }

    /** A change on the earbuds themselves (e.g. a button): stored, and reported with its event. */
    fun changeOnDevice(readCommand: Int, payload: ByteArray, eventCommand: Int) {
        settings[readCommand] = payload
        sendEvent(eventCommand, payload)
    }

    private fun serve(input: InputStream) {
        val buffer = ByteArray(BUFFER_SIZE)
        var pending = ByteArray(0)
        try {
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                pending += buffer.copyOf(n)
                while (true) {
                    val start = pending.indexOf(SOF)
                    if (start < 0) {
                        pending = ByteArray(0)
                        break
                    }
                    if (start > 0) pending = pending.copyOfRange(start, pending.size)
                    if (pending.size < HEADER) break
                    val length = ((pending[6].toInt() and 0xFF) shl 8) or (pending[7].toInt() and 0xFF)
                    val size = HEADER + length + 2
                    if (pending.size < size) break
                    val frame = pending.copyOfRange(0, size)
                    pending = pending.copyOfRange(size, pending.size)
                    val crc = (frame[size - 2].toInt() and 0xFF) or ((frame[size - 1].toInt() and 0xFF) shl 8)
                    if (crc != 0 && crc != crc16(frame, size - 2)) continue
                    handle(frame, length)
                }
            }
        } catch (e: IOException) {
            // The phone closed the link.
        }
    }

    private fun handle(frame: ByteArray, length: Int) {
        deviceType = frame[1].toInt() and 0xFF
        val wantsAnswer = frame[2].toInt() and 1 != 0
        val fsn = frame[3].toInt() and 0xFF
        val command = ((frame[4].toInt() and 0xFF) shl 8) or (frame[5].toInt() and 0xFF)
        val payload = frame.copyOfRange(HEADER, HEADER + length)
        received.add(command)
        if (command == LOG_INFO || command == LOG_PACKET) return sendLog(command, payload)
        val answer: ByteArray = when {
            command == FIRMWARE_VERSION -> encodeVersion(firmwareVersion)
            command == PROTOCOL_VERSION -> byteArrayOf(1)
            command and 0xF000 == READ -> settings[command] ?: ByteArray(0)
            command and 0xF000 == WRITE && command and 0xFF00 != 0xFF00 -> {
                settings[READ or (command and 0x0FFF)] = payload
                byteArrayOf(0)
            }
            else -> ByteArray(0)
        }
        if (wantsAnswer) write(command, fsn, answer, true)
    }

    @Synchronized
    private fun write(command: Int, fsn: Int, payload: ByteArray, answer: Boolean) {
        val out = output ?: return
        val frame = ByteArray(HEADER + payload.size + 2)
        frame[0] = SOF
        frame[1] = deviceType.toByte()
        frame[2] = 0
        frame[3] = fsn.toByte()
        frame[4] = (command shr 8).toByte()
        frame[5] = command.toByte()
        frame[6] = (payload.size shr 8).toByte()
        frame[7] = payload.size.toByte()
        payload.copyInto(frame, HEADER)
        val crc = crc16(frame, HEADER + payload.size)
        frame[frame.size - 2] = crc.toByte()
        frame[frame.size - 1] = (crc shr 8).toByte()
        try {
            out.write(frame)
            out.flush()
        } catch (e: IOException) {
            output = null
        }
    }

    /**
     * The log's info (status 1, packet size, log size, CRC32, side 2 = left, numbers 4 bytes little
     * endian) or packet n (its number, then its bytes), sent as events of the same command.
     */
    private fun sendLog(command: Int, payload: ByteArray) {
        val log = usageLog
        if (command == LOG_INFO) {
            val crc = java.util.zip.CRC32().apply { update(log) }.value.toInt()
            return sendEvent(LOG_INFO, byteArrayOf(1) + le(logPacketSize) + le(log.size) + le(crc) + byteArrayOf(2))
        }
        var sn = 0
        for (i in payload.indices.reversed()) sn = (sn shl 8) or (payload[i].toInt() and 0xFF)
        val from = minOf(sn * logPacketSize, log.size)
        sendEvent(LOG_PACKET, le(sn) + log.copyOfRange(from, minOf(from + logPacketSize, log.size)))
    }

    private fun le(value: Int) = ByteArray(4) { (value shr (8 * it)).toByte() }

    /** "A.BCC.D.E" as four unsigned 16-bit numbers, little endian, as the earbuds report it. */
    private fun encodeVersion(version: String): ByteArray {
        val parts = version.split(".").map { it.toIntOrNull() ?: 0 } + listOf(0, 0, 0, 0)
        return ByteArray(8) { (parts[it / 2] shr (8 * (it % 2))).toByte() }
    }

    private fun crc16(data: ByteArray, length: Int): Int {
        var crc = 0xFFFF
        for (i in 0 until length) {
            crc = crc xor (data[i].toInt() and 0xFF)
            for (bit in 0 until 8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return crc
    }

    companion object {
        private const val SOF: Byte = 0x55
        private const val HEADER = 8
        private const val BUFFER_SIZE = 4096
        private const val READ = 0xC000
        private const val WRITE = 0xF000
        const val PROTOCOL_VERSION = 0xC001
        const val BATTERY = 0xC007
        const val SERIAL_NUMBER = 0xC00A
        const val FIRMWARE_VERSION = 0xC042
        const val LOG_INFO = 0xFC21
        const val LOG_PACKET = 0xFC22
    }
}
