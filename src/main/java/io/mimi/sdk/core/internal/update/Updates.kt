/*
 * Ready-made merge functions (replace, add) and infix helpers that build an AsyncUpdate lazily and
 * run it on an observable.
 */
package io.mimi.sdk.core.internal.update

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable

internal fun <T> replace(): (T, T) -> T = { _, new -> new }
internal fun <T> add(): (List<T>, T) -> List<T> = { old, item -> old.plus(item) }

internal suspend infix fun <R, T> MimiObservable<AsyncState<T>>.applyTo(update: () -> AsyncUpdate<T, R>): R {
    return update().applyTo(this)
}

internal suspend infix fun <R, T> MimiObservable<AsyncState<T>>.applyToAndIgnoreException(
    update: () -> AsyncUpdate<T, R>
) {
    // A failure is still recorded in the observable; only the rethrow is dropped.
    try {
        update().applyTo(this)
    } catch (_: Exception) {
    }
}
