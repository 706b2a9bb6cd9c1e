/*
 * Handles personalised ANC and personalised sound requests for one earbud model, building on
 * BaseNothingEarImpl. The ANC read hands the resolved tws straight to DeviceProtocol. The sound
 * read and write run on the IO dispatcher of the inherited coroutine scope. Each opens an
 * EarTwoSppProtocol session on the tws address, reads Mimi data and broadcasts a result bundle
 * under code 716. Nothing runs if the scope is null or safeTws yields null.
 */
package com.taltato.ear.twos.base

import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList

import com.taltato.base.util.Logger
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import com.taltato.ear.two.mimi.MimiManager
import com.taltato.earbase.os.DeviceProtocol
import com.taltato.earbase.os.base.BaseNothingEarImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EarTwosImpl(
    callbacks: RemoteCallbackList<IInterface>,
    handler: Handler,
    coroutineScope: CoroutineScope,
    modelId: String,
    address: String
) : BaseNothingEarImpl(callbacks, handler, coroutineScope, modelId, address) {

    override fun orderGetPersonalisedAnc(command: Int, extras: Bundle) {
        Logger.reqGetLog { "ORDER_PERSONALISED_ANC" }
        // A null from safeTws ends the request here, so DeviceProtocol is never called.
        val tws = safeTws(command, extras) ?: return
        DeviceProtocol.getPersonalizedAnc(tws)
    }

    override fun orderGetPersonalisedSound(command: Int, extras: Bundle) {
        Logger.reqGetLog { "ORDER_PERSONALISED_SOUND" }
        coroutineScope?.launch(Dispatchers.IO) {
            val tws = safeTws(command, extras) ?: return@launch
            val earTwo = EarTwoSppProtocol(tws.address)

            // Stays false when getMimiData returns null, so missing data is reported as disabled.
            var enable = false
            val mimiData = MimiManager.getMimiData(earTwo, false)
            if (mimiData != null) {
                enable = mimiData.enable
            }
            val bundle = DeviceProtocol.obtainBundle(extras)
            bundle.putBoolean("KEY_VALUE_BOOLEAN", enable)
            Logger.respGetLog ({"ORDER_PERSONALISED_SOUND" }, { bundle })
            remoteBroadcast { broadcastItem ->
                broadcastItem.onSuccess(716, bundle)
            }
        }
    }


    override fun orderSetPersonalisedSound(command: Int, extras: Bundle) {
        // Bundle.getBoolean gives false when the key is absent, so a missing value is treated as a
        // disable request.
        val value = extras.getBoolean("KEY_VALUE_BOOLEAN")
        Logger.reqSetLog ({"ORDER_PERSONALISED_SOUND" }, { "enable=$value " })
        val tws = safeTws(command, extras) ?: return
        coroutineScope?.launch(Dispatchers.IO) {
            val earTwo = EarTwoSppProtocol(tws.address)
            val mimiData = MimiManager.getMimiData(earTwo, false)
            // No preset stored yet: open the setup screen instead of toggling
            if (mimiData?.presetIsNull == true) {
                routerJumpToActivity(command, extras)
                return@launch
            }

            // Whether listeners get success or failure depends only on this return value.
            val isSuccess = MimiManager.changeEnable(value, earTwo)
            Logger.respSetLog ({"ORDER_PERSONALISED_SOUND" }, { "old:${mimiData?.enable} ,new:$value" })
            val bundle = DeviceProtocol.obtainBundle(extras)
            // Echoes the requested value rather than reading the state back from the device.
            bundle.putBoolean("KEY_VALUE_BOOLEAN", value)

            remoteBroadcast { broadcastItem ->
                if (isSuccess) {
                    broadcastItem.onSuccess(716, bundle)
                } else {
                    // Failure carries no bundle, only -1 with the same code 716.
                    broadcastItem.onFail(716, -1)
                }
            }
        }
    }


    override fun getExtraFunctionList(firmwareVersion: String, extras: Bundle): Bundle? {
        // Reports no extra functions for any firmware version and ignores extras.
        return null
    }
}
