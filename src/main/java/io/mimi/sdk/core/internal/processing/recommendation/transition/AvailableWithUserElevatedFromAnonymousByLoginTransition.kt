/*
 * While Available, a login that elevates an anonymous user only asks the processor to fetch and
 * apply a preset; the capability is not checked again here.
 */
package io.mimi.sdk.core.internal.processing.recommendation.transition

import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState.Available
import io.mimi.sdk.core.internal.processing.recommendation.Recommendation
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationProcessor
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger

internal class AvailableWithUserElevatedFromAnonymousByLoginTransition(
    private val recommendationProcessor: RecommendationProcessor
) : Transition<Available, RecommendationTrigger.UserElevatedFromAnonymousByLogin> {

    override suspend fun run(
        currentState: Available,
        trigger: RecommendationTrigger.UserElevatedFromAnonymousByLogin
    ): ProcessingRecommendationState {
        recommendationProcessor.process(Recommendation.FetchAndApplyPreset)
        // The same state object is returned, so the machine stays Available with an unchanged
        // capability; nothing from the trigger is read.
        return currentState
    }
}
