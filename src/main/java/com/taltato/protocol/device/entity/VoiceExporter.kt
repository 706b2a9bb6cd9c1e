/*
 * Appends recorded PCM frames to an already-open file descriptor through one stream, then flushes
 * and closes that stream when the recording ends.
 */
package com.taltato.protocol.device.entity

import java.io.Closeable
import java.io.FileDescriptor
import java.io.FileOutputStream

/**
 * Writes the PCM frames of a voice recording, in the order they come, into [fd] (the recording's
 * file, as the provider opened it for writing); [close] ends the file.
 */
class VoiceExporter(fd: FileDescriptor) : Closeable {
    private val output = FileOutputStream(fd)

    /** Appends the first [len] bytes of [data]. */
    fun writeData(data: ByteArray, len: Int) {
        // len must lie within data.size, otherwise write throws IndexOutOfBoundsException.
        output.write(data, 0, len)
    }

    override fun close() {
        output.flush()
        output.close()
    }
}
