/*
 * While in Start, a year-of-birth change is stored as hasYearOfBirthStatus in a copied Start.
 * StartTransitionUseCase then turns the combined statuses into whatever state comes next.
 */
package io.mimi.sdk.core.internal.processing.recommendation.transition

import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState.Start
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.internal.processing.recommendation.transition.usecase.StartTransitionUseCase

internal class StartWithUserYearOfBirthTransition(
    private val startTransitionUseCase: StartTransitionUseCase
) : Transition<Start, RecommendationTrigger.UserYearOfBirthChanged> {

    override suspend fun run(
        currentState: Start,
        trigger: RecommendationTrigger.UserYearOfBirthChanged
    ): ProcessingRecommendationState {
        // The trigger's status is stored as given, including NoUser; no other status in Start is
        // cleared here.
        val start = currentState.copy(hasYearOfBirthStatus = trigger.status)
        return startTransitionUseCase(start)
    }
}
