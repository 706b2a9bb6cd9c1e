/*
 * Interrupts the injected processing session, when there is one, using a fixed interruption reason
 * label.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.controller.processing.InterruptionRequestResult
import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.controller.processing.ProcessingSessionInterruption

internal class DisableMimiProcessingUseCaseImpl(
    private val processingSession: ProcessingSession?,
) : DisableMimiProcessingUseCase {

    /**
     * Yields null when no session was injected; otherwise it returns the session's interruption
     * result as is.
     */
    override suspend operator fun invoke(): InterruptionRequestResult? =
        processingSession?.interrupt(
            reason = ProcessingSessionInterruption("testflowStopMimification"),
        )
}
