/*
 * Wraps the shared logger under its own tag. The string methods pass one extra frame of depth so
 * the logged caller is the code above them, and getLogTag appends a class's simple name to that
 * tag.
 */
package com.taltato.link.utils

/**
 * Log of the device-link helpers: the app's logger under the tag "XLink-", with plain-string forms.
 */
object Logger : com.taltato.log.Logger() {
    init {
        TAG = "XLink-"
    }

    /** True while debug logging is on. */
    val debug: Boolean
        get() = isDebug

    /** Log tag naming [owner]'s class. */
    fun getLogTag(owner: Any): String = TAG + owner.javaClass.simpleName

    fun d(msg: String?) = d(TAG, depth + 1, true) { msg }

    fun i(msg: String?) = i(TAG, depth + 1, true) { msg }

    fun w(msg: String?) = w(TAG, depth + 1, true) { msg }

    fun e(msg: String?) = e(TAG, depth + 1, true) { msg }
}
