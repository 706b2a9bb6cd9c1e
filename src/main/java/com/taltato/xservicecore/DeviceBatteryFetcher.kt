package com.taltato.xservicecore

import android.content.Context
import android.os.Bundle
import com.taltato.xhost.XServiceHost
import com.taltato.xservice.AbstractBindServiceHandler
import com.taltato.xservice.IXViewService
import com.taltato.xservicesdk.XServiceManager.CallbackWithBatteryInfo
import com.taltato.xservicesdk.XServiceManager.CallbackWithBatteryInfo3

/**
 * Asks an XView service (the companion app's, or the watch app's) for the "BATTERY" text of a
 * device, and passes the battery texts that the service pushes later on to the client callback,
 * in the argument order the service managers use.
 */
class DeviceBatteryFetcher(
    context: Context,
    bindWatchXServiceHandler: AbstractBindServiceHandler<IXViewService>,
) : XServiceHost(context, bindWatchXServiceHandler) {

    private var batteryCallback: CallbackWithBatteryInfo? = null

    fun setupCallback(callback: CallbackWithBatteryInfo?) {
        batteryCallback = callback
    }

    /**
     * The service keys a text by "<address>/<text type>".
     */
    override fun textDataChanged(uniqueId: String, viewId: Int, bundle: Bundle?) {
        super.textDataChanged(uniqueId, viewId, bundle)
        bundle ?: return
        val battery = bundle.getString(TEXT_BATTERY) ?: return
        if (battery.isEmpty()) return
        val address = uniqueId.substringBefore("/")
        when (val callback = batteryCallback) {
            is CallbackWithBatteryInfo3 -> callback.onDeviceBatteryChanged(battery, bundle, address)
            null -> XLog.w(TAG, "battery of $address changed, no callback")
            else -> callback.onDeviceBatteryChanged(battery, address)
        }
    }

    private companion object {
        const val TAG = "DeviceBatteryFetcher"
        const val TEXT_BATTERY = "BATTERY"
    }
}
