/*
 * Loads the home page data as the base class does, then sends the spatial-audio message if a
 * paired earbud device exists.
 */
package com.taltato.espeon.core.device

import com.taltato.core.ext.spatialAudio
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTEarEspeonPageData(private val iotDevice: IOTDevice) :
    IOTDevicePageDataAction(iotDevice) {
    override fun getHomePageData() {
        super.getHomePageData()
        iotDevice.twsDevice?.apply {
            spatialAudio().sendMessage()
        }
    }
}
