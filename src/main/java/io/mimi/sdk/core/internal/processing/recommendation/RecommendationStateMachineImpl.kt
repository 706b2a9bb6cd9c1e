/*
 * Applies triggers one at a time under a mutex. For each trigger it looks up a transition by the
 * runtime classes of the current state and the trigger, and stores the state that transition
 * returns. If nothing matches, or the transition returns null, the state stays unchanged.
 */
package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.internal.processing.recommendation.transition.Transition
import io.mimi.sdk.core.util.Log
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class RecommendationStateMachineImpl(
    initialState: ProcessingRecommendationState = ProcessingRecommendationState.Start(),
    private val transitionRegistry: TransitionRegistry
) : RecommendationStateMachine {

    private val log: Log by Log

    /**
     * Held across the read, the transition and the write, so two concurrent triggers cannot both
     * start from the same old state.
     */
    private val stateMutex = Mutex()

    internal var state: ProcessingRecommendationState = initialState

    override suspend fun processTrigger(trigger: RecommendationTrigger) {
        stateMutex.withLock {
            log.d("-----> Handling trigger: ${trigger} when in ${state}")
            state = processTrigger(state, trigger)
            log.d("<----- Handled trigger: ${trigger} next state: $state")
        }
    }

    private suspend fun processTrigger(
        currentState: ProcessingRecommendationState,
        trigger: RecommendationTrigger
    ): ProcessingRecommendationState {
        // Lookup uses exact classes, so a subclass does not match a transition registered for its
        // parent.
        val transition = transitionRegistry.matchTransition<ProcessingRecommendationState, RecommendationTrigger>(
            currentState::class.java,
            trigger::class.java
        )
        log.d("------ ${transition?.let { "Will run transition: ${it.javaClass.simpleName}" } ?: "No matching Transition"}")
        return if (transition == null) currentState
        else transition.run(currentState, trigger) ?: currentState
    }
}
