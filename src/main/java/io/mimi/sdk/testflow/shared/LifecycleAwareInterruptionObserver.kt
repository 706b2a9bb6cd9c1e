/*
 * Ties an InterruptionManager to a lifecycle. It registers itself as an observer on construction,
 * then builds and starts the manager on create, resumes and pauses it alongside the owner, and
 * stops it on destroy. The manager only exists after onCreate, so the other callbacks rely on the
 * lifecycle delivering create first.
 */
package io.mimi.sdk.testflow.shared

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.mimi.sdk.core.controller.tests.HeadphoneNotificationReceiver
import io.mimi.sdk.testflow.flowfactory.MutableInterruptionData
import io.mimi.sdk.testflow.shared.environmentmeter.HteAmbientMonitor
import io.mimi.sdk.testflow.shared.interruption.GetHeadphoneVolumeInterruptionFlowUseCaseImpl

@OptIn(UnstableApi::class)
internal class LifecycleAwareInterruptionObserver(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val notificationReceiver: HeadphoneNotificationReceiver?,
    private val bottomDialogManager: BottomDialogManager,
    private val configuration: InterruptionManager.Config,
    private val interruptionData: MutableInterruptionData,
    private val listener: InterruptionManager.Listener?,
) : DefaultLifecycleObserver {

    /**
     * Assigned in onCreate, and any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var interruptionManager: InterruptionManager

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        interruptionManager = InterruptionManager(
            lifecycleOwner = lifecycleOwner,
            dialogManager = bottomDialogManager,
            ambientMonitor = HteAmbientMonitor(),
            getHeadphoneVolumeInterruptionFlowUseCase = notificationReceiver?.let {
                // The headphone volume source is built only when a receiver was given; otherwise
                // the manager receives null.
                GetHeadphoneVolumeInterruptionFlowUseCaseImpl(it)
            },
            interruptionConfig = configuration,
            interruptionData = interruptionData,
            listener = listener,
        )

        interruptionManager.start(context)
    }

    override fun onResume(owner: LifecycleOwner) {
        interruptionManager.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        interruptionManager.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops with the same context that was passed to start.
        interruptionManager.stop(context)
    }
}
