package com.taltato.lib.aidlflow

import com.taltato.lib.aidlflow.exception.ServiceDiedException
import com.taltato.lib.aidlflow.util.Logger

/**
 * invoke when the service binder dies: fails pending calls, then cleans up the connection
 */
internal class ServiceDeathRecipientCoroutine(
    private val client: AidlFlowClient,
) {
    suspend operator fun invoke() {
        Logger.e("Binder died")
        // Each step is wrapped separately so a failure in failing pending calls still lets
        // cleanConnection run.
        runCatching { client.failAllPending(ServiceDiedException()) }
            .onFailure { Logger.e("failAllPending failed: $it") }
        runCatching { client.cleanConnection() }
            .onFailure { Logger.e("cleanConnection failed: $it") }
    }
}
