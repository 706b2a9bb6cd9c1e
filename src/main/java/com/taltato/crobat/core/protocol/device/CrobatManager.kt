/*
 * Helpers that tie the currently selected TWS device to its stored database rows. The selected
 * device is resolved on each access from the saved MAC, and it is null when nothing matches. The
 * version and serial readers prefer the live device fields and fall back to the stored row, then
 * to an empty string. The writers load the first matching row, change it and write it back, and do
 * nothing when no row exists.
 */
package com.taltato.crobat.core.protocol.device

import android.bluetooth.BluetoothDevice
import com.taltato.base.util.AppGlobals
import com.taltato.database.entity.DeviceItem
import com.taltato.database.entity.OTAFirmware
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.GptProviderHelper
import com.taltato.protocol.device.TWSDevice

/**
 * CROBAT耳机操作类
 */
object CrobatManager {

    /**
     * Same value as IOTProductDeviceCrobat.PRODUCT_ID.
     */
    const val productId = "B164"

    /**
     * Looked up on every access, so a later change of the selected device is picked up.
     */
    private val twsDevice: TWSDevice?
        @JvmName("selectedTwsDevice") get() = IOTDeviceManager.getIOTDeviceByMacAddress(
            SpUtils.getSelectDeviceMac()
        )?.twsDevice

    /**
     * 获取TWS设备信息
     */
    fun getTwsDevice(): TWSDevice? {
        return twsDevice
    }

    /**
     * Returns only the first of the matching firmware rows, or null when there are none.
     */
    fun getOTAFirmware(address: String): OTAFirmware? {
        return DatabaseUtils.getFirmwareDao().getOTAFirmware(address)
            .firstOrNull()
    }

    /**
     * Clears the device in three places in order: the database row if one exists, the in-memory
     * device map, then the GPT provider entry, which is removed only when an application context
     * is available.
     */
    fun removeDevice(mac: String) {
        val deviceItem = DatabaseUtils.getDeviceDao().getDeviceItem(mac)?.firstOrNull()
        if (deviceItem != null) {
            DatabaseUtils.getDeviceDao().deleteDeviceItem(deviceItem)
        }
        IOTDeviceManager.removeMacAddressDevice(mac)
        AppGlobals.get()?.let {
            GptProviderHelper.delete(it, mac)
        }
    }

    /**
     * The bytes are stored as comma-joined decimal text, so byteArrayOf(1, -2) becomes "1,-2". A
     * missing firmware row means nothing is changed or written.
     */
    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        getOTAFirmware(address).apply {
            this?.fileMD5 = md5
            this?.codes = codes.joinToString(",")

            this?.let {
                DatabaseUtils.getFirmwareDao().updateOTAFirmware(it)
            }
        }
    }

    private fun getCurrentDaoDevice(address: String): DeviceItem? {
        return DatabaseUtils.getDeviceDao().getDeviceItem(address)?.firstOrNull()
    }

    fun updateDeviceDaoVersion(version: String, address: String) {
        getCurrentDaoDevice(address).also {
            it?.deviceVersion = version
            it?.let {
                DatabaseUtils.getDeviceDao().updateDeviceItem(it)
            }
        }
    }

    /**
     * Writes to the row of the currently selected device, not to an address passed by the caller.
     */
    fun updateDeviceDaoSn(sn: String) {
        val address = twsDevice?.address ?: ""
        getCurrentDaoDevice(address).also {
            it?.sn = sn
            it?.let {
                DatabaseUtils.getDeviceDao().updateDeviceItem(it)
            }
        }
    }

    fun getDeviceMac(): String {
        return twsDevice?.address ?: ""
    }

    fun getBluetoothDevice(): BluetoothDevice? {
        return twsDevice?.device
    }

    /**
     * Resolution order is a non-empty live version, then the stored row's deviceVersion, then an
     * empty string; the row is looked up twice along the database path.
     */
    fun getCurrentVersion(): String {
        return if (twsDevice?.version.isNullOrEmpty()) {
            val address = twsDevice?.address ?: ""
            if (getCurrentDaoDevice(address) != null) {
                getCurrentDaoDevice(twsDevice?.address ?: "")?.deviceVersion ?: ""
            } else {
                ""
            }
        } else {
            twsDevice?.version ?: ""
        }
    }

    /**
     * Same fallback chain as getCurrentVersion, using the sn fields instead.
     */
    fun getSerialNumber(): String {
        return if (twsDevice?.sn.isNullOrEmpty()) {
            val address = twsDevice?.address ?: ""
            if (getCurrentDaoDevice(address) != null) {
                getCurrentDaoDevice(twsDevice?.address ?: "")?.sn ?: ""
            } else {
                ""
            }
        } else {
            twsDevice?.sn ?: ""
        }
    }
}
