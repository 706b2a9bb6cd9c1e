/*
 * Receives values pushed by an observable through a suspending callback.
 */
package io.mimi.sdk.core.common

interface MimiObserver<in T> {
    suspend fun emit(value: T)
}
