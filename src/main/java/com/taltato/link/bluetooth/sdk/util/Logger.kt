/*
 * Wraps the shared logger with string-taking methods and matching top-level functions. Every one
 * passes the fixed tag and a depth one frame deeper than the base logger's, so the logged caller
 * location skips the wrapper.
 */
package com.taltato.link.bluetooth.sdk.util

/**
 * Log of the Bluetooth SDK and of the plugins built on it: the app's logger (file log, and logcat
 * while debugging) under the tag "XBluetooth-", with plain-string forms of its calls.
 */
object Logger : com.taltato.log.Logger() {
    init {
        TAG = "XBluetooth-"
    }

    // One frame more than the lambda forms: the caller sits above these wrappers.
    private val wrapperDepth: Int
        get() = depth + 1

    fun d(msg: String?) = d(TAG, wrapperDepth, true) { msg }

    fun i(msg: String?) = i(TAG, wrapperDepth, true) { msg }

    fun w(msg: String?) = w(TAG, wrapperDepth, true) { msg }

    fun e(msg: String?) = e(TAG, wrapperDepth, true) { msg }

    fun info(msg: String?) = i(TAG, wrapperDepth, true) { msg }

    fun info(action: () -> String?) = i(TAG, wrapperDepth, true, action)

    fun error(msg: String?) = e(TAG, wrapperDepth, true) { msg }

    fun error(action: () -> String?) = e(TAG, wrapperDepth, true, action)

    fun logi(msg: String?) = i(TAG, wrapperDepth, true) { msg }

    /** [level]: 0 debug, 1 info, 2 warning, 3 and above error. */
    fun logger(level: Int, msg: String?) {
        // Any level outside 0 to 2, negative ones included, is logged as an error; for example,
        // level 7 goes to e.
        when (level) {
            0 -> d(TAG, wrapperDepth, true) { msg }
            1 -> i(TAG, wrapperDepth, true) { msg }
            2 -> w(TAG, wrapperDepth, true) { msg }
            else -> e(TAG, wrapperDepth, true) { msg }
        }
    }
}

/**
 * The top-level forms add the extra frame themselves, because they sit one call above the logger
 * just as the object's wrappers do.
 */
fun logd(msg: String?) = Logger.d(Logger.TAG, Logger.depth + 1, true) { msg }

fun logI(msg: String?) = Logger.i(Logger.TAG, Logger.depth + 1, true) { msg }

fun logE(msg: String?) = Logger.e(Logger.TAG, Logger.depth + 1, true) { msg }
