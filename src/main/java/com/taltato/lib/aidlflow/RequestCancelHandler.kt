/*
 * Handler that ignores its cause and removes one request id from both client maps in a coroutine
 * launched on client.dispatcher.
 */
package com.taltato.lib.aidlflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RequestCancelHandler(
    private val scope: CoroutineScope,
    private val client: AidlFlowClient,
    private val requestId: Long,
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        scope.launch(client.dispatcher) {
            client.rid2ResponseClassMap.remove(requestId)
            client.rid2RemoteCallbackMap.remove(requestId)
        }
    }
}
