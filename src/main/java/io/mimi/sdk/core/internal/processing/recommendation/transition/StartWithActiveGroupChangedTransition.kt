/*
 * In the Start state, an active-group change is only recorded. The trigger's status replaces
 * hasActiveGroupStatus in a copy of Start, and StartTransitionUseCase picks the next state from
 * all statuses gathered so far.
 */
package io.mimi.sdk.core.internal.processing.recommendation.transition

import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState.Start
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.internal.processing.recommendation.transition.usecase.StartTransitionUseCase

internal class StartWithActiveGroupChangedTransition(
    private val startTransitionUseCase: StartTransitionUseCase
) : Transition<Start, RecommendationTrigger.ActiveGroupChanged> {

    override suspend fun run(
        currentState: Start,
        trigger: RecommendationTrigger.ActiveGroupChanged
    ): ProcessingRecommendationState {
        // The incoming Start is not modified; statuses set by earlier triggers carry over into the
        // copy.
        val start = currentState.copy(hasActiveGroupStatus = trigger.status)
        return startTransitionUseCase(start)
    }
}
