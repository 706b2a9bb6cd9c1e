/*
 * Defines one step of the recommendation state machine: for a state of type S and a trigger T, run
 * returns the next state.
 */
package io.mimi.sdk.core.internal.processing.recommendation.transition

import io.mimi.sdk.core.internal.processing.recommendation.ProcessingRecommendationState
import io.mimi.sdk.core.internal.processing.recommendation.RecommendationTrigger

internal interface Transition<in S : ProcessingRecommendationState, in T : RecommendationTrigger> {
    suspend fun run(
        currentState: S,
        trigger: T
    ): ProcessingRecommendationState
}
