/*
 * Handles a test-results change while personalization is unavailable. It builds a capability from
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
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserTestResultsStatus

internal class UnavailableWithUserTestResultsChangedTransition(
    private val recommendationProcessor: RecommendationProcessor,
) : Transition<ProcessingRecommendationState.Unavailable, RecommendationTrigger.UserTestResultsChanged> {
    override suspend fun run(
        currentState: ProcessingRecommendationState.Unavailable,
        trigger: RecommendationTrigger.UserTestResultsChanged,
    ): ProcessingRecommendationState {
        // Only the test-results flag comes from the trigger, matched with an is check against
        // HasTestResults. Year of birth and active group are fixed to false, so no other stored
        // status affects the result.
        val newCapability = PersonalizationCapability(
            hasYearOfBirth = false,
            hasTestResults = trigger.status is UserTestResultsStatus.HasTestResults,
            hasActiveGroup = false
        )
        return if (newCapability.canPersonalize()) {
            recommendationProcessor.process(Recommendation.ApplyDefaultProcessingSettings)
            return ProcessingRecommendationState.Available(newCapability)
        } else {
            ProcessingRecommendationState.Unavailable
        }
    }
}
