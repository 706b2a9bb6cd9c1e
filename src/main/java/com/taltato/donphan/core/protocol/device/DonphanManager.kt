/*
 * Ties the currently selected device to its stored records. Device items and OTA firmware rows are
 * read from the database, patched and written back. Version and serial lookups use the live device
 * value first and fall back to the stored item. twsDevice looks up the selected MAC again on every
 * access, so each result follows whatever device the preferences name at that moment.
 */
package com.taltato.donphan.core.protocol.device

import com.taltato.base.util.AppGlobals
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.OTAFirmware
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.GptProviderHelper

object DonphanManager {

    const val productId = "B168"

    /**
     * Resolved from the currently selected device each time it is read, or null if there is none.
     */
    val twsDevice
        get() = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())?.twsDevice

    fun getOTAFirmware(address: String): OTAFirmware? {
        return DatabaseUtils.getFirmwareDao().getOTAFirmware(address).firstOrNull()
    }

    fun removeDevice(mac: String) {
        // The stored item is deleted only if one exists. The device is still removed from the
        // manager and the provider helper either way.
        val firstOrNull = DatabaseUtils.getDeviceDao().getDeviceItem(mac)?.firstOrNull()
        if (firstOrNull != null) {
            DatabaseUtils.getDeviceDao()
                .deleteDeviceItem(firstOrNull)
        }
        IOTDeviceManager.removeMacAddressDevice(mac)
        // When AppGlobals.get() returns null, the provider helper deletion is skipped.
        AppGlobals.get()?.let { GptProviderHelper.delete(it, mac) }
    }

    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        val ota = getOTAFirmware(address)
        ota?.fileMD5 = md5
        // Codes are stored as a comma-joined string of signed byte values, so bytes 1, -2 and 3
        // become "1,-2,3".
        ota?.codes = codes.joinToString(",");
        if (ota != null) {
            DatabaseUtils.getFirmwareDao().updateOTAFirmware(ota)
        }
    }

    private fun getCurrentDaoDevice(address: String): DeviceItem? {
        return DatabaseUtils.getDeviceDao().getDeviceItem(address)?.firstOrNull()
    }

    fun updateDeviceDaoVersion(
        version: String,
        address: String,
    ) {
        val deviceItem = getCurrentDaoDevice(address)
        deviceItem?.deviceVersion = version
        if (deviceItem != null) {
            DatabaseUtils.getDeviceDao().updateDeviceItem(deviceItem)
        }
    }

    fun updateDeviceDaoSn(sn: String) {
        // Updates the item for the selected device's address instead of one passed in.
        val deviceItem = getCurrentDaoDevice(twsDevice?.address ?: "")
        deviceItem?.sn = sn
        if (deviceItem != null) {
            DatabaseUtils.getDeviceDao().updateDeviceItem(deviceItem)
        }
    }

    fun getDeviceMac(): String {
        return twsDevice?.address ?: ""
    }

    val bluetoothDevice
        get() = twsDevice?.device

    fun getCurrentVersion(): String {
        val version = twsDevice?.version
        // A null or empty live version falls back to the stored deviceVersion. If there is no
        // stored item or no stored version, the result is an empty string.
        if (version.isNullOrEmpty()) {
            if (getCurrentDaoDevice(twsDevice?.address ?: "") == null) {
                return ""
            }
            return getCurrentDaoDevice(twsDevice?.address ?: "")?.deviceVersion ?: return ""
        }
        return version
    }

    fun getSerialNumber(): String {
        val sn = twsDevice?.sn
        // Follows the same fallback as getCurrentVersion, using the stored sn.
        if (sn.isNullOrEmpty()) {
            if (getCurrentDaoDevice(twsDevice?.address ?: "") == null) {
                return ""
            }
            return getCurrentDaoDevice(twsDevice?.address ?: "")?.sn ?: return ""
        }
        return sn
    }
}
