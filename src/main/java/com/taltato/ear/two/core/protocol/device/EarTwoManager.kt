/*
 * Links the selected earbud device held by IOTDeviceManager to its stored database rows. Getters
 * read the device found through the MAC saved in SpUtils, prefer its live fields and fall back to
 * the stored DeviceItem; updaters change only rows that already exist.
 */
package com.taltato.ear.two.core.protocol.device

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

object EarTwoManager {

    /**
     * Built on first use; AppGlobals.get() must return a context by then or !! throws.
     */
    private val otaFirmwareDao: OTAFirmwareDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).otaFirmwareDao
    }

    private val deviceItemDao: DeviceItemDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).deviceItemDao
    }

    /**
     * Null when no device is registered under the saved MAC.
     */
    fun getTwsDevice(): TWSDevice? {
        return IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())?.twsDevice
    }

    fun getOTAFirmware(address: String): OTAFirmware? {
        // Only the first matching row is used; null when none match.
        return otaFirmwareDao.getOTAFirmware(address).firstOrNull()
    }

    /**
     * Only logs when no row exists. Bytes become signed decimals joined by commas: [1, -2] gives
     * "1,-2".
     */
    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        val firmware = getOTAFirmware(address)?.apply {
            fileMD5 = md5
        }?.apply {
            this.codes = codes.joinToString(",")
        }
        NTLog.d("resume  md5:$md5 :code  ${firmware?.codes}")
        firmware?.let { otaFirmwareDao.updateOTAFirmware(it) }
    }


    private fun getCurrentDaoDevice(address: String): DeviceItem? {
        return deviceItemDao.getDeviceItem(address)?.firstOrNull()
    }

     /**
      * Clears the device from the database, the in-memory registry and GptProviderHelper; a
      * missing row does not skip the later steps.
      */
     fun removeDevice(mac: String) {
        val deviceItem = deviceItemDao.getDeviceItem(mac)?.firstOrNull()
        deviceItem?.let { deviceItemDao.deleteDeviceItem(it) }
        IOTDeviceManager.removeMacAddressDevice(mac)
        com.taltato.base.util.AppGlobals.get()?.let { GptProviderHelper.delete(it, mac) }
    }

    /**
     * Live serial number wins; if null or empty the stored row's sn is used, else "" is returned.
     */
    fun getSerialNumber(): String {
        return if (getTwsDevice()?.sn.isNullOrEmpty()) {
            if (getCurrentDaoDevice(getTwsDevice()?.address ?: "") != null) {
                val currentDaoDevice = getCurrentDaoDevice(getTwsDevice()?.address ?: "")
                currentDaoDevice?.sn ?: ""
            } else {
                ""
            }
        } else {
            getTwsDevice()?.sn!!
        }
    }

    fun updateDeviceDaoVersion(version:String,address:String) {
        val currentDaoDevice = getCurrentDaoDevice(address)
        currentDaoDevice?.apply {
            deviceVersion = version
        }
        currentDaoDevice?.let { deviceItemDao.updateDeviceItem(it) }
    }

    /**
     * Targets the selected device's row; nothing happens without one.
     */
    fun updateDeviceDaoSn(sn:String) {
        val currentDaoDevice = getCurrentDaoDevice(getTwsDevice()?.address ?: "")
        currentDaoDevice?.apply {
            this.sn = sn
        }
        currentDaoDevice?.let { DatabaseUtils.getDeviceDao().updateDeviceItem(it) }
    }



    fun getDeviceMac(): String {
        return getTwsDevice()?.address ?: "";
    }


    /**
     * Same fallback as getSerialNumber, using the stored deviceVersion.
     */
    fun getCurrentVersion(): String {
        return if (getTwsDevice()?.version.isNullOrEmpty()) {
            if (getCurrentDaoDevice(getTwsDevice()?.address ?: "") != null) {
                val currentDaoDevice = getCurrentDaoDevice(getTwsDevice()?.address ?: "")
                currentDaoDevice?.deviceVersion ?: ""
            } else {
                ""
            }
        } else {
            return getTwsDevice()?.version!!
        }
    }

    /**
     * Returns compareVersion's result for the current version, which may be "" from the fallback.
     */
    fun checkFitVersion():Boolean{
        return compareVersion(getCurrentVersion(),"1.0.1.85")
    }
}
