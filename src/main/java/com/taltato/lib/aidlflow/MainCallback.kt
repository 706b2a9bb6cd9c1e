/*
 * Binder entry point for remote replies. Each callback is handled in a coroutine on the client
 * scope, checked for a bundle and a registered response class, and passed to the coroutine or flow
 * handler by request type. If a check fails, the request is removed and its callback gets the
 * error.
 */
package com.taltato.lib.aidlflow

import android.os.Bundle
import com.taltato.lib.aidlflow.constant.RequestType
import com.taltato.lib.aidlflow.constant.ResponseState
import com.taltato.lib.aidlflow.util.Logger
import kotlinx.coroutines.launch

internal class MainCallback(private val client: AidlFlowClient) : ICoroutineCallback.Stub() {

    override fun onCallback(requestId: Long, requestType: Int, state: Int, responseBundle: Bundle?) {
        client.scope.launch {
            Logger.d("onCallback: client(request) = ${client.clientId}($requestId), requestType = ${RequestType.getName(requestType)}, state = ${ResponseState.getName(state)}")
            if (responseBundle == null) {
                notifyRequestError(requestId, RuntimeException("responseBundle is null"))
                return@launch
            }

            val responseClass = client.rid2ResponseClassMap[requestId]
            if (responseClass == null) {
                notifyRequestError(requestId, RuntimeException("Can not find responseClass"))
                return@launch
            }

            when (requestType) {
                RequestType.COROUTINE.ordinal -> client.handleCoroutineCallback(requestId, state, responseClass, responseBundle)
                RequestType.FLOW.ordinal -> client.handleFlowCallback(requestId, state, responseClass, responseBundle)
                else -> throw RuntimeException("RequestType is not supported")
            }
        }
    }

    private fun notifyRequestError(requestId: Long, cause: Throwable) {
        // The callback is removed first, so a later error for the same id finds nothing and
        // returns. onError therefore runs at most once per registration.
        val remoteCallback = client.rid2RemoteCallbackMap.remove(requestId) ?: return
        client.rid2ResponseClassMap.remove(requestId)

        // runCatching keeps an exception from onError inside this coroutine, where it is only
        // logged.
        runCatching {
            remoteCallback.onError(cause)
        }.onFailure {
            Logger.e("notifyRequestError[$requestId]: $it")
        }
    }
}
