/*
 * Turns a device battery report into a Bundle for remote callers while keeping the per-MAC ear
 * cache current. A missing reading is -1, and the case falls back to its cached level when the
 * report carries none.
 */
package com.taltato.crobat.base

import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import com.taltato.earbase.os.base.BaseNothingEarImpl
import com.taltato.earbase.os.cache.MacCacheManager
import com.taltato.earbase.ota.entity.DeviceBattery
import kotlinx.coroutines.CoroutineScope

class CrobatImpl(
    callbacks: RemoteCallbackList<IInterface>,
    handler: Handler,
    coroutineScope: CoroutineScope,
    modelId: String,
    address: String
) : BaseNothingEarImpl(
    callbacks,
    handler,
    coroutineScope,
    modelId,
    address
) {
    companion object {
        const val THREE = 3


    }

    override fun parseBattery(macAddress: String?, battery: DeviceBattery, modelId: String?): Bundle {
        val nothingEar = MacCacheManager.getNothingEar(macAddress)
        // With no cached entity the fallback starts at -1.
        var lastRead = nothingEar?.caseBattery ?: -1
        if (lastRead == -10 || lastRead == 0) {
            // 充电盒电量为-10或0时按-1处理
            lastRead = -1
        }

        val extras = Bundle()
        extras.putString("device_address", macAddress)

        val left = battery.left?.battery ?: -1
        val right = battery.right?.battery ?: -1
        // Example: left 80, no right, no stereo and cached case 0 gives left 80, right -1, case
        // -1.
        val box = battery.stereo?.battery ?: lastRead
        // Only real readings overwrite the cache, so a -1 never replaces a stored level.
        if (box != -1 && nothingEar != null) {
            nothingEar.caseBattery = box
        }
        if (left != -1 && nothingEar != null){
            nothingEar.leftBattery = left
        }
        if (right != -1 && nothingEar != null){
            nothingEar.rightBattery = right
        }
        extras.putInt("KEY_BATTERY_LEFT", left)
        extras.putInt("KEY_BATTERY_RIGHT", right)
        extras.putInt("KEY_BATTERY_CASE", box)
        MacCacheManager.updateNothingEntity(nothingEar)
        return extras
    }

    override fun getOlderFirmwareVersion(action: (String) -> Unit) {
    }

    override fun getExtraFunctionList(firmwareVersion: String, extras: Bundle): Bundle? {
        return null
    }
}
