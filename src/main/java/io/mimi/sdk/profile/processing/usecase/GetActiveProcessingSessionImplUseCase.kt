/*
 * Turns the processing controller's active-session observations into a flow of DataEvent values.
 * Each invocation builds a cold channelFlow, so the observer is registered on activeSession only
 * when a collector starts. Every observed session is sent into the channel and then mapped: null
 * becomes SessionDeactivated and any session becomes SessionActivated wrapping it.
 */
package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.controller.ProcessingController
import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.profile.processing.DataEvent
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map

internal class GetActiveProcessingSessionImplUseCase(
    private val processingController: ProcessingController
) : GetActiveProcessingSessionEventFlowUseCase {

    override operator fun invoke(): Flow<DataEvent> = channelFlow<ProcessingSession?> {

        val processingSessionObserver = object : MimiObserver<ProcessingSession?> {
            override suspend fun emit(value: ProcessingSession?) {
                // trySendBlocking blocks the emitting thread until the channel accepts the value
                // or is closed, instead of suspending or dropping it.
                this@channelFlow.trySendBlocking(value)
            }
        }

        processingController.activeSession.observe(processingSessionObserver)

    }.map { processingSession ->
        when (processingSession) {
            null -> DataEvent.SessionDeactivated
            else -> DataEvent.SessionActivated(processingSession)
        }
    }

}
