/*
 * Binds the spatial audio switch to the earbuds' spatial audio LiveData and writes changes back. A
 * click flips the switch at once, sends the new setting and waits for the earbuds' answer. It then
 * either reads the setting again or puts the switch back.
 */
package com.taltato.os.device.bluetooth.components.bassboost.os

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.base.protocol.entity.BasicBoolean
import com.taltato.core.ext.spatialAudio
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDevice

/**
 * The spatial audio row (key 630) of the Settings detail: its switch mirrors the earbuds' spatial
 * audio setting and writes it, keeping head tracking as the earbuds last reported it.
 */
class SpatialAudioComponents(
    context: Context,
    iotDevice: IOTDevice,
    lifecycleOwner: LifecycleOwner
) : BaseFunctionComponents(context, iotDevice, lifecycleOwner) {

    /**
     * Null when the device has no TWSDevice; every use below then does nothing.
     */
    val liveData: LiveData<BasicBoolean?>? = iotDevice.twsDevice?.spatialAudio()?.getLiveData<BasicBoolean>()

    val spatialAudioViewModel = SpatialAudioViewModel(context)

    init {
        addListener(true)
    }

    override fun addListener(clearObserver: Boolean) {
        if (clearObserver) {
            // Removes every observer this lifecycle owner has on the LiveData, so a repeated call
            // does not stack observers.
            liveData?.removeObservers(lifecycleOwner)
        }
        liveData?.observe(lifecycleOwner) {
            spatialAudioViewModel.checked.set(it?.open == true)
        }
    }

    override fun getComponentsModel(): CommonBindingMoreType = spatialAudioViewModel

    override fun refresh() {
        iotDevice.twsDevice?.spatialAudio()?.sendMessage()
    }

    override suspend fun onClickSwitchItem(view: View): Boolean {
        val open = liveData?.value?.open != true
        spatialAudioViewModel.checked.set(open)
        // Head tracking is kept as last reported, and is false when nothing has been reported.
        // Without a device the click ends here.
        val builder = iotDevice.twsDevice?.spatialAudio(open, liveData?.value?.head == true) ?: return true
        if (builder.setSync()) {
            refresh()
        } else {
            spatialAudioViewModel.checked.set(!open)
        }
        return true
    }
}
