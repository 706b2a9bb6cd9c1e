/*
 * Applies a server firmware check result to the detail view model by setting its update flag and
 * tips flag from need_update.
 */
package com.taltato.elekid.detail

import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult

internal class FirmwareResultHandler(
    private val apiResult: ApiResult<ServerFirmware>,
    private val model: EarDetailViewModel
) {
    fun execute() {
        when (apiResult) {
            is ApiResult.Success -> {
                // Only need_update equal to 1 means an update is available, so 0 or 2 both set the
                // flags to false.
                if (apiResult.data.need_update == 1) {
                    model.hasNewFirmware.set(true)
                } else {
                    model.hasNewFirmware.set(false)
                }
                model.firmwareTips = (apiResult.data.need_update == 1)
            }
            is ApiResult.Error -> {
                // Errors clear only the tips flag, and hasNewFirmware keeps its previous value.
                model.firmwareTips = false
            }
            is ApiResult.Failure -> {
                model.firmwareTips = false
            }
        }
    }
}
