/*
 * After the base home-page requests, queries spatial audio and, only when advanced EQ is
 * supported, the custom EQ value; a null twsDevice sends nothing.
 */
package com.taltato.ear.twos.core.device

import com.taltato.core.ext.advanceCustomEQValue
import com.taltato.core.ext.spatialAudio
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDevicePageDataAction

class IOTEarTwosPageData(private val iotDevice: IOTDevice): IOTDevicePageDataAction(iotDevice){

    override fun getHomePageData() {
        super.getHomePageData()
        // 查询空间音频
        iotDevice.twsDevice?.spatialAudio()?.sendMessage()

        if(iotDevice.isSupportAdvanceEQ){
            iotDevice.twsDevice?.advanceCustomEQValue(0)?.sendMessage()
        }
    }
}
