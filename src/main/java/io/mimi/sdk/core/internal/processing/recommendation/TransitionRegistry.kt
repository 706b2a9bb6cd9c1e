/*
 * Stores transitions in a map keyed by a state class and trigger class pair, and lets the state
 * machine look one up for a given pair. Registration returns the registry so calls can be chained,
 * and a later registration for the same pair replaces the earlier one.
 */
package io.mimi.sdk.core.internal.processing.recommendation

import io.mimi.sdk.core.internal.processing.recommendation.transition.Transition

internal class TransitionRegistry {
    private data class TransitionKey<S : ProcessingRecommendationState, T : RecommendationTrigger>(
        val stateClass: Class<out S>,
        val triggerClass: Class<out T>
    )

    private val transitions = mutableMapOf<TransitionKey<*, *>, Transition<*, *>>()

    fun <S : ProcessingRecommendationState, T : RecommendationTrigger> matchTransition(
        stateClass: Class<out S>,
        triggerClass: Class<out T>
    ): Transition<S, T>? =
        transitions[TransitionKey(stateClass, triggerClass)] as? Transition<S, T>

    fun <S : ProcessingRecommendationState, T : RecommendationTrigger> addTransition(
        stateClass: Class<out S>,
        triggerClass: Class<out T>,
        transition: Transition<in S, in T>
    ): TransitionRegistry {
        transitions[TransitionKey(stateClass, triggerClass)] = transition
        return this
    }

    /**
     * Takes both classes from the type arguments, e.g. addTransition<Start,
     * ActiveGroupChanged>(t).
     */
    inline fun <reified S : ProcessingRecommendationState, reified T : RecommendationTrigger> addTransition(
        transition: Transition<in S, in T>
    ): TransitionRegistry = addTransition(S::class.java, T::class.java, transition)
}
