/*
 * Provides an earbud implementation in which the older-firmware lookup and the ANC and
 * function-list orders do nothing, and no extra function list is returned. Only the ANC level
 * request sends a reply.
 */
package com.taltato.donphan.base

import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import com.taltato.base.util.Logger
import com.taltato.earbase.os.DeviceProtocol
import com.taltato.earbase.os.base.BaseNothingEarImpl
import kotlinx.coroutines.CoroutineScope

class DonphanImpl(callbacks: RemoteCallbackList<IInterface>, handler: Handler, coroutineScope: CoroutineScope, modelId: String, address: String) :
    BaseNothingEarImpl(callbacks, handler, coroutineScope, modelId, address) {

    override fun getOlderFirmwareVersion(action: (String) -> Unit) {

    }

    override fun getExtraFunctionList(firmwareVersion: String, extras: Bundle): Bundle? {
        return null
    }

    override fun orderGetAnc(command: Int, extras: Bundle) {
    }

    override fun orderGetFunctionList(command: Int, extras: Bundle) {
    }

    /**
     * Builds the reply from the request extras through DeviceProtocol.obtainBundle and always sets
     * KEY_VALUE_INT to 0. It then passes the reply, with the same command code, to the callback
     * supplied by remoteBroadcast.
     */
    override fun orderGetAncLevel(command: Int, extras: Bundle) {
        remoteBroadcast {
            val response = DeviceProtocol.obtainBundle(extras).apply {
                putInt("KEY_VALUE_INT", 0)
            }
            Logger.i("Response: GET_ANC_LEVEL $response")
            it.onSuccess(command, response)
        }
    }

}
