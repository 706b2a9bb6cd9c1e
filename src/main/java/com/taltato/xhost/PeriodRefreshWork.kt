/*
 * Sends refresh callbacks every period minutes from its own background HandlerThread, and sends
 * one early when the system time, the time zone or the 12/24-hour setting changes. Callers add or
 * remove the change listeners with registerTimeListener and unRegisterTimeListener. They start or
 * stop the ticker with shouldRunTimeTicker on visibility changes or with runTimeTickerDirectly,
 * and change the interval with updatePeriodTime. A period of zero or less turns off every
 * callback. The ticker and the listeners share lastRefreshTime, so after an early notification the
 * next periodic callback comes a full period later.
 */
package com.taltato.xhost

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.util.Log
import kotlin.math.abs

class PeriodRefreshWork(private val context: Context, private var period: Int, private val timeOutCallback: ITimeUpCallback) {

    companion object {
        private const val TAG = "PeriodRefreshWork"
        private const val ONE_MINUTE_IN_MILLIS = 60000L
    }

    /**
     * The period in milliseconds; for example, a period of 15 gives 15 × 60000 = 900000.
     */
    private var periodToMillis: Long = period * ONE_MINUTE_IN_MILLIS
    /**
     * This is set at construction, so the first tick fires one period after the object is created,
     * not one period after the ticker starts.
     */
    private var lastRefreshTime: Long = System.currentTimeMillis()
    private var shouldRunTicker = false
    private var formatChangeObserver: FormatChangeObserver? = null
    private var isRegister = false
    /**
     * Rescheduled ticks and the receiver and observer callbacks run on this thread, while
     * runTimeTickerDirectly and shouldRunTimeTicker run the first tick on the caller's thread.
     */
    private val timeHandler: Handler = run {
        val thread = HandlerThread("period_refresh", 0)
        thread.start()
        Handler(thread.looper)
    }

    private val timeTicker: Runnable = object : Runnable {
        override fun run() {
            // Removing pending copies first keeps at most one tick scheduled, even when the ticker
            // is run directly while another tick is queued.
            timeHandler.removeCallbacks(this)
            if (isValidPeriodTime()) {
                val now: Long = System.currentTimeMillis()
                // abs makes a clock set backwards count as elapsed time. With a period of 900000
                // ms, a difference of 300000 ms reschedules in 600000 ms, while a difference of
                // 950000 ms fires the callback and reschedules a full period later.
                val difference: Long = abs(now - lastRefreshTime)
                val timeUp: Boolean = difference > periodToMillis
                if (timeUp) {
                    notifyTimeUp()
                }
                val interval: Long = (
                    if (timeUp) {
                        periodToMillis
                    } else {
                        periodToMillis - difference
                    }
                    )
                timeHandler.postDelayed(this, interval)
                Log.i(TAG, "Delay to update widget, refresh time = $interval ms")
            }
        }
    }

    private val timeFormatReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_LOCALE_CHANGED -> {
                    notifyTimeUp()
                }
                Intent.ACTION_TIMEZONE_CHANGED -> {
                    notifyTimeUp()
                }
                Intent.ACTION_TIME_CHANGED -> {
                    notifyTimeUp()
                }
            }
        }
    }

    fun registerTimeListener() {
        if (!isRegister) {
            isRegister = true
            registerTimeChangedReceiver()
            registerTimeFormatObserver()
        }
    }

    fun unRegisterTimeListener() {
        if (isRegister) {
            unRegisterTimeChangeReceiver()
            unRegisterTimeFormatObserver()
            isRegister = false
        }
    }

    fun runTimeTickerDirectly() {
        if (isValidPeriodTime()) {
            shouldRunTicker = true
            timeTicker.run()
        } else {
            timeHandler.removeCallbacks(timeTicker)
        }
    }

    /**
     * Visibility toggles the ticker only when the state changes. Becoming visible runs it at once
     * and starts the chain of reschedules, becoming hidden cancels pending ticks, and repeated
     * calls with the same state do nothing.
     */
    fun shouldRunTimeTicker(visible: Boolean) {
        when (isValidPeriodTime()) {
            true -> {
                when {
                    !shouldRunTicker && visible -> {
                        shouldRunTicker = true
                        timeTicker.run()
                    }
                    shouldRunTicker && !visible -> {
                        shouldRunTicker = false
                        timeHandler.removeCallbacks(timeTicker)
                    }
                }
            }
            else -> {
                // A hide while no period is set still stops the ticker from being restarted by a
                // later updatePeriodTime.
                if (!visible) shouldRunTicker = false
            }
        }
    }

    private fun registerTimeFormatObserver() {
        if (formatChangeObserver == null) {
            formatChangeObserver = FormatChangeObserver(timeHandler)
        }
        // Observes TIME_12_24 together with its descendants, so a change of 12/24-hour format
        // triggers an immediate callback.
        context.contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), true, formatChangeObserver!!)
    }

    private fun unRegisterTimeFormatObserver() {
        formatChangeObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
    }

    private fun registerTimeChangedReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        // The receiver runs on timeHandler's thread, and broadcasters need no permission.
        context.registerReceiver(timeFormatReceiver, intentFilter, null, timeHandler)
    }

    private fun unRegisterTimeChangeReceiver() {
        context.unregisterReceiver(timeFormatReceiver)
    }

    /**
     * Resetting lastRefreshTime makes the ticker measure the next period from this notification.
     */
    private fun notifyTimeUp() {
        if (isValidPeriodTime()) {
            lastRefreshTime = System.currentTimeMillis()
            timeOutCallback.onPeriodTimeUp()
        }
    }

    private fun isValidPeriodTime() = period > 0

    private inner class FormatChangeObserver(handler: Handler) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            notifyTimeUp()
        }

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            notifyTimeUp()
        }
    }

    fun updatePeriodTime(period: Int) {
        this.period = period
        periodToMillis = period * ONE_MINUTE_IN_MILLIS
        if (isValidPeriodTime()) {
            // Restarts the countdown from now; a running ticker is rescheduled with the new
            // period.
            lastRefreshTime = System.currentTimeMillis()
            if (shouldRunTicker) {
                timeHandler.post(timeTicker)
            }
        } else {
            timeHandler.removeCallbacks(timeTicker)
        }
    }
}
