/*
 * Listens to an XView service for text pushes and turns battery texts into client callbacks,
 * alongside a one-shot pull through getTextInfo. bindService hands this host to the shared bind
 * handler, which then drives onServiceConnected. There the listener is created once and
 * registered, and the same object is reused on every reconnect, so unBindService has it to stop.
 * Pushes reach onTextChanged, which drops empty texts and takes the address from the text key
 * before choosing the callback form. Without setupCallback, pushes are only logged.
 */
package com.taltato.xservicecore

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import com.taltato.xservice.AbsXServiceHost
import com.taltato.xservice.AbstractBindServiceHandler
import com.taltato.xservice.IXViewCallBack
import com.taltato.xservice.IXViewService
import com.taltato.xservice.XViewInfo
import com.taltato.xservicesdk.XServiceManager.CallbackWithBatteryInfo
import com.taltato.xservicesdk.XServiceManager.CallbackWithBatteryInfo3

/**
 * Asks an XView service (the companion app's, or the watch app's, as bound by
 * [bindWatchXServiceHandler]) for the "BATTERY" text of a device, and passes the battery texts
 * that the service pushes later on to the client callback, in the argument order the service
 * managers use.
 */
class DeviceBatteryFetcher(
    val context: Context,
    private val bindWatchXServiceHandler: AbstractBindServiceHandler<IXViewService>,
) : AbsXServiceHost<IXViewService>() {

    private val callingPackage: String = context.packageName
    /**
     * Read anew on every push, so setting or clearing it takes effect on the next battery text
     * without listening again.
     */
    private var batteryCallback: CallbackWithBatteryInfo? = null
    /**
     * Created on the first connection and kept until unBindService; hasCallback reports this
     * field, so it turns true only after a connection, not after setupCallback.
     */
    private var listener: IXViewCallBack? = null

    fun setupCallback(callback: CallbackWithBatteryInfo?) {
        batteryCallback = callback
    }

    fun hasCallback(): Boolean = listener != null

    fun bindService() {
        bindWatchXServiceHandler.init(context, this)
    }

    fun unBindService() {
        // stopListening gets the same object that startListening got, so it must run before the
        // field is cleared. runCatching swallows any failure of that call, so unregistering from
        // the handler and release still happen.
        if (listener != null) {
            runCatching { mXService?.stopListening(callingPackage, listener) }
            listener = null
        }
        bindWatchXServiceHandler.unRegisterServiceBindListener(this)
        release()
    }

    /**
     * The binder is taken from the shared bind handler each time, not held by this host.
     */
    override fun getXService(): IXViewService? = bindWatchXServiceHandler.xService

    override fun onServiceBindCheck(checkTask: (IXViewService) -> Unit): Boolean =
        bindWatchXServiceHandler.bindCheck(checkTask)

    /**
     * Listens again each time the service connects.
     */
    override fun onServiceConnected() {
        // With no service yet, nothing is registered here.
        val service = mXService ?: return
        // Reusing the existing listener means the service gets the same callback object on every
        // reconnect, and unBindService has exactly one to stop.
        val callback = listener ?: Listener().also { listener = it }
        try {
            service.startListening(callingPackage, callback)
        } catch (e: RemoteException) {
            XLog.e("DeviceBatteryFetcher startListening: $e")
        }
    }

    /**
     * The text of [textType] for [address], or null when the service is missing or fails.
     */
    fun getTextInfo(textType: String, address: String, options: Bundle?): Bundle? {
        // If mXService is still null after this, the safe call below skips the service and the
        // method returns null. Exceptions other than RemoteException reach the caller.
        ensureServiceValid()
        return try {
            mXService?.getTextInfo(callingPackage, textType, address, options)
        } catch (e: RemoteException) {
            XLog.e("DeviceBatteryFetcher getTextInfo: $e")
            null
        }
    }

    /**
     * The service keys a text by "<address>/<text type>".
     */
    internal fun onTextChanged(uniqueId: String, bundle: Bundle?) {
        bundle ?: return
        // A push without a BATTERY string, or with an empty one, is dropped without a log.
        val battery = bundle.getString(TEXT_BATTERY) ?: return
        if (battery.isEmpty()) return
        // For the key "00:11:22:33:44:55/BATTERY" the address is "00:11:22:33:44:55". A key
        // without a slash is used whole, and the empty key that Listener passes for a null id
        // gives an empty address.
        val address = uniqueId.substringBefore("/")
        // CallbackWithBatteryInfo3 is tested first and also receives the whole bundle. Any other
        // callback gets only the text and the address.
        when (val callback = batteryCallback) {
            is CallbackWithBatteryInfo3 -> callback.onDeviceBatteryChanged(battery, bundle, address)
            null -> XLog.w("battery of $address changed, no callback")
            else -> callback.onDeviceBatteryChanged(battery, address)
        }
    }

    private inner class Listener : IXViewCallBack.Stub() {
        /**
         * View updates are ignored; only text updates reach the battery callback.
         */
        override fun viewDataChanged(uniqueId: String?, viewInfo: XViewInfo?, options: Bundle?) {}

        override fun textDataChanged(uniqueId: String?, options: Bundle?) {
            onTextChanged(uniqueId ?: "", options)
        }
    }

    private companion object {
        const val TEXT_BATTERY = "BATTERY"
    }
}
