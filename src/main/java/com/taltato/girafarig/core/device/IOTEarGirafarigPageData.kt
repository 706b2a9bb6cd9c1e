/*
 * Loads the base home page data and then, when twsDevice is present, also sends it a spatial audio
 * message.
 */
package com.taltato.girafarig.core.device

import com.taltato.core.ext.spatialAudio
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTEarGirafarigPageData(private val iotDevice: IOTDevice) : IOTDevicePageDataAction(iotDevice) {


    override fun getHomePageData() {
        super.getHomePageData()
        this.iotDevice.twsDevice?.apply {
            spatialAudio().sendMessage()
        }
    }

}
