/*
 * Declares a suspending use case that resolves processing interruption, possibly returning null.
 */
package io.mimi.sdk.testflow.activity.usecase

import io.mimi.sdk.core.controller.processing.InterruptionRequestResult

interface RestoreMimiProcessingUseCase {
    suspend operator fun invoke(): InterruptionRequestResult?
}
