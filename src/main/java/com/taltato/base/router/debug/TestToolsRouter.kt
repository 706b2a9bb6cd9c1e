/*
 * Declares debug-tool hooks on NTRouter: a debug activity, debug-icon and ANC flags, update checks
 * and unknown-device setup.
 */
package com.taltato.base.router.debug

import androidx.activity.ComponentActivity
import com.taltato.base.router.NTRouter

interface TestToolsRouter:NTRouter {
    fun startDebugToolActivity(context: ComponentActivity)
    fun showDebugIcon(): Boolean

    fun checkUpdate()
    fun isSupportANC(): Boolean
    fun initUnknownDevice(
        productId: String,
        iotProductDevice: Any
    )
}
