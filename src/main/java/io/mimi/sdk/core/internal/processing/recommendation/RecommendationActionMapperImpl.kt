/*
 * Turns each Recommendation into the action that carries it out, and gives every action the
 * processing session held by this mapper. The when has no else branch, so it must cover every
 * Recommendation case to compile.
 */
package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.internal.processing.recommendation.action.ApplyDeactivatedProcessingValuesAction
import io.mimi.sdk.core.internal.processing.recommendation.action.ApplyDefaultUserPersonalizationAction
import io.mimi.sdk.core.internal.processing.recommendation.action.OnlyFetchAndApplyUserPresetAction
import io.mimi.sdk.core.internal.processing.recommendation.action.RecommendationAction

class RecommendationActionMapperImpl(private val processingSession: ProcessingSession) : RecommendationActionMapper {
    /**
     * Builds a new action on each call and caches nothing between calls.
     */
    override fun map(result: Recommendation): RecommendationAction = when (result) {
        Recommendation.DisableProcessing -> ApplyDeactivatedProcessingValuesAction(processingSession)
        Recommendation.FetchAndApplyPreset -> OnlyFetchAndApplyUserPresetAction(processingSession)
        Recommendation.ApplyDefaultProcessingSettings -> ApplyDefaultUserPersonalizationAction(processingSession)
    }
}
