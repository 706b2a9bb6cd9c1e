package io.mimi.sdk.testflow.shared

/**
 * Represents a transition from one [State] to another.
 */
data class Transition<out State>(
    val from: State,
    val to: State
) {
    /**
     * Describes a permitted from/to pair. It is one-way unless bidirectional is set.
     */
    data class Spec<State>(val from: State, val to: State, val bidirectional: Boolean = false)
}
