package com.taltato.link.bluetooth.sdk.connect.spp

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.link.bluetooth.sdk.connect.XConnector
import com.taltato.link.bluetooth.sdk.connect.bt.XBTReceiverHelper
import com.taltato.link.bluetooth.sdk.connect.XBluetoothDeviceStateChange
import com.taltato.link.bluetooth.sdk.connect.tranform.XByteArrayParser
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.link.bluetooth.sdk.connect.spp.SppLink
import java.io.IOException
import java.util.UUID

/**
 * An SPP (RFCOMM) link to a device on the channel named by [identity] (a service UUID).
 * [channel] is the link's priority among the device's links (kept for the caller's choice).
 */
open class XBaseSppConnector(
    mac: String,
    val identity: String,
    name: String,
    val channel: Int,
    parser: XByteArrayParser,
) : XConnector(mac, name, parser) {

    private var link: SppLink? = null

    private val uuid: UUID
        get() = try {
            UUID.fromString(identity)
        } catch (e: IllegalArgumentException) {
            SPP_UUID
        }

    override suspend fun connect(): Boolean {
        if (checkIsConnectState()) return true
        val device = XBluetoothManager.get().getRemoteDevice(mac) ?: return false
        updateState(STATE_CONNECTING)
        val newLink = SppLink(device, uuid, ::onReceived) { updateState(STATE_DISCONNECTED) }
        return try {
            newLink.open()
            link = newLink
            updateState(STATE_CONNECTED)
            true
        } catch (e: IOException) {
            Logger.i("XBaseSppConnector $mac $identity connect failed: ${e.message}")
            updateState(STATE_DISCONNECTED, e.message)
            false
        } catch (e: SecurityException) {
            updateState(STATE_DISCONNECTED, e.message)
            false
        }
    }

    override fun disconnect() {
        link?.close()
        link = null
        updateState(STATE_DISCONNECTED)
    }

    override suspend fun write(data: ByteArray): Boolean = link?.write(data) ?: false

    /**
     * Closes the link, stops following the Bluetooth state and drops its callbacks; the connector
     * is not reused afterwards.
     */
    fun onDestroy() {
        XBTReceiverHelper.get().removeDeviceStateChange(deviceStateChange)
        disconnect()
        clearCallbacks()
    }

    /** This connector's one listener of the Bluetooth state (see [addDeviceSateChange]). */
    private val deviceStateChange = object : XBluetoothDeviceStateChange {
        override fun getMacAddress(): String = mac

        override fun onBluetoothChange(status: Int) {
            if (status == android.bluetooth.BluetoothAdapter.STATE_OFF) disconnect()
        }

        override fun onA2DPChange(device: android.bluetooth.BluetoothDevice?, a2dpConnect: Boolean, headsetConnect: Boolean) {
            if (!a2dpConnect && !headsetConnect) disconnect()
        }
    }

    /**
     * Closes this link when the phone's Bluetooth goes off or the device's audio link drops; a
     * second call adds no second listener.
     */
    fun addDeviceSateChange() {
        XBTReceiverHelper.get().addDeviceSateChange(deviceStateChange)
    }

    companion object {
        /** The standard serial port profile. */
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
