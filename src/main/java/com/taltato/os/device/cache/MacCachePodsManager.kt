package com.taltato.os.device.cache

import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.earbase.os.cache.MacCacheDao
import com.taltato.earbase.os.cache.MacCacheDataBase
import com.taltato.earbase.os.cache.entity.MacCacheEntity
import com.taltato.os.device.earpods.core.PodsBattery
import java.util.concurrent.ConcurrentHashMap

/**
 * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
 */
private const val TIME_GAP = 10 * 60 * 1000

private const val DEFAULT = 0

private const val AIRPODS = 1

/**
 * What the Settings integration remembers of pods by address (upper case): the model name, kept
 * as the entry's modelId, and the last battery levels.
 */
object MacCachePodsManager {
    private val macCacheDao: MacCacheDao by lazy {
        MacCacheDataBase.getInstance(AppGlobals.get()!!).getMacDao()
    }

    /** When each address was last written, so unchanged levels are written once per [TIME_GAP]. */
    private val lastSaved = ConcurrentHashMap<String, Long>()

    fun getAirpods(address: String?): MacCacheEntity? {
        if (address.isNullOrEmpty()) return null
        return macCacheDao.getAirpods(address.uppercase())
    }

    /** Keeps the model and levels of [battery] for [address]; false when it names no pods. */
    fun saveAirpods(address: String, battery: PodsBattery): Boolean {
        val pods = battery.airpods ?: return false
        if (address.isEmpty()) return false
        val key = address.uppercase()
        val left = pods.leftPod?.getBattery() ?: -1
        val right = pods.rightPod?.getBattery() ?: -1
        val case = pods.casePod?.getBattery() ?: -1
        val entity = macCacheDao.getAirpods(key)
        if (entity == null) {
            macCacheDao.saveEntity(MacCacheEntity(key, pods.model.modelName, AIRPODS, DEFAULT).apply {
                leftBattery = left
                rightBattery = right
                caseBattery = case
            })
        } else {
            val same = entity.modelId == pods.model.modelName && entity.leftBattery == left &&
                entity.rightBattery == right && entity.caseBattery == case
            if (same && System.currentTimeMillis() - (lastSaved[key] ?: 0L) < TIME_GAP) return true
            entity.modelId = pods.model.modelName
            entity.modelInt = AIRPODS
            entity.leftBattery = left
            entity.rightBattery = right
            entity.caseBattery = case
            macCacheDao.updateEntity(entity)
        }
        lastSaved[key] = System.currentTimeMillis()
        Logger.i("MacCachePodsManager save $key ${pods.model.modelName} $left/$right/$case")
        return true
    }

    /** Writes the model the user picked; true when a stored entry changed. */
    fun updateAirpodsModel(macCacheEntity: MacCacheEntity?): Boolean {
        macCacheEntity ?: return false
        return macCacheDao.updateEntity(macCacheEntity) > 0
    }
}
