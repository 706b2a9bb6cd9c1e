/*
 * Holds the current value of an enum state and changes it only along transitions registered
 * beforehand, storing each direction separately, so a bidirectional spec also adds its reverse.
 * Moves must be requested on the main thread. A request equal to the current state is ignored, and
 * one not found in the registered set is logged and dropped. An accepted one updates the state
 * before the listener is told of it.
 */
package io.mimi.sdk.testflow.shared

import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.util.assertMainThread

internal class FiniteStateMachine<State : Enum<*>>(private val initialState: State) {
    private val log by Log

    private val transitions: MutableSet<Transition<State>> = LinkedHashSet()

    private var currentState: State = initialState
    var listener: ((Transition<State>) -> Unit)? = null

    fun currentState(): State = currentState

    fun registerTransition(spec: Transition.Spec<State>) {
        transitions.add(Transition(spec.from, spec.to))

        if (spec.bidirectional) {
            val source = Transition(spec.from, spec.to)
            val destination = Transition(source.to, source.from)

            transitions.add(destination)
        }
    }

    fun transitionToState(toState: State) {
        assertMainThread("Transition to $toState")

        if (toState == currentState) {
            log.d("Skipping $toState while the same as current state")
            return
        }

        val transition = Transition(
            from = currentState,
            to = toState,
        )

        log.d("Request transition from $currentState to $toState")

        if (validateTransition(transition)) {
            currentState = toState

            log.d("Changed to state: $currentState")

            listener?.invoke(transition)
        }
    }

    /**
     * Clears the registered transitions as well, so they must be registered again before any later
     * move can succeed.
     */
    fun reset() {
        currentState = initialState
        transitions.clear()
    }

    private fun validateTransition(transition: Transition<State>): Boolean {
        val isValid = transitions.contains(transition)

        if (!isValid) {
            log.w("Can't perform $transition, available: ${transitions}.")
        }

        return isValid
    }
}
