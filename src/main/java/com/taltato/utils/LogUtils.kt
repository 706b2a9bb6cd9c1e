/*
 * Wraps android.util.Log, adding a fixed prefix to every tag and gating output with two constant
 * flags: DEBUG for v and d, and INFO for i, w, e and wtf. Overloads without a tag log under the
 * bare prefix.
 */
package com.taltato.utils

import android.util.Log

object LogUtils {
    /**
     * Both flags are true, so every level is emitted, and setting a flag to false silences its
     * methods.
     */
    private const val DEBUG: Boolean = true
    private const val INFO: Boolean = true
    private const val TAG: String = "AccountManager_"
    fun v(message: String) {
        if (DEBUG) Log.v(TAG, message)
    }

    fun v(tag: String, message: String) {
        // The tag is appended to the prefix, so "AvatarUtils" logs as
        // "AccountManager_AvatarUtils".
        if (DEBUG) Log.v(TAG + tag, message)
    }

    fun d(message: String) {
        if (DEBUG) Log.d(TAG, message)
    }

    /**
     * This d overload writes at error level with the throwable, but it is still gated by DEBUG.
     */
    fun d(tag: String, message: String, throwable: Throwable?) {
        if (DEBUG) Log.e(TAG + tag, message, throwable)
    }

    fun d(tag: String, message: String) {
        if (DEBUG) Log.d(TAG + tag, message)
    }

    fun i(message: String) {
        if (INFO) Log.i(TAG, message)
    }

    fun i(tag: String, message: String) {
        if (INFO) Log.i(TAG + tag, message)
    }

    fun w(message: String) {
        if (INFO) Log.w(TAG, message)
    }

    fun w(tag: String, message: String) {
        if (INFO) Log.w(TAG + tag, message)
    }

    fun e(message: String) {
        if (INFO) Log.e(TAG, message)
    }

    fun e(tag: String, message: String) {
        if (INFO) Log.e(TAG + tag, message)
    }

    fun e(message: String, throwable: Throwable?) {
        if (INFO) Log.e(TAG, message, throwable)
    }

    fun e(tag: String, message: String, throwable: Throwable?) {
        if (INFO) Log.e(TAG + tag, message, throwable)
    }

    fun wtf(message: String) {
        if (INFO) Log.wtf(TAG, message)
    }

    fun wtf(tag: String, message: String) {
        if (INFO) Log.wtf(TAG + tag, message)
    }

    /**
     * Builds a header line followed by up to depth frames of the current thread's stack, each
     * indented and numbered. A depth of 0 or less gives the header alone.
     */
    fun getCallStack(depth: Int): String {
        val elements =
            Thread.currentThread().stackTrace
        val sb = StringBuilder()
        sb.append(
            """
                ----getCallStack total depth = $depth, print depth = ${elements.size}----
                """.trimIndent()
        )
        for (i in elements.indices) {
            // The loop stops at depth or at the end of the stack, whichever comes first.
            if (i >= depth) break
            sb.append("    " + i + ": " + elements[i] + "\n")
        }
        return sb.toString()
    }
}
