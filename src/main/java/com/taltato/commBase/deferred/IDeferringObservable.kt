package com.taltato.commBase.deferred

/**
 * 延迟刷新控制器
 */
interface IDeferringObservable {
    /**
     * 开始一个延迟更新周期
     * @param maxDeferTime 允许刷新的最大延迟时间
     */
    fun beginDeferring(maxDeferTime: Long)

    /**
     * 结束上一个延迟更新周期
     */
    fun endDeferring()
}
