/*
 * Provides a process-wide logging facade that formats messages and forwards them to a shared
 * AutoFilePrinter. setDir() must be called first: until then writer is null and every logging,
 * limit and flush call does nothing. ENABLED gates only the print() paths. The limit setters,
 * deleteFile() and flush() act regardless of that flag.
 */
package com.taltato.log

import android.util.Log
import java.io.File
import java.text.DateFormat
import java.util.Date

object FileLog {
    private var writer: AutoFilePrinter? = null
    internal var ENABLED = true
    /**
     * DateFormat is not thread-safe, so every use below locks on this instance.
     */
    private val DATE_FORMAT = DateFormat.getDateTimeInstance(
        DateFormat.SHORT, DateFormat.SHORT
    )

    fun setDir(logsDir: File) {
        writer = AutoFilePrinter.getInstance(logsDir.absolutePath)
    }

    fun enableLog(enable: Boolean) {
        ENABLED = enable
        // Toggling the flag in either direction also triggers a trim of old files.
        writer?.deleteFile()
        Log.i(AutoFilePrinter.TAG, "enableLog  ${enable}!")
    }

    fun setMaxFiles(files: Int) {
        writer?.setMaxFiles(files)
        Log.i(AutoFilePrinter.TAG, "setMaxFiles  ${files}!")
    }

    fun setMaxFileLength(length: Int) {
        writer?.setMaxFileLength(length)
        Log.i(AutoFilePrinter.TAG, "setMaxFileLength  ${length}!")
    }

    fun deleteFile() {
        writer?.deleteFile()
    }

    /**
     * Waits at most timeoutMs for queued lines to reach disk. It returns true when no directory
     * has been set.
     */
    fun flush(timeoutMs: Long = 1000): Boolean {
        return writer?.flush(timeoutMs) ?: true
    }

    fun d(tag: String, msg: String, e: Exception) = print(Log.DEBUG, tag, msg, e)
    fun d(tag: String, msg: String) = print(Log.DEBUG, tag, msg, null)
    fun e(tag: String, msg: String, e: Exception) = print(Log.ERROR, tag, msg, e)
    fun e(tag: String, msg: String) = print(Log.ERROR, tag, msg, null)
    fun i(tag: String, msg: String) = print(Log.INFO, tag, msg, null)
    fun w(tag: String, msg: String) = print(Log.WARN, tag, msg, null)
    fun v(tag: String, msg: String) = print(Log.VERBOSE, tag, msg, null)

    fun print(level: Int, tag: String, msg: String, e: Exception?) {
        if (ENABLED) {
            // The result looks like "<short date/time> <tag> <msg>".
            var cat = String.format("%s %s %s", synchronized(DATE_FORMAT) { DATE_FORMAT.format(Date()) }, tag, msg)
            if (e != null) {
                // The stack trace is appended directly after msg with no separator. trimIndent()
                // strips common indentation and blank first and last lines.
                cat += Log.getStackTraceString(e).trimIndent()
            }
            writer?.print(level, tag, cat)
        }
    }

    /**
     * Same as the overload above, but uses the caller-supplied time text instead of the current
     * date.
     */
    fun print(level: Int, time: String, tag: String, msg: String, e: Exception?) {
        if (ENABLED) {
            var cat = String.format("%s %s %s", time, tag, msg)
            if (e != null) {
                cat += Log.getStackTraceString(e).trimIndent()
            }
            writer?.print(level, tag, cat)
        }
    }

    fun print(i: Int, tag: String, msg: String) = print(i, tag, msg, null)
    fun print(i: Int, time: String, tag: String, msg: String) = print(i, time, tag, msg, null)
}
