package io.mimi.sdk.core.controller.processing

import io.mimi.sdk.core.internal.processing.ProcessingParameterState
import kotlin.time.Duration

/**
 * A ProcessingParameter is a parameter, such as tinnitus masking, of a ProcessingSession.
 *
 * @param T The value type.
 */
interface MimiProcessingParameter<T> {

    /**
     * Adds a parameter applicator
     *
     * @param applyTimeout The maximum amount of time the applicator has to complete before being cancelled.
     * @param apply A callback which must apply this parameter to be considered successful.
     */
    fun addApplicator(applyTimeout: Duration, apply: suspend (T) -> MimiApplicatorResult): MimiParameterApplicator

    /**
     * Loads and sets the parameter
     */
    suspend fun load(): ProcessingParameterResult

    /**
     * Holds the current value; load and apply change it.
     */
    val value: T

    /**
     * Sets and applies a new parameter
     *
     * @param value A new value for this parameter
     */
    suspend fun apply(value: T): ProcessingParameterResult

    /**
     * Observes a parameter
     *
     * @param tag An optional tag name
     * @param observer Callback for each state update
     */
    suspend fun observe(tag: String? = null, observer: ((ProcessingParameterState<T>) -> Unit)?)

    /**
     * Indicates to synchronize any changes
     */
    suspend fun synchronizeApplicators(): ProcessingParameterResult
}
