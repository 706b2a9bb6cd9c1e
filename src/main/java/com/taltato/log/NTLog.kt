/*
 * Each level has two forms. The one-argument form uses the fixed tag "NTLog"; the two-argument
 * form does the work, writing the same text to logcat first and to FileLog second.
 */
package com.taltato.log

import android.util.Log

/**
 * Plain-string log calls of the protocol and OTA code: each line goes to logcat under its tag and
 * to the file log.
 */
object NTLog {
    private const val TAG = "NTLog"

    fun d(msg: String?) = d(TAG, msg)

    fun d(tag: String, msg: String?) {
        // A null message is dropped before either sink sees it, so nothing is written for it.
        val text = msg ?: return
        Log.d(tag, text)
        FileLog.d(tag, text)
    }

    fun i(msg: String?) = i(TAG, msg)

    fun i(tag: String, msg: String?) {
        val text = msg ?: return
        Log.i(tag, text)
        FileLog.i(tag, text)
    }

    fun w(msg: String?) = w(TAG, msg)

    fun w(tag: String, msg: String?) {
        val text = msg ?: return
        Log.w(tag, text)
        FileLog.w(tag, text)
    }

    fun e(msg: String?) = e(TAG, msg)

    fun e(tag: String, msg: String?) {
        val text = msg ?: return
        Log.e(tag, text)
        FileLog.e(tag, text)
    }
}
