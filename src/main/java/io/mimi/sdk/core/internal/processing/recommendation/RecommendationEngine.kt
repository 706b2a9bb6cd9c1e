/*
 * Runs the recommendation loop. start first builds a state machine for the session. It then
 * suspends while it collects the trigger flow, handing triggers to that machine one at a time and
 * logging how long each took.
 */
package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.util.Log
import kotlinx.coroutines.flow.Flow

/**
 * Collects recommendation triggers and passes each one to the state machine
 * created for the given processing session.
 */
class RecommendationEngine(
    private val triggers: Flow<RecommendationTrigger>,
    private val recommendationStateMachineFactory: RecommendationStateMachineFactory
) {
    private val log by Log
    /**
     * Set only by start, so reading it before start runs throws. A second start replaces it.
     */
    private lateinit var recommendationStateMachine: RecommendationStateMachine
    internal suspend fun start(processingSession: ProcessingSession) {
        recommendationStateMachine = recommendationStateMachineFactory.create(processingSession)
        // collect handles triggers in order and suspends until the flow completes or is cancelled.
        // A slow processTrigger delays all later triggers.
        triggers.collect {
            log.d("----> Processing Recommendation Trigger: $it")
            val startTime = System.currentTimeMillis()
            recommendationStateMachine.processTrigger(it)
            // Wall-clock difference: a start of 1000 and an end of 1250 logs 250ms.
            val elapsedTime = System.currentTimeMillis() - startTime
            log.d("<---- Processed Recommendation Trigger: $it, took: ${elapsedTime}ms ")
        }
    }
}
