/*
 * Sends all logcat output through one tag, behind the debug flag, which is off by default.
 * Messages are lambdas, so their strings are only built when debug is true.
 */
package com.taltato.plugins

import android.util.Log

object Logger {

    var debug: Boolean = false

    var TAG: String = "NtAccount"

    @JvmName("i")
    fun i(text: () -> String) {
        if (!debug) return
        Log.i(TAG, text())
    }

    @JvmName("d")
    fun d(text: () -> String) {
        if (!debug) return
        Log.d(TAG, text())
    }

    @JvmName("w")
    fun w(text: () -> String) {
        if (!debug) return
        Log.w(TAG, text())
    }

    @JvmName("e")
    fun e(text: () -> String) {
        if (!debug) return
        Log.e(TAG, text())
    }
}
