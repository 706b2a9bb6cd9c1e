/*
 * Builds the default applicator implementation; BaseProcessingParameter takes the factory as a
 * constructor argument, so another one can be supplied.
 */
package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.controller.processing.MimiApplicatorResult
import kotlin.time.Duration

internal class ProcessingParameterApplicatorFactory<T> {
    fun create(
        latestValue: ApplicatorValue<T>,
        apply: suspend (T) -> MimiApplicatorResult,
        applyTimeout: Duration,
        remove: (ProcessingParameterApplicator<T>) -> Unit,
    ) = ProcessingParameterApplicatorImpl(latestValue, apply, applyTimeout, remove)
}
