/*
 * Sends all library logs to android.util.Log under TAG. d is gated by a volatile flag that
 * setDebug can change at any time, while w and both e overloads always log.
 */
package com.taltato.lib.aidlflow.util

import android.util.Log

/**
 * Logs of the AIDL-Flow library under one tag; debug lines only while debug is on.
 */
object Logger {
    private const val TAG = "AidlFlow"

    @Volatile
    private var isDebug = false

    fun setDebug(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    fun d(msg: String) {
        if (isDebug) Log.d(TAG, msg)
    }

    fun w(msg: String) {
        Log.w(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun e(t: Throwable) {
        Log.e(TAG, t.toString(), t)
    }
}
