package io.mimi.sdk.ux.flow

/**
 * This class represents the state of the current flow. It contains a representation of the
 * entire structure of the flow and where we are in it.
 */
internal data class State(
    /**
     * A list of the top-level flows
     */
    val flows: MutableList<Flow> = mutableListOf(),

    /**
     * The current flow, based on the index of the flows list
     */
    var currentFlowIndex: Int = 0,

    /**
     * A map of the flows to their current position.
     */
    val flowToStepsTaken: MutableMap<Flow, IntArray> = mutableMapOf(),
    var goingForward: Boolean = true
)
