/*
 * Extends the base home page load: after it, devices reporting advanced EQ support also get an
 * advanced custom EQ request.
 */
package com.taltato.ear.flaffy.core.device

import com.taltato.core.ext.advanceCustomEQValue
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTFlaffyPageData(
    private val iotDevice: IOTDevice,
) : IOTDevicePageDataAction(iotDevice) {


    override fun getHomePageData() {
        super.getHomePageData()
        if (iotDevice.isSupportAdvanceEQ()) {
            // Skipped silently when twsDevice is null. Otherwise the message built with argument 0
            // is sent.
            iotDevice.twsDevice?.let {
                it.advanceCustomEQValue(0).sendMessage()
            }
        }

    }

}
