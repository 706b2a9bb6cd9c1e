/*
 * Base device implementation that lazily creates and caches two handles: an OTA handle from the
 * subclass's createOTADevice, and a TWS handle looked up through IOTDeviceManager by address and
 * model id. Firmware version, MAC address and model id are served from these. A null result is
 * never cached, so each later access tries again.
 */
package com.taltato.earbase.base

import com.taltato.device.IOTDeviceManager
import com.taltato.ota.device.OTADevice
import com.taltato.protocol.device.TWSDevice

abstract class AbstractNothingDevice(val address: String, val mModelId: String? = "") :
    NothingDevice {

    private var cacheOTADevice: OTADevice? = null
    private var cacheTwsDevice: TWSDevice? = null

    override val oTADevice: OTADevice?
        get() {
            if (cacheOTADevice == null) {
                cacheOTADevice = createOTADevice()
            }
            return cacheOTADevice
        }

    override val twsDevice: TWSDevice?
        get() {
            if (cacheTwsDevice == null) {
                // A null model id is passed as an empty string.
                val product = IOTDeviceManager.getAndCreateIOTDevice(address, mModelId ?: "")
                cacheTwsDevice = product?.twsDevice
            }

            return cacheTwsDevice
        }

    // Asks the device for its version when none is known yet.
    override suspend fun getFirmwareVersion(): String {
        val device = twsDevice
        if (device == null) {
            return ""
        }
        var version = device.version
        // If the cached version is null or empty, it is read again after requestVersion(). If it
        // is still null, the caller gets "".
        if (version.isNullOrEmpty()) {
            device.requestVersion()
            version = device.version
        }
        return version ?: ""
    }

    override fun getMacAddress(): String {
        return address
    }

    override fun getModelId(): String {
        return mModelId ?: ""
    }

    override fun isSupportSliceOTA(): Boolean {
        return true
    }

    abstract fun createOTADevice(): OTADevice?
}
