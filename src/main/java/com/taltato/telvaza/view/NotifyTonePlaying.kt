/*
 * Tells Flutter that calibration is running and sends the current calibration position, in the
 * same way as the tone-not-playing notifier.
 */
package com.taltato.telvaza.view

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.generate.TelvazaCalibrationStatus
import com.taltato.generate.CalibrationInfo
import com.taltato.generate.DeviceInfo
import kotlinx.coroutines.launch

/**
 * 播放状态改变Tone Playing
 */
internal suspend fun AudidoViewModel.notifyTonePlaying() {
    val scope = XBluetoothManager.get().mainScope
    scope.launch {
        // RUNNING is sent with both extra arguments null; the call runs on the Bluetooth main
        // scope, and its reply is ignored.
        telvazaFlutterApi.calibrationStatusChanged(DeviceInfo(currentMac, currentModelId),
            TelvazaCalibrationStatus.RUNNING,
            null, null){
                it ->
        }
    }
    // All four values become Double, e.g. channel 1, frequency 3, intensity 2 of 10 are sent as
    // 1.0, 3.0, 2.0, 10.0.
    btManager?.deviceService?.calibrationCapability?.progressData?.let { data ->
        telvazaFlutterApi.calibrationProgressChanged(DeviceInfo(currentMac, currentModelId), CalibrationInfo(
            currentChannelIndex.toDouble(),
            currentFrequencyIndex.toDouble(),
            data.intensity_index.toDouble(),
            data.intensity_count.toDouble()
        )){ it ->
        }
    }
}
