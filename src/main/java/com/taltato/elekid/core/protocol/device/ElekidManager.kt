/*
 * Looks up the selected earbud pair and its stored records. twsDevice is rebuilt from the selected
 * MAC on every read, and the getters prefer live device fields, falling back to the device table.
 * Each update method loads a row, changes one field and writes it back, doing nothing when no row
 * matches.
 */
package com.taltato.elekid.core.protocol.device

import com.taltato.base.util.AppGlobals
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.protocol.device.TWSDevice

object ElekidManager {

    const val productId = "B170"

    /**
     * Resolved on each access from the currently selected MAC.
     */
    val twsDevice: TWSDevice?
        get() = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())?.twsDevice

    /**
     * Returns an empty string when no device is selected.
     */
    fun getDeviceMac() = twsDevice?.address ?: ""

    /**
     * A null or empty live version falls back to the stored row. With no selected device the
     * lookup uses an empty MAC, and a missing row yields an empty string.
     */
    fun getCurrentVersion(): String {
        val v = twsDevice?.version
        if (!v.isNullOrEmpty()) {
            return v
        }
        val mac = twsDevice?.address ?: ""
        return getCurrentDaoDevice(mac)?.deviceVersion ?: ""
    }

    /**
     * Same live-then-stored fallback as getCurrentVersion, applied to the serial number.
     */
    fun getSerialNumber(): String {
        val sn = twsDevice?.sn
        if (!sn.isNullOrEmpty()) {
            return sn
        }
        val mac = twsDevice?.address ?: ""
        return getCurrentDaoDevice(mac)?.sn ?: ""
    }

    fun getOTAFirmware(address: String) =
        DatabaseUtils.firmwareDao.getOTAFirmware(address).firstOrNull()

    private fun getCurrentDaoDevice(address: String) =
        DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull()

    fun getBluetoothDevice() = twsDevice?.device

    /**
     * Deletes the stored row first if one exists, then drops the in-memory device, then the
     * provider entry when an app context is available.
     */
    fun removeDevice(mac: String) {
        DatabaseUtils.deviceDao.getDeviceItem(mac)?.firstOrNull()?.let {
            DatabaseUtils.deviceDao.deleteDeviceItem(it)
        }
        IOTDeviceManager.removeMacAddressDevice(mac)
        AppGlobals.get()?.let { context ->
            GptProviderHelper.delete(context, mac)
        }
    }

    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        val firmware = getOTAFirmware(address)
        firmware?.let {
            it.fileMD5 = md5
            // Bytes are saved as signed decimals joined by commas, e.g. [1, -2] becomes "1,-2".
            it.codes = codes.joinToString(separator = ",")
            DatabaseUtils.firmwareDao.updateOTAFirmware(it)
        }
    }

    fun updateDeviceDaoVersion(version: String, address: String) {
        getCurrentDaoDevice(address)?.let {
            it.deviceVersion = version
            DatabaseUtils.deviceDao.updateDeviceItem(it)
        }
    }

    fun updateDeviceDaoSn(sn: String) {
        val mac = twsDevice?.address ?: ""
        getCurrentDaoDevice(mac)?.let {
            it.sn = sn
            DatabaseUtils.deviceDao.updateDeviceItem(it)
        }
    }
}
