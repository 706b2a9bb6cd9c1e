/*
 * Sends text to Logcat at debug level; a null argument logs as the word null.
 */
package com.taltato.user.util

import android.util.Log

/** Debug log of the user centre: writes an object's state (its toString) under one tag. */
object Logger {
    private const val TAG = "UserCenter"

    fun log(any: Any?) {
        Log.d(TAG, any.toString())
    }

    fun tag(any: Any?) = log(any)
}
