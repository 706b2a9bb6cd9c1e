/*
 * Drives step-by-step navigation through a stack of flows: state.flows holds the root flow at
 * index 0 with sub-flows pushed above it, and currentFlowIndex marks the active one. For each
 * flow, state.flowToStepsTaken keeps the path of visited step indices, whose last entry is the
 * current step; moving forward appends, and returning to a visited index cuts the path there. Each
 * move is mirrored in the host's FragmentManager by adding a StepFragment under the step's tag or
 * popping back to that tag. The FragmentManager is found through FlowCoordinatorFactory's host
 * maps on every use, so the coordinator must be registered there before it navigates.
 */
package io.mimi.sdk.ux.flow

import androidx.fragment.app.FragmentManager
import io.mimi.sdk.ux.flow.view.StepFragment
import java.util.UUID

/** Functional class for holding the main Flow state and providing Flow control
 * actions to guide between Steps. */
class FlowCoordinator internal constructor(private val containerId: Int,
                                           private val forActivity: Boolean,// false if hosted by a Fragment
                                           internal val state: State) {

    /**
     * Created on first access; the factory writes it into the host's saved state and matches it
     * after recreation to return this same instance.
     */
    internal val id: String by lazy { UUID.randomUUID().toString() }
    private var flowListener: FlowListener? = null

    /**
     * Prefers the activity's supportFragmentManager, then a hosting fragment's
     * childFragmentManager, and throws when neither host is registered or reachable.
     */
    private val fragmentManager: FragmentManager
        get() = FlowCoordinatorFactory.activityInstances[this]?.get()?.supportFragmentManager
            ?: FlowCoordinatorFactory.fragmentInstances[this]?.get()?.childFragmentManager
            ?: throw IllegalStateException("Unable to access FragmentManager instance")

    // -------------------------------------------------------------------------
    // public api:
    // -------------------------------------------------------------------------

    fun startFlowIfNew(flow: Flow, flowListener: FlowListener? = null) {
        // When flows already exist, as for a coordinator recovered after recreation, only the
        // listener is rebound and the restored stack is kept.
        if (state.flows.isEmpty())
            startFlow(flow, flowListener)
        else
            this.flowListener = flowListener
    }

    fun startFlow(flow: Flow, flowListener: FlowListener? = null) {
        this.flowListener = flowListener
        // Resets this flow's path to [0] before the flow is pushed, so currentStep() below
        // resolves to the first step.
        setAtStep(flow, 0)
        state.apply {
            flows.add(flow)
            currentFlowIndex = flows.size - 1
        }
        addStepFragment(currentStep())
    }

    fun startSubFlow(subFlow: Flow) {
        if (state.flows.isEmpty())
            throw IllegalStateException("SubFlows may only started on top of an existing flow")
        setAtStep(subFlow, 0)
        state.apply {
            flows.add(subFlow)
            currentFlowIndex = flows.size - 1
        }
        addStepFragment(currentStep())
    }

    fun goBack(): Boolean {
        // Returns false without moving at the root flow's first step or when the current step
        // refuses; otherwise moves to Previous and returns true.
        return (!isAtRoot() && currentStep().canGoBack()).also {
            if (it) jumpTo(FlowLocation.Previous)
        }
    }

    fun goingForward(): Boolean = state.goingForward

    // -------------------------------------------------------------------------
    // internal api:
    // -------------------------------------------------------------------------

    internal fun currentFlow(): Flow {
        if (state.currentFlowIndex >= state.flows.size) {
            throw IllegalStateException("Can't get flow for index ${state.currentFlowIndex} from flows ${state.flows}.")
        } else {
            return state.flows[state.currentFlowIndex]
        }
    }

    fun isAtRoot(): Boolean {
        return state.currentFlowIndex == 0 && getAtStep(currentFlow()) == 0
    }

    /** Navigation point */
    fun jumpTo(flowLocation: FlowLocation) {
        // Only Next counts as forward here; a Step target later sets the direction again by
        // comparing indices.
        state.goingForward = (flowLocation == FlowLocation.Next)
        when {
            flowLocation == FlowLocation.Next -> jumpToNextStep()
            flowLocation == FlowLocation.Previous -> jumpToPreviousStep()
            flowLocation == FlowLocation.First -> jumpToFirstStep()
            flowLocation == FlowLocation.Parent -> jumpToCurrentStepInParentFlow()
            flowLocation == FlowLocation.Root -> jumpToFirstStepInRootFlow()
            flowLocation is FlowLocation.Step -> jumpToStepInCurrentFlow(flowLocation.idx)
        }
    }

    fun endFlow() {
        flowListener?.onReachedEndOfRootFlow()
    }

    private fun jumpToNextStep()
    {
        currentFlow().let { flow ->
            if (getHasNextStep(flow)) {
                setAtStep(flow, getAtStep(flow) + 1)
                addStepFragment(currentStep())
            } else if (jumpToNextStepInParentFlow())
                flowListener?.onReachedEndOfRootFlow()
        }
    }

    private fun jumpToPreviousStep() {
        currentFlow().let { flow ->
            val previousStepIdx = getStepsTaken(flow).lastIndex.minus(1).let {
                if (it >= 0) getStepsTaken(flow).get(it) else -1
            }
            if (previousStepIdx >= 0) {
                setAtStep(flow, previousStepIdx)
                popStepFragment(currentStep())
            } else if (state.currentFlowIndex > 0) {
                // At a sub-flow's first step, the top back-stack entry is popped and Parent then
                // returns to the parent flow.
                fragmentManager.popBackStack()
                jumpTo(FlowLocation.Parent)
            } else {
                flowListener?.onReachedStartOfRootFlow()
            }
        }
    }

    private fun jumpToFirstStep() {
        setAtStep(currentFlow(), 0)
        popStepFragment(currentStep())
    }

    /** Goes back to the first flow that the current subFlow was started in */
    private fun jumpToCurrentStepInParentFlow() {
        if (state.currentFlowIndex == 0) return //Can't go back any further
        // Popping inclusively to the sub-flow's first step tag removes every fragment the sub-flow
        // added.
        popStepFragment(step = currentFlow().steps.first(), flags = FragmentManager.POP_BACK_STACK_INCLUSIVE)

        state.currentFlowIndex = state.currentFlowIndex - 1

        removeSubFlows()
    }

    /** @return true if we've reached the end of the root flow */
    private fun jumpToNextStepInParentFlow(): Boolean {
        // In the root flow, reports the end only when no next step remains.
        if (state.currentFlowIndex == 0) return !getHasNextStep(currentFlow()) // End of root flow
        var parentIndex = state.currentFlowIndex - 1
        // Walks down to the nearest ancestor that still has a next step, stopping at the root;
        // e.g. flows [root, A, B] with A at its last step: parentIndex goes 1 to 0, and if root
        // can advance, fragments from A's first step upward are popped.
        while (parentIndex > 0 && !getHasNextStep(state.flows.get(parentIndex)) ) {
            parentIndex--
        }

        if (getHasNextStep(state.flows.get(parentIndex))) { // Jump to next step in parent flow
            // Pop sub flow fragment/steps:
            popStepFragment(step = state.flows.get(parentIndex + 1).steps.first(),
                flags = FragmentManager.POP_BACK_STACK_INCLUSIVE)

            state.currentFlowIndex = parentIndex

            // Sub-flows above the parent are dropped first, so jumpToNextStep advances the parent
            // and adds its next step's fragment.
            removeSubFlows()
            jumpToNextStep()
        } else
            return true // Reached end of root flow
        return false
    }

    private fun jumpToFirstStepInRootFlow() {
        state.apply {
            currentFlowIndex = 0
            // currentFlowIndex is set first so currentFlow() returns the root; the later pop is
            // non-inclusive, keeping the root's first fragment.
            setAtStep(currentFlow(), 0)
            removeSubFlows()
            popStepFragment(currentStep())
        }
    }

    private fun jumpToStepInCurrentFlow(stepIdx: Int) {
        currentFlow().let { flow ->
            flow.steps.getOrNull(stepIdx).let { step ->
                if (step == null)
                    throw IllegalArgumentException("Step index: $stepIdx, last index: ${flow.steps.lastIndex}.")
                // Choosing the current index detaches and reattaches its existing fragment, which
                // requires a fragment with that tag.
                if (stepIdx == getAtStep(flow)) // Already there so should just reload current step
                    reloadStepFragment(step)
                else {
                    // Direction comes from comparing indices: forward adds a fragment, backward
                    // pops back to that step's tag.
                    state.goingForward = stepIdx > getAtStep(flow)
                    setAtStep(flow, stepIdx)
                    if (state.goingForward)
                        addStepFragment(step)
                    else
                        popStepFragment(step)
                }
            }
        }
    }

    /**
     * Clearing the sublist removes every flow above the current index from state.flows itself.
     */
    private fun removeSubFlows() = state.flows.subList(state.currentFlowIndex + 1, state.flows.size).clear()

    // -------------------------------------------------------------------------
    // fragments
    // -------------------------------------------------------------------------

    private fun addStepFragment(step: Step) {
        // Each step gets a new fragment replacing the container content and recorded under the
        // step's tag, the name popStepFragment later targets.
        StepFragment.instance(forActivity).apply {
            this.step = step
        }.also { frag ->
            step.fragmentTag().let { tag ->
                fragmentManager.beginTransaction().replace(containerId, frag, tag).addToBackStack(tag).commitAllowingStateLoss()
            }
        }
    }

    private fun popStepFragment(step: Step, flags: Int = 0) {
        // With flags 0 pops entries above the newest one carrying this tag;
        // POP_BACK_STACK_INCLUSIVE pops that entry too.
        fragmentManager.popBackStack(step.fragmentTag(), flags)
    }

    private fun reloadStepFragment(step: Step): Int {
        fragmentManager.let { fm ->
            step.fragmentTag().let { tag ->
                fm.findFragmentByTag(tag)!!.let { frag ->
                    fm.beginTransaction().detach(frag).commitAllowingStateLoss()
                    // Detach then attach rebuilds the fragment's view; the returned attach commit
                    // id is not used by jumpToStepInCurrentFlow.
                    return fm.beginTransaction().attach(frag).commitAllowingStateLoss() // Reload
                }
            }
        }
    }

    /** Needs to be called when the FlowCoordinator instance is restored in FlowCoordinatorFactory */
    internal fun connectStepsToFragments()
    {
        // Every step of every stacked flow is looked up by tag, and a StepFragment found there
        // gets that step back.
        val steps = ArrayList<Step>()
        for (flow in state.flows) {
            steps.addAll(flow.steps)
        }
        for (step in steps) {
            (fragmentManager.findFragmentByTag(step.fragmentTag()) as? StepFragment)?.step = step
        }
    }

    internal fun getStepIndexForFlow(flow: Flow) = getAtStep(flow)

    // -------------------------------------------------------------------------
    // utils
    // -------------------------------------------------------------------------

    private fun getAtStep(flow: Flow) = getStepsTaken(flow).last()

    private fun setAtStep(flow: Flow, value: Int) {
        val indexOfValue = getStepsTaken(flow).indexOf(value)
        // Drop later steps if jumping back i.e. resetting "taken steps":
        state.flowToStepsTaken[flow] = if (indexOfValue == -1)
            getStepsTaken(flow).plus(value)
        else
            getStepsTaken(flow).sliceArray(0..indexOfValue)
    }

    /**
     * A flow with no entry yields an empty path, on which getAtStep's last() throws, so a flow's
     * step must be set before it is read.
     */
    private fun getStepsTaken(flow: Flow) = state.flowToStepsTaken.get(flow) ?: intArrayOf()

    private fun getHasNextStep(flow: Flow) = getAtStep(flow) < flow.steps.lastIndex

    fun currentStep() = currentFlow().steps[getAtStep(currentFlow())]
}
