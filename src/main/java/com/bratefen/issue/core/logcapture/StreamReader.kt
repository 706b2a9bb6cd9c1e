package com.bratefen.issue.core.logcapture

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlin.math.min

private const val BUFFER_SIZE = 8192

/**
 * A `class` for reading [InputStream]s.
 */
internal class StreamReader(
    /**
     * An [InputStream] to read.
     */
    private val inputStream: InputStream,
    /**
     * The maximum number of "lines" to return.
     *
     * By default, the reader will not limit the number of lines read from the
     * input stream, although it is possible to limit the number of lines read
     * afterwards by using [StreamReader.withLimit].
     */
    var limit: Int = -1,
    /**
     * The timeout, in milliseconds, to wait before cancelling the read operation.
     *
     * By default, the reader will wait indefinitely.
     */
    var timeout: Int = -1,
    /**
     * A [lambda][filter] used to define which "lines" should be kept.
     *
     * By default, there is no filter and all lines are kept.
     */
    var filter: ((String) -> Boolean)? = null
) {

    /**
     * Create a [StreamReader] for a given [filename].
     */
    constructor(filename: String) : this(File(filename))

    /**
     * Create a [StreamReader] for a given [file].
     */
    constructor(file: File) : this(FileInputStream(file))

    private fun readFully(): String =
        inputStream.bufferedReader().use(BufferedReader::readText)

    /**
     * Asks only for available() bytes so read does not block. While nothing is available it keeps
     * looping until the deadline or a full buffer.
     */
    private fun readUntil(stream: InputStream, bs: ByteArray, endTime: Long): Int {
        var i = 0
        // Returns the bytes read into bs, which is 0 once the deadline has passed.
        while (System.currentTimeMillis() < endTime && i < bs.size) {
            val br = stream.read(bs, i, min(inputStream.available(), bs.size - i))
            if (br == -1) { break }
            i += br
        }
        return i
    }

    private fun readWithTimeout(): String {
        // Any timeout other than -1 uses a deadline. For example, timeout 2000 stops reading 2 s
        // from now, and 0 returns "" at once.
        val deadline = System.currentTimeMillis() + timeout
        // use closes the stream on both the read path and the error path.
        return inputStream.use { input ->
            val baos = ByteArrayOutputStream()
            val bs = ByteArray(BUFFER_SIZE)
            while (true) {
                val br = readUntil(input, bs, deadline)
                // Nothing more was read before the deadline or the end of the stream
                if (br <= 0) { break }
                baos.write(bs, 0, br)
            }
            return@use baos.toString()
        }
    }

    /**
     * Read the [inputStream] and return a string.
     */
    fun read(): String {
        // -1 blocks until end of stream. Every other value, including other negatives, takes the
        // timed path.
        val text = when (timeout) {
            INDEFINITE -> readFully()
            else -> readWithTimeout()
        }

        // Filtering happens before the limit, so limit counts kept lines. For example, limit 2
        // keeps the first two matching lines. Lines are rejoined with "\n", so "\r\n" becomes
        // "\n".
        return filter?.let { f ->
            text
                .split("\\r?\\n".toRegex())
                .filter(f)
                .let { ls: List<String> ->
                    when (limit) {
                        NO_LIMIT -> ls
                        else -> ls.take(limit)
                    }
                }
                .joinToString("\n")
        } ?: when (limit) {
            // Text is returned unchanged only with no filter and no limit.
            NO_LIMIT -> text
            else ->
                text
                    .split("\\r?\\n".toRegex())
                    .take(limit)
                    .joinToString("\n")
        }
    }

    /**
     * Set the [limit] and return the [StreamReader].
     */
    fun withLimit(limit: Int): StreamReader {
        this.limit = limit
        return this
    }

    /**
     * Set the [timeout] and return the [StreamReader].
     */
    fun withTimeout(timeout: Int): StreamReader {
        this.timeout = timeout
        return this
    }

    /**
     * Set the [filter] and return the [StreamReader].
     */
    fun withFilter(filter: ((String) -> Boolean)?) =
        this.also { this.filter = filter }

    companion object {
        /**
         * Signifies that no limit should be placed on
         * the number of lines returned by the [StreamReader].
         *
         * Used in conjunction with the [limit][StreamReader.limit] property.
         */
        private const val NO_LIMIT = -1
        /**
         * Signifies that the [StreamReader] should block indefinitely.
         *
         * Used in conjunction with the [timeout][StreamReader.timeout] property.
         */
        private const val INDEFINITE = -1
    }
}
