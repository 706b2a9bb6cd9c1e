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
 * the device's address (see [StandInEarbuds]), a socket for each link (the control link, the
 * firmware-update link); other addresses get Robolectric's one unanswered socket.
 */
@Implements(BluetoothDevice::class)
class ShadowStandInBluetoothDevice : ShadowBluetoothDevice() {

    @RealObject
    private lateinit var device: BluetoothDevice

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket {
        // The map is looked up on every call. Addresses with no entry keep Robolectric's default
        // behaviour unchanged.
        val standIn = earbuds[device.address] ?: return super.createRfcommSocketToServiceRecord(uuid)
        // Each link gets its own socket, as on a device (Robolectric's own hands out one socket for all).
        val socket = Shadow.newInstanceOf(BluetoothSocket::class.java)
        val shadow = Shadow.extract<ShadowBluetoothSocket>(socket)
        standIn.attach(shadow.outputStreamSink, shadow.inputStreamFeeder)
        return socket
    }

    /**
     * One map is shared by every shadowed device, keyed by the string BluetoothDevice.getAddress
     * returns.
     */
    companion object {
        /** Stand-in earbuds by address. */
        val earbuds = ConcurrentHashMap<String, StandInEarbuds>()
    }
}
