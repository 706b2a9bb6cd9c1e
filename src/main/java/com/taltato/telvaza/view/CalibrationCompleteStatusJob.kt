/*
 * Sends the COMPLETED calibration status to Flutter, with the profile built by
 * CalibrationCompleteJob as data.
 */
package com.taltato.telvaza.view

import com.taltato.generate.TelvazaCalibrationStatus
import com.taltato.generate.TelvazaProfile

class CalibrationCompleteStatusJob(
    private val viewModel: AudidoViewModel,
    private val ntProfileData: TelvazaProfile
) {
    suspend operator fun invoke() {
        // abortCode is always null here, unlike the FAIL reports. The empty trailing lambda
        // discards the call's reply.
        viewModel.telvazaFlutterApi.calibrationStatusChanged(
            deviceInfo = com.taltato.generate.DeviceInfo(
                realMac = viewModel.currentMac,
                modelID = viewModel.currentModelId
            ),
            status = TelvazaCalibrationStatus.COMPLETED,
            data = ntProfileData,
            abortCode = null
        ) { }
    }
}
