/*
 * Waits two seconds and then tries once more to register NewsPlayerManager's network callback
 * through its connectivity manager. The outcome is kept in isNetworkCallbackRegistered and written
 * to the news log.
 */
package com.taltato.smart.widgets.news

import android.net.NetworkRequest
import android.util.Log
import com.taltato.base.util.Logger
import com.taltato.log.FileLog
import java.util.Date
import kotlinx.coroutines.delay

// Writes the message to the file log and, in debug builds, to logcat, with the caller trace appended
private fun logNews(message: String) {
    val tag = Logger.TAG
    val depth = Logger.depth
    if (Logger.isCanLogger(true) && message.isNotEmpty()) {
        val (traceTag, traceMessage) = Logger.getTrace(depth)
        val time = Logger.sdf.format(Date())
        FileLog.print(3, time, tag, "$message $traceMessage")
        if (Logger.isDebug) {
            Log.i(tag + traceTag, "$message $traceMessage")
        }
    }
}

/**
 * Cancellation during the delay throws before the try block is reached, so no registration is
 * attempted and the flag is left unchanged.
 */
private suspend fun retryNetworkCallbackRegistration(networkRequest: NetworkRequest) {
    delay(2000) // 2秒後重試
    try {
        NewsPlayerManager.connectivityManager?.registerNetworkCallback(networkRequest,
            NewsPlayerManager.networkCallback
        )
        NewsPlayerManager.isNetworkCallbackRegistered = true
        logNews("Ai_news setNetWorkListener retry registered successfully")
    } catch (e: SecurityException) {
        logNews("Ai_news setNetWorkListener retry SecurityException: ${e.message}")
        NewsPlayerManager.isNetworkCallbackRegistered = false
    } catch (e: Exception) {
        logNews("Ai_news setNetWorkListener retry failed: ${e.message}")
        NewsPlayerManager.isNetworkCallbackRegistered = false
    }
}
