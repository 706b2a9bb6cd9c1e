/*
 * Declares the operations a caller runs on one Bluetooth hearable, keyed by its address:
 * disconnect, messaging, recording and debug pings.
 */
package ai.fenbeno.hearable_duo_sdk

import android.bluetooth.BluetoothDevice

/**
 * Public per-device handle for interacting with a specific paired/connected device
 */
interface FenbenoDevice {
    fun disconnect(): Boolean
    /**
     * The manager's handle returns -1 when it holds no connection for this address.
     */
    fun sendMessage16(data16: ByteArray): Int
    fun startRecording(callback: FenbenoHearable.RecordingCallback): Boolean
    fun stopRecording(): Boolean
    fun isConnected(): Boolean
    fun getBluetoothDevice(): BluetoothDevice?
    fun isRecording(): Boolean
    fun getAddress(): String
    fun isDebugPingEnabled(): Boolean
    fun setDebugPingEnabled(enabled: Boolean)
}
