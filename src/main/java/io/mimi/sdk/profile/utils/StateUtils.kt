/*
 * Adapts the callback-based MimiObservable into a Kotlin Flow and classifies a LoadingState as
 * finished or not. Observation begins only when the flow is collected, and each collection
 * registers its own observer.
 */
package io.mimi.sdk.profile.utils

import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.common.MimiObserver
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * A utility function that creates a cold Flow from [MimiObservable].
 */
fun <T> MimiObservable<T>.asFlowV2(): Flow<T> = channelFlow {
    val observer = object : MimiObserver<T> {
        override suspend fun emit(value: T) {
            // Pushes each value into the flow's channel; trySendBlocking blocks the caller while
            // the channel buffer is full instead of suspending.
            trySendBlocking(value)
        }
    }
    observe(observer)
}

/**
 * True for Done and for any Failure, whatever it carries; every other state counts as still in
 * progress.
 */
fun LoadingState.isAtRest(): Boolean = this == LoadingState.Done || this is LoadingState.Failure
