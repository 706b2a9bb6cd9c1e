/*
 * Holds device state for the currently selected earbuds in a process-wide singleton. It finds the
 * live TWS device by the MAC address saved in SpUtils through IOTDeviceManager, and reaches stored
 * rows through DAOs that are opened lazily. Reads of version and serial number prefer the live
 * device value, then the stored DeviceItem, then an empty string. Update methods load an existing
 * row, change it and write it back, and create no row when none exists.
 */
package com.taltato.ear.flaffy.core.protocol.device

import com.taltato.base.util.ext.compareVersion
import com.taltato.database.dao.DeviceItemDao
import com.taltato.database.dao.OTAFirmwareDao
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.OTAFirmware
import com.taltato.database.manager.SmartVoiceDatabase
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.log.util.AppGlobals
import com.taltato.protocol.device.TWSDevice

object FlaffyManager {

    fun getTwsDevice(): TWSDevice? {
        val device = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())
        return device?.twsDevice
    }

    /**
     * Opened on first access, which needs AppGlobals.get() to be non-null at that moment or the !!
     * throws.
     */
    private val otaFirmwareDao: OTAFirmwareDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).getOTAFirmwareDao()
    }

    private val deviceItemDao: DeviceItemDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).getDeviceItemDao()
    }

    fun getOTAFirmware(address: String): OTAFirmware? {
        // Uses only the first row when the query returns several, and returns null when it returns
        // none.
        return otaFirmwareDao.getOTAFirmware(address).firstOrNull()
    }

    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        val otaFirmware = getOTAFirmware(address)
        otaFirmware?.fileMD5 = md5
        // Bytes are stored as signed decimal text, so for example [1, -2] becomes "1,-2".
        otaFirmware?.codes = codes.joinToString(",")
        Logger.d("resume  md5:${md5} :code  ${otaFirmware?.codes}")
        otaFirmware?.let {
            otaFirmwareDao.updateOTAFirmware(otaFirmware)
        }
    }

    private fun getCurrentDaoDevice(address: String): DeviceItem? {
        return deviceItemDao.getDeviceItem(address)?.firstOrNull()
    }

    fun getDeviceMac(): String {
        return getTwsDevice()?.address ?: ""
    }

    fun getCurrentVersion(): String {
        // A non-empty live version wins, so the stored deviceVersion is read only when the device
        // is absent or reports nothing.
        if (!getTwsDevice()?.version.isNullOrEmpty()) {
            return getTwsDevice()?.version!!
        }
        if (getCurrentDaoDevice(getTwsDevice()?.address ?: "") != null) {
            return getCurrentDaoDevice(getTwsDevice()?.address ?: "")?.deviceVersion ?: ""
        }
        return ""
    }

    fun updateDeviceDaoVersion(version: String, address: String) {
        val currentDaoDevice = getCurrentDaoDevice(address)
        currentDaoDevice?.deviceVersion = version
        currentDaoDevice?.let {
            deviceItemDao.updateDeviceItem(it)
        }
    }

    fun getSerialNumber(): String {
        if (!getTwsDevice()?.sn.isNullOrEmpty()) {
            return getTwsDevice()?.sn!!
        }
        if (getCurrentDaoDevice(getTwsDevice()?.address ?: "") != null) {
            return getCurrentDaoDevice(getTwsDevice()?.address ?: "")?.sn ?: ""
        }
        return ""
    }

    fun updateDeviceDaoSn(sn: String) {
        val address = getTwsDevice()?.address ?: ""
        val currentDaoDevice = getCurrentDaoDevice(address)
        currentDaoDevice?.sn = sn
        currentDaoDevice?.let {
            // Writes through DatabaseUtils.deviceDao, not through the lazy deviceItemDao that the
            // other updates use.
            DatabaseUtils.deviceDao.updateDeviceItem(it)
        }
    }

    fun removeDevice(mac: String) {
        val deviceItem = deviceItemDao.getDeviceItem(mac)?.firstOrNull()
        deviceItem?.let {
            deviceItemDao.deleteDeviceItem(it)
        }
        // Drops the in-memory device even when no stored row was found.
        IOTDeviceManager.removeMacAddressDevice(mac)
    }

    const val productId = "B174"

    fun checkFitVersion(): Boolean {
        return compareVersion(
            getCurrentVersion(),
            "1.0.1.85"
        )
    }
}
