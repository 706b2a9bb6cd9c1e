/*
 * Adds to the base equaliser view model the two spatial states from EqSpatialState. It registers
 * them for the current device on the first data request, and on later requests it refreshes the EQ
 * and custom EQ instead.
 */
package com.taltato.earbase.equalizer.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.taltato.base.protocol.entity.BasicBoolean

/**
 * Simple tab of the equaliser screen for the selected device: the base sound types and custom EQ,
 * plus the spatial audio and EQ exclusivity states that decide whether a sound type needs spatial
 * audio switched off first.
 */
open class SimpleEqualizerViewModel(application: Application) : BaseEqualizerViewModel(application) {

    private var registered = false

    /** Spatial audio (open, head tracking) as the earbuds report it. */
    var spatialAudioLiveData: LiveData<BasicBoolean?>? = null

    /** Whether spatial audio and EQ exclude each other on these earbuds. */
    var earMutuallyExclusiveLiveData: LiveData<BasicBoolean?>? = null

    /** First load registers the device; later ones read the EQ state again. */
    fun onRequestData(loadStatus: Int) {
        if (!registered) {
            registered = true
            // setNewAddress runs before register, which reads protocol.twsDevice.
            setNewAddress(null)
            register()
        } else {
            // In AdvanceEQViewModel, getCustomEQData also reloads the profiles.
            getEQData()
            getCustomEQData()
        }
    }

    override fun register() {
        super.register()
        // With no device, the two states stay null and checkConfig leaves them unset.
        val twsDevice = protocol.twsDevice ?: return
        spatialAudioLiveData = EqSpatialState.spatialAudioLiveData(twsDevice)
        earMutuallyExclusiveLiveData = EqSpatialState.mutuallyExclusiveLiveData(twsDevice)
    }

    /** Reads spatial audio and the exclusivity again from the earbuds (on an IO thread). */
    suspend fun checkConfig() {
        EqSpatialState.sync(protocol.twsDevice, spatialAudioLiveData, earMutuallyExclusiveLiveData)
    }

    /** Switches the phone's spatial audio off for these earbuds through the ear plugin. */
    fun setSpatialAudioOff() {
        // Uses the held spatial value to choose the head-tracking source.
        EqSpatialState.setSpatialAudioOff(protocol.twsDevice?.address ?: "", spatialAudioLiveData?.value)
    }
}
