/*
 * Gives access to the earbuds currently selected in preferences: the live TWSDevice is found
 * through IOTDeviceManager using the MAC stored by SpUtils, and the stored DeviceItem and
 * OTAFirmware rows are read and written through DAOs taken from SmartVoiceDatabase. The
 * serial-number and version getters try the live device first, then the stored record, and return
 * "" when neither has a value. Both DAOs are created lazily and need AppGlobals.get() to be
 * non-null on first use.
 */
package com.taltato.ear.twos.core.protocol.device

import com.taltato.base.util.ext.compareVersion
import com.taltato.database.dao.DeviceItemDao
import com.taltato.database.dao.OTAFirmwareDao
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.OTAFirmware
import com.taltato.database.manager.SmartVoiceDatabase
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.log.NTLog
import com.taltato.log.util.AppGlobals
import com.taltato.protocol.device.TWSDevice

object EarTwosManager {
    const val productId = "B171"
    /**
     * Built on first access; if the application is null at that moment, the !! throws
     * NullPointerException.
     */
    private val otaFirmwareDao: OTAFirmwareDao by lazy {
        val application = AppGlobals.get()
        SmartVoiceDatabase.getInstance(application!!).getOTAFirmwareDao()
    }

    private val deviceItemDao: DeviceItemDao by lazy {
        val application = AppGlobals.get()
        SmartVoiceDatabase.getInstance(application!!).getDeviceItemDao()
    }

    /**
     * Returns null when no device is registered for the selected MAC or when it has no twsDevice.
     */
    fun getTwsDevice(): TWSDevice? {
        return IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())?.twsDevice
    }

    // 获取 OTAFirmware
    fun getOTAFirmware(address: String): OTAFirmware? {
        // When the DAO returns several rows, only the first is used; an empty result gives null.
        return otaFirmwareDao.getOTAFirmware(address).firstOrNull()
    }

    // 更新 OTAFirmware
    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        // If no record exists for the address, nothing is written. Codes are stored as
        // comma-joined signed byte values, so bytes [1, -2] become "1,-2".
        val otaFirmware = getOTAFirmware(address)
        otaFirmware?.fileMD5 = md5
        otaFirmware?.codes = codes.joinToString(",")
        NTLog.d("resume  md5:$md5 :code  ${otaFirmware?.codes}")
        otaFirmware?.let { otaFirmwareDao.updateOTAFirmware(it) }
    }

    // 获取当前设备
    private fun getCurrentDaoDevice(address: String): DeviceItem? {
        return  deviceItemDao.getDeviceItem(address)?.firstOrNull()
    }

    // 删除设备
    fun removeDevice(mac:String){
        // Removal runs in this order: the database row, then the in-memory device, then the
        // GptProviderHelper entry. The last step is skipped when there is no application.
        val deviceItem = deviceItemDao.getDeviceItem(mac)?.firstOrNull()
        if(deviceItem!=null){
            deviceItemDao.deleteDeviceItem(deviceItem)
        }
        IOTDeviceManager.removeMacAddressDevice(mac)
        val application = com.taltato.base.util.AppGlobals.get()
        application?.let {
            GptProviderHelper.delete(application, mac)
        }
    }

    // Prefer the connected device's value, fall back to the stored record
    fun getSerialNumber(): String {
        // Every call to getTwsDevice repeats the lookup. The stored sn is returned only when a
        // record exists and its sn is non-null; otherwise the result is "".
        if (!getTwsDevice()?.sn.isNullOrEmpty()) {
            return getTwsDevice()?.sn!!
        }
        if (getCurrentDaoDevice(getTwsDevice()?.address ?: "") != null) {
            getCurrentDaoDevice(getTwsDevice()?.address ?: "")?.sn?.let { return it }
            return ""
        } else {
            return ""
        }
    }

    fun getDeviceMac(): String {
        return getTwsDevice()?.address ?: ""
    }

    fun updateDeviceDaoVersion(version: String,address: String){
        // Does nothing when no stored record matches the address.
        val currentDaoDevice = getCurrentDaoDevice(address)
        currentDaoDevice?.deviceVersion = version
        currentDaoDevice?.let { deviceItemDao.updateDeviceItem(it) }
    }

    fun updateDeviceDaoSn(sn: String){
        // The record is found by the selected device's live address, not by a caller-supplied
        // address.
        val currentDaoDevice = getCurrentDaoDevice(getTwsDevice()?.address ?: "")
        currentDaoDevice?.sn = sn
        currentDaoDevice?.let { DatabaseUtils.getDeviceDao().updateDeviceItem(it) }
    }

    // Prefer the connected device's value, fall back to the stored record
    fun getCurrentVersion(): String {
        if (!getTwsDevice()?.version.isNullOrEmpty()) {
            return getTwsDevice()?.version!!
        }
        if (getCurrentDaoDevice(getTwsDevice()?.address ?: "") != null) {
            // The stored version is used only when the live version is null or empty.
            getCurrentDaoDevice(getTwsDevice()?.address ?: "")?.deviceVersion?.let { return it }
            return ""
        } else {
            return ""
        }
    }

    fun checkFitVersion(): Boolean {
        // Returns what compareVersion reports for the current version against the fixed threshold.
        // An empty current version is passed through unchanged.
        return getCurrentVersion().compareVersion("1.0.1.85")
    }

}
