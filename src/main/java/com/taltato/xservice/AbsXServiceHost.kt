/*
 * Keeps a reference to a bound service interface: onXServiceBind stores it and then calls
 * onServiceConnected, while unbind or release clear it. ensureServiceValid hands the subclass's
 * bind check onXServiceBind as its callback. If that check returns true and no service has been
 * stored, it falls back to getXService.
 */
package com.taltato.xservice

import android.os.IInterface
import android.util.Log

abstract class AbsXServiceHost<I : IInterface> : IXServiceBindListener<I> {

    companion object {
        const val TAG = "AbsServiceHost"
    }

    var mXService: I? = null

    /**
     * Bound reference to onXServiceBind, so any service the check delivers goes through the normal
     * bind path.
     */
    private val checkTask: (I) -> Unit = this::onXServiceBind

    /**
     * Attempt to extract xService directly
     */
    abstract fun getXService(): I?

    open fun onServiceConnected() {

    }

    abstract fun onServiceBindCheck(checkTask: (I) -> Unit): Boolean

    override fun onXServiceBind(service: I?) {
        this.mXService = service
        onServiceConnected()
        Log.i(TAG, "onServiceBind service = $mXService, isAlive = ${service?.asBinder()?.isBinderAlive}")
    }

    override fun onXServiceUnbind() {
       release()
    }

    /**
     * If for some reason the service still cannot be set, directly retrieve it.
     */
    fun ensureServiceValid() {
        val start = System.currentTimeMillis()
        val checkResult = onServiceBindCheck(checkTask)
        if (checkResult && mXService == null) {
            Log.i(TAG, " xService is null, assign to it!!")
            mXService = getXService()
        }
        Log.i(
            TAG,
            "Ensure service valid cost time = ${System.currentTimeMillis() - start}, " +
                "checkResult = $checkResult"
        )
    }

    fun release() {
        mXService = null
    }
}
