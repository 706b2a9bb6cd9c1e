/*
 * Handles an active-group change while personalization is unavailable. It builds a capability from
 * the trigger alone and checks canPersonalize(). If that passes, it asks the processor for default
 * processing settings and moves to Available; otherwise it stays Unavailable without calling the
 * processor.
 */
package io.mimi.sdk.core.internal.processing.recommendation.transition

import io.mimi.sdk.core.internal.processing.recommendation.PersonalizationCapability
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.Recommendation
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationProcessor
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.internal.processing.recommendation.detection.ActiveGroupStatus

internal class UnavailableWithActiveGroupChangedTransition(
    private val recommendationProcessor: RecommendationProcessor,
) : Transition<ProcessingRecommendationState.Unavailable, RecommendationTrigger.ActiveGroupChanged> {
    override suspend fun run(
        currentState: ProcessingRecommendationState.Unavailable,
        trigger: RecommendationTrigger.ActiveGroupChanged,
    ): ProcessingRecommendationState {
        // Only the active-group flag comes from the trigger, and year of birth and test results
        // are fixed to false. The outcome therefore rests solely on whether the status equals
        // HasActiveGroup.
        val newCapability = PersonalizationCapability(
            hasYearOfBirth = false,
            hasTestResults = false,
            hasActiveGroup = trigger.status == ActiveGroupStatus.HasActiveGroup
        )
        return if (newCapability.canPersonalize()) {
            recommendationProcessor.process(Recommendation.ApplyDefaultProcessingSettings)
            return ProcessingRecommendationState.Available(newCapability)
        } else {
            ProcessingRecommendationState.Unavailable
        }
    }
}
