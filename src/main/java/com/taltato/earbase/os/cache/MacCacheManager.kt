/*
 * Keeps per-device cache rows keyed by an address string, storing a model name, a model number and
 * a firmware version. Writes go through saveNothing, which upper-cases a colon-separated address
 * and, when asked, reverses its groups. Reads go through getNothingEar, which reverses by default.
 * The DAO is fetched lazily from the shared database on first use, so AppGlobals must already hold
 * a context by then.
 */
package com.taltato.earbase.os.cache

import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.earbase.os.cache.entity.MacCacheEntity

object MacCacheManager {
    private val macCacheDao: MacCacheDao by lazy {
        MacCacheDataBase.getInstance(AppGlobals.get()!!).getMacDao()
    }

    /**
     * Returns the given version when it is non-empty and updates the row only if one exists.
     * Otherwise it returns the cached version or an empty string. This method never creates a row.
     */
    fun saveFirmVersion(address: String?, version: String?):String{
        if (address.isNullOrEmpty()){
            return ""
        }
        val nothingEar = getNothingEar(address)
        if (!version.isNullOrEmpty()){
            if (nothingEar != null){
                nothingEar.firmwareVersion = version
                macCacheDao.updateEntity(nothingEar)
            }
            return version
        }else{
            return nothingEar?.firmwareVersion?: ""
        }
    }

    fun getFirmVersion(address: String):String{
        if (address.isEmpty()){
            return ""
        }
        val nothingEar = getNothingEar(address)
        return nothingEar?.firmwareVersion?: ""
    }

    fun saveNothingRevers(address: String,modelName: String, modelInt: Int = 0){
        saveNothing(address,modelName, modelInt,true)
    }

    fun saveNothing(address: String,modelName: String, modelInt: Int = 0,revers: Boolean = false){
        if (address.isEmpty()){
            return
        }
        var saveAddress = address.uppercase()
        if (revers){
            saveAddress = reverseAddress(address)
        }
        var nothingEar = macCacheDao.getNothingEar(saveAddress)
        if (nothingEar == null){
            nothingEar = MacCacheEntity(saveAddress, modelName, modelInt, 0)
            macCacheDao.saveEntity(nothingEar)
            Logger.i("MacCacheManager Save Nothing ear $nothingEar")
        }else{
            // Skips the write and the log line when the model name and number are unchanged.
            if (nothingEar.modelId == modelName && nothingEar.modelInt == modelInt){
                return
            }
            nothingEar.modelId = modelName
            nothingEar.modelInt = modelInt
            macCacheDao.updateEntity(nothingEar)
            Logger.i("MacCacheManager Update Nothing ear $nothingEar")
        }
    }

    fun updateNothingEntity(macCacheEntity: MacCacheEntity?):Boolean{
        if (macCacheEntity != null){
           return macCacheDao.updateEntity(macCacheEntity) > 0
        }
        return false
    }

    private fun reverseAddress(address: String):String{
        // Example: "aa:bb:cc" becomes "CCBBAA", since the groups are reversed and the separators
        // dropped.
        val addresses = address.uppercase().split(":")
        val sb = StringBuilder()
        addresses.reversed().forEach(sb::append)
        return sb.toString()
    }

    /**
     * Because revers defaults to true, the reversed key matches rows stored through
     * saveNothingRevers, not the plain upper-cased form saveNothing stores by default. With false
     * the address is used exactly as given, without upper-casing.
     */
    fun getNothingEar(address: String?,revers:Boolean = true):MacCacheEntity?{
        if (address.isNullOrEmpty()){
            return null
        }
        val sb = StringBuilder()
        if (revers){
            val addresses = address.uppercase().split(":")
            addresses.reversed().forEach(sb::append)
        }else{
            sb.append(address)
        }
        val entity = macCacheDao.getNothingEar(sb.toString())
        if (entity != null){
            Logger.i("MacCacheManager Get_Nothing ear from db: $entity ,$sb")
        }
        return entity
    }

}
