/*
 * Creates state machines that all start from the same initial state, each with its own transition
 * registry built from its session.
 */
package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.controller.processing.ProcessingSession

internal class RecommendationStateMachineFactoryImpl(
    private val initialState: ProcessingRecommendationState,
    private val transitionRegistryFactory: (ProcessingSession) -> TransitionRegistry,
) : RecommendationStateMachineFactory {

    /**
     * The registry factory is invoked once per create call.
     */
    override fun create(processingSession: ProcessingSession): RecommendationStateMachine =
        RecommendationStateMachineImpl(
            initialState = initialState,
            transitionRegistry = transitionRegistryFactory.invoke(processingSession),
        )
}
