/*
 * Keeps one shared instance, created on the first getInstance call with the application context
 * when there is one. logProductEvent writes a single info line per event to logcat.
 */
package com.taltato.experience

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Product-event tracking of the experience (improvement) programme: each event is written to the
 * log with its parameters.
 */
class AppTracking private constructor(private val context: Context) {

    fun logProductEvent(eventName: String, eventParams: Bundle) {
        // Example: event connect with keys mac and rssi logs "<package> event connect {mac=…,
        // rssi=-60}". joinToString separates pairs with a comma and a space.
        val params = eventParams.keySet().joinToString { "$it=${eventParams.get(it)}" }
        Log.i(TAG, "${context.packageName} event $eventName {$params}")
    }

    companion object {
        private const val TAG = "AppTracking"

        @Volatile
        private var instance: AppTracking? = null

        fun getInstance(context: Context): AppTracking =
            instance ?: synchronized(this) {
                // Double-checked creation, so later calls with other contexts return the first
                // instance unchanged.
                instance ?: AppTracking(context.applicationContext ?: context).also { instance = it }
            }
    }
}
