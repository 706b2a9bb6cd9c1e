/*
 * Routes method calls by name to the router managers or to the widget refresh gate, and logs each
 * call first. Branches read their string arguments from the Bundle and use an empty string when
 * the Bundle or a key is missing, so managers receive non-null but possibly empty values. Method
 * names with no matching branch do nothing.
 */
package com.taltato.nt_ear

import android.os.Bundle

import com.taltato.base.util.AppGlobals
import com.taltato.base.util.BtWidgetRefreshGate
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.link.bluetooth.sdk.util.NTPluginCallHandler
import com.taltato.nt_route.FlutterRouterManager
import com.taltato.nt_route.NtEarOTARouterManager

class NtEarPluginCallHandler : NTPluginCallHandler {
    override fun onMethodCall(method: String, arguments: Bundle?) {
        Logger.i("NtEarPlugin  onMethodCall method:$method,arguments:$arguments")
        when (method) {
            "invokeConnectCallback" -> {
                val address = arguments?.getString("address") ?: ""
                // The key here is fastPairID, spelled the same as in invokeStartOTA.
                val fastPairId = arguments?.getString("fastPairID") ?: ""
                // If no connect callback is registered, nothing is invoked.
                FlutterRouterManager.get().connectCallback?.invoke(address, fastPairId)
            }

            "unBindDevice" -> {
                val address = arguments?.getString("address") ?: ""
                NtEarOTARouterManager.get().unBindDevice(address)
            }

            "invokeStartOTA" -> {
                val address = arguments?.getString("address") ?: ""
                val fastPairID = arguments?.getString("fastPairID") ?: ""
                val filePath = arguments?.getString("filePath") ?: ""
                val modelId = arguments?.getString("modelId") ?: ""
                val firmwareVersion = arguments?.getString("firmwareVersion") ?: ""
                val colorId = arguments?.getString("colorId") ?: ""
                // firmwareVersion is passed before modelId, which is not the order the arguments
                // are read in.
                NtEarOTARouterManager.get().startOTA(
                    address,
                    fastPairID,
                    filePath,
                    firmwareVersion,
                    modelId,
                    colorId
                )
            }

            "invokeStopOta" -> {
                val address = arguments?.getString("address") ?: ""
                NtEarOTARouterManager.get().stopOTA(address)
            }

            "freshEarWidget" -> {
                // No refresh is requested when AppGlobals returns no application.
                AppGlobals.get()?.let { app ->
                    BtWidgetRefreshGate.requestFreshWidget(app, "NtEarPlugin.callHandler")
                }
            }
        }
    }
}
