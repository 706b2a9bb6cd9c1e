/*
 * append adds each received chunk and sends out every whole frame it now holds through onPacket.
 * clear drops any partial frame, and both methods are synchronized on the framer.
 */
package com.taltato.nt_wifi_transfer

/**
 * Cuts the TCP byte stream from the device into the frames that PacketCodec writes: magic 0x55,
 * 2 bytes of flags (bit 5 = CRC present), 2 bytes command, 2 bytes payload length (little
 * endian), 1 byte fsn, the payload, then 2 CRC bytes when flagged. Bytes before a magic byte are
 * dropped; a frame split over reads is kept until the rest arrives.
 */
internal class PacketFramer(private val onPacket: (ByteArray) -> Unit) {
    private var buffer = ByteArray(0)

    @Synchronized
    fun append(chunk: ByteArray) {
        buffer += chunk
        while (true) {
            // If the whole buffer has no magic byte, everything received so far is dropped.
            val start = buffer.indexOf(MAGIC)
            if (start < 0) {
                buffer = ByteArray(0)
                return
            }
            if (start > 0) buffer = buffer.copyOfRange(start, buffer.size)
            if (buffer.size < HEADER_SIZE) return
            val flags = buffer[1].toInt() and 0xFF
            // The length is little-endian, e.g. bytes 0x10 0x00 give 16.
            val payloadLength = (buffer[5].toInt() and 0xFF) or ((buffer[6].toInt() and 0xFF) shl 8)
            val crcSize = if (flags and 0x20 != 0) 2 else 0
            // E.g. a 16-byte payload with a CRC makes 8 + 16 + 2 = 26 bytes.
            val frameSize = HEADER_SIZE + payloadLength + crcSize
            // The frame is incomplete, so stop and wait for the next chunk.
            if (buffer.size < frameSize) return
            val frame = buffer.copyOfRange(0, frameSize)
            buffer = buffer.copyOfRange(frameSize, buffer.size)
            // onPacket runs while the framer's lock is held.
            onPacket(frame)
        }
    }

    @Synchronized
    fun clear() {
        buffer = ByteArray(0)
    }

    private companion object {
        const val MAGIC: Byte = 0x55
        const val HEADER_SIZE = 8
    }
}
