/*
 * Contract for feeding a trigger into a recommendation state machine. The call suspends.
 */
package io.mimi.sdk.core.internal.processing.recommendation

interface RecommendationStateMachine {
    suspend fun processTrigger(trigger: RecommendationTrigger)
}
