/*
 * Resumes a waiting coroutine with a request's single remote reply, and drops the request id from
 * both client maps on error or completion.
 */
package com.taltato.lib.aidlflow

import android.os.Parcelable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CoroutineRemoteCallback(
    private val continuation: CancellableContinuation<Parcelable>,
    private val scope: CoroutineScope,
    private val client: AidlFlowClient,
    private val requestId: Long,
) : AidlFlowClient.RemoteCallback {
    override fun onNext(data: Parcelable) {
        // Guards against resuming twice, such as a second onNext or one arriving after
        // cancellation, because that would throw.
        if (continuation.isActive) {
            continuation.resume(data)
        }
    }

    override fun onError(error: Throwable) {
        if (continuation.isActive) {
            scope.launch(client.dispatcher) {
                client.rid2ResponseClassMap.remove(requestId)
                client.rid2RemoteCallbackMap.remove(requestId)
                continuation.resumeWithException(error)
            }
        }
    }

    /**
     * onNext keeps the map entries, so a successful request is removed here.
     */
    override fun onComplete() {
        scope.launch(client.dispatcher) {
            client.rid2ResponseClassMap.remove(requestId)
            client.rid2RemoteCallbackMap.remove(requestId)
        }
    }
}
