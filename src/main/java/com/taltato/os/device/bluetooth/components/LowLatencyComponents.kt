/*
 * Shows the low-latency mode as a switch row whose checked state follows the earbuds' lag-mode
 * LiveData, observed from construction. refresh() sends a query so that this LiveData gets a fresh
 * value. A click sends the opposite of the device-reported state and waits for the reply. On an OK
 * reply it copies the new state into the LiveData value and the command cache, and it notifies
 * only when the cached payload bytes differ.
 */
package com.taltato.os.device.bluetooth.components

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.base.protocol.entity.BasicBoolean
import com.taltato.core.ext.lagMode
import com.taltato.device.BaseFunctionComponents
import com.taltato.device.IOTDevice
import com.taltato.ear.R
import com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel
import java.util.Arrays

class LowLatencyComponents(
    context: Context,
    iotDevice: IOTDevice,
    lifecycleOwner: LifecycleOwner
) : BaseFunctionComponents(context, iotDevice, lifecycleOwner) {

    /**
     * Null when twsDevice or lagMode() yields null; the switch then never updates from the device.
     */
    val liveData: LiveData<BasicBoolean?>? = iotDevice.twsDevice?.lagMode()?.getLiveData<BasicBoolean>()

    var lowLatencyViewModel: SwitchItemViewModel =
        SwitchItemViewModel(715).apply {
            title.set(context.getString(R.string.sound_low_latency_mode))
            setSummary(context.getString(R.string.sound_low_latency_mode_tips))
        }

    init {
        // Passing true removes any earlier observers of this owner, so repeated calls keep a
        // single observer.
        addListener(true)
    }

    override fun addListener(clearObserver: Boolean) {
        if (clearObserver) {
            liveData?.removeObservers(lifecycleOwner)
        }
        liveData?.observe(lifecycleOwner) {
            // A null value or a null open flag shows as unchecked.
            lowLatencyViewModel.checked.set(it?.open == true)
        }
    }

    override fun getComponentsModel(): CommonBindingMoreType
        = lowLatencyViewModel

    override fun refresh() {
        iotDevice.twsDevice?.lagMode()?.sendMessage()
    }

    override suspend fun onClickSwitchItem(view: View): Boolean {
        // Inverts the device-reported state, not the switch state; e.g. open null gives nv true.
        val nv = liveData?.value?.open != true
        // The switch shows the new state before the device answers.
        lowLatencyViewModel.checked.set(nv)
        // With no device builder nothing is sent, but the click still counts as handled.
        val builder = iotDevice.twsDevice?.lagMode(nv) ?: return true
        val message = builder.twsDevice.syncSetResponse(
            builder.setCommand,
            builder.setPayload,
            builder.timeOut,
            builder.isNeedFsn,
            mockResponse = builder.mockResponse
        )
        if (message != null && message.isOk()) {
            // 成功
            val cacheLiveData = builder.twsDevice.commandCache.getLiveDataCommand(builder.getCommand)
            // Changing the field in place does not make the LiveData emit, so no observer runs
            // because of this line.
            liveData?.value?.open = nv
            val payload = liveData?.value?.obtainDataPacket()
            val cached = cacheLiveData.value
            // Only write back and notify when the cached payload differs
            if (!Arrays.equals(cached?.payload, payload)) {
                builder.twsDevice.setCacheCommandsManualPayload(builder.getCommand, payload)
                // With no cached entry only the manual payload is stored and no onUpdate is sent.
                if (cached != null) {
                    cached.payload = payload
                    builder.twsDevice.onUpdate(builder.getCommand, cached)
                }
            }
        }

        return true
    }

}
