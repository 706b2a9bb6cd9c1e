/*
 * Builds a recommendation state machine bound to one processing session.
 */
package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.controller.processing.ProcessingSession

interface RecommendationStateMachineFactory {
    fun create(
        processingSession: ProcessingSession,
    ): RecommendationStateMachine
}
