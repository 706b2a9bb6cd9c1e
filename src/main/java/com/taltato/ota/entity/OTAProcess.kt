/*
 * Abstract base for a firmware sending step: subclasses take a device, supply an SPP UUID, run the
 * suspending process that may throw FileNotFoundException, and report progress in percent.
 */
package com.taltato.ota.entity

import com.taltato.ota.device.OTADevice
import java.io.FileNotFoundException
import java.util.UUID

abstract class OTAProcess(

) {

    //固件分区 true
    var isCaseUpdate = false

    abstract fun setOTADevice(otaDevice: OTADevice)

    //具体的固件发送实现
    @Throws(FileNotFoundException::class)
    abstract suspend fun process(): Boolean

    abstract fun getSppUUID(): UUID

    /**
     * Progress of the send, in percent.
     */
    abstract fun getSendProcess(): Int

}
