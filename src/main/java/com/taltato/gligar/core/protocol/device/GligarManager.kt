package com.taltato.gligar.core.protocol.device

import android.bluetooth.BluetoothDevice
import com.taltato.base.util.AppGlobals
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.OTAFirmware
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.GptProviderHelper

/**
 * Gligar device manager
 * Provides basic operations and information acquisition for Gligar devices
 * 
 * Key Features:
 * - Device information management and acquisition
 * - OTA firmware information query and update operations
 * - Device database operations and synchronization
 * - Device version and serial number management
 */
object GligarManager {

    // Get currently selected device from device manager
    val twsDevice get() = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.selectDeviceMac)?.twsDevice
    
    // Product ID constant for Gligar device identification
    const val productId = "B184"

    /**
     * Get OTA firmware information
     * Query firmware information for specified device from database
     * 
     * @param address Device MAC address
     * @return First item in firmware list, null if not found
     */
    fun getOTAFirmware(address: String): OTAFirmware? {
        // Only the first stored record is used, even if several rows match the address.
        return DatabaseUtils.firmwareDao.getOTAFirmware(address).firstOrNull()
    }

    /**
     * Remove device
     * Remove specified device by MAC address from local database and device manager
     * 
     * @param mac Device MAC address
     */
    fun removeDevice(mac: String) {
        // Only the first matching database row is deleted, and the step is skipped when none
        // exists.
        DatabaseUtils.deviceDao.getDeviceItem(mac)?.firstOrNull()?.let {
            DatabaseUtils.deviceDao.deleteDeviceItem(it)
        }
        // The device manager entry is removed even when the database had no row for this MAC.
        IOTDeviceManager.removeMacAddressDevice(mac)
        // The provider entry is removed only when an application context is available.
        AppGlobals.get()?.let { GptProviderHelper.delete(it, mac) }
    }

    /**
     * Update OTA firmware information
     * Update MD5 checksum and firmware codes for specified device
     * 
     * @param address Device MAC address
     * @param md5 Firmware MD5 checksum
     * @param codes Firmware codes as byte array
     */
    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        // The codes are stored as comma-separated decimal byte values, so bytes 1, -2 become
        // "1,-2". Nothing is written when no firmware row exists.
        getOTAFirmware(address)?.apply { fileMD5 = md5 }?.apply { this.codes = codes.joinToString(separator = ",") }?.let {
            DatabaseUtils.firmwareDao.updateOTAFirmware(it)
        }
    }

    /**
     * Get current device database item
     * Retrieve device information from local database by MAC address
     * 
     * @param address Device MAC address
     * @return Device database item or null if not found
     */
    private fun getCurrentDaoDevice(address: String): DeviceItem? {
        return DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull()
    }

    /**
     * Update device version in database
     * Update version information for specified device in local database
     * 
     * @param version New version string
     * @param address Device MAC address
     */
    fun updateDeviceDaoVersion(version: String, address: String) {
        getCurrentDaoDevice(address)?.apply {
            deviceVersion = version
        }?.let {
            DatabaseUtils.deviceDao.updateDeviceItem(it)
        }
    }

    /**
     * Update device serial number in database
     * Update serial number information for specified device in local database
     * 
     * @param sn Device serial number
     */
    fun updateDeviceDaoSn(sn: String) {
        // The device is resolved from the current selection on each access. With no device the
        // lookup falls back to an empty address.
        val address = twsDevice?.address ?: ""
        getCurrentDaoDevice(address)?.apply {
            this.sn = sn
        }?.let {
            DatabaseUtils.deviceDao.updateDeviceItem(it)
        }
    }

    /**
     * Get device MAC address
     * Get MAC address of currently connected device
     * 
     * @return Device MAC address or empty string if no device connected
     */
    fun getDeviceMac(): String {
        return twsDevice?.address ?: ""
    }

    /**
     * Get Bluetooth device
     * Get Bluetooth object of currently connected device
     * 
     * @return BluetoothDevice instance or null if no device connected
     */
    fun getBluetoothDevice(): BluetoothDevice? {
        return twsDevice?.device
    }

    // Device version information acquisition
    fun getCurrentVersion(): String {
        // A live, non-empty version takes priority; the stored value is used only as a fallback.
        twsDevice?.version?.takeIf { it.isNotEmpty() }?.let { return it }
        // Without a device the lookup uses an empty address, and the result is "" when nothing
        // matches.
        return getCurrentDaoDevice(twsDevice?.address ?: "")?.deviceVersion ?: ""
    }

    /**
     * Get device serial number
     * Priority order: TWS device direct acquisition > local database acquisition
     * 
     * @return Device serial number or empty string if not available
     */
    fun getSerialNumber(): String {
        // A live, non-empty serial number is preferred over the stored one.
        twsDevice?.sn?.takeIf { it.isNotEmpty() }?.let { return it }
        return getCurrentDaoDevice(twsDevice?.address ?: "")?.sn ?: ""
    }
}
