/*
 * Declares a suspend call that interrupts processing and returns a nullable interruption result.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.controller.processing.InterruptionRequestResult

internal interface DisableMimiProcessingUseCase {
    suspend operator fun invoke(): InterruptionRequestResult?
}
