/*
 * Turns audio device add and remove events into route strings for onRouteChanged. A built-in
 * speaker gives "Speaker_" plus the action, and Bluetooth A2DP gives "A2DP_" plus the action. All
 * other device types are ignored.
 */
package com.taltato.link.media.browser

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

class AudioOutputCallback(private val onRouteChanged: (String) -> Unit) : AudioDeviceCallback() {

    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
        checkDevices(addedDevices, "added")
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        checkDevices(removedDevices, "removed")
    }

    private fun checkDevices(devices: Array<out AudioDeviceInfo>, action: String) {
        // The callback fires once per matching device. For example, a batch that adds a speaker
        // and an A2DP device calls onRouteChanged twice: first Speaker_added, then A2DP_added.
        for (device in devices) {
            when (device.type) {
                AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> {
                    onRouteChanged("Speaker_$action")
                }

                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> {
                    onRouteChanged("A2DP_$action")
                }

                else -> {}
            }
        }
    }
}
