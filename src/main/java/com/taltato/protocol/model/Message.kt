/*
 * Models a control frame and converts it to and from bytes. toFrame serialises a message for
 * sending. parse scans a receive buffer and gives back either a message with the bytes it used or
 * a count of bytes to discard; both rely on crc16. obtainPayload turns a payload into a typed
 * value through readInt, readLong or a factory that createFromBytes finds by reflection. A
 * non-null endpointType adds one byte in front of the payload on the way out and strips it on the
 * way in, so callers see the same payload both ways.
 */
package com.taltato.protocol.model

/**
 * One frame of the earbud control protocol: a 16-bit command and its payload.
 *
 * Frame on the SPP link ([toFrame], [Message.parse]):
 * ```
 * 0      0x55 (start of frame)
 * 1      device type (ProtocolModel.getControlFrameDeviceType())
 * 2      flags: bit 0 = a response is wanted
 * 3      frame serial number (fsn), echoed by the response
 * 4..5   command, big endian
 * 6..7   payload length, big endian
 * 8..    payload
 * last 2 CRC-16/MODBUS of every byte before it, little endian (0 when the model sends no CRC)
 * ```
 * Commands 0xC0xx read a setting (the response carries its value), 0xF0xx write one (the
 * response's first payload byte is the result, 0 = done), 0xE0xx are events the device sends by
 * itself.
 */
class Message() {
    var command: Int = 0
    var payload: ByteArray? = null
    var fsn: Int = 0
    var deviceType: Int = 0
    var needResponse: Boolean = true

    constructor(command: Int, payload: ByteArray? = null) : this() {
        this.command = command
        this.payload = payload
    }

    /** True for a reply that reports success: a write's result byte 0, or any read reply. */
    fun isOk(): Boolean {
        // A write is a command with all bits of 0xF000 set that is not 0xFFxx. For example, 0xF012
        // with payload [0] is ok, while [3] or an empty payload is not. 0xC042, 0xE001 and 0xFF01
        // always count as ok.
        if (command and WRITE_MASK == WRITE_MASK && command and 0xFF00 != 0xFF00) {
            return payload?.firstOrNull()?.toInt() == RESULT_OK
        }
        return true
    }

    /**
     * The payload read as [clazz]: Int, Long, Boolean, String, or a class with a constructor
     * taking the payload bytes (or a static / companion `create(ByteArray)`). Null when there is no
     * payload or it can't be read as that type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> obtainPayload(clazz: Class<T>): T? {
        val data = payload ?: return null
        return try {
            when (clazz) {
                // readInt takes up to four bytes, little endian: [0x34, 0x12] gives 0x1234, which
                // is 4660, and any fifth or later byte is ignored.
                Int::class.java, Integer::class.java -> readInt(data) as T
                Long::class.java, java.lang.Long::class.java -> readLong(data) as T
                // Only a value of exactly 1 is true, so [2] reads as false and [1, 0] as true.
                Boolean::class.java, java.lang.Boolean::class.java -> (readInt(data) == 1) as T
                String::class.java -> data.decodeToString() as T
                // The payload array itself is returned, not a copy.
                ByteArray::class.java -> data as T
                else -> createFromBytes(clazz, data)
            }
        } catch (e: Exception) {
            // Any failure gives null, whether a missing factory or an exception thrown inside one.
            null
        }
    }

    fun toFrame(needCrc: Boolean = true, endpointType: Int? = null): ByteArray {
        // The endpoint byte counts in the length field. With endpointType 1 and payload [7], the
        // body is [1, 7], the length is 2 and the frame is 12 bytes long. With no payload and no
        // endpoint, the frame is 10 bytes.
        val body = if (endpointType != null) byteArrayOf(endpointType.toByte()) + (payload ?: ByteArray(0)) else payload ?: ByteArray(0)
        val frame = ByteArray(HEADER_SIZE + body.size + CRC_SIZE)
        frame[0] = SOF
        frame[1] = deviceType.toByte()
        frame[2] = (if (needResponse) FLAG_NEED_RESPONSE else 0).toByte()
        // Only the low 8 bits of fsn fit the frame, so 256 goes out as 0.
        frame[3] = fsn.toByte()
        frame[4] = (command shr 8).toByte()
        frame[5] = command.toByte()
        frame[6] = (body.size shr 8).toByte()
        frame[7] = body.size.toByte()
        body.copyInto(frame, HEADER_SIZE)
        // The CRC covers the header and the body and is stored low byte first. Without needCrc,
        // the two bytes stay 0 but still take their place.
        val crc = if (needCrc) crc16(frame, 0, HEADER_SIZE + body.size) else 0
        frame[frame.size - 2] = crc.toByte()
        frame[frame.size - 1] = (crc shr 8).toByte()
        return frame
    }

    override fun toString(): String =
        "Message(command=0x${Integer.toHexString(command)}, fsn=$fsn, payload=${payload?.joinToString(",")})"

    companion object {
        const val SOF: Byte = 0x55
        const val HEADER_SIZE = 8
        const val CRC_SIZE = 2
        const val FLAG_NEED_RESPONSE = 0x01
        const val RESULT_OK = 0
        const val WRITE_MASK = 0xF000

        /**
         * Reads one frame from the start of [buffer] (first [length] bytes). Returns the message
         * and the frame's size, (null, n) to drop n bytes of garbage, or null when the frame is
         * not complete yet.
         */
        fun parse(buffer: ByteArray, length: Int, needCrc: Boolean = true, endpointType: Int? = null): Pair<Message?, Int>? {
            if (length <= 0) return null
            if (buffer[0] != SOF) {
                // Garbage is dropped up to the next start byte. For [0x01, 0x02, 0x55, ...], the
                // result is (null, 2). A buffer with no 0x55 at all is dropped whole.
                val next = (1 until length).firstOrNull { buffer[it] == SOF } ?: length
                return Pair(null, next)
            }
            if (length < HEADER_SIZE) return null
            val bodySize = ((buffer[6].toInt() and 0xFF) shl 8) or (buffer[7].toInt() and 0xFF)
            val frameSize = HEADER_SIZE + bodySize + CRC_SIZE
            // The two CRC bytes are part of the frame size even when needCrc is false, so they are
            // skipped, not read as the next frame.
            if (length < frameSize) return null
            if (needCrc) {
                val crc = (buffer[frameSize - 2].toInt() and 0xFF) or ((buffer[frameSize - 1].toInt() and 0xFF) shl 8)
                if (crc != crc16(buffer, 0, HEADER_SIZE + bodySize)) {
                    // Dropping just the start byte on a bad CRC lets the next call resync at the
                    // following 0x55, which may begin inside this frame.
                    return Pair(null, 1)
                }
            }
            var body = buffer.copyOfRange(HEADER_SIZE, HEADER_SIZE + bodySize)
            if (endpointType != null && body.isNotEmpty()) {
                // This mirrors toFrame by removing the endpoint byte that was put in front of the
                // payload.
                body = body.copyOfRange(1, body.size)
            }
            val message = Message(
                ((buffer[4].toInt() and 0xFF) shl 8) or (buffer[5].toInt() and 0xFF),
                body
            ).apply {
                deviceType = buffer[1].toInt() and 0xFF
                needResponse = buffer[2].toInt() and FLAG_NEED_RESPONSE != 0
                fsn = buffer[3].toInt() and 0xFF
            }
            return Pair(message, frameSize)
        }

        /** CRC-16/MODBUS (poly 0xA001 reflected, init 0xFFFF). */
        fun crc16(data: ByteArray, offset: Int, length: Int): Int {
            var crc = 0xFFFF
            for (i in offset until offset + length) {
                crc = crc xor (data[i].toInt() and 0xFF)
                repeat(8) {
                    crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
                }
            }
            return crc and 0xFFFF
        }

        /** Little-endian unsigned value of up to 4 bytes. */
        fun readInt(data: ByteArray): Int {
            var value = 0
            for (i in 0 until minOf(4, data.size)) {
                value = value or ((data[i].toInt() and 0xFF) shl (8 * i))
            }
            return value
        }

        fun readLong(data: ByteArray): Long {
            var value = 0L
            // An eight-byte payload whose last byte has its top bit set gives a negative Long.
            for (i in 0 until minOf(8, data.size)) {
                value = value or ((data[i].toLong() and 0xFF) shl (8 * i))
            }
            return value
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> createFromBytes(clazz: Class<T>, data: ByteArray): T? {
            // Factories are tried in order. First comes a public constructor taking ByteArray,
            // then a public static create(ByteArray), which also covers a companion create marked
            // JvmStatic, then the Companion object's create. A create method that is not static
            // falls through to the Companion step.
            try {
                return clazz.getConstructor(ByteArray::class.java).newInstance(data)
            } catch (ignored: NoSuchMethodException) {
            }
            try {
                val method = clazz.getMethod("create", ByteArray::class.java)
                if (java.lang.reflect.Modifier.isStatic(method.modifiers)) {
                    return method.invoke(null, data) as T?
                }
            } catch (ignored: NoSuchMethodException) {
            }
            // When there is no Companion field, getField throws NoSuchFieldException, which
            // obtainPayload catches and turns into null.
            val companion = clazz.getField("Companion").get(null)
            return companion.javaClass.getMethod("create", ByteArray::class.java).invoke(companion, data) as T?
        }
    }
}
