package com.taltato.cardwidget.battery.timer

/**
 * The timer fires once per start; a caller re-arms it from the callback.
 */
interface ITimerTask{
    /**
     * 开始计时任务
     * @param interval 时间间隔(单位：毫秒)
     * @param listener 计时回调接口
     */
    fun start(interval:Long, listener:ITimerListener)

    /**
     * 停止计时任务
     */
    fun cancel()
}
