/*
 * Ordered list of steps; of builds one from varargs, keeping their order.
 */
package io.mimi.sdk.ux.flow

public data class Flow(
    val steps: List<Step>,
) {
    public companion object {
        public fun of(
            vararg steps: Step
        ): Flow = Flow(steps = steps.toList())
    }
}
