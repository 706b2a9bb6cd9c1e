/*
 * Backs the earbud detail screen. register picks the device, runs InitialLoad and starts a
 * firmware check. Each get...Model method sends one query, and a parser turns the reply into a
 * BasicBoolean LiveData.
 */
package com.taltato.elekid.detail

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.taltato.base.protocol.entity.BasicBoolean
import com.taltato.base.util.NetworkUtils
import com.taltato.core.ext.spatialAudio
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.elekid.base.BaseViewModel
import com.taltato.elekid.core.protocol.ElekidSppProtocol
import com.taltato.elekid.core.protocol.device.ElekidProtocol
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.device.TWSDeviceBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The detail screen of the earbuds: smart ANC, smart free and head tracking as the earbuds report
 * them, whether they are connected, and whether the server has newer firmware for them.
 */
class EarDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Replaced in register; until then it is built without an address.
     */
    private var protocol = ElekidSppProtocol()

    val hasNewFirmware = ObservableField(false)
    var firmwareTips = false

    var smartAncLiveData: LiveData<BasicBoolean?>? = null
    var smartFreeLiveData: LiveData<BasicBoolean?>? = null
    var headTrackLiveData: LiveData<BasicBoolean?>? = null
    val connectedLiveData = MutableLiveData(false)

    /** Takes the device from the launching extras ("device_address"), else the selected one. */
    fun register(extras: Bundle?) {
        protocol = ElekidSppProtocol(extras?.getString(DEVICE_ADDRESS))
        InitialLoad(this).execute()
        checkFirmware()
    }

    fun getTWSDevice(): TWSDevice? = protocol.getTWSDevice()

    /**
     * Each call builds a fresh LiveData and then sends the query. Observers must attach to the new
     * smartAncLiveData after the call, since one attached earlier still watches the old one. With
     * no device nothing is sent and the field keeps its value.
     */
    fun getSmartAncModel() {
        val builder = getTWSDevice()?.let { TWSDeviceBuilder(it, ElekidProtocol.GET_SMART_ANC) } ?: return
        smartAncLiveData = builder.liveData.map(SmartAncParser(builder, BasicBoolean::class.java))
        builder.sendMessage()
    }

    fun getSmartFreeModel() {
        val builder = getTWSDevice()?.let { TWSDeviceBuilder(it, ElekidProtocol.GET_SMART_FREE) } ?: return
        smartFreeLiveData = builder.liveData.map(SmartFreeParser(builder, BasicBoolean::class.java))
        builder.sendMessage()
    }

    fun getHeadTrackModel() {
        // With no device, or when spatialAudio gives no builder, nothing is sent.
        val builder = getTWSDevice()?.spatialAudio() ?: return
        headTrackLiveData = builder.liveData.map(HeadTrackParser(builder, BasicBoolean::class.java))
        builder.sendMessage()
    }

    fun updateConnectedLiveData() {
        // False both when there is no device and when it reports not connected.
        connectedLiveData.value = getTWSDevice()?.isConnected() == true
    }

    private fun checkFirmware() {
        val device = getTWSDevice() ?: return
        // With no device or no internet, no check is made and nothing is reported.
        if (!NetworkUtils.isInternetAvailable(getApplication())) return
        // Runs on the IO dispatcher, so FirmwareResultHandler is also called off the main thread;
        // a missing version is sent as an empty string.
        viewModelScope.launch(Dispatchers.IO) {
            val result = EarDeviceRepo.checkDeviceServer(
                device.version ?: "", address = device.getAddress(), modelId = device.modelId
            )
            FirmwareResultHandler(result, this@EarDetailViewModel).execute()
        }
    }

    companion object {
        const val DEVICE_ADDRESS = "device_address"
    }
}
