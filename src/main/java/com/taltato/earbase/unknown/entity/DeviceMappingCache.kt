/*
 * Keeps four independent JSON blobs in SpUtils.preferences: a DeviceMapping list keyed by modelId,
 * a WhiteListConfigCache list keyed by productId, a modelId-to-projectId map, and a
 * productId-to-0/1 flag map. Every write is read-modify-write: the matching getter loads and
 * parses the whole blob, entries with the same key are replaced, and the whole collection is
 * serialized back with apply(). Getters return an empty collection on missing, blank or
 * unparseable data, and save errors are logged and swallowed, so callers never get an exception.
 * The modelId-to-projectId map is written only by saveModelToProjectMap, separately from the
 * DeviceMapping list.
 */
package com.taltato.earbase.unknown.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltato.base.util.Logger
import com.taltato.database.util.SpUtils

object DeviceMappingCache {
    
    /**
     * Preference keys, one per blob; clearAllCache removes all four, and clearCacheByProjectId
     * rewrites only the first three.
     */
    private const val KEY_DEVICE_MAPPING = "device_mapping_cache"
    private const val KEY_WHITE_LIST_CONFIG = "white_list_config_cache"
    private const val KEY_MODEL_TO_PROJECT_MAP = "model_to_project_map"
    private const val KEY_PRODUCT_EQ_IS_ASSIGN = "product_eq_is_assign_map"
    
    /**
     * One Gson instance is shared by every serialize and parse call in this object.
     */
    private val gson = Gson()
    
    /**
     * Any stored entry with the same modelId is dropped and the new one appended at the end, e.g.
     * stored [A(m1,p1), B(m2,p1)] plus C(m1,p2) becomes [B, C].
     */
    fun saveDeviceMapping(mapping: DeviceMapping) {
        try {
            val currentMappings = getDeviceMappings().toMutableList()
            currentMappings.removeAll { it.modelId == mapping.modelId }
            currentMappings.add(mapping)
            val json = gson.toJson(currentMappings)
            SpUtils.preferences.edit().putString(KEY_DEVICE_MAPPING, json).apply()
            Logger.print { "DeviceMappingCache saveDeviceMapping: projectId=${mapping.projectId}, modelId=${mapping.modelId}" }
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache saveDeviceMapping error: ${e.message}" }
            e.printStackTrace()
        }
    }
    
    /**
     * Existing entries are removed for each incoming modelId before the whole batch is appended,
     * so duplicates inside the batch itself are all kept, e.g. input [X(m1), Y(m1)] stores both.
     */
    fun saveDeviceMappings(mappings: List<DeviceMapping>) {
        try {
            val currentMappings = getDeviceMappings().toMutableList()
            
            mappings.forEach { newMapping ->
                currentMappings.removeAll { it.modelId == newMapping.modelId }
            }
            
            currentMappings.addAll(mappings)
            val json = gson.toJson(currentMappings)
            SpUtils.preferences.edit().putString(KEY_DEVICE_MAPPING, json).apply()
            Logger.print { "DeviceMappingCache saveDeviceMappings: saved ${mappings.size} mappings" }
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache saveDeviceMappings error: ${e.message}" }
            e.printStackTrace()
        }
    }
    
    /**
     * Preferences are re-read and re-parsed on every call, and every lookup below goes through
     * here, so each lookup costs a full JSON parse.
     */
    fun getDeviceMappings(): List<DeviceMapping> {
        return try {
            val json = SpUtils.preferences.getString(KEY_DEVICE_MAPPING, null)
            if (json.isNullOrBlank()) {
                emptyList()
            } else {
                // The anonymous TypeToken keeps the generic element type, which plain List::class
                // would lose to erasure, so Gson builds DeviceMapping objects instead of maps.
                val type = object : TypeToken<List<DeviceMapping>>() {}.type
                // fromJson can return null for a literal JSON null, which the elvis turns into an
                // empty list.
                gson.fromJson(json, type) ?: emptyList()
            }
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache getDeviceMappings error: ${e.message}" }
            e.printStackTrace()
            emptyList()
        }
    }
    
    /**
     * Returns the first match in stored order, or null when no entry has this modelId.
     */
    fun getProjectIdByModelId(modelId: String): String? {
        val mappings = getDeviceMappings()
        return mappings.firstOrNull { it.modelId == modelId }?.projectId
    }
    
    /**
     * Returns an empty list when no mapping points at this projectId.
     */
    fun getModelIdsByProjectId(projectId: String): List<String> {
        val mappings = getDeviceMappings()
        return mappings.filter { it.projectId == projectId }.map { it.modelId }
    }
    
    fun getMappingByModelId(modelId: String): DeviceMapping? {
        val mappings = getDeviceMappings()
        return mappings.firstOrNull { it.modelId == modelId }
    }
    
    fun removeMappingByModelId(modelId: String) {
        // A blank modelId returns before any read or write.
        if (modelId.isBlank()) return
        
        try {
            // The list is read again for the size check below, so a shorter filtered list means at
            // least one entry matched and a write is needed.
            val currentMappings = getDeviceMappings().filter { it.modelId != modelId }
            
            // Only write back when something was actually removed
            if (currentMappings.size < getDeviceMappings().size) {
                val json = gson.toJson(currentMappings)
                SpUtils.preferences.edit().putString(KEY_DEVICE_MAPPING, json).apply()
                Logger.print { "DeviceMappingCache removeMappingByModelId: removed modelId=$modelId" }
            }
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache removeMappingByModelId error: ${e.message}" }
            e.printStackTrace()
        }
    }
    
    /**
     * Same replace-then-append rule as saveDeviceMapping, keyed by productId.
     */
    fun saveWhiteListConfig(config: WhiteListConfigCache) {
        try {
            val currentConfigs = getWhiteListConfigs().toMutableList()
            currentConfigs.removeAll { it.productId == config.productId }
            currentConfigs.add(config)
            val json = gson.toJson(currentConfigs)
            SpUtils.preferences.edit().putString(KEY_WHITE_LIST_CONFIG, json).apply()
            Logger.print { "DeviceMappingCache saveWhiteListConfig: productId=${config.productId}" }
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache saveWhiteListConfig error: ${e.message}" }
            e.printStackTrace()
        }
    }
    
    /**
     * Batch version keyed by productId; duplicates within the input batch are all appended.
     */
    fun saveWhiteListConfigs(configs: List<WhiteListConfigCache>) {
        try {
            val currentConfigs = getWhiteListConfigs().toMutableList()
            
            configs.forEach { newConfig ->
                currentConfigs.removeAll { it.productId == newConfig.productId }
            }
            
            currentConfigs.addAll(configs)
            val json = gson.toJson(currentConfigs)
            SpUtils.preferences.edit().putString(KEY_WHITE_LIST_CONFIG, json).apply()
            Logger.print { "DeviceMappingCache saveWhiteListConfigs: saved ${configs.size} configs" }
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache saveWhiteListConfigs error: ${e.message}" }
            e.printStackTrace()
        }
    }
    
    fun getWhiteListConfigs(): List<WhiteListConfigCache> {
        return try {
            val json = SpUtils.preferences.getString(KEY_WHITE_LIST_CONFIG, null)
            if (json.isNullOrBlank()) {
                emptyList()
            } else {
                // TypeToken keeps the WhiteListConfigCache element type for Gson.
                val type = object : TypeToken<List<WhiteListConfigCache>>() {}.type
                gson.fromJson(json, type) ?: emptyList()
            }
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache getWhiteListConfigs error: ${e.message}" }
            e.printStackTrace()
            emptyList()
        }
    }
    
    /**
     * Returns the first config with this productId, or null when none is stored.
     */
    fun getWhiteListConfigByProductId(productId: String): WhiteListConfigCache? {
        val configs = getWhiteListConfigs()
        return configs.firstOrNull { it.productId == productId }
    }
    
    /**
     * Overwrites any previous projectId for this modelId; the DeviceMapping list is not touched.
     */
    fun saveModelToProjectMap(modelId: String, projectId: String) {
        try {
            val currentMap = getModelToProjectMap().toMutableMap()
            currentMap[modelId] = projectId
            val json = gson.toJson(currentMap)
            SpUtils.preferences.edit().putString(KEY_MODEL_TO_PROJECT_MAP, json).apply()
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache saveModelToProjectMap error: ${e.message}" }
            e.printStackTrace()
        }
    }
    
    fun getModelToProjectMap(): Map<String, String> {
        return try {
            val json = SpUtils.preferences.getString(KEY_MODEL_TO_PROJECT_MAP, null)
            if (json.isNullOrBlank()) {
                emptyMap()
            } else {
                val type = object : TypeToken<Map<String, String>>() {}.type
                gson.fromJson(json, type) ?: emptyMap()
            }
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache getModelToProjectMap error: ${e.message}" }
            e.printStackTrace()
            emptyMap()
        }
    }
    
    /**
     * Reads only the modelId-to-projectId map, so it returns null for a model saved only through
     * saveDeviceMapping, even though getProjectIdByModelId would find it.
     */
    fun getProjectIdByModelIdFast(modelId: String): String? {
        val map = getModelToProjectMap()
        return map[modelId]
    }
    
    /**
     * A blank productId returns without writing.
     */
    fun saveProductEqIsAssign(productId: String, isAssign: Int?) {
        if (productId.isBlank()) return
        try {
            val currentMap = getProductEqIsAssignMap().toMutableMap()
            // Only exactly 1 is stored as 1; null, 0, 2 or any other value is stored as 0.
            currentMap[productId] = if (isAssign == 1) 1 else 0
            val json = gson.toJson(currentMap)
            SpUtils.preferences.edit().putString(KEY_PRODUCT_EQ_IS_ASSIGN, json).apply()
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache saveProductEqIsAssign error: ${e.message}" }
            e.printStackTrace()
        }
    }

    /**
     * Null, blank, a missing key and a stored 0 all give false.
     */
    fun isProductEqAssignDevice(productId: String?): Boolean {
        if (productId.isNullOrBlank()) return false
        val map = getProductEqIsAssignMap()
        val isEqAssign = map[productId]
        return isEqAssign != null && isEqAssign == 1
    }

    /**
     * Same parse-or-empty pattern as the other getters, but on failure it only logs the message
     * without a stack trace.
     */
    private fun getProductEqIsAssignMap(): Map<String, Int> {
        return try {
            val json = SpUtils.preferences.getString(KEY_PRODUCT_EQ_IS_ASSIGN, null)
            if (json.isNullOrBlank()) {
                emptyMap()
            } else {
                val type = object : TypeToken<Map<String, Int>>() {}.type
                gson.fromJson(json, type) ?: emptyMap()
            }
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache getProductEqIsAssignMap error: ${e.message}" }
            emptyMap()
        }
    }

    /**
     * All four keys are removed in one editor and committed with a single apply().
     */
    fun clearAllCache() {
        try {
            SpUtils.preferences.edit()
                .remove(KEY_DEVICE_MAPPING)
                .remove(KEY_WHITE_LIST_CONFIG)
                .remove(KEY_MODEL_TO_PROJECT_MAP)
                .remove(KEY_PRODUCT_EQ_IS_ASSIGN)
                .apply()
            Logger.print { "DeviceMappingCache clearAllCache: all cache cleared" }
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache clearAllCache error: ${e.message}" }
            e.printStackTrace()
        }
    }
    
    fun clearCacheByProjectId(projectId: String) {
        try {
            // Drops every DeviceMapping whose projectId matches.
            val currentMappings = getDeviceMappings().filter { it.projectId != projectId }
            // White-list entries are matched on productId against the given projectId.
            val currentConfigs = getWhiteListConfigs().filter { it.productId != projectId }
            // Map entries are dropped by value, so every modelId pointing at this projectId goes.
            val currentMap = getModelToProjectMap().filter { it.value != projectId }
            
            val mappingsJson = gson.toJson(currentMappings)
            val configsJson = gson.toJson(currentConfigs)
            val mapJson = gson.toJson(currentMap)
            
            // All three blobs are written in one apply(), even when nothing matched; the product
            // EQ flag map is left as it is.
            SpUtils.preferences.edit()
                .putString(KEY_DEVICE_MAPPING, mappingsJson)
                .putString(KEY_WHITE_LIST_CONFIG, configsJson)
                .putString(KEY_MODEL_TO_PROJECT_MAP, mapJson)
                .apply()
            
            Logger.print { "DeviceMappingCache clearCacheByProjectId: cleared cache for projectId=$projectId" }
        } catch (e: Exception) {
            Logger.print { "DeviceMappingCache clearCacheByProjectId error: ${e.message}" }
            e.printStackTrace()
        }
    }
}
