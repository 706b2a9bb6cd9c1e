package com.bratefen.issue.core

import android.util.Log

/**
 *
 * Defines a debugging TAG for logging events. Logger is here to avoid code duplication and to make sure the same tag is used for all the loggings.
 */
object Logger{
    const val TAG = "ISSUE_REPORT"

    /**
     * Builds a debug message; debug messages are not written to the log
     */
    fun Any.logD(action: () -> String){
        // The lambda is still run, so any side effects inside the message builder happen even
        // though nothing is logged.
        action()
    }

    /**
     * Logs an error log
     */
    fun Any.logE(action: () -> String){
        // Every error goes under the shared TAG so all entries can be filtered together.
        Log.e(TAG, action())
    }

    /**
     * Builds an info message; info messages are not written to the log
     */
    fun Any.logI(action: () -> String){
        action()
    }

    /**
     * Logs a warn log
     */
    fun Any.logW(action: () -> String){
        Log.w(TAG, action())
    }
}
