/*
 * Sends a load result to one of three callbacks, checking failure before loading and treating
 * anything else as success.
 */
@file:JvmName("NetworkLoadHttpResultKt")

package com.taltato.network.core.load

inline fun <R, T> NetworkLoadHttpResult<T>.fold(
    onSuccess: (value: T) -> R,
    onLoading: (progress: NetworkLoadHttpResult.Progress) -> R,
    onFailure: (exception: Throwable?) -> R,
): R {
    return when {
        this.isFailure -> onFailure(exceptionOrNull())
        this.isLoading -> onLoading(value as NetworkLoadHttpResult.Progress)
        else -> onSuccess(value as T)
    }
}
