/*
 * Turns processing off for a session and then clears its preset. Each step runs in its own
 * recommend call with its own failure message, in this order.
 */
package io.mimi.sdk.core.internal.processing.recommendation.action

import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationFailedException
import io.mimi.sdk.core.internal.processing.recommendation.recommend
import io.mimi.sdk.core.util.TAG

internal class ApplyDeactivatedProcessingValuesAction(
    private val session: ProcessingSession
) : RecommendationAction {

    override fun toString() = TAG

    @Throws(ProcessingRecommendationFailedException::class)
    override suspend fun invoke() {
        recommend("Unable to disable processing") {
            session.isEnabled.apply(false)
        }
        recommend("Unable to reset preset") {
            // Passing null here is how the preset gets reset.
            session.preset.apply(null)
        }
    }
}
