/*
 * Runs one asynchronous fetch against an observable state. It marks the state InProgress, awaits
 * the data source, merges the result through update and marks it Done; on error it stores a mapped
 * Failure and rethrows.
 */
package io.mimi.sdk.core.internal.update

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.MimiObservable

class AsyncUpdate<T, R>(
    private val dataSource: suspend () -> R,
    internal val update: (T, R) -> T,
    private val error: (Exception) -> Exception = { it },
    private val tag: String? = null
) {
    suspend fun applyTo(observable: MimiObservable<AsyncState<T>>): R {
        return observable.update(tag) { modify ->
            try {
                modify { initial -> initial.copy(loadingState = LoadingState.InProgress) }
                val result: R = dataSource()
                // The merge uses the value current after the fetch, not the one seen before
                // loading.
                modify { moved -> moved.copy(value = update(moved.value, result), loadingState = LoadingState.Done) }
                return@update result
            } catch (e: Exception) {
                // The same mapped exception is stored and thrown, so observers and the caller see
                // one error.
                val err = error(e)
                modify { current -> current.copy(loadingState = LoadingState.Failure(err)) }
                throw err
            }
        }
    }
}
