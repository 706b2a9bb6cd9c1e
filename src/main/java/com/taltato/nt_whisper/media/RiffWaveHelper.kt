/*
 * Converts between 16-bit PCM WAV files and float or short samples. decodeWaveFile loads the whole
 * file, reads the channel count from the header and maps the samples after byte 44 to mono floats
 * in -1..1. encodeWaveFile writes the fixed mono, 16 kHz, 16-bit header from headerBytes, then the
 * samples in little-endian order.
 */
package com.taltato.nt_whisper.media

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

fun decodeWaveFile(file: File):FloatArray {
    val baos = ByteArrayOutputStream()
    file.inputStream().use { it.copyTo(baos)}

    val buffer = ByteBuffer.wrap(baos.toByteArray())
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    // Reads NumChannels at offset 22 and treats every byte from offset 44 onward as sample data.
    val channel = buffer.getShort(22)
    buffer.position(44)
    val shortBuffer = buffer.asShortBuffer()
    val shortArray = ShortArray(shortBuffer.limit())
    shortBuffer.get(shortArray)
    // A channel count of 1 maps samples one to one. Any other count averages interleaved pairs, so
    // 16384 and -16384 give 0.
    return FloatArray(shortArray.size / channel) { index ->
        when (channel.toInt()) {
            // -32768 / 32767 falls just below -1, which is why the value is clamped; 32767 gives
            // exactly 1.0.
            1 -> (shortArray[index] / 32767.0f).coerceIn(-1f..1f)
            else -> ((shortArray[2 * index] + shortArray[2 * index + 1]) / 32767.0f / 2)
                .coerceIn(-1f..1f)
        }
    }
}

fun encodeWaveFile(file: File, data: ShortArray) {
    FileOutputStream(file).use { stream ->
        // Header sizes are based on the whole file: 44 header bytes plus the samples
        stream.write(headerBytes(data.size * 2 + 44))
        val buffer = ByteBuffer.allocate(data.size * 2)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        // The short view writes through without moving the byte buffer's position, so get copies
        // all data.size * 2 bytes with no flip.
        buffer.asShortBuffer().put(data)

        val dst = ByteArray(buffer.limit())
        buffer.get(dst) // Copy the buffer into a byte array
        stream.write(dst)
    }
}

/**
 * totalLength counts the whole file, so 1000 samples give totalLength 2044, a RIFF size of 2036
 * and a data size of 2000.
 */
private fun headerBytes(totalLength: Int): ByteArray {
    require(totalLength >= 44)
    val buffer = ByteBuffer.allocate(44)
    buffer.order(ByteOrder.LITTLE_ENDIAN) // Little-endian for WAV
    // WAV Header
    buffer.put('R'.code.toByte())
    buffer.put('I'.code.toByte())
    buffer.put('F'.code.toByte())
    buffer.put('F'.code.toByte())
    buffer.putInt(totalLength - 8)
    buffer.put('W'.code.toByte())
    buffer.put('A'.code.toByte())
    buffer.put('V'.code.toByte())
    buffer.put('E'.code.toByte())
    buffer.put('f'.code.toByte())
    buffer.put('m'.code.toByte())
    buffer.put('t'.code.toByte())
    buffer.put(' '.code.toByte())
    buffer.putInt(16) // Subchunk1Size for PCM
    buffer.putShort(1) // AudioFormat (1 for PCM)
    buffer.putShort(1) // NumChannels (1 for mono)
    buffer.putInt(16000) // SampleRate
    // 16000 samples per second times 2 bytes per mono sample.
    buffer.putInt(32000) // ByteRate
    buffer.putShort(2) // BlockAlign (NumChannels * BitsPerSample / 8)
    buffer.putShort(16) // BitsPerSample
    buffer.put('d'.code.toByte())
    buffer.put('a'.code.toByte())
    buffer.put('t'.code.toByte())
    buffer.put('a'.code.toByte())
    buffer.putInt(totalLength - 44) // Subchunk2Size (data chunk size)
    // Rewinds because the puts left the position at 44, and the get below would otherwise
    // underflow.
    buffer.position(0)
    val header = ByteArray(buffer.limit())
    buffer.get(header)
    return header
}
