/*
 * Turns the active processing session's isEnabled parameter into a flow of
 * IsEnabledParameterChanged events, skipping values whose update state is Applying, so collectors
 * see only values that are not mid-update.
 */
package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.core.controller.processing.ProcessingSession
import io.mimi.sdk.core.internal.processing.ProcessingParameterUpdateState
import io.mimi.sdk.profile.processing.DataEvent
import io.mimi.sdk.profile.processing.asParameterFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

internal class GetIsEnabledParameterEventFlowUseCaseImpl(
    private val activeSession: ProcessingSession?
) : GetIsEnabledParameterEventFlowUseCase {

    override fun invoke(): Flow<DataEvent> {
        // A null session falls back to emptyFlow, so a collector completes at once and receives no
        // events.
        return activeSession?.let {
            DataEvent.SessionActivated(session = it).session.isEnabled
                .asParameterFlow()
                .filterNot { it.updateState is ProcessingParameterUpdateState.Applying }
                .map { parameter -> DataEvent.IsEnabledParameterChanged(parameter) }
        } ?: emptyFlow()
    }
}
