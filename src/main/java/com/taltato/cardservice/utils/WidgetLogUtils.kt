/*
 * Wraps android.util.Log with a shared "NTWidget-" tag prefix and a DEBUG flag that gates most log
 * levels. registerDebugSwitchObserver reads the "nt_log_capture" system setting once on an IO
 * coroutine, then registers a DebugSwitchObserver that rewrites DEBUG whenever that setting
 * changes, so logging can be switched at runtime. A gated method logs when DEBUG is true or when
 * Log.isLoggable allows its level for the base tag. The info calls and the error calls without a
 * throwable always log. getCallStack formats part of the current thread's stack for diagnostics.
 */
package com.taltato.cardservice.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object WidgetLogUtils {

    private const val TAG = "NTWidget-"
    private const val LOG_URI_KEY = "nt_log_capture"
    /**
     * Resolved once, when the object is first used; the observer is registered on this URI with
     * notifyForDescendants set to false.
     */
    private val LOG_SWITCH_URI: Uri = Settings.System.getUriFor(LOG_URI_KEY)

    // 异步初始化DEBUG标记（避免阻塞主线程）
    private fun initDebugFlag(contentResolver: ContentResolver) {
        // The read happens off the calling thread and DEBUG is assigned when it finishes, so log
        // calls made right after registration can still see the old value.
        MainScope().launch(Dispatchers.IO) {
            DEBUG = Settings.System.getInt(
                contentResolver,
                LOG_URI_KEY,
                0
            ) == 1
        }
    }
    /**
     * Shared with DebugSwitchObserver, which overwrites it on every setting change; it stays false
     * until the first read completes.
     */
    var DEBUG: Boolean = false
    private const val INFO: Boolean = true

    /**
     * These suffixes are appended to TAG, so TAG_PARSE produces the log tag "NTWidget-Parse".
     */
    const val TAG_SHARE = "Share"
    const val TAG_CLIENT = "Client"
    const val TAG_MANAGER = "Manager"
    const val TAG_SERVICE = "Service"
    const val TAG_PARSE = "Parse"
    const val TAG_HOST = "Host"
    const val TAG_TRANSFORM = "Transform"

    fun registerDebugSwitchObserver(context: Context) {
        val contentResolver: ContentResolver = context.applicationContext.contentResolver
        // The observer keeps the caller's context rather than the application context, and the
        // main-looper handler makes its onChange run on the main thread.
        val debugSwitchObserver = DebugSwitchObserver(
            context,
            Handler(Looper.getMainLooper())
        )

        // 初始化并注册观察者
        initDebugFlag(contentResolver)
        contentResolver.registerContentObserver(
            LOG_SWITCH_URI, false, debugSwitchObserver
        )
    }

    @SuppressLint("LogNotTimber")
    fun v(msg: String?) {
        if (DEBUG || Log.isLoggable(TAG, Log.VERBOSE)) {
            // msg!! throws NullPointerException for a null message only when the gate passes; a
            // null message is never checked when logging is off.
            Log.v(TAG, msg!!)
        }
    }


    @JvmStatic
    @Suppress("REDUNDANT_MODIFIER", "LogNotTimber")
    fun v(tag: String, msg: String?) {
        // isLoggable checks the base tag, not TAG + tag, so enabling a level for "NTWidget-"
        // enables it for every suffixed tag as well.
        if (DEBUG || Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG + tag, msg!!)
        }
    }

    @SuppressLint("LogNotTimber")
    fun d(msg: String?) {
        if (DEBUG || Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg!!)
        }
    }

    @JvmStatic
    @Suppress("REDUNDANT_MODIFIER")
    fun d(tag: String, msg: String?, tr: Throwable?) {
        if (DEBUG || Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG + tag, msg, tr)
        }
    }

    @JvmStatic
    @Suppress("REDUNDANT_MODIFIER", "LogNotTimber")
    fun d(tag: String, msg: String?) {
        if (DEBUG || Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG + tag, msg!!)
        }
    }

    @SuppressLint("LogNotTimber")
    fun i(msg: String?) {
        Log.i(TAG, msg!!)  // 信息日志不受DEBUG控制
    }

    fun i(tag: String, msg: String?) {
        Log.i(TAG + tag, msg!!)
    }

    @SuppressLint("LogNotTimber")
    fun w(msg: String?) {
        if (DEBUG || Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, msg!!)
        }
    }

    fun w(tag: String, msg: String?) {
        if (DEBUG || Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG + tag, msg!!)
        }
    }

    @SuppressLint("LogNotTimber")
    fun e(msg: String?) {
        Log.e(TAG, msg!!)  // 错误日志不受DEBUG控制
    }

    @JvmStatic
    @Suppress("REDUNDANT_MODIFIER")
    fun e(tag: String, msg: String?) {
        Log.e(TAG + tag, msg!!)
    }

    @SuppressLint("LogNotTimber")
    fun e(msg: String?, tr: Throwable?) {
        // Unlike the one-argument e, this overload is gated, and msg is passed to Log.e without a
        // null assertion.
        if (DEBUG || Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, msg, tr)
        }
    }

    @JvmStatic
    @Suppress("REDUNDANT_MODIFIER")
    fun e(tag: String, msg: String?, tr: Throwable?) {
        if (DEBUG || Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG + tag, msg, tr)
        }
    }

    @SuppressLint("LogNotTimber")
    fun wtf(msg: String?) {
        // The gate uses ASSERT, the highest level, so without DEBUG this logs only when isLoggable
        // allows ASSERT for the base tag.
        if (DEBUG || Log.isLoggable(TAG, Log.ASSERT)) {
            Log.wtf(TAG, msg)
        }
    }

    @Suppress("REDUNDANT_MODIFIER")
    fun wtf(tag: String, msg: String?) {
        if (DEBUG || Log.isLoggable(TAG, Log.ASSERT)) {
            Log.wtf(TAG + tag, msg)
        }
    }

    /**
     * Frames before index 3 are skipped, and frames from index 3 up to dep + 2 are printed and
     * renumbered from 0. For example, dep = 2 gives depth 5, so frames 3 and 4 print as "0:" and
     * "1:". A dep of 0 or less prints only the header, and a large dep stops at the end of the
     * array.
     */
    fun getCallStack(dep: Int): String {
        val depth = dep + 3  // 跳过当前方法调用栈
        val stackTrace = Thread.currentThread().stackTrace
        val stringBuilder = StringBuilder()

        // trimIndent removes the blank first and last lines and the indentation, so the header
        // ends with a newline and the first frame starts on its own line.
        stringBuilder.append(
            """
    ----getCallStack total depth = $depth, print depth = ${stackTrace.size}----
    
    """.trimIndent()
        )

        stackTrace.forEachIndexed { index, element ->
            if (index >= depth) return@forEachIndexed
            if (index < 3) return@forEachIndexed

            stringBuilder.append("    ${index - 3}: $element\n")
        }
        return stringBuilder.toString()
    }

}
