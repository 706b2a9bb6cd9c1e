/*
 * Parses a binary event log into BuriedEntity records of eight bytes each. The input can be a
 * file, a bundled asset copied into the cache directory, or chunks passed one at a time to
 * readByteArray. Every path goes through parseOne, which accepts a record only when it starts with
 * the header byte and has at least eight bytes. The entities list and cacheArray are shared state:
 * a chunk that fails to parse is kept in cacheArray and put in front of the next chunk, after
 * which the cache is dropped. Both file readers clear this state first, so after a file read the
 * instance holds only that file's records.
 */
package com.taltato.event.log.parse

import android.content.Context
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.toInt
import com.taltato.event.log.parse.entity.BuriedEntity
import com.taltato.link.bluetooth.sdk.util.Logger
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer

private const val BURIED_HEADER = 165
const val STEP_ONE = 1
const val BUFFER_SIZE = 8

class ParseLogFile {
    /**
     * Grows across readByteArray calls and is emptied by clear or by any file read.
     */
    var entities = ArrayList<BuriedEntity>()


    /**
     * Holds at most one pending chunk; null or empty means nothing is waiting to be joined.
     */
    var cacheArray: ByteArray? = null
    fun readFile(fileName: String) {
        val file = File(fileName)
        if (file.exists()) {
            readFile(file.inputStream())
        }

    }

    fun readFile(file: File) {
        if (file.exists()) {
            readFile(file.inputStream())
        }

    }

    private fun getFileFromAssets(context: Context, fileName: String): File {
        // An existing cache copy is reused as it is, so the asset is copied only on the first
        // call.
        val file = File(context.cacheDir, fileName)

        if (!file.exists()) {
            file.outputStream().use { output ->
                context.assets.open(fileName).use { input ->
                    input.copyTo(output)
                }
            }
        }
        return file
    }

    fun readAssetFile(context: Context) {
        val file = getFileFromAssets(context, "right_ear_big_data.log")
        readFile(file)
    }

    private fun readFile(inputStream: FileInputStream) {
        entities.clear()
        cacheArray = null
        // One array is reused for every read, so each chunk overwrites the last one in place; this
        // is why the cache stores a copy.
        val buffer = ByteArray(BUFFER_SIZE)
        inputStream.buffered(BUFFER_SIZE).use {
            while (it.read(buffer, 0, BUFFER_SIZE) != -1) {
                if (cacheArray != null && cacheArray!!.isNotEmpty()) {
                    // Example: a cached 8-byte chunk plus the next 8 bytes gives a 16-byte array
                    // that is parsed from the cached chunk's first byte; the second chunk is never
                    // parsed on its own.
                    val allocate = ByteBuffer.allocate(BUFFER_SIZE + (cacheArray?.size ?: 0))
                    allocate.put(cacheArray)
                    allocate.put(buffer)
                    val byteArray = allocate.array()
                    val entity = parseOne(byteArray, true)
                    entity?.let {
                        entities.add(it)
                    }
                    // Cleared whether or not the joined parse succeeded, so a pair of chunks that
                    // fails is dropped together.
                    cacheArray = null
                } else {
                    val entity = parseOne(buffer, false)
                    if (entity == null) {
                        cacheArray = buffer.copyOf(BUFFER_SIZE)
                    } else {
                        entities.add(entity)
                    }
                }
            }
            Logger.i("entities  = ${entities.size}")

        }
    }

    fun clear() {
        entities.clear()
        cacheArray = null
    }

    fun readByteArray(data: ByteArray): BuriedEntity? {
        // Lets a record that is split across transfers be joined again: a 5-byte chunk that starts
        // with the header is cached, then a 3-byte chunk completes the 8 bytes and parses.
        if (cacheArray != null && cacheArray!!.isNotEmpty()) {
            val allocate = ByteBuffer.allocate(data.size + (cacheArray?.size ?: 0))
            allocate.put(cacheArray)
            allocate.put(data)
            val byteArray = allocate.array()
            val entity = parseOne(byteArray, true)
            entity?.let {
                entities.add(it)
            }
            cacheArray = null
            return entity
        } else {
            val entity = parseOne(data, false)
            if (entity == null) {
                // Keeps a copy so that a caller reusing its array cannot change the pending bytes.
                cacheArray = data.copyOf(data.size)
                return entity
            } else {
                entities.add(entity)
            }
            return entity
        }
    }


    // Record layout: header(1) | timestamp(3) | error code(1) | three single-byte counters
    fun parseOne(data: ByteArray, hasCache: Boolean): BuriedEntity? {
        val header = data.toInt(0, STEP_ONE)
        // A record is accepted only when its first byte is BURIED_HEADER and at least BUFFER_SIZE
        // bytes are given; a joined chunk of 16 bytes parses only if its first byte is the header.
        if (header == BURIED_HEADER && data.size >= BUFFER_SIZE) {
            val timestamp = data.toInt(1, 3)
            val icErrorCode = data.toInt(4, 1)
            // The three counters are stored as decimal strings of their byte values.
            val leftReturnCount = data.toInt(5, 1).toString()
            val rightReturnCount = data.toInt(6, 1).toString()
            val otherReturnCount = data.toInt(7, 1).toString()
            val entity = BuriedEntity(
                header,
                timestamp,
                icErrorCode,
                leftReturnCount,
                rightReturnCount,
                otherReturnCount
            )
            Logger.i("${entity}(${hasCache}) ${data.contentToHexString()}")
            return entity
        }
        Logger.i("header is not A5 or data size not enough 8 ${data.contentToHexString()} hasCache  = ${hasCache} ")
        return null


    }
}
