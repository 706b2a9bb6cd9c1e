/*
 * Looks up the currently selected earbud device and reads or updates its stored device record and
 * OTA firmware record in the local database. twsDevice is recomputed on every access from the
 * selected MAC in shared preferences, so each call follows the current selection. The
 * serial-number and version getters prefer the live device value and fall back to the stored row,
 * returning an empty string when neither has one. The update methods load the first row for an
 * address, change it in place and write it back, and do nothing when no row exists.
 */
package com.taltato.ear.color.core.protocol.device

import android.util.Log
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
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.log.util.AppGlobals
import com.taltato.protocol.device.TWSDevice
import java.util.Date

object EarColorManager {

    const val productId = "B162"

    /**
     * Created on first use; the !! throws if AppGlobals has no context by then.
     */
    private val otaFirmwareDao: OTAFirmwareDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).otaFirmwareDao
    }

    private val deviceItemDao: DeviceItemDao by lazy {
        SmartVoiceDatabase.getInstance(AppGlobals.get()!!).deviceItemDao
    }

    /**
     * Null when no device matches the selected MAC or that device has no twsDevice.
     */
    val twsDevice: TWSDevice?
        get() =
            IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())?.twsDevice

    fun getOTAFirmware(address: String): OTAFirmware? {
        return otaFirmwareDao.getOTAFirmware(address).firstOrNull()
    }

    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        // Codes are stored as comma-joined decimal byte values, so bytes [1, -2] become "1,-2".
        val firmware = getOTAFirmware(address).apply {
            this?.fileMD5 = md5
            this?.codes = codes.joinToString(separator = ",")
        }
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // The message is logged even when no record exists (codes print as null); it goes to the
        // file log, and to logcat only in debug.
        if (logger.isCanLogger(true)) {
            val message = "resume  md5:$md5 :code  ${firmware?.codes}"
            if (message.isNotEmpty()) {
                val (caller, location) = logger.getTrace(depth)
                FileLog.print(Log.DEBUG, logger.sdf.format(Date()), tag, "$message $location")
                if (logger.isDebug) {
                    Log.i(tag + caller, "$message $location")
                }
            }
        }
        // Written back only when a firmware row was found for the address.
        firmware?.let {
            otaFirmwareDao.updateOTAFirmware(it)
        }
    }

    private fun getCurrentDaoDevice(address: String): DeviceItem? {
        return deviceItemDao.getDeviceItem(address)?.firstOrNull()
    }

    /**
     * Clears the stored row, the in-memory device and the GPT provider entry; the last step is
     * skipped without a context.
     */
    fun removeDevice(mac: String) {
        val daoDevice = deviceItemDao.getDeviceItem(mac)?.firstOrNull()
        daoDevice?.let { deviceItemDao.deleteDeviceItem(it) }
        IOTDeviceManager.removeMacAddressDevice(mac)
        com.taltato.base.util.AppGlobals.get()?.let {
            GptProviderHelper.delete(it, mac)
        }
    }

    fun getSerialNumber(): String {
        // An empty live serial number is treated as absent so the stored one is tried.
        twsDevice?.sn?.takeIf { it.isNotEmpty() }?.let {
            return it
        }
        // With no selected device the lookup uses an empty address.
        if (getCurrentDaoDevice(twsDevice?.address ?: "") != null) {
            getCurrentDaoDevice(twsDevice?.address ?: "")?.sn?.let {
                return it
            }
        }
        return ""
    }

    fun updateDeviceDaoVersion(version: String, address: String) {
        getCurrentDaoDevice(address)?.apply {
            deviceVersion = version
        }?.let {
            deviceItemDao.updateDeviceItem(it)
        }
    }

    fun updateDeviceDaoSn(sn: String) {
        // Targets the selected device's row, not an address passed in as updateDeviceDaoVersion
        // does.
        getCurrentDaoDevice(twsDevice?.address ?: "")?.apply {
            this.sn = sn
        }?.let {
            DatabaseUtils.getDeviceDao().updateDeviceItem(it)
        }
    }

    fun getDeviceMac(): String {
        return twsDevice?.address ?: ""
    }

    fun getCurrentVersion(): String {
        twsDevice?.version?.takeIf { it.isNotEmpty() }?.let {
            return it
        }
        if (getCurrentDaoDevice(twsDevice?.address ?: "") != null) {
            getCurrentDaoDevice(twsDevice?.address ?: "")?.deviceVersion?.let {
                return it
            }
        }
        return ""
    }

    /**
     * Passes the live-or-stored version, possibly empty, with the fixed threshold to
     * compareVersion.
     */
    fun checkFitVersion(): Boolean = compareVersion(getCurrentVersion(), "1.0.1.85")
}
