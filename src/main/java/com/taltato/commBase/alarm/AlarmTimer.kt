package com.taltato.commBase.alarm

import android.app.AlarmManager
import android.os.Handler
import android.os.SystemClock

/**
 * One exact alarm at a time through [alarmManager]: schedule(delay, type) sets it [delay] ms from
 * now on the clock of alarm [type] (AlarmManager.RTC*, ELAPSED_REALTIME*); [listener] hears it on
 * [handler]'s thread.
 */
class AlarmTimer(
    private val alarmManager: AlarmManager,
    private val listener: AlarmManager.OnAlarmListener,
    private val tag: String,
    private val handler: Handler?
) {
    @Volatile
    var isScheduled: Boolean = false
        private set

    private val onAlarm = AlarmManager.OnAlarmListener {
        isScheduled = false
        listener.onAlarm()
    }

    fun schedule(delay: Long, type: Int) {
        cancel()
        val now = if (type == AlarmManager.RTC || type == AlarmManager.RTC_WAKEUP) {
            System.currentTimeMillis()
        } else {
            SystemClock.elapsedRealtime()
        }
        alarmManager.setExact(type, now + delay, tag, onAlarm, handler)
        isScheduled = true
    }

    fun cancel() {
        alarmManager.cancel(onAlarm)
        isScheduled = false
    }
}
