/*
 * Relays OTA transfer events to NtEarOTARouterManager for the address stored in
 * SpUtils.selectDeviceMac. Updates are tagged with code 2 for progress, 3 for success and 4 for
 * failure.
 */
package com.taltato.nt_ear

import com.taltato.base.util.Logger
import com.taltato.database.util.SpUtils
import com.taltato.nt_route.NtEarOTARouterManager
import com.taltato.ota.OTAHelper
import com.taltato.ota.callback.TransferInterface

class TransferCallback : TransferInterface {
    override fun transfer(progress: Int) {
        // 进度回调
        NtEarOTARouterManager.get().updateProgress(SpUtils.selectDeviceMac, progress, 2)
    }

    override fun transferSuccess() {
        Logger.d("NtEarOTARouterManager transferSuccess")
        NtEarOTARouterManager.get().updateProgress(SpUtils.selectDeviceMac, 100, 3)
    }

    override fun transferFail(errorCode: Int, errorMsg: String?) {
        NtEarOTARouterManager.get().updateProgress(
            SpUtils.selectDeviceMac, OTAHelper.getOTADevice()?.currentProcess ?: 0, 4
        )
    }
}
