/*
 * Reads and updates stored records for the currently selected earbud by combining the live TWS
 * connection object with database rows. The selection is looked up again from the MAC saved in
 * shared preferences on every access to twsDevice. The version and serial getters prefer the live
 * device's value, then fall back to the stored device row, and return an empty string when neither
 * has one.
 */
package com.taltato.corsola.core.protocol.device

import android.bluetooth.BluetoothDevice
import com.taltato.base.util.AppGlobals
import com.taltato.database.entity.OTAFirmware
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.protocol.device.TWSDevice

object CorsolaManager {

    /**
     * This is null when no device is selected or when the device manager holds no entry for that
     * MAC.
     */
    val twsDevice: TWSDevice?
        get() = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.selectDeviceMac)?.twsDevice

    fun getOTAFirmware(address: String): OTAFirmware? {
        val list = DatabaseUtils.firmwareDao.getOTAFirmware(address)
        return list?.firstOrNull()
    }

    /**
     * The database row is deleted only if one exists, but the manager entry and the provider entry
     * are removed either way. The provider step is skipped when no application context is
     * available.
     */
    fun removeDevice(mac: String) {
        val device = DatabaseUtils.deviceDao.getDeviceItem(mac)?.firstOrNull()
        device?.let {
            DatabaseUtils.deviceDao.deleteDeviceItem(it)
        }
        IOTDeviceManager.removeMacAddressDevice(mac)
        AppGlobals.get()?.let { GptProviderHelper.delete(it, mac) }
    }

    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        getOTAFirmware(address)?.let {
            it.fileMD5 = md5
            // Bytes are stored as signed decimal text, so bytes 0x01 and 0xFE become "1,-2".
            // Nothing is written when no firmware row exists for the address.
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
        val address = twsDevice?.address?: ""
        getCurrentDaoDevice(address)?.let {
            it.sn = sn
            DatabaseUtils.deviceDao.updateDeviceItem(it)
        }
    }

    fun getDeviceMac(): String {
        return twsDevice?.address ?: ""
    }

    fun getBluetoothDevice(): BluetoothDevice? {
        return twsDevice?.device
    }

    fun getCurrentVersion(): String {
        if (!twsDevice?.version.isNullOrEmpty()) {
            return twsDevice?.version ?: ""
        }
        val address = twsDevice?.address ?: ""
        if (getCurrentDaoDevice(address) != null) {
            return getCurrentDaoDevice(twsDevice?.address ?: "")?.deviceVersion ?: ""
        }
        return ""
    }

    fun getSerialNumber(): String {
        if (!twsDevice?.sn.isNullOrEmpty()) {
            return twsDevice?.sn ?: ""
        }
        val address = twsDevice?.address ?: ""
        if (getCurrentDaoDevice(address) != null) {
            return getCurrentDaoDevice(twsDevice?.address ?: "")?.sn ?: ""
        }
        return ""
    }

    private fun getCurrentDaoDevice(address: String) =
        DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull()

}
