/*
 * Extends the inherited home-page data fetch so that a spatial audio message is also sent
 * afterwards, but only when a TWS connection exists.
 */
package com.taltato.elekid.core.device

import com.taltato.core.ext.spatialAudio
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTEarElekidPageData(private val iotDevice: IOTDevice) : IOTDevicePageDataAction(iotDevice) {
    override fun getHomePageData() {
        super.getHomePageData()
        iotDevice.twsDevice?.spatialAudio()?.sendMessage()
    }
}
