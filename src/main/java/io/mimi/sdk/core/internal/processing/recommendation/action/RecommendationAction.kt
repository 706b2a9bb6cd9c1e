/*
 * Common contract for recommendation steps, each invoked like a function from a coroutine.
 */
package io.mimi.sdk.core.internal.processing.recommendation.action

import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationFailedException

interface RecommendationAction {

    @Throws(ProcessingRecommendationFailedException::class)
    suspend operator fun invoke()
}
