/*
 * Forwards push-path debug and error logs to android.util.Log, with the same prefix added to every
 * tag so they can be filtered together.
 */
package com.taltato.push

import android.util.Log

/**
 * Logs of the push path under one tag prefix.
 */
object PushDebugUtil {
    private const val PREFIX = "Push-"

    fun d(tag: String, msg: String) {
        Log.d(PREFIX + tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(PREFIX + tag, msg)
    }
}
