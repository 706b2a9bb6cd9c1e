/*
 * Wraps android.util.Log so that every tag starts with the NewsService_ prefix. Verbose, debug,
 * warn, assert and the throwable-carrying error calls print only when setDebuggable(true) has been
 * called, or when the system allows logging for the bare prefix tag at that level. Info calls and
 * plain error calls always print. The switch is one process-wide flag shared by all callers. The
 * object also builds call-stack strings and dumps intent contents through the gated debug path.
 */
package com.taltato.news_service.util

import android.content.Intent
import android.os.Bundle
import android.util.Log

object NewsServiceDebugUtil {
    private const val TAG = "NewsService_"
    /**
     * Changed only through setDebuggable. While it is false, the gated calls fall back to the
     * system Log.isLoggable check.
     */
    private var DEBUG: Boolean = false
    private val INFO: Boolean = true

    fun setDebuggable(debug: Boolean) {
        DEBUG = debug
    }

    fun v(message: String) {
        if (!DEBUG && !Log.isLoggable(TAG, Log.VERBOSE)) {
            return
        }
        Log.v(TAG, message)
    }

    fun v(tag: String, message: String) {
        // The gate checks the bare prefix tag, not the combined tag. Enabling a caller's full tag
        // in the system log settings therefore does not open this gate.
        if (!DEBUG && !Log.isLoggable(TAG, Log.VERBOSE)) {
            return
        }
        Log.v(TAG + tag, message)
    }

    fun d(message: String) {
        if (!DEBUG && !Log.isLoggable(TAG, Log.DEBUG)) {
            return
        }
        Log.d(TAG, message)
    }

    fun d(
        tag: String,
        message: String,
        e: Throwable
    ) {
        if (!DEBUG && !Log.isLoggable(TAG, Log.ERROR)) {
            return
        }
        Log.e(TAG + tag, message, e)
    }

    fun d(tag: String, message: String) {
        if (!DEBUG && !Log.isLoggable(TAG, Log.DEBUG)) {
            return
        }
        Log.d(TAG + tag, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun i(tag: String, message: String) {
        Log.i(TAG + tag, message)
    }

    fun w(message: String) {
        if (!DEBUG && !Log.isLoggable(TAG, Log.WARN)) {
            return
        }
        Log.w(TAG, message)
    }

    fun w(tag: String, message: String) {
        if (!DEBUG && !Log.isLoggable(TAG, Log.WARN)) {
            return
        }
        Log.w(TAG + tag, message)
    }

    fun w(tag: String, message: String, exception: Exception?) {
        if (!DEBUG && !Log.isLoggable(TAG, Log.WARN)) {
            return
        }
        Log.w(TAG + tag, message, exception)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun e(tag: String, message: String) {
        Log.e(TAG + tag, message)
    }

    fun e(message: String?, e: Throwable) {
        if (!DEBUG && !Log.isLoggable(TAG, Log.ERROR)) {
            return
        }

        Log.e(TAG, message, e)
    }

    fun e(tag: String, message: String, e: Throwable) {
        if (!DEBUG && !Log.isLoggable(TAG, Log.ERROR)) {
            return
        }
        Log.e(TAG + tag, message, e)
    }

    fun wtf(message: String) {
        if (!DEBUG && !Log.isLoggable(TAG, Log.ASSERT)) {
            return
        }
        Log.wtf(TAG, message)
    }

    fun wtf(tag: String, message: String) {
        if (!DEBUG && !Log.isLoggable(TAG, Log.ASSERT)) {
            return
        }
        Log.wtf(TAG + tag, message)
    }

    /**
     * use this method to get call stack,
     * it could hide the stack depth by skipping the
     * first three stack(getThreadStackTrace, getCallStack, getCallstackWhenLogSwitchOn)
     *
     * @param depth call stack depth you want to print
     */
    fun getCallStack(depth: Int): String {
        return getCallStack(depth, false)
    }

    fun getCallstackWhenLogSwitchOn(depth: Int): String {
        // Walks the stack only while the debug flag is set. The system log level is not consulted
        // here.
        return getCallStack(depth, DEBUG)
    }

    /**
     * use this method to get call stack,
     * it could hide the stack depth by skipping the
     * first three stack(getThreadStackTrace, getCallStack, getCallstackWhenLogSwitchOn)
     *
     * @param depth call stack depth you want to print
     * @param forcedPrint, if force print the stack
     */
    fun getCallStack(depth: Int, forcedPrint: Boolean): String {
        // When forcedPrint is false, the stack is never read and a fixed message is returned.
        if (forcedPrint) {
            val increment = 3
            val keepDepth = depth + increment
            val stack = Thread.currentThread().stackTrace
            val sb = StringBuilder()
            sb.append(
                "----getCallStack total depth = $keepDepth, print depth = ${stack.size}---- \n".trimIndent()
            )
            for (i in stack.indices) {
                if (i >= keepDepth) {
                    break
                } else if (i >= increment) {
                    sb.append("    ${i - increment}: ${stack[i]} \n")
                }
            }
            return sb.toString()
        } else {
            return "Don't print call stack in release build"
        }
    }

    fun logIntent(intent: Intent) {
        // Every line goes through d(message), so nothing prints unless debug logging is on.
        d("---intent start---")
        d("action: ${intent.action}")
        d("action: ${intent.data}")
        val extras = intent.extras
        // Intents without extras skip this loop, and only the header lines are logged.
        extras?.keySet()?.forEach { key ->
            d("Key: $key, Value: ${extras.getString(key)}")
        }
        d("---intent end---")
    }
}
