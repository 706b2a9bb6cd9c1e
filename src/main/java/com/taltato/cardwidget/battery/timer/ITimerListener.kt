package com.taltato.cardwidget.battery.timer

/**
 * Called on the main thread by both timer kinds.
 */
interface ITimerListener {
    /**
     *计时器回调接口
     * @param id 计时器ID,用于区分不同的计时器
     */
    fun onTicker(id:String)
}
