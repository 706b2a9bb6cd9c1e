package com.taltato.standin

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket

/**
 * Robolectric's BluetoothDevice, whose RFCOMM sockets reach the stand-in earbuds registered for
 * the device's address (see [StandInEarbuds]); other addresses get an unanswered socket.
 */
@Implements(BluetoothDevice::class)
class ShadowStandInBluetoothDevice : ShadowBluetoothDevice() {

    @RealObject
    private lateinit var device: BluetoothDevice

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket {
        val socket = super.createRfcommSocketToServiceRecord(uuid)
        earbuds[device.address]?.let { standIn ->
            val shadow = Shadow.extract<ShadowBluetoothSocket>(socket)
            standIn.attach(shadow.outputStreamSink, shadow.inputStreamFeeder)
        }
        return socket
    }

    companion object {
        /** Stand-in earbuds by address. */
        val earbuds = ConcurrentHashMap<String, StandInEarbuds>()
    }
}
