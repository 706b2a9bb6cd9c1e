/*
 * Loads and applies the session's user preset and nothing else. The enabled flag and intensity are
 * left unchanged, unlike ApplyDefaultUserPersonalizationAction, which runs the same load and then
 * changes both.
 */
package io.mimi.sdk.core.internal.processing.recommendation.action

import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationFailedException
import io.mimi.sdk.core.internal.processing.recommendation.recommend
import io.mimi.sdk.core.util.TAG

internal class OnlyFetchAndApplyUserPresetAction(
    private val session: ProcessingSession
) : RecommendationAction {

    override fun toString() = TAG

    @Throws(ProcessingRecommendationFailedException::class)
    override suspend fun invoke() {
        recommend("Unable to load and apply user preset") {
            session.preset.load()
        }
    }
}
