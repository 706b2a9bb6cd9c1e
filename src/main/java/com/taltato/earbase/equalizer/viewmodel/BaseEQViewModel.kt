/*
 * Observes, for the selected earbuds, the advanced custom EQ mode and the spatial audio and
 * exclusivity states. The spatial states come through EqSpatialState. register runs from the
 * constructor, so any override of it runs before the subclass's own property initialisers.
 */
package com.taltato.earbase.equalizer.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.taltato.base.protocol.entity.BasicBoolean
import com.taltato.core.entity.AdvanceCustomEQEntity
import com.taltato.core.ext.advanceCustomEQMode

/**
 * The equaliser screen of the selected device (simple, advanced and explorer tabs): whether the
 * advanced custom EQ is on, and the spatial audio state that a tab change may need switched off.
 */
open class BaseEQViewModel(application: Application) : com.taltato.device.BaseAndroidLifecycleViewModel(application) {

    /** Mode of the advanced custom EQ (ON selects the advanced tab). */
    var advanceCustomEQLiveData: LiveData<AdvanceCustomEQEntity?>? = null
    var spatialAudioLiveData: LiveData<BasicBoolean?>? = null
    var earMutuallyExclusiveLiveData: LiveData<BasicBoolean?>? = null

    init {
        markStart()
        register()
    }

    /** Follows the device's advanced EQ mode and spatial states. */
    open fun register() {
        // Without a device, every LiveData here stays null.
        val twsDevice = getTWSDevice(null) ?: return
        advanceCustomEQLiveData = twsDevice.advanceCustomEQMode().run {
            // A request is sent before the LiveData is taken.
            sendMessage()
            getLiveData<AdvanceCustomEQEntity>()
        }
        spatialAudioLiveData = EqSpatialState.spatialAudioLiveData(twsDevice)
        earMutuallyExclusiveLiveData = EqSpatialState.mutuallyExclusiveLiveData(twsDevice)
    }

    /** Reads spatial audio and the exclusivity again from the earbuds (on an IO thread). */
    suspend fun checkConfig() {
        EqSpatialState.sync(getTWSDevice(null), spatialAudioLiveData, earMutuallyExclusiveLiveData)
    }

    fun setSpatialAudioOff() {
        // The held spatial value picks the source passed to the plugin.
        EqSpatialState.setSpatialAudioOff(getTWSDevice(null)?.address ?: "", spatialAudioLiveData?.value)
    }

    fun markSpatialAudioOffLocally() {
        // Changes the held value in place, so observers are not notified.
        EqSpatialState.markOffLocally(spatialAudioLiveData)
    }
}
