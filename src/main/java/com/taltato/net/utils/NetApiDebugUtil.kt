package com.taltato.net.utils

import android.content.Intent
import android.util.Log

/**
 * Control the log when debug
 */
object NetApiDebugUtil {
    /**
     * TAG
     */
    private const val TAG = "NetApi_"

    /**
     * Record the DEBUG state
     */
    private var DEBUG = false

    /**
     * Set the log debug mode
     * @param enable boolean
     */
    fun setDebuggable(enable: Boolean) {
        // Applies to every overload that checks DEBUG; e, i and the two-argument e overloads log
        // regardless of this flag.
        DEBUG = enable
    }

    /**
     * Record the log at verbose level.
     */
    fun v(content: String) {
        // Either the flag or the system property for the shared "NetApi_" tag enables output; the
        // per-call tag suffix is not used in the isLoggable check.
        if (DEBUG || Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, content)
        }
    }

    /**
     * Record the log at verbose level.
     */
    fun v(tag: String, msg: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.VERBOSE)) {
            // The tag passed in is appended to "NetApi_", so "Http" logs under "NetApi_Http".
            Log.v(TAG + tag, msg)
        }
    }

    /**
     * Record the log at debug level.
     */
    fun d(content: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, content)
        }
    }


    /**
     * Despite the d name, this overload checks ERROR and logs through Log.e.
     */
    fun d(tag: String, msg: String, throwable: Throwable) {
        if (DEBUG || Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG + tag, msg, throwable)
        }
    }


    fun d(tag: String, msg: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG + tag, msg)
        }
    }

    /**
     * Record the log at info level.
     */
    private const val INFO = true
    fun i(content: String) {
        // INFO is a compile-time true, so info logs are always written.
        if (INFO) {
            Log.i(TAG, content)
        }
    }


    fun i(tag: String, msg: String) {
        if (INFO) {
            Log.i(TAG + tag, msg)
        }
    }

    /**
     * Record the log at warning level.
     */
    fun w(content: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, content)
        }
    }

    fun w(tag: String, msg: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG + tag, msg)
        }
    }

    fun w(tag: String, msg: String, e: Exception?) {
        if (DEBUG || Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG + tag, msg, e)
        }
    }

    /**
     * Record the log at error level.
     */
    fun e(content: String) {
        // Error messages without a throwable are never gated by DEBUG or isLoggable.
        Log.e(TAG, content)
    }


    fun e(tag: String, msg: String) {
        Log.e(TAG + tag, msg)
    }

    /**
     * Record the log at error level when debug logging is enabled.
     */
    fun e(msg: String?, t: Throwable) {
        if (DEBUG || Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, msg, t)
        }
    }

    fun e(tag: String, msg: String, t: Throwable) {
        if (DEBUG || Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG + tag, msg, t)
        }
    }


    /**
     * Record the log what a terrible failure.
     */
    fun wtf(content: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.ASSERT)) {
            Log.wtf(TAG, content)
        }
    }


    fun wtf(tag: String, msg: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.ASSERT)) {
            Log.wtf(TAG + tag, msg)
        }
    }

    /**
     * Get the call stack
     * @param limitSize Int
     * @return String
     */
    fun getCallStack(limitSize: Int): String {
        return getCallStack(limitSize, false)
    }

    /**
     * Get the call stack with DEBUG check
     * @param limitSize Int
     * @return String
     */
    fun getCallstackWhenLogSwitchOn(limitSize: Int): String {
        // Returns the stack only while DEBUG is on; otherwise the fixed release message comes
        // back.
        return getCallStack(limitSize, DEBUG)
    }

    /**
     * Get the call stack
     * @param limitSize Int
     * @param forcePrint Boolean
     * @return String
     */
    fun getCallStack(limitSize: Int, forcePrint: Boolean): String {
        if (forcePrint) {
            /**
             *  magic number: the first 3 elements of the stack are skipped
             *   stack deep: 0    java.lang.Thread.getStackTrace
             *   stack deep: 1    xxxx.getCallStack
             *   stack deep: 2    caller of getCallStack
             */

            val realLimitSize = limitSize + 3
            // Indices 0 to 2 are the getStackTrace frame, this method and its direct caller, so
            // printing starts at index 3.
            val stackTraceElements = Thread.currentThread().stackTrace
            val stringBuilder = StringBuilder()
            stringBuilder
                .append("----getCallStack total depth = $realLimitSize, print depth = ${stackTraceElements.size}---- \n".trimIndent())
            // Prints at most limitSize frames, numbered from 0; a stack shorter than limitSize
            // plus 3 prints what it has.
            stackTraceElements.withIndex()
                .forEach { (index, value) ->
                    if (index < realLimitSize) {
                        if (index >= 3) {
                            stringBuilder.append("    ${index - 3}: ${value} \n")
                        }
                    } else return@forEach
                }
            return stringBuilder.toString()
        } else return "Don't print call stack in release build"
    }

    fun logIntent(intent: Intent) {
        d("---intent start---")
        d("action: ${intent.action}")
        d("action: ${intent.data}")
        val bundle = intent.extras
        if (bundle != null) {
            // getString gives null for extras that are not strings, so such values print as null.
            bundle.keySet()?.forEach { key ->
                d("Key: $key, Value: ${bundle.getString(key)}")
            }
        }
        d("---intent end---")
    }

}
