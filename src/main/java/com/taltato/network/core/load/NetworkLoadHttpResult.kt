/*
 * Holds one untyped value that stands for three states: a Failure wrapper, a Progress wrapper, or
 * the success payload itself. The constructor is internal, so code outside this module builds
 * results through the companion factories. The flags test which wrapper the value is.
 */
package com.taltato.network.core.load

class NetworkLoadHttpResult<T> internal constructor(
    val value: Any?,
) {
    /**
     * A payload that is itself a Failure or Progress would not count as success.
     */
    val isSuccess: Boolean get() = value !is Failure && value !is Progress
    val isFailure: Boolean get() = value is Failure
    val isLoading: Boolean get() = value is Progress

    fun exceptionOrNull(): Throwable? {
        return when (value) {
            is Failure -> value.exception
            else -> null
        }
    }


    companion object {

        fun <T> success(value: T): NetworkLoadHttpResult<T> {
            return NetworkLoadHttpResult(value)
        }

        fun <T> failure(exception: Throwable): NetworkLoadHttpResult<T> {
            return NetworkLoadHttpResult(Failure(exception))
        }

        fun <T> progress(
            currentLength: Long,
            length: Long,
            process: Int,
        ): NetworkLoadHttpResult<T> {
            return NetworkLoadHttpResult(Progress(currentLength, length, process))
        }
    }

    data class Failure(val exception: Throwable)

    data class Progress(val currentLength: Long, val length: Long, val process: Int)
}
