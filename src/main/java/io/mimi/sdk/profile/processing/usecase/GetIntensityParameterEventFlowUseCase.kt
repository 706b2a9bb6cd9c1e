/*
 * Declares an internal operation, invoked like a function, that returns a flow of DataEvent
 * values.
 */
package io.mimi.sdk.profile.processing.usecase

import io.mimi.sdk.profile.processing.DataEvent
import kotlinx.coroutines.flow.Flow

internal interface GetIntensityParameterEventFlowUseCase {

    operator fun invoke(): Flow<DataEvent>

}
