/*
 * Contract for one log capture step, run with a context and the log type being captured.
 */
package com.bratefen.issue.core.logcapture

import android.content.Context

internal interface Capture {
    fun capture(context: Context, logType: LogType)
}
