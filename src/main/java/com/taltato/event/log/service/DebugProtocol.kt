/*
 * Sends the two log requests to the selected device: one for log info, and one per packet carrying
 * a running sequence number. resetPackageNumber sets the counter to -1, so the first
 * getBuriedLogBySn after it sends 0.
 */
package com.taltato.event.log.service

import com.taltato.base.util.ext.toByteArray
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.protocol.device.TWSDevice
import java.util.concurrent.atomic.AtomicInteger

class DebugProtocol {

    private var packageNumber = AtomicInteger(0)

    fun getTWSDevice(): TWSDevice? = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())?.twsDevice

    fun getBuriedLogInfo(twsDevice: TWSDevice) {
        twsDevice.sendMessage(0xfc21, needResponse = false)
    }

    fun resetPackageNumber() {
        packageNumber.set(-1)
    }

    fun getBuriedLogBySn(twsDevice: TWSDevice) {
        packageNumber.incrementAndGet()
        twsDevice.sendMessage(0xfc22, packageNumber.get().toByteArray(), needResponse = false)
    }
}
