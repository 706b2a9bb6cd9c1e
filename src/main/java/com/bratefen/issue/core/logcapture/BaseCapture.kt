/*
 * Defines one capture step. capture first sets mLogPath to a logs folder under the app's files
 * directory, and only then asks needCapture and runs captureByType. Any Exception from the step is
 * rethrown as a CaptureException that names the log type.
 */
package com.bratefen.issue.core.logcapture

import android.content.Context
import java.io.File

internal abstract class BaseCapture(val context: Context) : Capture {
    /**
     * Empty until setupLogPath runs, so subclasses must read it only inside captureByType.
     */
    var mLogPath: String = ""

    override fun capture(context: Context, logType: LogType) {
        setupLogPath(context)
        if (needCapture(context, logType)) {
            try {
                captureByType(context, logType)
            } catch (e: Exception) {
                throw CaptureException(
                    "Error while capture " + logType.name + " data:"
                            + e.message, e
                )
            }
        }
    }

    fun setupLogPath(context: Context) {
        mLogPath = "" + context.filesDir.absolutePath + File.separator + "logs"
      "mLogPath:" + mLogPath
    }

    public open fun needCapture(context: Context, logType: LogType): Boolean {
        return true
    }

    abstract fun captureByType(context: Context, logType: LogType)
}
