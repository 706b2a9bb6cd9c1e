/*
 * Home page data loader that runs the base load first, then sends the spatial audio message when a
 * TWS device is present.
 */
package com.taltato.gligar.core.device

import com.taltato.core.ext.spatialAudio
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

internal class IOTEarGligarPageData(private val iotDevice: IOTDevice) :
    IOTDevicePageDataAction(iotDevice) {

    override fun getHomePageData() {
        super.getHomePageData()
        iotDevice.twsDevice?.apply { spatialAudio().sendMessage() }
    }

}
