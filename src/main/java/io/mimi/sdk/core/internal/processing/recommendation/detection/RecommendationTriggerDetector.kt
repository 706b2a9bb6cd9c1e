package io.mimi.sdk.core.internal.processing.recommendation.detection

import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger
import kotlinx.coroutines.flow.Flow

// A Detector observes the stream of user actions and creates a corresponding RecommendationTrigger if needed.
internal interface RecommendationTriggerDetector {

    /**
     * Calling the detect method creates a cold flow that will emit a [RecommendationTrigger] when the [RecommendationTrigger]'s
     * conditions are met.
     */
    fun detect(): Flow<RecommendationTrigger>
}
