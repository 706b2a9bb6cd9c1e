package com.taltato.ear.one.ota

import android.app.Application
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.one.core.protocol.device.EarOneProtocol
import com.taltato.earbase.ota.BaseFirmwareViewModel
import kotlinx.coroutines.runBlocking

/**
 * Left open so subclasses can extend it. Ear(1) reports its firmware version over the OTA link, so
 * a version not known yet is asked for there (off the main thread, as initViewModel calls it) and
 * kept on the device.
 */
open class FirmwareViewModel(application: Application): BaseFirmwareViewModel(application) {

    override fun getDeviceVersion(): String = super.getDeviceVersion().ifEmpty {
        val earbuds = IOTDeviceManager.getIOTDeviceByMacAddress(address) ?: return ""
        val device = earbuds.twsDevice?.device ?: return ""
        runBlocking { EarOneProtocol().getBesVersion(device) }.also { earbuds.firmwareVersion = it }
    }
}
