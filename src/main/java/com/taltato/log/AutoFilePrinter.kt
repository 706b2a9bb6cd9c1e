/*
 * Writes log lines to rolling files named nlog_<yyyyMMdd>.log.<index> under one directory, on a
 * background thread. print() timestamps each message and queues it to PrintWorker, starting the
 * worker on first use. The worker takes items in FIFO order and hands log entries to doPrint(),
 * which opens or rolls files through LogWriter and then appends. flush() queues a marker behind
 * pending logs, and waits until the worker reaches it. After each new file is opened, deleteFile()
 * trims the directory on a coroutine, apart from the worker thread.
 */
package com.taltato.log

import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.BlockingDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AutoFilePrinter(private val logPath: String) {

    private val worker: PrintWorker = PrintWorker()
    private val writer: LogWriter = LogWriter()
    /**
     * Index of the current file; -1 until doPrint() first resolves it from the directory.
     */
    private var fileIndex: Int = -1

    companion object {

        /**
         * One thread shared by every instance, so all workers' writes run one after another.
         */
        private val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()
        private val FILE_NAME_PREFIX: String = "nlog_"
        private val FILE_NAME_SUBFIX: String = ".log"
        /**
         * Default 10 * 1024 * 1024 = 10485760 bytes; compared against the on-disk file length.
         */
        private var MAX_FILE_SIZE: Int = 10 * 1024 * 1024
        private var MAX_FILES: Int = 10
        var TAG: String = "LogPrinter"
        private var instance: AutoFilePrinter? = null

        @Synchronized
        fun getInstance(logPath: String): AutoFilePrinter {
            // The first logPath wins; later calls with another path still return the first
            // instance.
            instance = instance ?: AutoFilePrinter(logPath)
            return instance!!
        }
    }

    fun print(level: Int, tag: String, printString: String) {
        // Taken on the caller's thread before queueing, so it records when print() was called
        // rather than when the line is written.
        val time = System.currentTimeMillis()
        if (!worker.isRunning()) {
            worker.start()
        }
        worker.put(NTLogMo(time, level, tag, printString))
    }

    /**
     * When the worker has not started there is nothing queued, so this reports success at once.
     */
    fun flush(timeoutMs: Long): Boolean {
        return if (!worker.isRunning()) true else worker.flush(timeoutMs)
    }

    private inner class PrintWorker : Runnable {

        /**
         * Holds both NTLogMo entries and FlushRequest markers, so one FIFO queue orders data and
         * flushes together.
         */
        private val logs: BlockingDeque<Any> = LinkedBlockingDeque()
        @Volatile
        private var running: Boolean = false

        private inner class FlushRequest(val latch: CountDownLatch)

        fun put(log: NTLogMo) {
            try {
                logs.put(log)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun flush(timeoutMs: Long): Boolean {
            val latch = CountDownLatch(1)
            return try {
                // The marker sits behind every log already queued, so the latch opens only after
                // those are written. Returns false if the wait times out or is interrupted.
                logs.put(FlushRequest(latch))
                latch.await(timeoutMs, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Locks on the worker itself, the same monitor start() and run() use.
         */
        fun isRunning(): Boolean = synchronized(this) { running }

        fun start() {
            synchronized(this) {
                EXECUTOR.execute(this)
                running = true
            }
        }

        override fun run() {
            try {
                while (true) {
                    // Blocks until an item arrives; the loop ends only when take() is interrupted.
                    val item = logs.take()
                    if (item is NTLogMo) {
                        doPrint(item)
                    } else if (item is FlushRequest) {
                        writer.flush()
                        item.latch.countDown()
                    }
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
                // Clearing the flag lets the next print() resubmit the worker to the executor.
                synchronized(this) { running = false }
            }
        }
    }

    fun setMaxFiles(files: Int) {
        // Writes the companion value, so it applies to every instance and to the next deleteFile()
        // check.
        AutoFilePrinter.MAX_FILES = files
    }

    fun setMaxFileLength(length: Int) {
        AutoFilePrinter.MAX_FILE_SIZE = length
    }

    private fun doPrint(log: NTLogMo) {
        val lastFileName = writer.preFileName
        val shouldChangeFile = writer.isExceedsLength()
        // A new file is opened on the first write, after a failed open (fields reset), or once the
        // size limit is passed.
        if (lastFileName == null || writer.logFile == null || shouldChangeFile) {
            writer.close()
            if (lastFileName == null) {
                // Continue with the highest index among today's log files
                val fileNames = getLogFiles()
                // Resumes today's highest index. With today's files .0 and .2 present, fileIndex
                // becomes 2 and the writer appends to .2. With none present, it becomes 0.
                fileIndex = fileNames?.fold(0) { max, name ->
                    if (isTodayFile(name)) {
                        max.coerceAtLeast(getLogIndex(name))
                    } else {
                        max
                    }
                } ?: 0
            } else {
                // Rollover: after .2 exceeds the limit, the next line goes to .3.
                fileIndex += 1
            }
            val newFileName = genFileName(fileIndex)
            if (!writer.readyFile(newFileName)) {
                Log.i(TAG, "create writer not ready ${newFileName}!")
                // The entry is dropped. preFileName and logFile are now null, so the next entry
                // rescans and retries.
                return
            } else {
                Log.i(TAG, "create log file ${newFileName} ,last len ${writer.fileLength()} ")
            }
            if (!writer.readyBuffer()) {
                Log.i(TAG, "create writer failed readyBuffer!")
                return
            }
            // Trimming runs only when a file is opened, not on every line.
            deleteFile()
        }
        writer.append(log.flattenedLog())
    }

    private fun genFileName(fileIndex: Int): String {
        val dateFormat =
            SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // For index 3, the result is nlog_<yyyyMMdd>.log.3, with the date formatted in the default
        // locale.
        return FILE_NAME_PREFIX + dateFormat.format(Date()) + FILE_NAME_SUBFIX + "." + fileIndex
    }

    private fun isTodayFile(fileName: String): Boolean {
        val dateFormat =
            SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return fileName.contains(FILE_NAME_PREFIX + dateFormat.format(Date()) + FILE_NAME_SUBFIX)
    }

    /**
     * Takes the text after the last dot. "nlog_<date>.log.3" gives 3, and a non-numeric tail gives
     * 0.
     */
    private fun getLogIndex(fileName: String): Int =
        fileName.split(".").lastOrNull()?.toIntOrNull() ?: 0

    private fun getLogFiles(): Array<String>? {
        val logDir = File(logPath)
        // Returns null if the directory is missing or cannot be listed.
        return logDir.list { _, name ->
            name.startsWith(FILE_NAME_PREFIX) && name.contains(".")
        }
    }

    // Removes the oldest log file (by date, then index) once there are more than MAX_FILES
    fun deleteFile() {
        // Runs on the IO dispatcher, so it may overlap with the worker writing files.
        CoroutineScope(Dispatchers.IO).launch {
            val logFiles = getLogFiles() ?: return@launch
            // The count includes any file passing the getLogFiles() filter, but only names
            // matching the regex below can be chosen for deletion.
            if (logFiles.size > MAX_FILES) {
                val regex = Regex("nlog_(\\d{8})\\.log\\.(\\d+)")
                logFiles
                    .mapNotNull { fileName ->
                        regex.matchEntire(fileName)?.let {
                            // The date stays a string. yyyyMMdd sorts lexicographically in date
                            // order, and the index is numeric, so .10 sorts after .9.
                            Triple(fileName, it.groupValues[1], it.groupValues[2].toInt())
                        }
                    }
                    .sortedWith(compareBy({ it.second }, { it.third }))
                    .firstOrNull()?.let { fileToDelete ->
                        File(logPath, fileToDelete.first).delete()
                        Log.d(TAG, "delete ${fileToDelete.first}")
                    }
                Log.d(TAG, "current fileSize ${logFiles.size} ,will delete ")
            }
        }
    }

    /**
     * Owns the open file and its buffered stream. It is used only from the worker thread, via
     * doPrint() and the flush marker.
     */
    private inner class LogWriter {
        /**
         * Non-null only while a file is prepared. doPrint() reads it to tell the first open from a
         * rollover.
         */
        var preFileName: String? = null
        var logFile: File? = null
        private var bufferedWriter: BufferedWriter? = null

        fun isReady(): Boolean = bufferedWriter != null

        /**
         * Reads the size from disk. This reflects every line because append() flushes after each
         * write.
         */
        fun isExceedsLength(): Boolean = (logFile?.length() ?: 0L) > MAX_FILE_SIZE

        fun fileLength(): Long = logFile?.length() ?: 0L

        fun ready(newFileName: String): Boolean {
            if (!readyFile(newFileName)) {
                return false
            }
            return readyBuffer()
        }

        fun readyFile(newFileName: String): Boolean {
            preFileName = newFileName
            val newFile = File(logPath, newFileName)
            if (!newFile.exists()) {
                try {
                    if (newFile.parentFile != null && !newFile.parentFile!!.exists()) {
                        // Creates missing parent directories before the file itself.
                        newFile.parentFile!!.mkdirs()
                    }
                    newFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                    preFileName = null
                    logFile = null
                    return false
                }
            }
            logFile = newFile
            return true
        }

        fun readyBuffer(): Boolean {
            try {
                // Opens in append mode, so a file resumed after restart keeps its earlier lines.
                bufferedWriter = BufferedWriter(FileWriter(logFile, true))
            } catch (e: Exception) {
                e.printStackTrace()
                preFileName = null
                logFile = null
                return false
            }
            return true
        }

        fun close(): Boolean {
            try {
                bufferedWriter?.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                // Runs even if close() throws, so a failed close still forces doPrint() to open a
                // fresh file.
                bufferedWriter = null
                preFileName = null
                logFile = null
            }
            return true
        }

        fun append(flattenedLog: String) {
            try {
                bufferedWriter?.run {
                    write(flattenedLog)
                    newLine()
                    // Flushing every line keeps the on-disk length current for the size check.
                    flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun flush(): Boolean {
            return try {
                bufferedWriter?.flush()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
}
