/*
 * Keeps state for the currently selected device by pairing the live `TWSDevice`, found through the
 * saved selected MAC, with its stored database rows. The getters prefer non-empty values read from
 * the live device. Otherwise they fall back to the stored `DeviceItem` for the device address, and
 * return an empty string when neither has a value. The update methods change fields only on an
 * existing row, so a missing row means nothing is written.
 */
package com.taltato.espeon.core.protocol.device

import android.bluetooth.BluetoothDevice
import com.taltato.base.util.AppGlobals
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.OTAFirmware
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.protocol.device.TWSDevice

object EspeonManager {
    const val productId = "B172"

    /**
     * Resolved on every access, so it always reflects the currently selected device.
     */
    val twsDevice: TWSDevice?
        get() = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())?.twsDevice

    /**
     * When several firmware rows share the address, only the first is used.
     */
    fun getOTAFirmware(address: String): OTAFirmware? {
        return DatabaseUtils.getFirmwareDao().getOTAFirmware(address).firstOrNull()
    }

    fun removeDevice(mac: String) {
        // Removal runs in three steps: delete the stored row if one exists, drop the device from
        // `IOTDeviceManager`, then delete its `GptProviderHelper` data, but only when an
        // application context is available.
        DatabaseUtils.getDeviceDao().getDeviceItem(mac)?.firstOrNull()?.apply {
            DatabaseUtils.getDeviceDao().deleteDeviceItem(this)
        }
        IOTDeviceManager.removeMacAddressDevice(mac)

        AppGlobals.get()?.let {
            GptProviderHelper.delete(it, mac)
        }
    }

    fun getDeviceMac(): String {
        return twsDevice?.address ?: ""
    }

    fun getSerialNumber(): String {
        // The stored serial is consulted only when the live value is null or empty.
        twsDevice?.sn?.takeIf { it.isNotEmpty() }?.let {
            return it
        }
        val deviceMac = twsDevice?.address ?: ""
        return getCurrentDaoDevice(deviceMac)?.sn ?: ""
    }

    fun getCurrentVersion(): String {
        twsDevice?.version?.takeIf { it.isNotEmpty() }?.let {
            return it
        }
        val deviceMac = twsDevice?.address ?: ""
        return getCurrentDaoDevice(deviceMac)?.deviceVersion ?: ""
    }

    /**
     * When several rows match the MAC, only the first is returned.
     */
    private fun getCurrentDaoDevice(deviceMac: String): DeviceItem? {
        return DatabaseUtils.getDeviceDao().getDeviceItem(deviceMac)?.firstOrNull()
    }

    /**
     * Keys on the current device's address, whereas `updateDeviceDaoVersion` takes its address
     * from the caller.
     */
    fun updateDeviceDaoSn(sn: String) {
        val deviceMac = twsDevice?.address ?: ""
        val deviceItem = getCurrentDaoDevice(deviceMac)
        deviceItem?.sn = sn
        deviceItem?.apply {
            DatabaseUtils.getDeviceDao().updateDeviceItem(this)
        }
    }

    fun updateDeviceDaoVersion(version: String, address: String) {
        val deviceItem = getCurrentDaoDevice(address)
        deviceItem?.deviceVersion = version
        deviceItem?.apply {
            DatabaseUtils.getDeviceDao().updateDeviceItem(this)
        }
    }

    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        val otaCache = getOTAFirmware(address)
        otaCache?.fileMD5 = md5
        // Bytes are stored as signed decimal text joined by commas, e.g. [1, -2] becomes "1,-2".
        otaCache?.codes = codes.joinToString(separator = ",")
        otaCache?.apply {
            DatabaseUtils.getFirmwareDao().updateOTAFirmware(this)
        }
    }

    fun getBluetoothDevice(): BluetoothDevice? {
        return twsDevice?.device
    }
}
