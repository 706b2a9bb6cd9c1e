/*
 * Tracks whether a headset is an output through AudioManager device callbacks. start reports once
 * synchronously, then registers a callback that checks again on every add or remove; stop
 * unregisters it.
 */
package io.mimi.sdk.testflow.util

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager

fun interface HeadsetConnectivityObserverListener {
    fun onHeadsetConnectivityChanged(isConnected: Boolean)
}

/**
 * Reports whether a wired or Bluetooth headset is an audio output. start() delivers the current
 * state before it returns, then every change until stop().
 */
class HeadsetConnectivityObserver {

    /**
     * Kept so stop can unregister the same callback instance that start registered.
     */
    private var callback: AudioDeviceCallback? = null

    fun start(context: Context, listener: HeadsetConnectivityObserverListener) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Checks the full output list each time instead of the changed devices; the debug flag
        // overrides the check.
        val notify = { listener.onHeadsetConnectivityChanged(mockedHeadphones || isHeadsetConnected(audioManager)) }
        notify()
        callback = object : AudioDeviceCallback() {
            override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) = notify()
            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) = notify()
        }.also { audioManager.registerAudioDeviceCallback(it, null) }
    }

    fun stop(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        callback?.let { audioManager.unregisterAudioDeviceCallback(it) }
        // Clearing the field makes a second stop a no-op.
        callback = null
    }

    companion object {
        /** Debug option: report headphones as connected whatever the outputs are. */
        var mockedHeadphones: Boolean = false
    }
}

private fun isHeadsetConnected(audioManager: AudioManager) =
    isWiredConnected(audioManager) || isBluetoothConnected(audioManager)
