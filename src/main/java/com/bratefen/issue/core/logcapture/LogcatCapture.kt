/*
 * Runs Logcat three times into the log folder, for the default buffers, then events, then main.
 * Each run writes its own file, named by time and tag.
 */
package com.bratefen.issue.core.logcapture

import android.content.Context

// Logcat
internal class LogcatCapture(context: Context) : BaseCapture(context) {
    override fun captureByType(context: Context, logType: LogType) {
        collectLogCat("", context)
        collectLogCat("events", context)
        collectLogCat("main", context)
    }

    override fun needCapture(context: Context, logType: LogType): Boolean {
        return super.needCapture(context, logType)
    }

    private fun collectLogCat(tag: String, context: Context) {
        try {
            // Exceptions are printed and swallowed, so one failed buffer does not stop the others
            // or reach BaseCapture.
            Logcat().captureLog(tag, mLogPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
