package com.taltato.news_service.track

import android.content.Context
import android.os.Bundle
import com.taltato.experience.AppTracking
import com.taltato.news_service.util.NewsServiceDebugUtil
import com.taltato.news_service.util.NewsUtil
import kotlinx.coroutines.launch

/**
 * Base tracking class, provides common functions to log event tracking
 */
object NewsTrackingBase {
    private const val TAG = "NewsTrackingBase"

    /**
     * Log product with event name and params
     *
     * @param eventName event name
     * @param eventParams event params
     */
    fun logProductEvent(context: Context, eventName: String, eventParams: Bundle) {
        // Runs on a SupervisorJob scope, so a failed send does not cancel other launched work.
        NewsUtil.IO_SCOPE.launch {
            // Any exception from the tracking library is caught and logged here and never reaches
            // the caller.
            runCatching {
                AppTracking.getInstance(context).logProductEvent(eventName, eventParams)
            }.onFailure {
                NewsServiceDebugUtil.e(TAG, "logProductEvent $eventName fail: ${it.message}")
            }
        }
    }

    /**
     * Transform boolean value to int value
     */
    fun toInt(value: Boolean): Int {
        // Tracking values are sent as 1 or 0 rather than as booleans.
        return if (value) 1 else 0
    }
}
