/*
 * Connects the phone-settings requests of several earbud models to the shared base handling,
 * adding no older firmware version and no extra function list.
 */
package com.taltato.elekid.base

import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.RemoteCallbackList
import com.taltato.earbase.os.base.BaseNothingEarImpl
import kotlinx.coroutines.CoroutineScope

/**
 * The phone-settings side of the models that add no functions of their own to the shared earbud
 * requests (elekid, forretress, espeon, heracross).
 */
class ElekidImpl(
    callbacks: RemoteCallbackList<IInterface>,
    handler: Handler,
    coroutineScope: CoroutineScope,
    modelId: String,
    address: String
) : BaseNothingEarImpl(callbacks, handler, coroutineScope, modelId, address) {

    /**
     * The action is never called, so a caller that waits on it gets no older version for these
     * models.
     */
    override fun getOlderFirmwareVersion(action: (String) -> Unit) {
    }

    /**
     * Null means this model adds no functions beyond the base list.
     */
    override fun getExtraFunctionList(firmwareVersion: String, extras: Bundle): Bundle? {
        return null
    }
}
