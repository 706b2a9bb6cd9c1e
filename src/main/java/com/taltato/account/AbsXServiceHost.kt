/*
 * Keeps one cached remote service interface for a subclass and routes bind and unbind events into
 * it. A bind event stores the service, then calls onServiceConnected; an unbind event clears the
 * cache, then calls onServiceDisconnected. ensureServiceValid hands onAccountServiceBind to the
 * subclass's onServiceBindCheck, and if that check returns true while nothing is cached, it fills
 * the cache from getService.
 */
package com.taltato.account

import android.os.IBinder
import android.os.IInterface
import com.taltato.utils.LogUtils

abstract class AbsXServiceHost<I : IInterface> : IAccountServiceBindListener<I> {
    /**
     * 提供真正的 Service
     */
    abstract fun getService(): I?

    /**
     * 当 Service Disconnect 的时候，再次尝试连接 Service，
     */
    abstract fun onServiceBindCheck(checkTask: (I?) -> Unit): Boolean

    /**
     * 服务已经绑定时的回调
     */
    open fun onServiceConnected() {}

    /**
     * 服务失去连接的回调
     */
    open fun onServiceDisconnected() {}

    /**
     * 保存 Service 对象，等同于单例模式
     */
    @get:JvmName("accountServiceValue")
    var accountService: I? = null

    fun getAccountService(): I? = accountService

    /**
     * 当 Service Disconnect 的时候，再次尝试连接 Service，
     * 连接完毕后的回调，来保存 Service 对象
     */
    private val checkTask: (I?) -> Unit = this::onAccountServiceBind

    /**
     * 服务已经绑定
     */
    override fun onAccountServiceBind(service: I?) {
        LogUtils.i(TAG, "onServiceBind service = $accountService, isAlive = ${service?.asBinder()?.isBinderAlive}")
        accountService = service
        onServiceConnected()
        LogUtils.i(TAG, "onServiceBind service = $accountService, isAlive = ${service?.asBinder()?.isBinderAlive}")
    }

    override fun onAccountServiceUnbind() {
        release()
        onServiceDisconnected()
    }

    companion object {
        const val TAG = "AbsXServiceHost"
    }

    /**
     * 先确认 Service 状态，如果 Service 不正常，尝试重新绑定
     */
    fun ensureServiceValid() {
        LogUtils.i(TAG, " ensureServiceValid() ")
        val startTime = System.currentTimeMillis()
        val checkResult = onServiceBindCheck(checkTask)
        LogUtils.i(TAG, "checkResult = $checkResult ; accountService = $accountService")
        // Only a true check with an empty cache calls getService; a false check leaves the field
        // unchanged, possibly still null.
        if (checkResult && accountService == null) {
            LogUtils.i(TAG, " accountService is null, assign to it!!")
            accountService = getService()
        }
        val costTime = System.currentTimeMillis() - startTime
        LogUtils.i(TAG, "Ensure service valid cost time = $costTime, checkResult = $checkResult")
    }

    /**
     * 释放资源
     */
    fun release() {
        accountService = null
    }

}
