/*
 * Reports to Flutter that the calibration tone stopped, together with the current calibration
 * position.
 */
package com.taltato.telvaza.view

import com.taltato.link.bluetooth.sdk.XBluetoothManager
import com.taltato.generate.CalibrationInfo
import com.taltato.generate.DeviceInfo
import kotlinx.coroutines.launch

/**
 * 播放状态改变Tone not playing
 */
internal suspend fun AudidoViewModel.notifyToneNotPlaying() {
    val scope = XBluetoothManager.get().mainScope
    // launch returns at once, so the progress report below may reach Flutter before
    // updateToneNotPlaying runs.
    scope.launch {
        updateToneNotPlaying()
    }
    // Progress is sent only when the device has progress data; channel and frequency come from the
    // view model, intensity from the device.
    btManager?.deviceService?.calibrationCapability?.progressData?.let { data ->
        telvazaFlutterApi.calibrationProgressChanged(DeviceInfo(currentMac, currentModelId),
            CalibrationInfo(
                currentChannelIndex.toDouble(),
                currentFrequencyIndex.toDouble(),
                data.intensity_index.toDouble(),
                data.intensity_count.toDouble()
            )
        ) { it ->  }
    }
}
