/*
 * Builds the picker's rows and keeps the current choice. getModelItem takes the id passed in, or
 * else the one cached for the address, and marks the matching rows. updateSelected moves the mark
 * to the clicked row and stores its modelId. Only when the id came from the cache is the loaded
 * entry also rewritten and the connected device updated.
 */
package com.taltato.os.device.earpods

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.taltato.base.util.ext.getString
import com.taltato.earbase.os.cache.entity.MacCacheEntity
import com.taltato.os.device.cache.MacCachePodsManager
import com.taltato.os.device.earpods.core.AirPodsModel
import com.taltato.os.device.earpods.core.PodsManager

class AirpodsSelectModelViewModel(application: Application) :
    AndroidViewModel(application) {

    val modelItems = ArrayList<AirpodsItemViewModel>()

    var mModelId: String? = ""

    /**
     * Stays null when a model id was passed in, so updateSelected then changes nothing outside
     * this list.
     */
    var macCacheEntity: MacCacheEntity? = null

    var macAddress: String? = ""

    fun getModelItem(macAddress: String?, modelId: String) {
        this.macAddress = macAddress
        this.mModelId = modelId

        // Clearing first means a second call rebuilds the rows instead of appending another set.
        modelItems.clear()
        if (modelId.isNotEmpty()) {
            mModelId = modelId
        } else {
            // getAirpods upper-cases the address and returns null for a null or empty one.
            macCacheEntity = MacCachePodsManager.getAirpods(macAddress)
            mModelId = macCacheEntity?.modelId
        }
        val models = AirPodsModel.values(true)
        for (model in models) {
            val airpodsItemViewModel = AirpodsItemViewModel()
            // Both names are compared because saveAirpods stores a model's modelName as the
            // entry's modelId, while a pick stores the modelId.
            airpodsItemViewModel.selected.set(mModelId == model.modelName || mModelId == model.modelId)
            airpodsItemViewModel.modelDesc.set(getString(model.desc))
            airpodsItemViewModel.productName.set(getString(model.productName))
            airpodsItemViewModel.modelName?.set(model.modelId)
            airpodsItemViewModel.imgResId?.set(model.defaultResId)
            airpodsItemViewModel.model = model
            modelItems.add(airpodsItemViewModel)
        }
    }

    fun updateSelected(element: AirpodsItemViewModel) {
        for (model in modelItems) {
            // Rows match on the modelId held in modelName, so any rows sharing that id all end up
            // selected.
            if (model.modelName.get() == element.modelName.get()) {
                model.selected.set(true)
                mModelId = model.model.modelId
            } else {
                model.selected.set(false)
            }
        }
        // Reached only when getModelItem loaded an entry from the cache.
        if (macCacheEntity != null) {
            macCacheEntity?.modelId = element.modelName.get()
            macCacheEntity?.firmwareVersion = "1"
            // The entry keeps its address key, so this updates the stored row; the Boolean result
            // is not checked.
            MacCachePodsManager.updateAirpodsModel(macCacheEntity)
            // Store the selected model in the connected device's pods manager
            PodsManager.getAirpodsDevice(macAddress ?: "")
                ?.podsManager
                ?.updateConnectPodsModel(macAddress ?: "", element.modelName.get())
            // Looks the device up again and rereads its battery for the same address; with no
            // device found, both calls are skipped.
            PodsManager.getAirpodsDevice(macAddress ?: "")?.getAirpodsBatteryFromCache(macAddress ?: "")
        }
    }


}
