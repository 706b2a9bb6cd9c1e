/*
 * Contract for turning a Start state into the next recommendation state once its statuses are
 * known.
 */
package io.mimi.sdk.core.internal.processing.recommendation.transition.usecase

import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState

internal interface StartTransitionUseCase {
    suspend operator fun invoke(updatedState: ProcessingRecommendationState.Start): ProcessingRecommendationState
}
