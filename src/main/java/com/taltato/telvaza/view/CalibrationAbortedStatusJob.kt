/*
 * Reports calibration as FAIL to Flutter for the current MAC and model ID, with no profile data.
 * The abort code comes from the optional reason.
 */
package com.taltato.telvaza.view

import com.telvaza.aspen.CalibrationCapabilityAbortReason
import com.taltato.generate.TelvazaCalibrationStatus

class CalibrationAbortedStatusJob(
    private val reason: CalibrationCapabilityAbortReason?,
    private val viewModel: AudidoViewModel
) {
    suspend operator fun invoke() {
        // abortCode stays null when reason is null. Otherwise the reason is mapped inside a
        // with(viewModel) scope. The empty trailing lambda ignores the reply.
        viewModel.telvazaFlutterApi.calibrationStatusChanged(
            deviceInfo = com.taltato.generate.DeviceInfo(
                realMac = viewModel.currentMac,
                modelID = viewModel.currentModelId
            ),
            status = TelvazaCalibrationStatus.FAIL,
            data = null,
            abortCode = reason?.let { with(viewModel) { it.toTelvazaAbortCode() } }

        ) { }
    }
}
