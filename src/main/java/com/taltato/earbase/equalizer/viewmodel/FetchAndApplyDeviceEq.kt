/*
 * Reads the device's custom EQ, overwrites its totalGain with this view model's, sends it back,
 * then rebuilds the stored profiles from it on the main thread.
 */
package com.taltato.earbase.equalizer.viewmodel

import com.taltato.core.entity.EQEntity
import com.taltato.core.ext.advanceCustomEQValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AdvanceEQViewModel.fetchAndApplyDeviceEq() {
    // A missing device, EQ value, response or payload ends the call with no effect.
    val twsDevice = getTWSDevice() ?: return
    val customEqName = twsDevice.advanceCustomEQValue(0) ?: return
    val entity = customEqName.getSyncResponse()?.obtainPayload(EQEntity::class.java)
        ?.apply {
            // The label is required, because inside apply a bare totalGain would resolve to the
            // entity's own field.
            totalGain = this@fetchAndApplyDeviceEq.totalGain
        } ?: return
    //发送给设备
    sendProfileDataToDevice(entity)
    // 切换到主线程
    withContext(Dispatchers.Main) {
        //替换为配置模式
        replaceWithDeviceProfile(entity)
    }
}
