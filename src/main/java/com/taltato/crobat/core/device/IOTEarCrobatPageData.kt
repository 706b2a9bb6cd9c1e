/*
 * After the base home-page load, this also sends the spatial-audio message. It is skipped when no
 * TWS device is attached.
 */
package com.taltato.crobat.core.device

import com.taltato.core.ext.spatialAudio
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTEarCrobatPageData(private val iotDevice: IOTDevice) :
    IOTDevicePageDataAction(iotDevice) {
    override fun getHomePageData() {
        super.getHomePageData()
        iotDevice.twsDevice?.spatialAudio()?.sendMessage()
    }
}
