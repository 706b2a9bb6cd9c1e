/*
 * Contract whose invocation yields a Flow of DataEvent for the is-enabled parameter.
 */
package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.profile.processing.DataEvent
import kotlinx.coroutines.flow.Flow

internal interface GetIsEnabledParameterEventFlowUseCase {

    public operator fun invoke(): Flow<DataEvent>
}
