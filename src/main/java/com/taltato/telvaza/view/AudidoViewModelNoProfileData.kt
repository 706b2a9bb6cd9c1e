package com.taltato.telvaza.view

import android.util.Log
import com.taltato.base.util.Logger
import com.taltato.log.FileLog
import java.util.Date

/**
 * Logs that no profile data is available, completes the pending Flutter profile
 * callback with an empty result and clears it.
 */
internal suspend fun AudidoViewModel.onNoProfileData() {
    val tag = Logger.TAG
    val depth = Logger.depth
    if (Logger.isCanLogger(true)) {
        val message = "$TAG getProfile no data profileFlutterCallback $profileFlutterCallback "
        if (message.isNotEmpty()) {
            val (traceTag, traceInfo) = Logger.getTrace(depth)
            FileLog.print(3, Logger.sdf.format(Date()), tag, "$message $traceInfo")
            if (Logger.isDebug) {
                Log.i(tag + traceTag, "$message $traceInfo")
            }
        }
    }
    // Completes the pending request with an empty result. Clearing it afterwards means a repeated
    // call finds null and answers nothing a second time.
    profileFlutterCallback?.invoke(Result.success(null))
    profileFlutterCallback = null
}
