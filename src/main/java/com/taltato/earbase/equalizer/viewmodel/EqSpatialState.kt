/*
 * Builds the spatial audio and exclusivity LiveData for the earbuds, refreshes both with blocking
 * commands, and asks the ear plugin to turn the phone's spatial audio off. The view models keep
 * their own LiveData and pass them to sync and markOffLocally. This object holds no state of its
 * own.
 */
package com.taltato.earbase.equalizer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taltato.base.protocol.entity.BasicBoolean
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.device.TWSDeviceBuilder
import io.flutter.embedding.engine.FlutterEngineCache

/**
 * Spatial audio (open, head tracking) and EQ exclusivity of the earbuds, which the equaliser
 * screens read before a sound type change: where they exclude each other, spatial audio must be
 * switched off (on the phone side, through the ear plugin) first.
 */
object EqSpatialState {

    const val CMD_SPATIAL_STATE = 49231
    const val CMD_EQ_MUTUALLY_EXCLUSIVE = 49250
    /**
     * The timeout passed to each syncSend; sync sends the two commands one after the other.
     */
    private const val TIMEOUT = 300L

    fun spatialAudioLiveData(twsDevice: TWSDevice): LiveData<BasicBoolean?> =
        TWSDeviceBuilder(twsDevice, CMD_SPATIAL_STATE).getLiveData<BasicBoolean>()

    fun mutuallyExclusiveLiveData(twsDevice: TWSDevice): LiveData<BasicBoolean?> =
        TWSDeviceBuilder(twsDevice, CMD_EQ_MUTUALLY_EXCLUSIVE).getLiveData<BasicBoolean>()

    /**
     * Reads both states from the earbuds and posts them to [spatial] and [exclusive]; a state
     * that does not answer keeps its last value. Returns (spatial audio, exclusivity).
     */
    suspend fun sync(
        twsDevice: TWSDevice?,
        spatial: LiveData<BasicBoolean?>?,
        exclusive: LiveData<BasicBoolean?>?
    ): Pair<BasicBoolean?, BasicBoolean?> {
        val spatialAudio = twsDevice?.syncSend(CMD_SPATIAL_STATE, null, TIMEOUT, true)
            ?.obtainPayload(BasicBoolean::class.java)
        val mutuallyExclusive = twsDevice?.syncSend(CMD_EQ_MUTUALLY_EXCLUSIVE, null, TIMEOUT, true)
            ?.obtainPayload(BasicBoolean::class.java)
        // postValue works from the IO thread; a LiveData that is not mutable is not updated.
        spatialAudio?.let { (spatial as? MutableLiveData)?.postValue(it) }
        mutuallyExclusive?.let { (exclusive as? MutableLiveData)?.postValue(it) }
        // The fresh answers are returned directly, since posted values may not be in the LiveData
        // yet.
        return (spatialAudio ?: spatial?.value) to (mutuallyExclusive ?: exclusive?.value)
    }

    /** Switches the phone's spatial audio off for [address] through the ear plugin. */
    fun setSpatialAudioOff(address: String, spatial: BasicBoolean?): Boolean {
        // Returns false when the cached engine or the plugin is missing; true only means the
        // request was made, as its callback is empty.
        val engine = FlutterEngineCache.getInstance().get("main") ?: return false
        val plugin = engine.plugins.get(NtEarPlugin::class.java) as? NtEarPlugin ?: return false
        // 2 when head tracking is on, else 1.
        val source = if (spatial?.head == true) 2L else 1L
        plugin.setPhoneSpatialAudio(address, 0, source) {}
        return true
    }

    /** Marks spatial audio off in [spatial] without waiting for the earbuds. */
    fun markOffLocally(spatial: LiveData<BasicBoolean?>?) {
        // With no value yet, nothing happens.
        spatial?.value?.let {
            it.open = false
            it.head = false
        }
    }
}
