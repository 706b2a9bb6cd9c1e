/*
 * Buffers timestamped trace messages in memory per mac key and appends them to size-limited text
 * files under the app cache's log/feed directory, which can then be zipped. addPoint and
 * clearPoint fill the per-mac buffer, and stopPoint writes that buffer under a header line, clears
 * it and starts a new buffer with the closing point. addForcePoint and forceSave do the same for
 * one shared list. Every public method except addForcePoint first checks debug, and when it is
 * false nothing is buffered, logged or written.
 */
package com.taltato.log.feedback

import android.util.Log
import com.taltato.log.util.AppGlobals
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object LogFeedback {
    private const val TAG = "LogFeedback"
    /**
     * 3 MiB, that is 3,145,728 bytes; a file longer than this is not chosen as an append target.
     */
    private const val CACHE_FILE_SIZE = 3 * 1024 * 1024

    /**
     * Used as a file count: pruning starts only when more than three files exist, and new names
     * use the suffixes 0 to 2.
     */
    private const val FILE_MAX_SIZE = 3

    private const val BUFFER = 1024

    var debug: Boolean = false

    private var logSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())

    private var fileSdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())

    /**
     * Lists are created only while debug is on, so the ?. calls below do nothing otherwise.
     */
    private val history = ConcurrentHashMap<String, ArrayList<String>>()

    private fun debug(): Boolean {
        return debug
    }

    /**
     * Lowercase hex of the MD5 digest of the text's default-charset bytes, so the raw mac is not
     * written into the header.
     */
    private fun md5(text: String): String {
        return MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    private fun checkHistory(mac: String) {
        if (!debug()) return
        if (!history.containsKey(mac)) {
            history[mac] = arrayListOf()
        }
    }

    /**
     * Whatever is buffered for this mac is dropped without being written, and this point becomes
     * the first new entry.
     */
    fun clearPoint(mac: String, key: String, value: String = "") {
        printLog("clear: $mac $key $value")
        checkHistory(mac)
        history[mac]?.clear()
        addPoint(mac, key, value)
    }

    fun addPoint(mac: String, key: String, value: String = "") {
        checkHistory(mac)
        // If formatting fails, the time is empty, so the message still starts with a space.
        val time = try {
            logSdf.format(System.currentTimeMillis())
        } catch (e: Exception) {
            ""
        }
        val message = "$time $key $value"
        printLog(message)
        if (!debug()) return
        history[mac]?.add(message)
    }

    private val forceHistory = ArrayList<String>()

    fun addForcePoint(key: String, value: String = "") {
        val message = "${logSdf.format(System.currentTimeMillis())} $key $value"
        printLog(message)
        if (!debug()) return
        forceHistory.add(message)
    }

    fun forceSave(head: String) {
        if (!debug()) return
        // Appends to the file chosen by findCacheFile, which may first delete the oldest file; the
        // !! throws if no file is returned.
        FileWriter(findCacheFile()!!, true).use { writer ->
            val headText = "HEAD $head\n"
            writer.write(headText)
            forceHistory.forEach {
                writer.write("\t$it\n")
                printLog("\t$it")
            }
            printLog(headText)
        }
        forceHistory.clear()
        printLog("forceSave Success")
    }

    fun stopPoint(modelId: String?, mac: String, key: String, value: String = "") {
        if (!debug()) return
        val list = history[mac]

        // Each save is one header line "HEAD modelId hash" followed by the buffered messages, each
        // indented with a tab; a null modelId prints as "null".
        FileWriter(findCacheFile()!!, true).use { writer ->
            val head = "HEAD $modelId ${md5(mac)}\n"
            writer.write(head)
            printLog(head)

            list?.forEach {
                val text = "\t$it\n"
                writer.write(text)
                printLog(text)
            }
        }
        printLog("Save Success")

        history[mac]?.clear()
        printLog("Clear Cache")

        // The closing point becomes the first entry of the next buffer for this mac.
        addPoint(mac, key, value)
    }

    private fun printLog(it: String) {
        if (debug()) {
            Log.i(TAG, it)
        }
    }

    private fun findCacheFile(): File? {
        var targetFile: File? = null

        val files = getCacheFiles()
        // In one pass, the oldest file by lastModified is tracked for deletion. The newest file
        // seen so far becomes the target, unless the file already held is over the size limit.
        if ((files?.size ?: 0) > FILE_MAX_SIZE) {
            var farthestFile: File? = null
            files?.forEach {
                if (it.lastModified() < (farthestFile?.lastModified() ?: 0)) {
                    farthestFile = it
                }
                if (farthestFile == null) {
                    farthestFile = it
                }
                if (it.lastModified() > (targetFile?.lastModified() ?: 0)) {
                    if ((targetFile?.length() ?: 0) > CACHE_FILE_SIZE) {
                        return@forEach
                    }
                    targetFile = it
                }
            }
            farthestFile?.delete()
        }

        // Tries log_<yyyy-MM>_0, then _1, then _2, keeping the first one no longer than 3 MiB; a
        // missing file has length 0, so it is taken. If all three are full, _2 is kept.
        if (targetFile == null) {
            run loop@{
                repeat(FILE_MAX_SIZE) {
                    targetFile = File(AppGlobals.get()!!.cacheDir, "log/feed/log_${fileSdf.format(System.currentTimeMillis())}_${it}")
                    if ((targetFile?.length() ?: 0) <= CACHE_FILE_SIZE) {
                        return@loop
                    }
                }
            }
        }

        if (targetFile != null) {
            // createNewFile relies on log/feed existing, which getCacheFiles made with mkdirs.
            if (!targetFile!!.exists()) {
                targetFile!!.createNewFile()
            }
        }

        printLog("path ${targetFile?.absolutePath}")

        return targetFile
    }

    private fun getCacheFiles(): Array<File>? {
        // mkdirs runs on every call; listFiles gives null if the path cannot be listed as a
        // directory.
        return File(AppGlobals.get()!!.cacheDir, "log/feed").apply { mkdirs() }.listFiles()
    }

    fun clearFolder() {
        if (!debug()) return

        getCacheFiles()?.forEach {
            try {
                printLog("clear file ${it.absolutePath}")
                it.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The archive sits beside log/feed rather than inside it, so the loop above does not
        // remove it.
        zipDir().run {
            try {
                printLog("clear zip ${absolutePath}")
                delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun zipFolder(): File? {
        if (!debug()) return null
        try {
            var zipFile = zipDir()
            // Deleted first so that a run which writes nothing cannot return an old archive.
            if (zipFile.exists()) {
                zipFile.delete()
            }

            val srcFiles = cacheDir()
            val files = srcFiles.listFiles()
            if (files != null) {
                // Each file becomes one flat entry named after the file, copied in 1 KB chunks.
                val fos = FileOutputStream(zipFile)
                val zos = ZipOutputStream(fos)

                // 压缩目录中的文件
                printLog("Zip directory: ${srcFiles.name}")
                for (i in files.indices) {
                    printLog("Adding file: ${files[i].name}")
                    var len: Int
                    val buffer = ByteArray(BUFFER)
                    val fi = FileInputStream(files[i])
                    val entry = ZipEntry(files[i].name)
                    zos.putNextEntry(entry)
                    while (fi.read(buffer).also { len = it } > 0) {
                        zos.write(buffer, 0, len)
                    }
                    zos.closeEntry()
                    fi.close()
                }
                zos.close()
            }

            // With no listed files, no archive is written and the length is 0, so null is
            // returned; exceptions also end in null.
            if (zipFile.length() > 0) {
                return zipFile
            }
        } catch (e: Exception) {
            printLog("Adding file: ${e.message}")
        }
        return null
    }

    private fun zipDir(): File {
        return File(AppGlobals.get()!!.cacheDir, "log/feed.zip")
    }

    private fun cacheDir(): File {
        return File(AppGlobals.get()!!.cacheDir, "log/feed")
    }
}
