/*
 * Declares a suspending load that takes the current value and returns a value.
 */
package io.mimi.sdk.core.controller.processing

interface MimiProcessingParameterDataSource<T> {
    suspend fun load(current: T): T
}
