/*
 * Records uncaught exceptions as daily text files under filesDir/log and prunes old ones. All file
 * work runs on one shared single-thread executor, so writes and cleanup never overlap and run in
 * submission order. uncaughtException writes the report first, then forwards the crash.
 */
package com.taltato.base.view

import android.content.Context
import android.util.Log
import com.taltato.base.util.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.text.Charsets

/**
 * Handles uncaught exceptions by writing a crash report to a file in filesDir/log, then always
 * passing the crash on to the handler that was the default when this instance was created.
 */
class NTCrashHandler(
    private val context: Context
) : Thread.UncaughtExceptionHandler {

    companion object {
        /**
         * Crash 文件写入线程（单例）
         */
        private val crashIoExecutor by lazy {
            Executors.newSingleThreadExecutor { runnable ->
                Thread(runnable, "NTCrashIo").apply {
                    // Daemon, so this idle thread never keeps the process alive.
                    isDaemon = true
                }
            }
        }

        fun cleanupOldCrashFiles(context: Context, keep: Int = 10) {
            // Queued on the crash executor, so it runs after any pending crash write.
            crashIoExecutor.execute {
                val dir = File(context.filesDir, "log")
                if (!dir.exists()) return@execute

                // Sorts newest first and drops the first keep entries; with 12 crash files and
                // keep 10, the two oldest are deleted.
                dir.listFiles()
                    ?.filter { it.name.startsWith("crash") }
                    ?.sortedByDescending { it.lastModified() }
                    ?.drop(keep)
                    ?.forEach { it.delete() }
            }
        }
    }

    /**
     * Read at construction, so installing this instance as the default afterwards does not make it
     * forward to itself.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            saveCrashToFile(t, e)
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally { // 确保默认处理器在任何情况下都会被调用
            defaultHandler?.uncaughtException(t, e)
        }
    }

    private fun saveCrashToFile(t: Thread, e: Throwable) {
        // The report text is built on the crashing thread before any I/O is queued.
        val crashText = buildString {
            append("===== CRASH LOG =====\n")
            append("Time: ${Date()}\n")
            append("Thread: ${Thread.currentThread().name}\n")
            append("Message: ${e.message}\n")
            append("Stacktrace:\n")
            append(Log.getStackTraceString(e))
            append("\n")
        }

        // get() blocks until the write ends, so the file exists before the default handler runs.
        crashIoExecutor.submit(Runnable {
            try {
                val dir = File(context.filesDir, "log")
                if (!dir.exists()) dir.mkdirs()

                val dateStr = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
                val file = File(dir, "crash_${dateStr}.txt")

                // Opened without append, so a later crash on the same day overwrites that day's
                // file.
                file.bufferedWriter(Charsets.UTF_8).use {
                    it.append(crashText)
                    it.newLine()
                }

            } catch (ex: Throwable) {
                ex.printStackTrace()
                Logger.i("Failed to save crash: ${ex.message}")
            }
        }).get()
    }
}
