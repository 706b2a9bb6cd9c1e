/*
 * Drops one request id from both client maps synchronously, with no dispatcher switch.
 */
package com.taltato.lib.aidlflow

internal class FlowCleanup(private val client: AidlFlowClient, private val requestId: Long) : () -> Unit {

    override fun invoke() {
        client.rid2ResponseClassMap.remove(requestId)
        client.rid2RemoteCallbackMap.remove(requestId)
    }
}
