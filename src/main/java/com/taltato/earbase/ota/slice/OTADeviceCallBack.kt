/*
 * Receives OTA device events for the sliced update. updateMessage ignores its data, and connect or
 * disconnect events are only logged. A failure sets the binder's updateStatus to 11, a success
 * sets it to 12, and both then stop the binder's update.
 */
package com.taltato.earbase.ota.slice

import com.taltato.base.util.Logger
import com.taltato.ota.device.OTADevice

class OTADeviceCallBack (private val binder: OTASliceBinder): OTADevice.Callback {
    override fun updateMessage(message: ByteArray) {

    }

    override fun onConnected() {
        Logger.i("ota connected !!")
    }

    override fun onDisconnected() {
        Logger.i("ota disconnected !!")
    }

    override fun onFail() {
        Logger.i("ota failed !!")
        binder.updateStatus = 11
        binder.stopOTA()
    }

    override fun onSuccess() {
        Logger.i("ota success !!")
        binder.updateStatus = 12
        binder.stopOTA()
    }

}
