/*
 * Asks the server, through the device registered for an address, whether new firmware exists, then
 * reports the current version with a flag of 1 when need_update equals 1 and 0 otherwise.
 */
package com.taltato.earbase.os.base

import com.taltato.base.util.Logger
import com.taltato.earbase.base.NothingDeviceManager
import com.taltato.network.core.ApiResult

/**
 * check device firmware update from server
 * @param address device address
 * @param firmwareVersion device version
 */
internal suspend fun BaseNothingEarImpl.checkUpdateFirmwareOnDevice(
    address: String,
    firmwareVersion: String
) {
    // An unknown address makes the call null, so the else branch logs "check error null"; any
    // non-Success ApiResult is also only logged.
    when (val info = NothingDeviceManager.getDevice(address)?.checkDeviceServer()) {
        is ApiResult.Success -> {
            // Only the exact value 1 counts; 0, 2 or any other number takes the second branch.
            if (info.data.need_update == 1) {
                Logger.i("$address has new version to update!")
                updateFirmware(address, firmwareVersion, 1)
            } else {
                Logger.i("don't need update!!!")
                updateFirmware(address, firmwareVersion, 0)
            }
        }

        else -> Logger.w("check error $info")
    }
}
