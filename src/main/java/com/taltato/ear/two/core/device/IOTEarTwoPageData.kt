/*
 * Extends the shared home-page data load: after the base load, devices supporting advanced EQ get
 * an advanced custom EQ message with argument 0, skipped without a TWS device.
 */
package com.taltato.ear.two.core.device

import com.taltato.core.ext.advanceCustomEQValue
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTEarTwoPageData(private val iotDevice: IOTDevice) : IOTDevicePageDataAction(iotDevice) {
    override fun getHomePageData() {
        super.getHomePageData()
        if (iotDevice.isSupportAdvanceEQ()){
            val device = iotDevice.twsDevice
            device?.advanceCustomEQValue(0)?.sendMessage()
        }
    }
}
