/*
 * While in Start, a test-results change updates hasTestResultsStatus in a copied Start. The result
 * of StartTransitionUseCase becomes the next state, which may still be Start or another state the
 * use case chooses.
 */
package io.mimi.sdk.core.internal.processing.recommendation.transition

import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState.Start
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.internal.processing.recommendation.transition.usecase.StartTransitionUseCase

internal class StartWithUserTestResultsTransition(
    private val startTransitionUseCase: StartTransitionUseCase
) : Transition<Start, RecommendationTrigger.UserTestResultsChanged> {

    override suspend fun run(
        currentState: Start,
        trigger: RecommendationTrigger.UserTestResultsChanged
    ): ProcessingRecommendationState {
        // Only this one status changes; active-group and year-of-birth statuses collected earlier
        // are kept as they were.
        val start = currentState.copy(hasTestResultsStatus = trigger.status)
        return startTransitionUseCase(start)
    }
}
