/*
 * Saves the device address and model in SpUtils, then reads Mimi data through MimiManager and maps
 * it into NtEarMimiData for the callback.
 */
package com.taltato.nt_ear

import com.taltato.database.util.SpUtils
import com.taltato.ear.two.mimi.MimiManager
import com.taltato.generate.MimiType
import com.taltato.generate.NtEarMimiData

internal suspend fun NtEarPlugin.fetchMimiData(
    realMac: String?,
    modelId: String?,
    callback: (Result<NtEarMimiData?>) -> Unit
) {
    // A null address or model is stored as an empty string.
    SpUtils.selectDeviceMac = realMac ?: ""
    SpUtils.currentModel = modelId ?: ""
    val mimiData = MimiManager.getMimiData(protocol, false)
    if (mimiData != null) {
        // Progress is widened to Long, and selectedTab is converted through MimiType.ofRaw.
        callback(Result.success(NtEarMimiData(
            mimiData.enable,
            mimiData.progress.toLong(),
            mimiData.presetIsNull,
            mimiData.isShowSofter,
            mimiData.isShowRecommend,
            mimiData.isShowRicher,
            MimiType.ofRaw(mimiData.selectedTab)
        )))
    } else {
        // Missing data is reported as a successful null, not as a failure.
        callback(Result.success(null))
    }
}
