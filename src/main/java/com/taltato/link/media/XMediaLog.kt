/*
 * A logging singleton for the media module. It sets its tag once at creation and passes each
 * message to the inherited Logger methods as a lazy lambda, with depth raised by one.
 */
package com.taltato.link.media

import com.taltato.log.Logger

object XMediaLog : Logger() {
    init {
        TAG = "XMediaLog-"
    }

    fun d(msg: String?) = d(TAG, depth + 1, true) { msg }

    fun i(msg: String?) = i(TAG, depth + 1, true) { msg }

    fun w(msg: String?) = w(TAG, depth + 1, true) { msg }

    fun e(msg: String?) = e(TAG, depth + 1, true) { msg }

    /** Detailed session tracing; logcat only while debugging. */
    fun logger(action: () -> String?) = d(TAG, depth + 1, false, action)
}
