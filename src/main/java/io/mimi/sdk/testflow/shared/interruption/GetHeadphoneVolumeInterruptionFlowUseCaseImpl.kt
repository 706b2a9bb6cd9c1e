/*
 * Turns the receiver's hearing-test-paused callback into a Flow of Unit. Each collection registers
 * its own listener, and each pause emits one Unit. Cancelling the collector removes that listener.
 */
package io.mimi.sdk.testflow.shared.interruption

import io.mimi.sdk.core.controller.tests.HeadphoneNotificationReceiver
import io.mimi.sdk.core.util.Log
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Suppress("SdkPropertyDelegateRule")
public class GetHeadphoneVolumeInterruptionFlowUseCaseImpl internal constructor(
    private val notificationReceiver: HeadphoneNotificationReceiver
) : GetHeadphoneVolumeInterruptionFlowUseCase {

    private val log: Log by Log

    override operator fun invoke(): Flow<Unit> = callbackFlow {
        // trySendBlocking waits on the callback's thread when the channel buffer is full instead
        // of dropping the event.
        val listener: () -> Unit = {
            trySendBlocking(Unit)
        }
        notificationReceiver.setHearingTestPausedListener(listener)

        // Suspends until the collector cancels; the cleanup then unregisters the same listener
        // instance.
        awaitClose {
            log.w("GetHeadphoneVolumeInterruptionFlowUseCaseImpl invoke: closing")
            notificationReceiver.removeHearingTestPausedListener(listener)
        }
    }
}
