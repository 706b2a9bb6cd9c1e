/*
 * Declares device-control routing on NTRouter: IoT parameters by address, a pair item, and
 * launching the drawer activity.
 */
package com.taltato.base.router.device.control

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.taltato.base.entity.IotParams
import com.taltato.base.model.BasePairItem
import com.taltato.base.router.NTRouter

interface DeviceRouter : NTRouter {
    fun getIotMsg(address: String):IotParams
    /**
     * Nullable, so callers must handle having no pair item.
     */
    fun getPairItem(): BasePairItem?
    fun startDrawerActivity(
        context: ComponentActivity,
        isPair: Boolean,
        notificationBundle: Bundle? = null
    )
}
