/*
 * Reads and sets the noise mode of the selected headphone for a dialog. getNoiseReduction sends a
 * query and keeps one observer on the newest reply LiveData, so that every reply reaches setMode.
 * updateNoiseMode writes on IO, and only a confirmed write updates the shown mode on the main
 * thread. setMode also remembers the last level from 1 to 4, which getNoiseOpenSelectMode hands
 * back to turn cancelling on again.
 */
package com.taltato.elekid.anc

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.taltato.base.protocol.entity.BasicInt
import com.taltato.base.util.Logger
import com.taltato.core.ext.noiseReduction
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.protocol.device.TWSDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Noise control of the selected headphone for ANCDialog: [noiseModelIndex] is the mode the device
 * reports (1 to 4 the noise-cancelling levels, 7 transparency, 5 off; -1 before the first reply).
 */
class ANCViewModel(application: Application) : AndroidViewModel(application) {

    val noiseModelIndex = MutableLiveData(-1)

    /** The noise-cancelling level last in use, restored when noise cancelling is switched on. */
    private var openSelectMode = 1

    private var startTime = 0L

    private var noiseLiveData: LiveData<BasicInt?>? = null

    /**
     * Null replies are ignored, so the shown mode keeps its last value.
     */
    private val noiseObserver = Observer<BasicInt?> {
        it?.let { mode -> setMode(mode.value) }
    }

    private val twsDevice: TWSDevice?
        get() = IOTDeviceManager.getIOTDeviceByMacAddress(SpUtils.getSelectDeviceMac())?.twsDevice

    /** Asks the device for its mode; replies arrive in [noiseModelIndex]. */
    fun getNoiseReduction() {
        // With no selected device nothing is sent, and the old observer stays attached.
        val builder = twsDevice?.noiseReduction() ?: return
        // Detaching from the previous reply's LiveData first stops an old one from feeding the
        // same observer twice.
        noiseLiveData?.removeObserver(noiseObserver)
        noiseLiveData = builder.getLiveData<BasicInt>().also { it.observeForever(noiseObserver) }
        builder.sendMessage()
    }

    fun getNoiseOpenSelectMode(): Int = openSelectMode

    /** Writes [mode] to the device; the shown mode changes once the device accepts it. */
    fun updateNoiseMode(mode: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // setSync waits for the device's answer; a missing device counts as a failure, and the
            // shown mode stays unchanged.
            val isSuccess = twsDevice?.noiseReduction(mode)?.setSync() == true
            Logger.i("updateNoiseMode $mode isSuccess:$isSuccess")
            if (isSuccess) {
                // LiveData.value may only be set on the main thread, hence the switch back to
                // Main.
                withContext(Dispatchers.Main) { setMode(mode) }
            }
        }
    }

    private fun setMode(mode: Int) {
        // Transparency (7) and off (5) leave the remembered level alone, so switching cancelling
        // on again restores, for example, level 3.
        if (mode in 1..4) {
            openSelectMode = mode
        }
        noiseModelIndex.value = mode
    }

    fun markStart() {
        startTime = System.currentTimeMillis()
    }

    fun markStop() {
        // Reports the time since markStart; without a markStart the start time is 0.
        Logger.i("ANC dialog shown for ${System.currentTimeMillis() - startTime} ms")
    }

    public override fun onCleared() {
        // observeForever has no lifecycle, so the observer must be removed here, or it would
        // outlive the view model.
        noiseLiveData?.removeObserver(noiseObserver)
        noiseLiveData = null
        super.onCleared()
    }
}
