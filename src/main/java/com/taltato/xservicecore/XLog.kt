/*
 * Wraps android.util.Log so every entry carries the XService- tag prefix, and most levels are
 * written only when a runtime switch or the platform's per-tag loggable setting allows it.
 * initDebugFlag seeds the shared DEBUG flag from the nt_log_capture system setting and keeps it
 * current through a content observer, while changeDebugFlag sets it directly. The level methods
 * and the call-stack helpers read that flag on every call. Info and the two-argument error methods
 * skip the gate entirely.
 */
package com.taltato.xservicecore

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import android.util.Log
import kotlin.text.trimIndent

public object XLog {

    const val TAG = "XService-"
    private val INFO = true
    private val SETTINGS_KEY_NT_LOG: String = "nt_log_capture"
    /**
     * Resolved once, when the object is first used; the observer registered in initDebugFlag
     * watches this URI.
     */
    private val LOG_SWITCH_URI = Settings.System.getUriFor(SETTINGS_KEY_NT_LOG)

    @JvmField
    var DEBUG: Boolean = false

    @JvmStatic
    fun initDebugFlag(context: Context) {
        // A missing setting reads as 0, so the flag is on only when the stored value is exactly 1;
        // a stored 2, for example, leaves it off.
        DEBUG =
            Settings.System.getInt(context.contentResolver, SETTINGS_KEY_NT_LOG, 0) == 1
        // A null handler makes onChange run on a binder thread rather than the main thread; each
        // call to initDebugFlag registers another observer, and nothing in this object unregisters
        // it.
        context.contentResolver.registerContentObserver(LOG_SWITCH_URI, false,
            object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    changeDebugFlag(
                        Settings.System.getInt(
                            context.contentResolver,
                            SETTINGS_KEY_NT_LOG,
                            0
                        ) == 1
                    )
                }
            })
    }

    @JvmStatic
    fun changeDebugFlag(isLogSwitchOn: Boolean) {
        DEBUG = isLogSwitchOn
    }

    @JvmStatic
    fun v(message: String) {
        // The loggable check always uses the base tag, so a single log.tag setting for XService-
        // governs the suffixed tags as well; DEBUG forces output regardless of that setting.
        if (DEBUG || Log.isLoggable(TAG, Log.VERBOSE))
            Log.v(TAG, message)
    }

    @JvmStatic
    fun v(tag: String, message: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.VERBOSE))
            Log.v(TAG + tag, message)
    }

    @JvmStatic
    fun d(message: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.DEBUG))
            Log.d(TAG, message)
    }

    @JvmStatic
    fun d(tag: String, message: String, e: Throwable) {
        if (DEBUG || Log.isLoggable(TAG, Log.ERROR))
            Log.e(TAG + tag, message, e)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.DEBUG))
            Log.d(TAG + tag, message)
    }

    @JvmStatic
    fun i(message: String) {
        // Info output is gated by neither DEBUG nor isLoggable.
        Log.i(TAG, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(TAG + tag, message)
    }

    @JvmStatic
    fun w(message: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.WARN))
            Log.w(TAG, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.WARN))
            Log.w(TAG + tag, message)
    }

    @JvmStatic
    fun e(message: String) {
        // Always log errors
        Log.e(TAG, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        // Always log errors
        Log.e(TAG + tag, message)
    }

    @JvmStatic
    fun e(message: String?, e: Throwable) {
        if (DEBUG || Log.isLoggable(TAG, Log.ERROR))
            Log.e(TAG, message, e)
    }

    @JvmStatic
    fun e(tag: String, message: String, e: Throwable) {
        if (DEBUG || Log.isLoggable(TAG, Log.ERROR))
            Log.e(TAG + tag, message, e)
    }

    @JvmStatic
    fun wtf(message: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.ASSERT))
            Log.wtf(TAG, message)
    }

    @JvmStatic
    fun wtf(tag: String, message: String) {
        if (DEBUG || Log.isLoggable(TAG, Log.ASSERT))
            Log.wtf(TAG + tag, message)
    }

    @JvmStatic
    fun getCallStack(depth: Int): String {
        return getCallStack(depth, false)
    }

    /**
     * The stack is captured only while DEBUG is on; otherwise the fixed notice is returned.
     */
    @JvmStatic
    fun getCallstackWhenLogSwitchOn(depth: Int): String {
        val isLogSwitchOn = DEBUG
        val print = isLogSwitchOn
        return getCallStack(depth, print)
    }

    @JvmStatic
    fun getCallStack(depth: Int, forcedPrint: Boolean): String {
        // When forcedPrint is false, no stack is captured and the fixed message is returned,
        // whatever DEBUG holds.
        if (forcedPrint) {
            // Skip the frames of getStackTrace and this helper itself
            val realDepthForWork = depth + 3
            val elements = Thread.currentThread().stackTrace
            val sb = StringBuilder()
            sb.append(
                "----getCallStack total depth = $realDepthForWork, print depth = ${elements.size}---- \n".trimIndent()
            )
            // The index i counts frames from the top of the stack; frames below 3 are skipped and
            // printed ones are renumbered from 0. So depth 2 prints elements 3 and 4 as 0 and 1,
            // depth 0 or less prints only the header, and a shorter stack ends the loop early.
            var i = 0
            for (item in elements) {
                if (i >= realDepthForWork) {
                    break
                }
                if (i >= 3) {
                    sb.appendLine("    ${(i - 3)}: $item ")
                }
                i++
            }
            return sb.toString()
        } else
            return "Don't print call stack in release build"
    }

}
