/*
 * Tracks the currently selected ear stick and keeps its stored records in step with it. The device
 * is looked up by the MAC held in SpUtils.selectDeviceMac, and that lookup runs again on every
 * read, so the getters follow changes in selection. Each database update reads the first matching
 * row, changes its fields and writes the row back. When no row exists, nothing is written.
 */
package com.taltato.ear.stick.core.protocol.device

import android.bluetooth.BluetoothDevice
import com.taltato.base.util.AppGlobals
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.OTAFirmware
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.protocol.device.TWSDevice

object EarStickManager {

    /**
     * Returns null when no MAC is selected or IOTDeviceManager has no device for it.
     */
    val twsDevice: TWSDevice?
        get() = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.selectDeviceMac)?.twsDevice

    fun getOTAFirmware(address: String): OTAFirmware? {
        return DatabaseUtils.firmwareDao.getOTAFirmware(address).firstOrNull()
    }

    /**
     * Removes the device in three places: its database row if one exists, the manager's entry and
     * the provider data. The provider step is skipped when AppGlobals has no instance.
     */
    fun removeDevice(mac: String) {
        DatabaseUtils.deviceDao.getDeviceItem(mac)?.firstOrNull()?.apply {
            DatabaseUtils.deviceDao.deleteDeviceItem(this)
        }
        IOTDeviceManager.removeMacAddressDevice(mac)
        AppGlobals.get()?.let {
            GptProviderHelper.delete(it, mac)
        }
    }

    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        val firmware = getOTAFirmware(address)
        firmware?.fileMD5 = md5
        // The bytes are stored as comma-separated signed values, so {1, -2} becomes "1,-2".
        firmware?.codes = codes.joinToString(",")
        firmware?.let {
            DatabaseUtils.firmwareDao.updateOTAFirmware(it)
        }
    }

    private fun getCurrentDaoDevice(address: String): DeviceItem? {
        return DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull()
    }

    fun updateDeviceDaoVersion(version: String, address: String) {
        val device = getCurrentDaoDevice(address)
        device?.deviceVersion = version
        device?.let {
            DatabaseUtils.deviceDao.updateDeviceItem(it)
        }
    }

    fun updateDeviceDaoSn(sn: String) {
        // Uses the selected device's MAC, so when no device is selected this looks up the empty
        // address.
        val device = getCurrentDaoDevice(deviceMac)
        device?.sn = sn
        device?.let {
            DatabaseUtils.deviceDao.updateDeviceItem(it)
        }
    }

    /**
     * Gives an empty string when no device is selected.
     */
    val deviceMac: String
        get() = twsDevice?.address ?: ""

    val bluetoothDevice: BluetoothDevice?
        get() = twsDevice?.device

    val currentVersion: String
        get() {
            // Falls back to the stored version when the live one is null or empty; twsDevice is
            // read again below, so a device gone meanwhile gives "".
            if (twsDevice?.version.isNullOrEmpty()) {
                val device = getCurrentDaoDevice(deviceMac)
                return device?.deviceVersion ?: ""
            }
            return twsDevice?.version ?: ""
        }


    val serialNumber: String
        get() {
            // Same fallback as currentVersion: a null or empty live serial number is replaced by
            // the stored one.
            if (twsDevice?.sn.isNullOrEmpty()) {
                val device = getCurrentDaoDevice(deviceMac)
                return device?.sn ?: ""
            }
            return twsDevice?.sn ?: ""
        }
}
