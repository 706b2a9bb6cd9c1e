/*
 * Maps each Recommendation, such as DisableProcessing or FetchAndApplyPreset, to a
 * RecommendationAction.
 */
package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.internal.processing.recommendation.action.RecommendationAction

internal interface RecommendationActionMapper {
    fun map(result: Recommendation): RecommendationAction
}
