package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.internal.processing.ProcessingParameterUpdateState
import io.mimi.sdk.profile.processing.DataEvent
import io.mimi.sdk.profile.processing.asParameterFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

/**
 * Flows the preset parameter states of the given session as PresetParameterChanged events,
 * skipping states that are still being applied.
 *
 * Empty flow will be returned if there is no active session.
 */
internal class GetPresetParameterEventFlowUseCaseImpl(
    private val activeSession: ProcessingSession?,
) : GetPresetParameterEventFlowUseCase {
    /**
     * The session is fixed at construction, so a session activated later is never picked up; build
     * a new instance to follow it.
     */
    override fun invoke(): Flow<DataEvent> {
        if (activeSession != null) {
            return DataEvent
                .SessionActivated(session = activeSession)
                .let { event -> event.session.preset.asParameterFlow() }
                .filterNot { state -> state.updateState is ProcessingParameterUpdateState.Applying }
                .map { DataEvent.PresetParameterChanged(it) }
        } else {
            // With no session the flow completes at once without emitting.
            return emptyFlow()
        }
    }
}
