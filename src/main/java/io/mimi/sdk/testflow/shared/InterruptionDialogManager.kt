package io.mimi.sdk.testflow.shared

import androidx.fragment.app.Fragment
import io.mimi.sdk.core.controller.tests.HeadphoneNotificationReceiver
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase

/**
 * The InterruptionDialogManager class manages interruptions dialogs in the application,
 * particularly during hearing tests.
 *
 * @param fragment The current fragment, which is used to manage the user interface and the application lifecycle.
 * @param bottomDialogManager Manages interruptions dialogs at the bottom of the screen.
 * @param notificationReceiver A headphone notification receiver, used to receive information about headphone connections or disconnections.
 * @param interruptionConfiguration Configuration for interruptions, which may include various settings related to the interruptions.
 * @param interruptionData Information related to an interruption.
 * @param listener Listener for interruption events.
 * @param trackTestInterruptionStartUseCase UseCase to track events when an interruption starts.
 * @param trackTestInterruptionFinishUseCase UseCase to track events when an interruption finishes.
 * @property [lifecycleAwareInterruptionObserver] Observer which tracks the lifecycle of the fragment and manages interruptions.
 * */

@OptIn(UnstableApi::class)
internal class InterruptionDialogManager(
    fragment: Fragment,
    bottomDialogManager: BottomDialogManager,
    notificationReceiver: HeadphoneNotificationReceiver?,
    interruptionConfiguration: InterruptionManager.Config,
    interruptionData: MutableInterruptionData,
    listener: InterruptionManager.Listener?,
    private val trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    private val trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase,
) {

    /**
     * The analytics callbacks are set before the observer is built, so any interruption it reports
     * is tracked from the start.
     */
    init {
        bottomDialogManager.setInterruptionStartCallback(trackTestInterruptionStartUseCase::invoke)
        bottomDialogManager.setInterruptionFinishCallback(trackTestInterruptionFinishUseCase::invoke)
    }

    /**
     * This calls requireContext and viewLifecycleOwner, so the manager must be built while the
     * fragment is attached and its view exists. Otherwise it throws.
     */
    private val lifecycleAwareInterruptionObserver = LifecycleAwareInterruptionObserver(
        context = fragment.requireContext(),
        lifecycleOwner = fragment.viewLifecycleOwner,
        notificationReceiver = notificationReceiver,
        bottomDialogManager = bottomDialogManager,
        configuration = interruptionConfiguration,
        interruptionData = interruptionData,
        listener = listener,
    )
}
