/*
 * Reports the IDLE calibration status to Flutter with no profile data and no abort code. The
 * extension below lets the view model run it in one call.
 */
package com.taltato.telvaza.view

import com.taltato.generate.TelvazaCalibrationStatus
import com.taltato.generate.DeviceInfo

class ToneNotPlayingJob(
    private val viewModel: AudidoViewModel
) {

    /**
     * IDLE is sent rather than FAIL, so no abort code is attached. The reply callback is left
     * empty.
     */
    suspend operator fun invoke() {
        viewModel.telvazaFlutterApi.calibrationStatusChanged(
            deviceInfo = DeviceInfo(
                realMac = viewModel.currentMac,
                modelID = viewModel.currentModelId
            ),
            status = TelvazaCalibrationStatus.IDLE,
            data = null,
            abortCode = null
        ) { }
    }
}

/** Tone stopped: Flutter gets the IDLE calibration status. */
internal suspend fun AudidoViewModel.updateToneNotPlaying() = ToneNotPlayingJob(this)()
