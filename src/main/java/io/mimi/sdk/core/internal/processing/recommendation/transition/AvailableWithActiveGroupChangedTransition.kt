/*
 * Reacts to an active-group change while in Available. The new group flag is written into a copy
 * of the capability, and that capability then decides between disabling processing and refetching
 * a preset. The processor is always called before the new state is returned.
 */
package io.mimi.sdk.core.internal.processing.recommendation.transition

import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState.Available
import io.mimi.sdk.core.internal.processing.recommendation.Recommendation
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationProcessor
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.internal.processing.recommendation.detection.ActiveGroupStatus

internal class AvailableWithActiveGroupChangedTransition(
    private val recommendationProcessor: RecommendationProcessor
) : Transition<Available, RecommendationTrigger.ActiveGroupChanged> {

    override suspend fun run(
        currentState: Available,
        trigger: RecommendationTrigger.ActiveGroupChanged
    ): ProcessingRecommendationState {
        // Any status other than HasActiveGroup counts as no group; the other capability flags
        // carry over unchanged.
        val capability = currentState.capability.copy(
            hasActiveGroup = trigger.status is ActiveGroupStatus.HasActiveGroup
        )
        if (!capability.canPersonalize()) {
            recommendationProcessor.process(Recommendation.DisableProcessing)
            return ProcessingRecommendationState.Unavailable
        }
        recommendationProcessor.process(Recommendation.FetchAndApplyPreset)
        return Available(capability)
    }
}
