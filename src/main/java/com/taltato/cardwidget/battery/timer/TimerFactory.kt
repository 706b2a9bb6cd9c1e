/*
 * Keeps one live timer task per id in a synchronized insertion-ordered map, and builds a Handler-
 * or alarm-based task on the first start for that id. Later starts reuse the stored task whatever
 * type is requested, so an id first started with startHandleTimer stays a HandleTimer even through
 * startAlarmTimer. Entries stay after firing until stopTimer removes and cancels them.
 */
package com.taltato.cardwidget.battery.timer

import android.content.Context
import java.util.Collections
import java.util.LinkedHashMap

object TimerFactory {
    private val allTimers = Collections.synchronizedMap(LinkedHashMap<String, ITimerTask>())

    enum class TimerType{
        HANDLE,
        ALARM,
    }

    /**
     * 开启一个基于Handler的计时器任务
     * @param timerId 任务ID,用于区分任务
     * @param interval 任务计时器间隔(单位: 毫秒),即基于单次任务,经过多长时间后触发回调
     * @param listener 计时器回调接口
     */
    fun startHandleTimer(context: Context, timerId: String, interval: Long, listener: ITimerListener) {
        start(context, timerId, TimerType.HANDLE, interval, listener)
    }

    /**
     * 开启基于AlarmTimer的计时器任务
     * @param timerId 任务ID,用于区分任务
     * @param interval 任务计时器间隔(单位: 毫秒),即基于单次任务,经过多长时间后触发回调
     * @param listener 计时器回调接口
     */
    fun startAlarmTimer(context: Context, timerId: String, interval: Long, listener: ITimerListener) {
        start(context, timerId, TimerType.ALARM, interval, listener)
    }

    /**
     * 关闭计时器
     */
    fun stopTimer(timerId: String) {
        // Removing first means the next start with this id builds a fresh task; an unknown id does
        // nothing.
        allTimers.remove(timerId)?.cancel()
    }

    private fun start(context: Context, timerId: String, type: TimerType, interval: Long, listener: ITimerListener): ITimerTask {
        // The new task is stored before start runs on it.
        return (allTimers[timerId]?: when(type) {
            TimerType.HANDLE -> HandleTimer(timerId)
            TimerType.ALARM -> AlarmTimer(context, timerId)
        }.also { allTimers[timerId] = it })
            .apply { start(interval, listener) }
    }
}
