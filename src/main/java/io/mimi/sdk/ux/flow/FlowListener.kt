package io.mimi.sdk.ux.flow

/** Allows communication back to a parent container responsible for the Flow lifecycle */
interface FlowListener
{
    // Called when Next is requested with no step left in any flow, and from endFlow.
    fun onReachedEndOfRootFlow()
    // Called when Previous is requested at the root flow's first step.
    fun onReachedStartOfRootFlow()
}
