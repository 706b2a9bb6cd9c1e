/*
 * Base class for a completed step in the test flow, which sets up interruption handling once its
 * fragment exists. onFragmentCreated builds a bottom dialog manager whose analytics callback
 * reports a flow abort with the given reason. It passes that manager, together with the
 * interruption start and finish trackers, into an InterruptionDialogManager that is kept in a
 * field.
 */
package io.mimi.sdk.testflow.steps.completed

import androidx.fragment.app.Fragment
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.shared.BottomDialogManager
import io.mimi.sdk.testflow.shared.InterruptionDialogManager
import io.mimi.sdk.testflow.shared.InterruptionManager
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.analytics.Reason
import io.mimi.sdk.testflow.steps.analytics.TrackTestFlowAbortUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase

internal abstract class CompletedStep(
    data: BaseSimpleStepData,
    private val trackTestFlowAbortUseCase: TrackTestFlowAbortUseCase,
    private val trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    private val trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase,
) : BaseSimpleStep(data) {

    /**
     * This stays null until onFragmentCreated runs, and it is replaced whenever a new fragment is
     * created.
     */
    private var interruptionDialogManager: InterruptionDialogManager? = null

    override fun onFragmentCreated(fragment: Fragment) {
        // The base class handles the fragment before the dialog managers are built.
        super.onFragmentCreated(fragment)

        // requireActivity throws if the fragment is not attached to an activity, so this must run
        // after attachment.
        val bottomDialogManager = BottomDialogManager(fragment.requireActivity()).apply {
            setAnalyticsCallback {
                sendAnalytics(it)
            }
        }

        // Each fragment gets a fresh MutableInterruptionData, so no interruption data carries over
        // from an earlier fragment.
        interruptionDialogManager = InterruptionDialogManager(
            fragment,
            bottomDialogManager,
            null,
            InterruptionManager.Config(true),
            MutableInterruptionData(),
            null,
            trackTestInterruptionStartUseCase,
            trackTestInterruptionFinishUseCase,
        )
    }

    /**
     * Each reason sent from the bottom dialog becomes one flow-abort event.
     */
    private fun sendAnalytics(reason: Reason) {
        trackTestFlowAbortUseCase(reason)
    }
}
