/*
 * Resolves device objects by MAC address and caches them in a concurrent map. On a cache miss it
 * reads the stored model id from the database and asks the matching product to create the device.
 */
package com.taltato.earbase.base

import com.taltato.database.manager.SmartVoiceDatabase
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.log.util.AppGlobals
import java.util.concurrent.ConcurrentHashMap

object NothingDeviceManager {

    private val cacheDevice = ConcurrentHashMap<String, NothingDevice>()


    /**
     * With no argument, the MAC stored by SpUtils is used.
     */
    fun getDevice(macAddress: String = SpUtils.getBestSliceDeviceMac()): NothingDevice? {
        var nothingDevice = getCacheDevice(macAddress)
        if (nothingDevice == null) {
            val deviceItem =
                SmartVoiceDatabase.getInstance(AppGlobals.get()!!).deviceItemDao.getDeviceItem(macAddress)
            val item = deviceItem?.firstOrNull()
            // A missing database row gives an empty model id for the product lookup.
            val modelId = item?.modelId ?: ""
            val iotProductDevice = IOTDeviceManager.getProductByModelId(modelId)
            // If no product matches or the result is not a NothingDevice, null is returned and not
            // cached, so the next call repeats the lookup.
            nothingDevice = iotProductDevice?.createOSOTADevice(macAddress, modelId) as? NothingDevice
            saveCacheDevice(macAddress, nothingDevice)
        }
        return nothingDevice
    }

    fun getCacheDevice(address: String): NothingDevice? {
        return cacheDevice[address]
    }

    fun saveCacheDevice(address: String,device: NothingDevice?) {
        if (device != null) {
            cacheDevice[address] = device
        }
    }

}
