/*
 * Contract whose invocation yields a Flow of DataEvent for the preset parameter.
 */
package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.profile.processing.DataEvent
import kotlinx.coroutines.flow.Flow

internal interface GetPresetParameterEventFlowUseCase {

    public operator fun invoke(): Flow<DataEvent>
}
