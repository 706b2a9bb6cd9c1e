/*
 * Resolves the interruption tagged with processingInterruptionReasonId on the given processing
 * session. When the session is null, nothing is resolved and invoke returns null, so callers must
 * handle that as well as a real InterruptionRequestResult.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.controller.processing.InterruptionRequestResult
import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.controller.processing.ProcessingSessionInterruption

class RestoreMimiProcessingUseCaseImpl(
    private val processingSession: ProcessingSession?,
) : RestoreMimiProcessingUseCase {

    override suspend operator fun invoke(): InterruptionRequestResult? {
        return processingSession?.resolve(
            ProcessingSessionInterruption(reasonId = processingInterruptionReasonId)
        )
    }
}
