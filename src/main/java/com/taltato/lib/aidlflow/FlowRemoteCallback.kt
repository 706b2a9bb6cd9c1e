/*
 * Forwards remote replies into a flow's producer channel and closes that channel, on completion or
 * with the cause on error.
 */
package com.taltato.lib.aidlflow

import android.os.Parcelable
import com.taltato.lib.aidlflow.util.Logger
import kotlinx.coroutines.channels.ProducerScope

internal class FlowRemoteCallback(private val scope: ProducerScope<Parcelable>) : AidlFlowClient.RemoteCallback {
    override fun onNext(data: Parcelable) {
        scope.trySend(data)
    }

    override fun onError(error: Throwable) {
        Logger.e("requestFlow.remoteCallback.onError = $error")
        // Closing with the cause makes collectors rethrow it.
        scope.close(error)
    }

    override fun onComplete() {
        scope.close()
    }
}
