// Stand-in for a pair of the app's earbuds on the phone's SPP (RFCOMM) control link: it speaks the
// app's control protocol as com.taltato.protocol defines it (frames, read/write/event commands)
// and keeps its settings, so a setting written can be read back; it also hands out the usage log
// that it keeps (0xFC21 log info, 0xFC22 log packet). On a firmware-update link it takes a new
// firmware image as each model's OTA process sends it (see OtaLink) and keeps it. Tests and the
// start command connect it to the sockets Robolectric's Bluetooth shadows hand out.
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

    /** The last firmware image that a firmware update delivered whole (null before any). */
    @Volatile
    var otaImage: ByteArray? = null

    /** The control link that events go to (the last one opened). */
    @Volatile
    private var output: OutputStream? = null
    private var deviceType = 0

    init {
        // Battery: a count, then (part, level) pairs: left (2) 80, right (3) 75, case (4) 60.
        settings[BATTERY] = byteArrayOf(3, 2, 80, 3, 75, 4, 60)
        // Gestures: a count, then (side, button, gesture, operation): double tap (2) plays or pauses (1) and
        // tap and hold (7) switches noise control (10), on the left (2) and the right (3) earbud.
        settings[KEY_CONFIGURATION] = byteArrayOf(4, 2, 0, 2, 1, 3, 0, 2, 1, 2, 0, 7, 10, 3, 0, 7, 10)
        settings[SERIAL_NUMBER] = serialNumber.toByteArray()
    }

    /** Serves the link whose phone side writes into [fromPhone] and reads from [toPhone], until it closes. */
    fun attach(fromPhone: InputStream, toPhone: OutputStream): Thread {
        val previous = output
        output = toPhone
        return Thread({ serve(fromPhone, toPhone, previous) }, "stand-in-earbuds").apply {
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

    /**
     * A link that opens with a control frame (0x55) is a control link; any other first byte opens
     * a firmware-update link, which hands events back to the control link before it.
     */
    private fun serve(input: InputStream, toPhone: OutputStream, previous: OutputStream?) {
        val buffer = ByteArray(BUFFER_SIZE)
        var pending = ByteArray(0)
        var ota: OtaLink? = null
        var first = true
        try {
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                if (n == 0) continue
                if (first && buffer[0] != SOF) {
                    if (output === toPhone) output = previous
                    ota = OtaLink(this, toPhone)
                }
                first = false
                if (ota != null) {
                    ota.receive(buffer.copyOf(n))
                    continue
                }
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
                    handle(frame, length, toPhone)
                }
            }
        } catch (e: IOException) {
            // The phone closed the link.
        }
    }

    private fun handle(frame: ByteArray, length: Int, link: OutputStream) {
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
        if (wantsAnswer) write(command, fsn, answer, true, link)
    }

    @Synchronized
    private fun write(command: Int, fsn: Int, payload: ByteArray, answer: Boolean, link: OutputStream? = output) {
        val out = link ?: return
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
            if (output === out) output = null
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

    internal fun le(value: Int) = ByteArray(4) { (value shr (8 * it)).toByte() }

    /** "A.BCC.D.E" as four unsigned 16-bit numbers, little endian, as the earbuds report it. */
    internal fun encodeVersion(version: String): ByteArray {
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

    /**
     * A firmware-update link. Its first byte tells which of the two OTA protocols the phone speaks.
     *
     * The Bluetrum FOTA packets (com.bluetrum.fota.abota.ABOta, Hoothoot), numbers big endian:
     * 0x01 query -> 0x81, version (2: four 4-bit parts), channel (0 left), TWS, TWS connected;
     * 0x02, offset (4), length (2), data -> no answer (the next packet follows its delivery);
     * 0x03, total size (4) -> 0x83, result (0 done, 0x0B the image is incomplete).
     *
     * The opcodes of EarOneOTAProcess, numbers little endian, MARKER = "BEST":
     * 0x8E MARKER -> 0x8F MARKER, type (0 stereo), version (four 16-bit numbers);
     * 0x90 image type -> 0x91, 1;
     * 0x8C MARKER, codes (32), 01 02 03 04, CRC32 -> 0x8D, resume offset (4: 0, the image starts
     * anew), new codes (32);
     * 0x80 MARKER, size (4), CRC32 (4) -> 0x81 MARKER, result (2: 1), MTU (2), address (2: 0);
     * 0x86 config (92, the CRC32 of its first 88 bytes at 88) -> 0x87, 1 (0 on a bad CRC);
     * 0x85 data -> 0x8B (one packet: the phone waits for each answer before it sends on);
     * 0x82 MARKER, CRC32 of the data since the last 0x82 -> 0x83, 1 (0 on a mismatch);
     * 0x88 -> 0x84, 1 when the image has the size and CRC32 that 0x80 announced (it is then
     * kept as [otaImage]), else 0;
     * 0x92 MARKER -> 0x93, 1.
     */
    private class OtaLink(private val earbuds: StandInEarbuds, private val toPhone: OutputStream) {
        private var pending = ByteArray(0)
        private var image = ByteArray(0)
        private var received = 0
        private var chunkStart = 0
        private var size = 0L
        private var crc = 0L

        fun receive(bytes: ByteArray) {
            pending += bytes
            while (pending.isNotEmpty()) {
                val op = pending[0].toInt() and 0xFF
                val length = when (op) {
                    0x01 -> 1
                    0x02 -> if (pending.size < 7) break else 7 + ((pending[5].toInt() and 0xFF) shl 8 or (pending[6].toInt() and 0xFF))
                    0x03 -> 5
                    0x88 -> 1
                    0x90 -> 2
                    0x8E, 0x92 -> 5
                    0x82 -> 9
                    0x80 -> 13
                    0x8C -> 45
                    0x86 -> 93
                    0x85 -> pending.size
                    else -> {
                        pending = ByteArray(0)
                        break
                    }
                }
                if (pending.size < length) break
                val packet = pending.copyOfRange(0, length)
                pending = pending.copyOfRange(length, pending.size)
                handle(op, packet)
            }
        }

        private fun handle(op: Int, packet: ByteArray) {
            when (op) {
                0x01 -> {
                    image = ByteArray(0)
                    received = 0
                    val parts = earbuds.firmwareVersion.split(".").map { (it.toIntOrNull() ?: 0) and 0xF } + listOf(0, 0, 0, 0)
                    val version = (parts[0] shl 12) or (parts[1] shl 8) or (parts[2] shl 4) or parts[3]
                    answer(byteArrayOf(0x81.toByte(), (version shr 8).toByte(), version.toByte(), 0, 1, 1))
                }
                0x02 -> {
                    val offset = java.nio.ByteBuffer.wrap(packet, 1, 4).int
                    val data = packet.copyOfRange(7, packet.size)
                    if (offset + data.size > image.size) image = image.copyOf(offset + data.size)
                    data.copyInto(image, offset)
                    received += data.size
                }
                0x03 -> {
                    val total = java.nio.ByteBuffer.wrap(packet, 1, 4).int
                    val whole = image.size == total && received == total
                    if (whole) earbuds.otaImage = image.copyOf()
                    answer(byteArrayOf(0x83.toByte(), if (whole) 0 else 0x0B))
                }
                0x8E -> answer(byteArrayOf(0x8F.toByte()) + MARKER + 0.toByte() + earbuds.encodeVersion(earbuds.firmwareVersion))
                0x90 -> answer(byteArrayOf(0x91.toByte(), 1))
                0x8C -> {
                    image = ByteArray(0)
                    chunkStart = 0
                    answer(byteArrayOf(0x8D.toByte()) + earbuds.le(0) + ByteArray(32).also { java.util.Random().nextBytes(it) })
                }
                0x80 -> {
                    size = leLong(packet, 5)
                    crc = leLong(packet, 9)
                    answer(byteArrayOf(0x81.toByte()) + MARKER + byteArrayOf(1, 0) + earbuds.le(MTU).copyOf(2) + byteArrayOf(0, 0))
                }
                0x86 -> {
                    val config = packet.copyOfRange(1, packet.size)
                    answer(byteArrayOf(0x87.toByte(), if (crc32(config, 88) == leLong(config, 88)) 1 else 0))
                }
                0x85 -> {
                    image += packet.copyOfRange(1, packet.size)
                    answer(byteArrayOf(0x8B.toByte()))
                }
                0x82 -> {
                    val ok = crc32(image.copyOfRange(chunkStart, image.size), image.size - chunkStart) == leLong(packet, 5)
                    chunkStart = image.size
                    answer(byteArrayOf(0x83.toByte(), if (ok) 1 else 0))
                }
                0x88 -> {
                    val whole = image.size.toLong() == size && crc32(image, image.size) == crc
                    if (whole) earbuds.otaImage = image.copyOf()
                    answer(byteArrayOf(0x84.toByte(), if (whole) 1 else 0))
                }
                0x92 -> answer(byteArrayOf(0x93.toByte(), 1))
            }
        }

        private fun leLong(data: ByteArray, offset: Int): Long =
            (0 until 4).fold(0L) { value, i -> value or ((data[offset + i].toLong() and 0xFF) shl (8 * i)) }

        private fun crc32(data: ByteArray, length: Int): Long =
            java.util.zip.CRC32().apply { update(data, 0, length) }.value

        private fun answer(bytes: ByteArray) {
            try {
                synchronized(toPhone) {
                    toPhone.write(bytes)
                    toPhone.flush()
                }
            } catch (e: IOException) {
                // The phone closed the link.
            }
        }

        companion object {
            private val MARKER = "BEST".toByteArray()
            private const val MTU = 661
        }
    }

    companion object {
        private const val SOF: Byte = 0x55
        private const val HEADER = 8
        private const val BUFFER_SIZE = 4096
        private const val READ = 0xC000
        private const val WRITE = 0xF000
        const val PROTOCOL_VERSION = 0xC001
        const val BATTERY = 0xC007
        const val KEY_CONFIGURATION = 0xC027
        const val SERIAL_NUMBER = 0xC00A
        const val FIRMWARE_VERSION = 0xC042
        const val LOG_INFO = 0xFC21
        const val LOG_PACKET = 0xFC22
    }
}
