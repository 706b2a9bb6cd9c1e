/*
 * Reads the firmware version from the device's protocol payload, stores it per address, then
 * reports it and starts an update check, falling back to getOlderFirmwareVersion when the stored
 * value is empty.
 */
package com.taltato.earbase.os.base

import android.os.Bundle
import com.taltato.earbase.os.DeviceProtocol
import com.taltato.earbase.os.OsMemoryCache
import com.taltato.earbase.os.cache.MacCacheManager
import com.taltato.earbase.ota.entity.FirmwareVersion
import com.taltato.protocol.device.TWSDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * get device firmware version
 */
internal suspend fun BaseNothingEarImpl.fetchFirmwareVersion(
    extras: Bundle,
    device: TWSDevice,
    address: String?
) {
    // Any null step, such as no version reply or no FirmwareVersion payload, leaves device.version
    // as an empty string.
    device.version =
        DeviceProtocol.getVersion(OsMemoryCache.getTwsDevice(extras))
            ?.obtainPayload(FirmwareVersion::class.java)?.version
            ?: ""
    // With a null address the version is set on the device but never saved, reported or checked.
    address?.let {
        MacCacheManager.saveFirmVersion(it, device.version)
            .let { firm ->
                if (firm.length <= 0) {
                    getOlderFirmwareVersion { fw ->
                        updateFirmware(it, fw)
                        MacCacheManager.saveFirmVersion(it, fw)
                        checkUpdateFirmware(it, fw)
                    }
                } else {
                    // Only this branch switches to the Main dispatcher before reporting.
                    withContext(Dispatchers.Main) {
                        updateFirmware(it, firm)
                        checkUpdateFirmware(it, firm)
                    }
                }
            }
    }
}
