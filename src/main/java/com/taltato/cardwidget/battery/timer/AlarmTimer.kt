/*
 * Adapts an AlarmManager-based alarm to the ITimerTask contract and reports each alarm to a weakly
 * held listener, tagged with this timer's id. The alarm service is looked up once, at
 * construction. If it is missing, no wrapped alarm exists, so start only stores the listener and
 * cancel only logs.
 */
package com.taltato.cardwidget.battery.timer

import android.app.AlarmManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference

class AlarmTimer(val context: Context, val id: String) : ITimerTask,
    AlarmManager.OnAlarmListener {
    companion object{
        private const val TAG = "AlarmTimer"
    }
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Weak, so the caller must keep the listener alive elsewhere; once it is collected, alarms are
     * dropped silently.
     */
    private var listener: WeakReference<ITimerListener>? = null
    private var alarmManager: AlarmManager? = null
    private var alarmTimeOut: com.taltato.commBase.alarm.AlarmTimer? = null

    init {
        // The safe cast leaves null instead of throwing if the service is unavailable.
        alarmManager = context.applicationContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        if (alarmManager != null) {
            alarmTimeOut = com.taltato.commBase.alarm.AlarmTimer(alarmManager!!, this, TAG, handler)
        }
    }

    override fun start(interval: Long, listener: ITimerListener) {
        this.listener = WeakReference(listener)
        // Skips scheduling while an alarm is pending, so a repeated start keeps the earlier
        // deadline but still swaps in the new listener.
        if (alarmTimeOut != null && alarmTimeOut!!.isScheduled == false) {
            alarmTimeOut?.schedule(interval, 2)
            Log.d(TAG, "start $id alarm isScheduled: ${alarmTimeOut?.isScheduled}")
        }
    }

    override fun cancel() {
        if (alarmTimeOut != null && alarmTimeOut!!.isScheduled) {
            alarmTimeOut?.cancel()
        }
        Log.d(TAG, "cancel $id alarm")
    }

    /**
     * The AlarmManager.OnAlarmListener callback; it does nothing if the listener has been
     * collected.
     */
    override fun onAlarm() {
        Log.d(TAG, "receive onAlarm: $id")
        listener?.get()?.onTicker(id)
    }
}
