/*
 * Looks up the selected earbud through the MAC stored in SpUtils.selectDeviceMac, and reads and
 * writes its rows in the device and OTA firmware tables. Feature checks split a dotted version
 * string and compare its fourth field with fixed thresholds. Removing a device deletes its
 * database row, then its in-memory entry, then its GPT provider record.
 */
package com.taltato.ear.one.core.protocol.device

import android.bluetooth.BluetoothDevice
import com.taltato.base.util.AppGlobals
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.OTAFirmware
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.protocol.device.TWSDevice

object EarOneManager {

    /**
     * These are indexes into the dot-split version string; checkVersion reads only
     * VERSION_NUMBER_E.
     */
    private const val VERSION_NUMBER_A = 0
    private const val VERSION_NUMBER_BCC = 1
    private const val VERSION_NUMBER_D = 2
    private const val VERSION_NUMBER_E = 3
    private const val ASSISTANT_VERSION_NUMBER = 86
    private const val LATENCY_VERSION_NUMBER = 75
    const val EGG_MODEL_VALUE = "10111100000010110"
    const val EGG_LIGHT_VALUE = "0100011011111"

    fun getTwsDevice(): TWSDevice? {
        val find = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.selectDeviceMac)
        return find?.twsDevice
    }

    fun getOTAFirmware(address: String): OTAFirmware? {
        val otas = DatabaseUtils.getFirmwareDao().getOTAFirmware(address)
        // When several rows match the address, the first one is taken; an empty result gives null.
        return if (otas.isNotEmpty()) otas[0] else null
    }

    fun updateOTAFirmware(address: String, md5: String, codes:ByteArray){
        val ota = getOTAFirmware(address)
        ota?.fileMD5 = md5
        // Codes are stored as comma-joined decimal byte values, so the bytes 1 and -2 become
        // "1,-2"; nothing is written when no firmware row exists.
        ota?.codes = codes.joinToString(",")
        ota?.let { DatabaseUtils.getFirmwareDao().updateOTAFirmware(it) }
    }

    fun removeDevice(mac:String) {
        val iotDeviceItem = DatabaseUtils.getDeviceDao().getDeviceItem(mac)
        val item = iotDeviceItem?.firstOrNull()
        item?.let {
            DatabaseUtils.getDeviceDao().deleteDeviceItem(it)
        }

        IOTDeviceManager.removeMacAddressDevice(mac)

        // The GPT provider cleanup needs the app context and is skipped when AppGlobals.get()
        // returns null.
        AppGlobals.get()?.let {
            GptProviderHelper.delete(it, mac)
        }
    }


    fun getCurrentDaoDevice(address: String): DeviceItem? {
        val iotDeviceItem = DatabaseUtils.getDeviceDao().getDeviceItem(address)
        return iotDeviceItem?.firstOrNull()
    }

    fun updateDeviceDaoVersion(version: String) {
        // With no selected device, the lookup uses an empty address, and the row is written only
        // if a match is found.
        val address = getTwsDevice()?.address ?: ""
        val device = getCurrentDaoDevice(address)
        device?.deviceVersion = version
        device?.let {
            DatabaseUtils.getDeviceDao().updateDeviceItem(it)
        }
    }


    fun getDeviceMac(): String {
        return getTwsDevice()?.address ?: ""
    }


    fun getBluetoothDevice(): BluetoothDevice? {
        return getTwsDevice()?.device
    }


    fun getCurrentVersion(): String {
        // Prefers the live device version; if that is null or empty, it falls back to the version
        // saved in the device row, and then to an empty string.
        return if (getTwsDevice()?.version.isNullOrEmpty()) {
            if (getCurrentDaoDevice(getTwsDevice()?.address ?: "") != null) {
                getCurrentDaoDevice(getTwsDevice()?.address ?: "")?.deviceVersion ?: ""
            } else ""
        } else {
            getTwsDevice()?.version!!
        }
    }


    fun isHasAssistant(): Boolean {
        // Unlike isHasLatency, this reads only the live version with no database fallback, so a
        // version that hasn't been reported gives false.
        val version =
            IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.selectDeviceMac)?.twsDevice?.version ?: ""
        return checkVersion(version, ASSISTANT_VERSION_NUMBER)
    }

    fun isHasLatency(): Boolean {
        return checkVersion(getCurrentVersion(), LATENCY_VERSION_NUMBER)
    }

    fun isEggModel(): Boolean {
        return SpUtils.eggImage
    }
    fun isEggLight(): Boolean {
        return SpUtils.eggLight
    }


    private fun checkVersion(version: String, number: Int): Boolean {
        val array = version.split(".").map { it.toIntOrNull() ?: 0 }
        return (array.getOrNull(VERSION_NUMBER_E) ?: 0) >= number
    }


    fun getBroadcastModelIdMap(): HashMap<String, String> {
        // Returns an empty map when no product is registered under that model id.
        return IOTDeviceManager.getProductByModelId("624011")?.productDeviceMap
            ?: HashMap()
    }
}
