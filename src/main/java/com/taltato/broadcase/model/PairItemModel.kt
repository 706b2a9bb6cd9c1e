/*
 * Wraps a broadcast model as a pair-list item, reading its device, address and model ID once at
 * construction.
 */
package com.taltato.broadcase.model

import androidx.databinding.ObservableBoolean
import com.taltato.base.model.BasePairItem

class PairItemModel(val model: BluetoothBroadcastModel) : BasePairItem() {
    val device = model.device
    val mac = device.address
    /**
     * Starts false; bound views update when it changes.
     */
    val isPairing = ObservableBoolean()
    val modelId = model.bleDevice.modelID

    override fun toString(): String {
        return "mac:$mac,modelId:$modelId,device:$device"

    }
}
