/*
 * Fans each connection status event out to every registered listener by posting one task per
 * listener to the main looper, so listeners run on the main thread whichever thread raised the
 * event. Listeners are kept in a set, so adding one twice still delivers each event to it once.
 * Delivery is asynchronous: each event method returns before any listener has run.
 */
package com.taltato.telvaza.bluetooth

import android.os.Handler
import android.os.Looper
import android.util.ArraySet

internal class BluetoothConnectionCallbackHandler : BluetoothConnectionStatusCallback {
    private val statusCallbacks: MutableSet<BluetoothConnectionStatusCallback> = ArraySet()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun add(callback: BluetoothConnectionStatusCallback) {
        statusCallbacks.add(callback)
    }

    fun remove(callback: BluetoothConnectionStatusCallback) {
        statusCallbacks.remove(callback)
    }

    /**
     * Posting rather than calling directly also means a listener removed after an event was raised
     * still receives that event.
     */
    private fun executeCallback(callback: Runnable) {
        mainHandler.post(callback)
    }

    /**
     * The set is walked when the event is raised, and each task captures its listener and
     * arguments at that moment.
     */
    override fun deviceDisconnected(audioDevice: AudioDevice, reason: ConnectionErrorReason) {
        for (callback in statusCallbacks) {
            executeCallback(Runnable {
                callback.deviceDisconnected(
                    audioDevice,
                    reason
                )
            })
        }
    }

    override fun deviceConnecting(audioDevice: AudioDevice) {
        for (callback in statusCallbacks) {
            executeCallback(Runnable { callback.deviceConnecting(audioDevice) })
        }
    }

    override fun deviceConnectionSuccessful(audioDevice: AudioDevice) {
        for (callback in statusCallbacks) {
            executeCallback(Runnable { callback.deviceConnectionSuccessful(audioDevice) })
        }
    }

    override fun bluetoothOn() {
        for (callback in statusCallbacks) {
            executeCallback(Runnable { callback.bluetoothOn() })
        }
    }

    override fun bluetoothOff() {
        for (callback in statusCallbacks) {
            executeCallback(Runnable { callback.bluetoothOff() })
        }
    }

    override fun deviceConnectionFailed(audioDevice: AudioDevice, reason: ConnectionErrorReason) {
        for (callback in statusCallbacks) {
            executeCallback(Runnable {
                callback.deviceConnectionFailed(
                    audioDevice,
                    reason
                )
            })
        }
    }
}
