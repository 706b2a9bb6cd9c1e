package io.mimi.sdk.ux.flow

/** Navigation location in a portal Flow requested by a given step. */
sealed class FlowLocation {
    object Next : FlowLocation()
    object Previous : FlowLocation()
    object Root : FlowLocation() /// Go back to the first flow/step in the root flow
    object First : FlowLocation() /// Go back to the first step in the current flow
    object Parent : FlowLocation() /// Go back to current step in parent flow
    /**
     * Index into the current flow's steps; an out-of-range index throws IllegalArgumentException.
     */
    data class Step(val idx: Int) : FlowLocation()
}
