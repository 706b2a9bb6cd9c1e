/*
 * Adds an advanced-EQ request to the home-page data load for this model.
 */
package com.taltato.ear.stick.core.device

import com.taltato.core.ext.advanceCustomEQValue
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTEarStickPageData(private val iotDevice: IOTDevice) :
    IOTDevicePageDataAction(iotDevice) {

    override fun getHomePageData() {
        super.getHomePageData()
        // The request goes out only when advanced EQ is supported and twsDevice is present; the
        // argument 0 is passed as it stands.
        if (iotDevice.isSupportAdvanceEQ()) {
            iotDevice.twsDevice?.apply {
                //获取当前自定义EQ的值
                this.advanceCustomEQValue(0).sendMessage()
            }
        }
    }
}
