/*
 * Pairs the parameter's current value with its progress toward a new one.
 */
package io.mimi.sdk.core.internal.processing

data class ProcessingParameterState<T>(
    val value: T,
    val updateState: ProcessingParameterUpdateState<out T>
)
