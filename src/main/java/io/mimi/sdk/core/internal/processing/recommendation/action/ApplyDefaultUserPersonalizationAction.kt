/*
 * Sets a session to its user personalization defaults. The user preset is loaded first, then
 * processing is switched on, and then intensity is set to the default from ProcessingParameterV1.
 * Each step runs in its own recommend call with its own failure message.
 */
package io.mimi.sdk.core.internal.processing.recommendation.action

import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationFailedException
import io.mimi.sdk.core.internal.processing.recommendation.recommend
import io.mimi.sdk.core.model.processing.ProcessingParameterV1
import io.mimi.sdk.core.util.TAG

internal class ApplyDefaultUserPersonalizationAction(
    private val session: ProcessingSession
) : RecommendationAction {

    override fun toString() = TAG

    @Throws(ProcessingRecommendationFailedException::class)
    override suspend fun invoke() {
        recommend("Unable to load and apply user preset") {
            session.preset.load()
        }
        recommend("Unable to enable processing") {
            session.isEnabled.apply(true)
        }
        recommend("Unable to set default intensity") {
            // Intensity comes from the DEFAULT constant, not from any stored value.
            session.intensity.apply(ProcessingParameterV1.Intensity.DEFAULT.value)
        }
    }
}
