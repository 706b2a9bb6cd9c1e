/*
 * Passes every call and the activeSession observable straight to ProcessingRepository, adding no
 * logic of its own.
 */
package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.controller.processing.config.MimiProcessingConfiguration

internal class ProcessingControllerImpl(
    private val processingRepository: ProcessingRepository,
) : ProcessingController {
    /**
     * Returns the repository's own observable rather than a copy, read once at construction.
     */
    override val activeSession: MimiObservable<ProcessingSession?> =
        processingRepository.activeSession

    override suspend fun activateSession(processingConfiguration: MimiProcessingConfiguration): ProcessingSession {
        return processingRepository.activateSession(processingConfiguration)
    }

    override suspend fun deactivateSession() {
        processingRepository.deactivateSession()
    }
}
