/*
 * Identifies an unknown paired device by the firmware version it reports over the Ear(1) protocol.
 * A retry sends the version request, and the lookup later turns the version held by the TWSDevice
 * into a model id for the callback.
 */
package com.taltato.ear.one.base

import android.bluetooth.BluetoothDevice
import com.taltato.ear.one.core.protocol.device.EarOneProtocol
import com.taltato.earbase.os.unknown.UnknownDevice
import com.taltato.protocol.device.TWSDevice
import kotlinx.coroutines.CoroutineScope

/** Model id of the white Ear(1), the model the app shows for an Ear(1) whose colour it can't read. */
private const val EAR_ONE_MODEL_ID = "31D53D"

/**
 * A paired device whose model id is unknown: it is asked over the Ear(1) protocol for its firmware
 * version, and an Ear(1) firmware ("0.6700.*") gives the Ear(1) model id to [action]; any other
 * version gives an empty one.
 */
class EarOneUnknownDevice(
    device: BluetoothDevice,
    coroutineScope: CoroutineScope,
    action: (String) -> Unit,
) : UnknownDevice(device, coroutineScope, action) {

    init {
        // Set in init, so the retry and the lookup both work on a device speaking the Ear(1)
        // protocol.
        twsDevice = TWSDevice(device, EarOneProtocol())
    }

    override fun getModelIdByTws() {
        action(if (isEarOneVersion(twsDevice?.version)) EAR_ONE_MODEL_ID else "")
    }

    override fun retryGetFirmwareVersion() {
        // Without a TWSDevice, nothing is sent.
        val tws = twsDevice ?: return
        val (command, payload) = tws.protocol.getDeviceVersion()
        // The protocol builds the command and payload, and the device sends them as they are.
        tws.sendMessage(command, payload)
    }
}
