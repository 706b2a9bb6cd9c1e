package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.internal.processing.recommendation.detection.ActiveGroupStatus
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserTestResultsStatus
import io.mimi.sdk.core.internal.processing.recommendation.detection.UserYearOfBirthStatus
import io.mimi.sdk.core.util.TAG

/**
 * Every status in Start defaults to null, so a Start can be built before any detection step has
 * set them.
 */
internal sealed class ProcessingRecommendationState {

    /** Represents current starting state of ProcessingRecommendationState detection steps */
    data class Start(
        val hasYearOfBirthStatus: UserYearOfBirthStatus? = null,
        val hasTestResultsStatus: UserTestResultsStatus? = null,
        val hasActiveGroupStatus: ActiveGroupStatus? = null
    ) : ProcessingRecommendationState()

    /**
     * The processing recommendation is unavailable as personalization isn't possible from
     * the current data.
     */
    object Unavailable : ProcessingRecommendationState() {
        /**
         * toString is overridden so that logging this object prints TAG instead of the default
         * class@hash text.
         */
        override fun toString(): String = TAG
    }

    /**
     * The processing recommendation is available as personalization is possible by current [capability]
     */
    data class Available(val capability: PersonalizationCapability) : ProcessingRecommendationState()
}
