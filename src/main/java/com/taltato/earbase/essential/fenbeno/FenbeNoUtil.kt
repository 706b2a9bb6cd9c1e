/*
 * Drives enhanced recording through the Fenbeno SDK manager, keyed by the earbuds' Bluetooth
 * address. fastCheckSupportSkayWalk looks for the address among the SDK's available devices.
 * connectToDevice initializes the manager and asks for the link. startRecord then finds the
 * address among the manager's devices and relays enhanced frames, and the first end event, to a
 * FenbeNoRecorderInterface. stopRecord looks the device up again and asks it to stop.
 */
package com.taltato.earbase.essential.fenbeno

import ai.fenbeno.hearable_duo_sdk.FenbenoHearable
import ai.fenbeno.hearable_duo_sdk.FenbenoSDKManager
import ai.fenbeno.hearable_duo_sdk.models.AuthorizationRequestInfo
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Enhanced voice recording through the Fenbeno hearable SDK, for earbuds that offer its service
 * ("SkyWalk"); other earbuds record over Bluetooth SCO.
 */
object FenbeNoUtil {

    /** Sample rate of the enhanced audio that the SDK delivers. */
    const val ENHANCED_SAMPLE_RATE = 16000

    /**
     * Every connectToDevice call shares this one callback; it only logs link changes and
     * authorization demands, so nothing here tracks the connection.
     */
    private val connectionCallback = object : FenbenoHearable.ConnectionCallback {
        override fun onConnected(device: BluetoothDevice) {
            Logger.i("FenbeNoUtil connected ${device.address}")
        }

        override fun onDisconnected(device: BluetoothDevice, reason: String) {
            Logger.i("FenbeNoUtil disconnected ${device.address} $reason")
        }

        override fun onAuthorizationRequired(device: BluetoothDevice, info: AuthorizationRequestInfo) {
            Logger.w("FenbeNoUtil ${device.address} not authorized: ${info.toContactMessage()}")
        }
    }

    /** The bonded earbuds at [address] offer the Fenbeno recording service. */
    fun fastCheckSupportSkayWalk(address: String): Boolean {
        // An empty address or a missing application context answers false without asking the SDK.
        if (address.isEmpty()) return false
        val context = AppGlobals.get() ?: return false
        // This check matches against getAvailableDevices, while startRecord and stopRecord search
        // getDevices.
        return FenbenoSDKManager.getInstance(context).getAvailableDevices().any { it.address == address }
    }

    /** Opens the SDK link to [device] so that recording can start without delay. */
    fun connectToDevice(context: Context, device: BluetoothDevice): Boolean {
        val manager = FenbenoSDKManager.getInstance(context)
        // The manager is initialized before the connect request is made. The Boolean returned is
        // the SDK's answer to that request; link results arrive later on connectionCallback.
        manager.initialize()
        return manager.connectToDevice(device, connectionCallback)
    }

    /** Starts enhanced recording on [address]; chunks and errors go to [callback]. */
    fun startRecord(context: Context, address: String, callback: FenbeNoRecorderInterface): Boolean {
        val manager = FenbenoSDKManager.getInstance(context)
        // Only a device already in the manager's list can record. Without one, the failure goes to
        // callback and false is also returned.
        val device = manager.getDevices().find { it.getAddress() == address } ?: run {
            callback.onRecordingError("device $address not connected")
            return false
        }
        // The page's recorder has one end callback (it closes the file and hands it over): the
        // first of an error or the stop ends the recording.
        val ended = AtomicBoolean(false)
        return device.startRecording(object : FenbenoHearable.RecordingCallback {
            override fun onRecordingStarted() {
                Logger.i("FenbeNoUtil recording started $address")
            }

            override fun onRecordingStopped(reason: String?) {
                Logger.i("FenbeNoUtil recording stopped $address $reason")
                if (ended.compareAndSet(false, true)) callback.onRecordingError(reason ?: "stopped")
            }

            override fun onRecordingError(message: String, code: Int) {
                if (ended.compareAndSet(false, true)) callback.onRecordingError(message)
            }

            // Each call holds one whole frame: the SDK passes the frame's sequence number and the sample rate
            // (AudioPacketCollector's EmitCleanAudio), not a range within it.
            override fun onEnhancedAudioData(audioData: ShortArray, offset: Int, count: Int, isLast: Boolean) {
                callback.onEnhancedAudioData(audioData, offset, count)
            }

            // Raw, unenhanced audio is dropped here; only the enhanced stream reaches the page.
            override fun onRawAudioData(rawAudio: ShortArray, offset: Int, count: Int, size: Int, isLast: Boolean) {
            }
        })
    }

    fun stopRecord(address: String): Boolean {
        val context = AppGlobals.get() ?: return false
        // No context, or no device with that address, gives false; otherwise the SDK's own stop
        // result is returned.
        return FenbenoSDKManager.getInstance(context).getDevices().find { it.getAddress() == address }
            ?.stopRecording() ?: false
    }
}
