/*
 * Holds at most one processing session, exposed as an observable, and lets callers activate one
 * from a configuration or deactivate it, both as suspending calls.
 */
package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.controller.processing.config.MimiProcessingConfiguration

interface ProcessingRepository {
    val activeSession: MimiObservable<ProcessingSession?>
    suspend fun activateSession(processingConfiguration: MimiProcessingConfiguration): ProcessingSession
    suspend fun deactivateSession()
}
