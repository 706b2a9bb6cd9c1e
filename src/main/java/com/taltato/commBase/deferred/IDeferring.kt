/*
 * Extends the begin/end cycle with a check for an active deferral and with queueing and removal of
 * callbacks.
 */
package com.taltato.commBase.deferred

/**
 * 延迟刷新控制器
 */
interface IDeferring : IDeferringObservable {
    companion object {
        /**
         * Default deferral length in milliseconds, used by DeferringController.
         */
        const val MAX_DEFERRED_REFRESH_TIME = 1000L
    }

    /**
     * 是否处于延迟刷新状态
     */
    fun isDeferring(): Boolean

    /**
     * 在延迟刷新状态结束后执行
     * @param runnable 需要执行的任务
     */
    fun runOnDeferringEnd(runnable: Runnable)

    fun removeDeferringCallback(runnable: Runnable): Boolean
}
