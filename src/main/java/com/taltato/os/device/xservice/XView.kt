/*
 * Base for views keyed by a device address and hosted by an AppHost; each data method returns null
 * unless a subclass overrides it. Below the class are logging helpers that write to FileLog and,
 * in debug builds, to logcat.
 */
package com.taltato.os.device.xservice

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.taltato.broadcase.ext.hasBluetoothPermission
import com.taltato.device.OSXViewController
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.xservice.XViewInfo
import com.taltato.xview.cardtransform.info.ResultInfo
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

open class XView constructor(
    val host: AppHost,
    val viewType: String?,
    val address: String,
    val context: Context
) {
    /**
     * Each instance owns one scope on the main dispatcher for its subclasses' work.
     */
    val coroutineMainScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    init {
        logger("create XView, viewType=$viewType,address=$address $host")
    }

    open fun getViewController(): OSXViewController? {
        return null
    }

    open fun getTextInfo(
        extras: Bundle?,
        autoConnect: Boolean
    ): Bundle? {
        return null
    }

    open fun getXViewInfo(
        extras: Bundle?,
        autoConnect: Boolean
    ): XViewInfo? {
        return null
    }

    open fun getClickXViewInfo(viewId: Int, resultInfo: ResultInfo?): XViewInfo? {
        return null
    }

    /**
     * True means permission is missing; callers treat true as a reason to stop.
     */
    fun checkPermission(): Boolean {
        if (!context.hasBluetoothPermission()) {
            loggerW("it has not bluetooth permission ,return null")
            return true
        }
        return false
    }

    companion object {
        /**
         * 根据view type 生成unique key
         */
        fun String.uniqueId(viewType: String?): String {
            // "AA:BB" with "ANC_VIEW_TYPE" gives "AA:BB/ANC_VIEW_TYPE"; a null type gives
            // "AA:BB/null".
            return "$this/$viewType"
        }
    }
}

/** Writes [message] to the file log at [level] and, in debug builds, to logcat as info. */
internal inline fun logger(message: String, level: Int = Log.INFO) {
    val log: Logger = com.taltato.base.util.Logger
    val tag = log.TAG
    val depth = log.depth
    // Nothing is written when logging is disabled or the message is empty.
    if (log.isCanLogger(true) && message.isNotEmpty()) {
        // getTrace returns a tag suffix for logcat and a position text appended to every line.
        val (tagSuffix, position) = log.getTrace(depth)
        FileLog.print(level, log.sdf.format(Date()), tag, "$message $position")
        if (log.isDebug) {
            Log.i(tag + tagSuffix, "$message $position")
        }
    }
}

/** Writes [message] to the file log as a warning and, in debug builds, to logcat. */
internal inline fun loggerW(message: String) {
    val log: Logger = com.taltato.base.util.Logger
    val tag = log.TAG
    val depth = log.depth
    if (log.isCanLogger(true) && message.isNotEmpty()) {
        val (tagSuffix, position) = log.getTrace(depth)
        // Same path as logger, but fixed at warning level in both outputs.
        FileLog.print(Log.WARN, log.sdf.format(Date()), tag, "$message $position")
        if (log.isDebug) {
            Log.w(tag + tagSuffix, "$message $position")
        }
    }
}
