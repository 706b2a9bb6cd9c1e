/*
 * Opens an RFCOMM socket to the device for the SDK manager's service UUID and blocks in connect.
 * On success it stores the socket in the implementation and then returns it.
 */
package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import java.io.IOException

class ConnectRfcommSocket(
    private val device: BluetoothDevice,
    private val impl: FenbenoHearableImpl
) {
    fun connect(): BluetoothSocket {
        val sock = device.createRfcommSocketToServiceRecord(
            FenbenoSDKManager.SERVICE_UUID
        )
        return try {
            sock.connect()
            if (!sock.isConnected) {
                throw IOException("Socket failed to connect")
            }
            // Update implementation socket reference
            impl.setSocket(sock)
            sock
        } catch (e: Exception) {
            // Any failure, including the isConnected check, closes the socket first. Close errors
            // are swallowed so the original exception is the one rethrown.
            try {
                sock.close()
            } catch (_: Exception) {
            }
            throw e
        }
    }

}
