/*
 * Merges a JSON white-list of product configurations into the device manager without removing any
 * existing product. The JSON is parsed into UnknownConfigs entries, and every known device's
 * modelId is mapped to itself in allFastPairMap. Each valid entry then either registers a new
 * UnknownProduct and queries its fast-pair ids on the main dispatcher, or refreshes an existing
 * UnknownProduct's configs from its current modelIds. Valid entries are collected and saved to
 * DeviceMappingCache in one call at the end, and exceptions are logged rather than thrown.
 */
package com.taltato.nt_ear

import android.util.Log
import com.google.gson.Gson
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.unknown.device.UnknownProduct
import com.taltato.earbase.unknown.entity.DeviceMappingCache
import com.taltato.earbase.unknown.entity.UnknownConfigs
import com.taltato.earbase.unknown.entity.WhiteListConfigCache
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.log.FileLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * 更新白名单产品配置（增量更新，不清空已有产品）
 *
 * - 不清空已有产品配置
 * - 仅更新已存在的 UnknownProduct 的 configs
 * - 新增未存在的产品配置
 * - 将有效配置保存到缓存
 *
 * @param configsJson 产品配置 JSON 字符串
 */
internal suspend fun NtEarPlugin.updateWhiteListConfigs(configsJson: String) {
    try {
        Logger.i("white_list_android:$configsJson")
        
        // 检查空值
        if (configsJson.isBlank()) {
            Logger.i("white_list_android error: configs is blank")
            return
        }
        
        val gson = Gson()
        val configsList = try {
            // A parse failure returns here, before allFastPairMap, products or the cache are
            // touched.
            gson.fromJson(configsJson, Array<UnknownConfigs>::class.java).toList()
        } catch (e: Exception) {
            Logger.i("white_list_android parse error: ${e.message}")
            e.printStackTrace()
            return
        }
        
        // 补充 allFastPairMap：将已有设备的 modelId 映射到自身
        for (iotProduct in IOTDeviceManager.getAllIOTDevice()) {
            for (iotDevice in iotProduct.deviceList) {
                if (iotDevice.modelId.isNotEmpty()) {
                    IOTDeviceManager.allFastPairMap[iotDevice.modelId] = iotDevice.modelId
                }
            }
        }
        
        // Whether an entry's id is among these keys decides if it creates a new product or updates
        // an existing one.
        val oldProductIds = IOTDeviceManager.cacheProductDevice.keys
        Logger.i("white_list_android oldSize:${oldProductIds.size}, newSize:${configsList.size}")
        
        // 收集待保存到缓存的配置
        val configsToSave = mutableListOf<WhiteListConfigCache>()
        
        configsList.forEach { configs ->
            // 检查产品ID
            if (configs.id.isBlank()) {
                Logger.i("white_list_android skip invalid product: id is blank")
                return@forEach
            }
            
            // 检查配置
            if (configs.configs.isEmpty()) {
                Logger.i("white_list_android skip invalid product: ${configs.id}, configs is empty")
                return@forEach
            }
            
            Logger.i("white_list_android id:${configs.id} configs:${configs.configs}")
            
            // 收集配置数据用于保存，设备类型缺省为 1
            val deviceType = configs.configs[0].deviceType ?: 1
            // Every entry that passed both checks is saved to the cache, whether its product is
            // new or already exists.
            configsToSave.add(
                WhiteListConfigCache(
                    configs.id,
                    configs.configs,
                    deviceType
                )
            )
            
            // 检查产品是否存在
            if (!oldProductIds.contains(configs.id)) {
                // 产品不存在，新建 UnknownProduct 并初始化
                Logger.i("unknown_widget productId:${configs.id}, deviceType:$deviceType")
                val unknownProduct = UnknownProduct(deviceType)
                unknownProduct.productId = configs.id
                IOTDeviceManager.addUnkwonProductDevice(unknownProduct)
                // The new product has no devices yet, so its configs start from an empty modelId
                // list.
                unknownProduct.initProductConfigs(configs, emptyList())
                // withContext suspends the loop until queryFastPairIds finishes on the main
                // thread, so entries are handled strictly one after another.
                withContext(Dispatchers.Main) {
                    queryFastPairIds(configs, unknownProduct, deviceType)
                }
            } else {
                // 产品已存在，若为 UnknownProduct 则用当前设备的 modelId 更新 configs
                val product = IOTDeviceManager.getProductByProductId(configs.id)
                // Existing products that are not UnknownProduct keep their configs, though their
                // entry is still cached.
                if (product is UnknownProduct) {
                    Logger.i("white_list_android update existing UnknownProduct configs: ${configs.id}")
                    val currentDeviceIds = product.deviceList.mapNotNull { it.modelId }
                    product.initProductConfigs(configs, currentDeviceIds)
                }
            }
        }
        
        // 保存白名单产品配置到缓存
        if (configsToSave.isNotEmpty()) {
            // Skipped when no entry passed validation, so an all-invalid list leaves the cache
            // untouched.
            DeviceMappingCache.saveWhiteListConfigs(configsToSave)
            Logger.i("white_list_android saved ${configsToSave.size} white list configs to cache")
        }
    } catch (e: Exception) {
        // An exception thrown mid-loop keeps the products already added but skips the cache save.
        Logger.i("white_list_android error: ${e.message}")
        e.printStackTrace()
    }
}
