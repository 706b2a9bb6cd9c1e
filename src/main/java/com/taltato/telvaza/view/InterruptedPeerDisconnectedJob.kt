/*
 * Reports calibration as FAIL to Flutter with the fixed UNKNOWN abort code, so no specific reason
 * reaches Flutter.
 */
package com.taltato.telvaza.view

import com.taltato.generate.TelvazaCalibrationStatus
import com.taltato.generate.DeviceInfo

class InterruptedPeerDisconnectedJob(
    private val viewModel: AudidoViewModel
) {

    /**
     * Unlike CalibrationAbortedStatusJob, the abort code here is never null, because the job takes
     * no reason.
     */
    suspend operator fun invoke() {
        viewModel.telvazaFlutterApi.calibrationStatusChanged(
            deviceInfo = DeviceInfo(
                realMac = viewModel.currentMac,
                modelID = viewModel.currentModelId
            ),
            status = TelvazaCalibrationStatus.FAIL,
            data = null,
            abortCode = com.taltato.generate.TelvazaCalibrationAbortCode.UNKNOWN
        ) { }
    }
}
