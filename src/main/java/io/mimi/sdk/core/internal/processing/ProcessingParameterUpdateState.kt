/*
 * Models the stages of updating a processing parameter: loading, applying a new value, applied, or
 * failed with a cause and the attempted value, which may be null.
 */
package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.util.TAG

sealed interface ProcessingParameterUpdateState<out T> {
    object Loading : ProcessingParameterUpdateState<Nothing> {
        override fun toString(): String = TAG
    }

    data class Applying<out T>(val newValue: T) : ProcessingParameterUpdateState<T>

    object Applied : ProcessingParameterUpdateState<Nothing> {
        override fun toString(): String = TAG
    }

    data class Failed<out T>(val newValue: T?, val cause: Exception) :
        ProcessingParameterUpdateState<T>

}
