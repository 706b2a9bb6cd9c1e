/*
 * Makes the log module's Logger a singleton, sets its tag, and wraps its lambda calls in
 * plain-string and shorthand forms. Each wrapper passes wrapperDepth, or depth + 1 in the
 * top-level functions, so the logged call site is the caller and not this file. The Boolean
 * argument decides whether a line also reaches the file log. The debug forms (d, v, debug,
 * debugView and the logD family) default to logcat only, while most info, warning and error forms
 * always write it.
 */
package com.taltato.base.util

import android.view.View
import android.view.ViewGroup

/**
 * The app's shared logger: the file log (and logcat while debugging) of com.taltato.log.Logger
 * under the tag "NothingX-", with the plain-string forms its callers use.
 */
object Logger : com.taltato.log.Logger() {
    init {
        // Set in init, so every wrapper and top-level function below logs under this tag.
        TAG = "NothingX-"
    }

    // One frame more than the lambda forms: the caller sits above these wrappers.
    private val wrapperDepth: Int
        get() = depth + 1

    /** [isFLog]: also write the line to the file log. */
    fun d(msg: String?, isFLog: Boolean = false) = d(TAG, wrapperDepth, isFLog) { msg }

    /** [needPrint]: also write the line to the file log. */
    fun i(msg: String?, needPrint: Boolean = true) = i(TAG, wrapperDepth, needPrint) { msg }

    fun w(msg: String?) = w(TAG, wrapperDepth, true) { msg }

    fun e(msg: String?) = e(TAG, wrapperDepth, true) { msg }

    /**
     * Logs at debug level rather than verbose, and only to logcat.
     */
    fun v(msg: String?) = d(TAG, wrapperDepth, false) { msg }

    fun debug(msg: String?) = d(TAG, wrapperDepth, false) { msg }

    fun info(msg: String?) = i(TAG, wrapperDepth, true) { msg }

    fun info(canWrite: Boolean, action: () -> String?) = i(TAG, wrapperDepth, canWrite, action)

    fun inner(msg: String?) = i(TAG, wrapperDepth, true) { msg }

    fun logI(msg: String?) = i(TAG, wrapperDepth, true) { msg }

    fun logI(action: () -> String?) = i(TAG, wrapperDepth, true, action)

    fun logInfo(msg: String?) = i(TAG, wrapperDepth, true) { msg }

    fun logger(msg: String?) = i(TAG, wrapperDepth, true) { msg }

    fun p(action: () -> String?) = i(TAG, wrapperDepth, true, action)

    fun print(action: () -> String?) = i(TAG, wrapperDepth, true, action)

    /** A get request sent to the device for [command]. */
    fun reqGetLog(command: () -> String?) = i(TAG, wrapperDepth, true) { "req get ${command()}" }

    /** A set request sent to the device: [command] and the [value] written. */
    fun reqSetLog(command: () -> String?, value: () -> Any?) =
        i(TAG, wrapperDepth, true) { "req set ${command()} value:${value()}" }

    /** The device's answer to a get request for [command]. */
    fun respGetLog(command: () -> String?, value: () -> Any?) =
        i(TAG, wrapperDepth, true) { "resp get ${command()} value:${value()}" }

    /** The device's answer to a set request for [command]. */
    fun respSetLog(command: () -> String?, value: () -> Any?) =
        i(TAG, wrapperDepth, true) { "resp set ${command()} value:${value()}" }

    /** Logs the view tree under [view]: class, id name and size of each view. */
    fun debugView(view: View?) {
        // A null view logs nothing.
        view ?: return
        // The tree is rendered inside the lambda and logged as one multi-line debug entry, to
        // logcat only.
        d(TAG, wrapperDepth, false) { describe(view, 0) }
    }

    private fun describe(view: View, level: Int): String {
        // A view with no id gets an empty name. An id without a resource entry, such as one from
        // View.generateViewId, makes getResourceEntryName throw, and the number is used instead.
        val name = if (view.id != View.NO_ID) {
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() ?: view.id.toString()
        } else ""
        val sb = StringBuilder()
        // Two spaces per level, so a child line starts with two spaces and a grandchild line with
        // four. Sizes are laid-out pixels and read 0x0 before layout.
        sb.append("  ".repeat(level)).append(view.javaClass.simpleName).append(' ').append(name)
            .append(" [").append(view.width).append('x').append(view.height).append("]\n")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                sb.append(describe(view.getChildAt(i), level + 1))
            }
        }
        return sb.toString()
    }
}

/**
 * Top-level forms call Logger directly, so depth + 1 here plays the part of wrapperDepth.
 */
fun logD(msg: String?) = Logger.d(Logger.TAG, Logger.depth + 1, false) { msg }

/**
 * Without the JvmName, this extension and logD(String) above would compile to the same static
 * signature on the JVM; logiString does the same for logi.
 */
@JvmName("logDString")
fun String.logD() = Logger.d(Logger.TAG, Logger.depth + 1, false) { this }

fun LOGD(msg: String?) = Logger.d(Logger.TAG, Logger.depth + 1, false) { msg }

fun logd(msg: String?) = Logger.d(Logger.TAG, Logger.depth + 1, false) { msg }

fun logI(msg: String?) = Logger.i(Logger.TAG, Logger.depth + 1, true) { msg }

fun logi(msg: String?) = Logger.i(Logger.TAG, Logger.depth + 1, true) { msg }

fun logw(msg: String?) = Logger.w(Logger.TAG, Logger.depth + 1, true) { msg }

fun String.logger() = Logger.i(Logger.TAG, Logger.depth + 1, true) { this }

@JvmName("logiString")
fun String.logi() = Logger.i(Logger.TAG, Logger.depth + 1, true) { this }

fun String.loge() = Logger.e(Logger.TAG, Logger.depth + 1, true) { this }

fun eLog(action: () -> String?) = Logger.e(Logger.TAG, Logger.depth + 1, true, action)

/** Error log that goes to logcat only (not to the file log). */
fun eELog(action: () -> String?) = Logger.e(Logger.TAG, Logger.depth + 1, false, action)
