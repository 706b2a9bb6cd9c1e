package io.mimi.sdk.testflow.shared

/**
 * Implementation helps to transit between interruption TestFLow to some state
 * based on Interruption events.
 * @property interruptionState - state for transition in case of interruption.
 * @property stateMachine - Test state machine.
 * @property resumeStateConverter - Resume state converter.
 * */
internal class StateMachineInterruptionListener<T : Enum<*>>(
    private val interruptionState: T,
    private val stateMachine: FiniteStateMachine<T>,
    private val resumeStateConverter: (T) -> T = { it },
) : InterruptionManager.Listener {

    private var stateBeforeInterruption: T? = null

    // A nested start while already interrupted keeps the first saved state, so ending returns to
    // the state before the first interruption.
    override fun onInterruptionStarted() {
        stateMachine.currentState()
            .takeUnless { it == interruptionState }
            ?.let {
                stateBeforeInterruption = it
                stateMachine.transitionToState(interruptionState)
            }
    }

    // With no saved state this does nothing. The saved state is cleared afterwards, so a repeated
    // end is also a no-op.
    override fun onInterruptionEnded() {
        stateBeforeInterruption?.let(resumeStateConverter)?.let(stateMachine::transitionToState)

        stateBeforeInterruption = null
    }
}
