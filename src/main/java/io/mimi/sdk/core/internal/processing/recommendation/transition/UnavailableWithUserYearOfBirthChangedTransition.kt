/*
 * Handles a year-of-birth change while personalization is unavailable. It builds a capability from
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
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserYearOfBirthStatus

internal class UnavailableWithUserYearOfBirthChangedTransition(
    private val recommendationProcessor: RecommendationProcessor,
) : Transition<ProcessingRecommendationState.Unavailable, RecommendationTrigger.UserYearOfBirthChanged> {
    override suspend fun run(
        currentState: ProcessingRecommendationState.Unavailable,
        trigger: RecommendationTrigger.UserYearOfBirthChanged,
    ): ProcessingRecommendationState {
        // Only the year-of-birth flag comes from the trigger, matched with an is check against
        // UserWithYoB. Test results and active group are fixed to false, so no other stored status
        // affects the result.
        val newCapability = PersonalizationCapability(
            hasYearOfBirth = trigger.status is UserYearOfBirthStatus.UserWithYoB,
            hasTestResults = false,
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
