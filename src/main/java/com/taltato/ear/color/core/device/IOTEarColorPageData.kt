/*
 * Loads the home page for this model: after the base class's requests it sends the spatialAudio
 * message and, if advanced EQ is supported, an advanceCustomEQValue(0) message.
 */
package com.taltato.ear.color.core.device

import com.taltato.core.ext.advanceCustomEQValue
import com.taltato.core.ext.spatialAudio
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTEarColorPageData(private val iotDevice: IOTDevice): IOTDevicePageDataAction(iotDevice) {
    override fun getHomePageData() {
        super.getHomePageData()

        //头部
        iotDevice.twsDevice?.let {
            it.spatialAudio().sendMessage()
        }

        if (iotDevice.isSupportAdvanceEQ()){
            //发送一条消息去查询自定义EQ数值
            iotDevice.twsDevice?.let {
                it.advanceCustomEQValue(0).sendMessage()
            }
        }
    }
}
