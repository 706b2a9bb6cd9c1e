/*
 * Keeps the selected earbud device and its stored database rows in step. Device and firmware rows
 * are looked up by MAC address, edited in place, and written back only when a row exists. The
 * device object is read fresh from the selected-device MAC on every access, so each result follows
 * whichever device is selected at call time. Reads of the version and serial number prefer the
 * values held by the live device and fall back to the stored row.
 */
package com.taltato.girafarig.core.protocol.device

import android.bluetooth.BluetoothDevice
import com.taltato.base.util.AppGlobals
import com.taltato.database.entity.OTAFirmware
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.protocol.device.TWSDevice

object GirafarigManager {
    // Resolved on each access from the currently selected device MAC
    val twsDevice: TWSDevice?
        get() = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.selectDeviceMac)?.twsDevice
    const val productId = "B179"
    /**
     * Only the first matching firmware row is used; returns null when there is none.
     */
    fun getOTAFirmware(address: String): OTAFirmware? = DatabaseUtils.firmwareDao.getOTAFirmware(address).firstOrNull()

    /**
     * Removes the stored row, the in-memory device entry and the GptProviderHelper entry; the last
     * step is skipped when AppGlobals returns no context.
     */
    fun removeDevice(mac: String) {
        DatabaseUtils.deviceDao.getDeviceItem(mac)?.firstOrNull()?.let { item ->
            DatabaseUtils.deviceDao.deleteDeviceItem(item)
        }
        IOTDeviceManager.removeMacAddressDevice(mac)
        AppGlobals.get()?.let {
            GptProviderHelper.delete(it, mac)
        }
    }

    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        val otaFirmware = getOTAFirmware(address)
        otaFirmware?.fileMD5 = md5
        // Bytes are stored as signed decimal text, so the bytes 0x01 and 0xFF become "1,-1".
        otaFirmware?.codes = codes.joinToString(",")
        otaFirmware?.let {
            DatabaseUtils.firmwareDao.updateOTAFirmware(otaFirmware)
        }
    }

    private fun getCurrentDaoDevice(address: String) = DatabaseUtils.deviceDao.getDeviceItem(address)?.firstOrNull()

    fun updateDeviceDaoVersion(version:String, address:String){
        val currentDaoDevice = getCurrentDaoDevice(address)
        currentDaoDevice?.deviceVersion = version
        currentDaoDevice?.let {
            DatabaseUtils.deviceDao.updateDeviceItem(it)
        }
    }

    fun updateDeviceDaoSn(sn:String){
        val currentDaoDevice = getCurrentDaoDevice(twsDevice?.address ?: "")
        currentDaoDevice?.sn = sn
        currentDaoDevice?.let {
            DatabaseUtils.deviceDao.updateDeviceItem(it)
        }
    }

    fun getDeviceMac():String = twsDevice?.address ?: ""

    fun getBluetoothDevice():BluetoothDevice? = twsDevice?.device

    /**
     * Returns the live device's version when it is non-empty, otherwise the stored row's version,
     * otherwise an empty string.
     */
    fun getCurrentVersion():String{
        if (!twsDevice?.version.isNullOrEmpty()) {
            return twsDevice?.version ?: ""
        }
        if (getCurrentDaoDevice(twsDevice?.address ?: "") != null){
            getCurrentDaoDevice(twsDevice?.address ?: "")?.deviceVersion?.let {
                return it
            }
        }
        return ""
    }

    /**
     * Uses the same order as getCurrentVersion: the live device's serial number first, then the
     * stored row, then an empty string.
     */
    fun getSerialNumber():String{
        if (!twsDevice?.sn.isNullOrEmpty()) {
            return twsDevice?.sn ?: ""
        }
        if (getCurrentDaoDevice(twsDevice?.address ?: "") != null){
            getCurrentDaoDevice(twsDevice?.address ?: "")?.sn?.let {
                return it
            }
        }
        return ""
    }
}
