/*
 * Builds earbud records by pairing each stored device item with product info found by its model
 * id, then passes the list to the callback on the main thread. Any exception while loading becomes
 * an empty list, so the callback never receives a failure Result.
 */
package com.taltato.nt_ear

import android.content.Context

import com.taltato.database.manager.SmartVoiceDatabase
import com.taltato.device.IOTDeviceManager
import com.taltato.generate.NtEarDeviceData
import com.taltato.link.bluetooth.sdk.util.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadEarDeviceData(
    context: Context,
    result: (Result<List<NtEarDeviceData>>) -> Unit
) {
    val earDeviceData: List<NtEarDeviceData> = runCatching {
        IOTDeviceManager.getAllIOTDevice()
        // After mapping, entries whose modelId or colorId is null or empty are dropped, so devices
        // without matching product info are left out.
        SmartVoiceDatabase.getInstance(context).deviceItemDao.getAllDeviceItem()
            .map { deviceItem ->
                val iotDevice = IOTDeviceManager.getInfoByModelId(deviceItem.modelId)
                // The item's address fills both the first and the last argument.
                NtEarDeviceData(
                    deviceItem.address,
                    iotDevice?.productId,
                    iotDevice?.color?.value,
                    deviceItem.modelId,
                    deviceItem.name,
                    deviceItem.address
                )
            }.toList().filter { !it.modelId.isNullOrEmpty() && !it.colorId.isNullOrEmpty() }
    }.getOrDefault(emptyList())
    Logger.i("getEarDeviceData $earDeviceData")
    // The callback runs on Dispatchers.Main whatever dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        result.invoke(Result.success(earDeviceData))
    }
}
