/*
 * Forwards the phone's clock changes to Dart. registerReceiver installs one receiver for time,
 * zone and date broadcasts and keeps it in receiver. Each broadcast sends the action, the current
 * zone id and the 24-hour flag, and unregisterReceiver removes the receiver.
 */
package com.taltato.nt_system_runtime.time

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.format.DateFormat
import unnamed.NtSystemRuntimeFlutterApi
import java.util.TimeZone

/**
 * Tells Dart when the phone's clock, time zone or 12/24-hour setting changes, so the devices can
 * take the new time.
 */
class TimeImpl(val context: Context, val flutterApi: NtSystemRuntimeFlutterApi) {

    private var receiver: BroadcastReceiver? = null

    fun registerReceiver() {
        // Only one receiver is kept, so repeated calls cause no duplicate messages.
        if (receiver != null) return
        val timeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The Dart reply is ignored, and a null action is sent as an empty string.
                flutterApi.onTimeChanged(
                    intent.action ?: "",
                    TimeZone.getDefault().id,
                    DateFormat.is24HourFormat(context)
                ) {}
            }
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
        }
        context.registerReceiver(timeReceiver, filter)
        receiver = timeReceiver
    }

    fun unregisterReceiver() {
        receiver?.let {
            // runCatching covers unregistering a receiver the system no longer holds, which throws
            // IllegalArgumentException.
            runCatching { context.unregisterReceiver(it) }
        }
        receiver = null
    }
}
