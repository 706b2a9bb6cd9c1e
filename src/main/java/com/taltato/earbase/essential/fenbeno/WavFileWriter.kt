/*
 * Streams 16-bit PCM into a WAV file. start writes a header with zero sizes, writeAudioData
 * appends bytes and counts them in dataSize, and close rewrites the header at offset 0 with the
 * final count. Calls must run in the order start, writes, close. A write before start or after
 * close is dropped, because channel is null then.
 */
package com.taltato.earbase.essential.fenbeno

import java.io.FileDescriptor
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel

/**
 * Writes 16-bit PCM into a WAV file behind a file descriptor: a 44-byte header at start, the
 * samples, and the sizes filled into the header at close.
 */
class WavFileWriter(
    private val sampleRate: Int,
    private val channels: Int,
    private val bitsPerSample: Int
) {
    private var channel: FileChannel? = null
    private var dataSize = 0L

    fun start(fd: FileDescriptor) {
        channel = FileOutputStream(fd).channel
        dataSize = 0
        channel?.write(ByteBuffer.wrap(header(0)))
    }

    fun shortArrayToByteArray(data: ShortArray): ByteArray {
        // Each sample takes two bytes in little-endian order, as WAV needs: sample 0x1234 becomes
        // bytes 0x34, 0x12.
        val buffer = ByteBuffer.allocate(data.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        buffer.asShortBuffer().put(data)
        return buffer.array()
    }

    @Synchronized
    fun writeAudioData(data: ByteArray) {
        val out = channel ?: return
        out.write(ByteBuffer.wrap(data))
        dataSize += data.size
    }

    /** Writes the final sizes into the header and ends writing. */
    @Synchronized
    fun close(fd: FileDescriptor) {
        val out = channel ?: return
        channel = null
        try {
            // The write at position 0 replaces the zero-size header without moving the channel's
            // current position.
            out.write(ByteBuffer.wrap(header(dataSize)), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun header(dataLength: Long): ByteArray {
        // For 16000 Hz, one channel and 16 bits, byteRate is 32000 and the block align below is 2.
        val byteRate = sampleRate * channels * bitsPerSample / 8
        return ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray())
            // The RIFF size counts everything after its own 8 bytes, so 32000 data bytes give
            // 32036.
            putInt((dataLength + HEADER_SIZE - 8).toInt())
            put("WAVE".toByteArray())
            put("fmt ".toByteArray())
            putInt(16)
            putShort(1)
            putShort(channels.toShort())
            putInt(sampleRate)
            putInt(byteRate)
            putShort((channels * bitsPerSample / 8).toShort())
            putShort(bitsPerSample.toShort())
            put("data".toByteArray())
            putInt(dataLength.toInt())
        }.array()
    }

    companion object {
        const val HEADER_SIZE = 44
    }
}
