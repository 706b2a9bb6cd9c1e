/*
 * Handles a change in the user's test results while Available. The new flag is copied into the
 * capability. The state then either drops to Unavailable after processing is disabled, or stays
 * Available after a preset fetch is requested.
 */
package io.mimi.sdk.core.internal.processing.recommendation.transition

import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState.Available
import io.mimi.sdk.core.internal.processing.recommendation.Recommendation
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationProcessor
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserTestResultsStatus

internal class AvailableWithUserTestResultsChangedTransition(
    private val recommendationProcessor: RecommendationProcessor
) : Transition<Available, RecommendationTrigger.UserTestResultsChanged> {

    override suspend fun run(
        currentState: Available,
        trigger: RecommendationTrigger.UserTestResultsChanged
    ): ProcessingRecommendationState {
        val capability = currentState.capability.copy(
            hasTestResults = trigger.status is UserTestResultsStatus.HasTestResults
        )
        // An Undefined status disables processing even when canPersonalize() passes. Undefined
        // also maps hasTestResults to false in the copy above.
        if (!capability.canPersonalize()
            || trigger.status is UserTestResultsStatus.Undefined
        ) {
            recommendationProcessor.process(Recommendation.DisableProcessing)
            return ProcessingRecommendationState.Unavailable
        }
        recommendationProcessor.process(Recommendation.FetchAndApplyPreset)
        return Available(capability)
    }
}
