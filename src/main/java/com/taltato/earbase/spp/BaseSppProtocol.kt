/*
 * Resolves the earbud link for a fixed address, or for the selected device, anew on every read, so
 * a changed selection is picked up without a new object. Model protocols build their commands on
 * the link this returns.
 */
package com.taltato.earbase.spp

import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.protocol.device.TWSDevice

/**
 * SPP protocol of one earbud model (model id) at one address; with no address it speaks to the
 * selected device. The model protocols add their commands on top of [twsDevice].
 */
open class BaseSppProtocol(address: String? = null, val model: String = "") {

    private val address: String = address ?: ""

    /**
     * A null or empty constructor address falls back to the stored selected MAC each time this is
     * called.
     */
    fun getAddress(): String = address.ifEmpty { SpUtils.selectDeviceMac }

    /** The link to the earbuds; null while the device is unknown. */
    open val twsDevice: TWSDevice?
        get() {
            val mac = getAddress()
            val device = if (model.isEmpty()) {
                IOTDeviceManager.getIOTDeviceByMacAddress(mac)
            } else {
                // With a model id, an unknown address gets a device created for that model;
                // without one, only a device that already exists is used.
                IOTDeviceManager.getIOTDeviceByMacAddress(mac) ?: IOTDeviceManager.getAndCreateIOTDevice(mac, model)
            }
            return device?.twsDevice
        }

    fun getTWSDevice(): TWSDevice? = twsDevice

    @get:JvmName("tWSDeviceOf")
    val tWSDevice: TWSDevice?
        get() = twsDevice
}
