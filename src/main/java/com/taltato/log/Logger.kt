/*
 * Gates, formats and routes log messages to two places: FileLog.print and Android logcat. Each
 * level (i, d, w, e) has three overloads that differ only in where the tag and depth come from.
 * All of them run the same steps: check isCanLogger, run the message lambda, find the calling
 * frame with getTrace, then write to file when canWrite is true and to logcat when isDebug holds.
 * The debug state combines the local buildConfigBug flag with the system-settings switch kept by
 * LoggerObserver, which initLogger registers and onDestroy removes.
 */
package com.taltato.log

import android.content.Context
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日志工具类
 */
open class Logger {
    /**
     * Local debug switch set by initLogger and changeDebug; when true it enables logcat output and
     * lets calls with canWrite false through, whatever the system setting says.
     */
    var buildConfigBug = false
    /**
     * Default tag for the overloads without a tag parameter, read at each call; logcat tags append
     * the caller's simple class name to it, e.g. "XLogger-" plus "MainActivity" gives
     * "XLogger-MainActivity".
     */
    var TAG = "XLogger-"
    /**
     * SimpleDateFormat is not thread-safe, so each thread that logs gets its own instance.
     */
    private val sdfHolder = object : ThreadLocal<SimpleDateFormat>() {
        // The pattern gives month-day and time to milliseconds; Locale.UK keeps digits and
        // separators the same whatever the device locale is.
        override fun initialValue() = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.UK)
    }
    val sdf: SimpleDateFormat
        get() = sdfHolder.get()!!
    /**
     * Default stack index passed to getTrace by overloads without a depth parameter; a wrong value
     * makes the log name some other frame than the code that called the logger.
     */
    var depth = 3

    /**
     * Sets the local switch and registers the settings observer, which also reads the current
     * system value at once, so isDebug reflects the setting from the first log call on.
     */
    fun initLogger(context: Context, debug: Boolean) {
        buildConfigBug = debug
        LoggerObserver.addObserver(context = context)
    }

    /**
     * LoggerObserver is a single shared object, so this stops setting updates for every Logger
     * instance, and LoggerObserver.DEBUG keeps its last value.
     */
    fun onDestroy(context: Context) {
        LoggerObserver.removeObserver(context = context)
    }

    /**
     * Decides logcat output only; file output depends on canWrite.
     */
    val isDebug: Boolean
        get() = buildConfigBug || LoggerObserver.DEBUG
    val isBuildDebug: Boolean
        get() = buildConfigBug

    /**
     * Same effect as the debug argument of initLogger, without touching the observer.
     */
    fun changeDebug(isLogSwitchOn: Boolean) {
        buildConfigBug = isLogSwitchOn
    }

    /**
     * Because canWrite comes first and has a default, tag must be passed by name when canWrite is
     * omitted, e.g. i(tag = "Net") { "connected" }.
     */
    fun i(
        canWrite: Boolean = true, tag: String, action: () -> String?
    ) {
        // The shared depth field is read once at entry.
        val depth = depth
        // Passes when canWrite is true or either debug source is on; with canWrite false and debug
        // off the lambda never runs and nothing is written.
        if (isCanLogger(canWrite)) {
            // The lambda runs only after the gate, so building an expensive message costs nothing
            // when logging is off; a null result ends the call with no output.
            val msg =
                action() ?: return
            // Empty messages are dropped before the stack is walked.
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                // File output depends only on canWrite, not on debug state; the timestamp comes
                // from this thread's formatter.
                if (canWrite) {
                    FileLog.print(
                        Log.INFO,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                // Example: canWrite true with both switches off writes to file only, while
                // canWrite false with the system setting on reaches logcat only.
                if (isDebug) {
                    Log.i(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }


    fun i(canWrite: Boolean = true, action: () -> String?) {
        val tag = TAG
        val depth = depth
        if (isCanLogger(canWrite)) {
            val msg =
                action() ?: return
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                if (canWrite) {
                    FileLog.print(
                        Log.INFO,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                if (isDebug) {
                    Log.i(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }

    /**
     * Takes depth from the argument instead of the shared field, for calls whose caller frame sits
     * at another stack index.
     */
    fun i(
        tag: String, depth: Int, canWrite: Boolean = true, action: () -> String?
    ) {
        if (isCanLogger(canWrite)) {
            val msg =
                action() ?: return
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                if (canWrite) {
                    FileLog.print(
                        Log.INFO,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                if (isDebug) {
                    Log.i(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }

    /**
     * Debug overloads follow the same path as info, passing Log.DEBUG to FileLog.print, while
     * their logcat line goes through Log.i.
     */
    fun d(
        canWrite: Boolean = true, tag: String, action: () -> String?
    ) {
        val depth = depth
        if (isCanLogger(canWrite)) {
            val msg =
                action() ?: return
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                if (canWrite) {
                    FileLog.print(
                        Log.DEBUG,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                if (isDebug) {
                    Log.i(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }

    fun d(canWrite: Boolean = true, action: () -> String?) {
        val tag = TAG
        val depth = depth
        if (isCanLogger(canWrite)) {
            val msg =
                action() ?: return
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                if (canWrite) {
                    FileLog.print(
                        Log.DEBUG,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                if (isDebug) {
                    Log.i(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }

    /*
   * tag：大标签 可自定义
   * depth 用来获取最终生成log的代码所在行数层级，注意：如果在activity提出一个方法去调用Logger那么肯定会造成获取的信息不正确
   * 如果不传depth默认值是3 如果外借一层方法+1 ，两层就+2，以此类推
   * */
    fun d(
        tag: String, depth: Int, canWrite: Boolean, action: () -> String?
    ) {
        if (isCanLogger(canWrite)) {
            val msg =
                action() ?: return
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                if (canWrite) {
                    FileLog.print(
                        Log.DEBUG,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                if (isDebug) {
                    Log.i(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }

    /**
     * Returns the simple class name of the frame at index depth in the current thread's stack,
     * plus a suffix with that frame's method, line number and thread name. The default of 4
     * applies only to direct calls, since every log method passes a depth.
     */
    fun getTrace(depth: Int = 4): Pair<String, String> {
        val threadName = Thread.currentThread().name
        val sts =
            Thread.currentThread()
                .stackTrace
        // Throws ArrayIndexOutOfBoundsException when depth is negative or not less than the stack
        // size.
        val st = sts[depth]
        // "com.taltato.ui.MainActivity$onCreate$1" becomes "MainActivity$onCreate$1" and then
        // "MainActivity", so lambdas and inner classes are logged under their enclosing class.
        val clsName =
            st.className.substringAfterLast(".").substringBefore("$")
        val stackTrace = st.methodName
        val className = clsName
        val stack =
            "| [" + stackTrace + "(" + st.lineNumber + ")/" + threadName + "]"
        return Pair(className, stack)
    }


    /**
     * Warning overloads use Log.WARN for the file and Log.w for logcat; in this one canWrite has
     * no default and must be given.
     */
    fun w(
        tag: String, canWrite: Boolean, action: () -> String?
    ) {
        val depth = depth
        if (isCanLogger(canWrite)) {
            val msg =
                action() ?: return
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                if (canWrite) {
                    FileLog.print(
                        Log.WARN,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                if (isDebug) {
                    Log.w(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }

    fun w(canWrite: Boolean = true, action: () -> String?) {
        val tag = TAG
        val depth = depth
        if (isCanLogger(canWrite)) {
            val msg =
                action() ?: return
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                if (canWrite) {
                    FileLog.print(
                        Log.WARN,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                if (isDebug) {
                    Log.w(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }

    fun w(
        tag: String, depth: Int, canWrite: Boolean, action: () -> String?
    ) {
        if (isCanLogger(canWrite)) {
            val msg =
                action() ?: return
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                if (canWrite) {
                    FileLog.print(
                        Log.WARN,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                if (isDebug) {
                    Log.w(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }


    /**
     * Error overloads use Log.ERROR for the file and Log.e for logcat.
     */
    fun e(
        tag: String, canWrite: Boolean, action: () -> String?
    ) {
        val depth = depth
        if (isCanLogger(canWrite)) {
            val msg =
                action() ?: return
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                if (canWrite) {
                    FileLog.print(
                        Log.ERROR,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                if (isDebug) {
                    Log.e(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }

    fun e(canWrite: Boolean = true, action: () -> String?) {
        val tag = TAG
        val depth = depth
        if (isCanLogger(canWrite)) {
            val msg =
                action() ?: return
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                if (canWrite) {
                    FileLog.print(
                        Log.ERROR,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                if (isDebug) {
                    Log.e(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }

    fun e(
        tag: String, depth: Int, canWrite: Boolean, action: () -> String?
    ) {
        if (isCanLogger(canWrite)) {
            val msg =
                action() ?: return
            if (msg.isNotEmpty()) {
                val stackInfo: Pair<String, String> = getTrace(depth)
                val className = stackInfo.first
                val stackTrace = stackInfo.second
                if (canWrite) {
                    FileLog.print(
                        Log.ERROR,
                        sdf.format(Date()),
                        tag,
                        "$msg $stackTrace"
                    )
                }
                if (isDebug) {
                    Log.e(
                        "$tag$className",
                        "$msg $stackTrace"
                    )
                }
            }
        }
    }

    /**
     * 是否有打印log权限  true 就是有权限允许提供log
     */
    fun isCanLogger(canWrite: Boolean): Boolean {
        // canWrite alone is enough to pass, so calls that ask for file output are logged even when
        // both debug switches are off.
        return buildConfigBug || LoggerObserver.DEBUG || canWrite
    }
}
