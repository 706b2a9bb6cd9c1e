/*
 * Bridges the parameter's observe callback into a Flow of states, dropping failures caused only by
 * a superseded recommendation.
 */
package io.mimi.sdk.profile.processing

import io.mimi.sdk.core.controller.processing.MimiProcessingParameter
import io.mimi.sdk.core.controller.processing.ProcessingRecommendationSupersededException
import io.mimi.sdk.core.internal.processing.ProcessingParameterState
import io.mimi.sdk.core.internal.processing.ProcessingParameterUpdateState
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal fun <T> MimiProcessingParameter<T>.asParameterFlow(): Flow<ProcessingParameterState<T>> =
    channelFlow {
        observe {
            // Ignore updates that failed only because the recommendation was superseded
            // (ProcessingRecommendationSupersededException, directly or as the cause).
            val updateState = it.updateState
            // States that are not failures always pass, and failed ones pass unless their cause is
            // ignorable.
            if (updateState !is ProcessingParameterUpdateState.Failed
                || !updateState.cause.isIgnorableExceptionUpdate()) {
                // Blocks the callback's thread until the channel accepts the state, instead of
                // dropping it.
                trySendBlocking(it)
            }
        }
    }

/**
 * Looks only one level deep, so a superseded exception wrapped twice is still forwarded.
 */
private fun Exception.isIgnorableExceptionUpdate() =
    isIgnorable() || (cause?.isIgnorable() == true)

private fun Throwable.isIgnorable() = this is ProcessingRecommendationSupersededException
