/*
 * Parses a JSON array of project infos, groups the entries by modelId and finds or creates one
 * product per group. For each entry with a usable fastPairId, it records a device mapping and a
 * model-to-project entry, then either adds the device to the product or updates it. A product is
 * looked up by product id first, then by the group's first fastPairId used as a model id, and only
 * then is an UnknownProduct created and registered. Mappings from all groups are collected and
 * saved in one call at the end.
 */
package com.taltato.nt_ear

import com.google.gson.Gson
import com.taltato.device.IOTDeviceManager
import com.taltato.device.IOTProductDevice
import com.taltato.earbase.unknown.device.UnknownProduct
import com.taltato.earbase.unknown.entity.DeviceMapping
import com.taltato.earbase.unknown.entity.DeviceMappingCache
import com.taltato.earbase.unknown.entity.UnknownProjectInfo
import com.taltato.link.bluetooth.sdk.util.Logger
import java.util.ArrayList

/**
 * Returns early on blank or unparsable input before any cache is written.
 */
suspend fun NtEarPlugin.updateDeviceInfoList(configs: String) {
    try {
        if (configs.isBlank()) {
            Logger.i("unknown_widget updateDeviceInfoList error: configs is blank")
            return
        }

        // Parse JSON array payload.
        val unknownProjectInfos = try {
            Gson().fromJson(configs, Array<UnknownProjectInfo>::class.java).toList()
        } catch (e: Exception) {
            Logger.i("unknown_widget updateDeviceInfoList parse error: ${e.message}")
            e.printStackTrace()
            return
        }

        // Group entries by their modelId, which is used as the product id below.
        Logger.i("unknown_widget cacheProductDevice size:${IOTDeviceManager.cacheProductDevice.keys.size}")
        // A linked map keeps groups in first-seen order, so entries with modelIds A, B, A give
        // A=[first, third] and B=[second].
        val productToModelsMap = linkedMapOf<String, ArrayList<UnknownProjectInfo>>()
        for (unknownProduct in unknownProjectInfos) {
            // Creates and stores the list the first time a modelId is seen, then reuses it for
            // later entries.
            val currentList = productToModelsMap[unknownProduct.modelId] ?: arrayListOf<UnknownProjectInfo>().also {
                productToModelsMap[unknownProduct.modelId] = it
            }
            currentList.add(unknownProduct)
        }

        // Resolve (or create) a product per productId and collect the device mappings.
        val deviceMappings = ArrayList<DeviceMapping>()
        for ((productId, deviceList) in productToModelsMap) {
            // Entries whose modelId is blank are dropped here and never produce a mapping.
            if (productId.isBlank() || deviceList.isEmpty()) {
                continue
            }
            // Persist is_assign flag for this product; null is saved when it is absent.
            val isAssign = deviceList.firstOrNull()?.isAssign
            DeviceMappingCache.saveProductEqIsAssign(productId, isAssign)
            val iotProduct = IOTDeviceManager.getProductByProductId(productId) ?: run {
                // Product ID not found, use first device's fastPairId as model id to lookup
                val firstModelId = deviceList.firstOrNull()?.fastPairId
                if (!firstModelId.isNullOrEmpty()) {
                    IOTDeviceManager.getProductByModelId(firstModelId)
                } else {
                    null
                }
            } ?: run {
                val whiteListConfig = DeviceMappingCache.getWhiteListConfigByProductId(productId)
                // Falls back to type 1 when no white-list config exists for the product id.
                val deviceType = whiteListConfig?.deviceType ?: 1
                val unknownProduct = UnknownProduct(deviceType).apply {
                    this.productId = productId
                }
                IOTDeviceManager.addUnkwonProductDevice(unknownProduct)
                Logger.i("unknown_widget updateDeviceInfoList device-info-first: created UnknownProduct for productId=$productId")
                unknownProduct
            }
            // If the resolved product is not an IOTProductDevice, the cast throws and the outer
            // catch ends the run, so the remaining groups and the final mapping save are skipped.
            val iotDevice = iotProduct as IOTProductDevice

            // Uses the resolved product's own id, which can differ from the group key when the
            // product was found by model id.
            val projectId = iotDevice.productId
            if (projectId.isBlank()) {
                continue
            }

            // Model ids already attached to this product decide between adding and updating.
            val oldUnknownArrayList = iotDevice.deviceList
                .mapNotNull { it.modelId }
                .toSet()

            for (unknownDevice in deviceList) {
                val fastPairId = unknownDevice.fastPairId
                if (fastPairId.isBlank()) {
                    Logger.i("unknown_widget updateDeviceInfoList skip: fastPairId is blank")
                    continue
                }
                // Entries for which isNativeProductForModel returns true get no mapping.
                if (isNativeProductForModel(fastPairId)) {
                    continue
                }
                val modelId = fastPairId

                // Both modelId and fastPairId hold the entry's fastPairId, and deviceType stays
                // null unless the product is an UnknownProduct.
                deviceMappings.add(
                    DeviceMapping(
                        projectId = projectId,
                        modelId = fastPairId,
                        fastPairId = modelId,
                        deviceName = unknownDevice.name,
                        deviceType = (iotDevice as? UnknownProduct)?.type,
                        leftImageUrl = unknownDevice.leftImageUrl,
                        rightImageUrl = unknownDevice.rightImageUrl,
                        globalImageUrl = unknownDevice.globalImageUrl
                    )
                )
                DeviceMappingCache.saveModelToProjectMap(modelId, projectId)
                // The set was built before this loop, so a fastPairId repeated within the group is
                // routed as new each time.
                if (!oldUnknownArrayList.contains(modelId)) {
                    handleNewDevice(iotDevice, unknownDevice, modelId)
                } else {
                    updateExistingDevice(iotDevice, unknownDevice, modelId)
                }
            }
        }

        // With no mappings the save is skipped and the existing cache is left as it is.
        if (deviceMappings.isNotEmpty()) {
            DeviceMappingCache.saveDeviceMappings(deviceMappings)
            Logger.i("unknown_widget updateDeviceInfoList saved ${deviceMappings.size} device mappings to cache")
        }
    } catch (e: Exception) {
        // Failures are only logged, so callers cannot tell whether the update completed, and cache
        // writes made earlier in the run remain.
        Logger.i("unknown_widget updateDeviceInfoList error: ${e.message}")
        e.printStackTrace()
    }
}
