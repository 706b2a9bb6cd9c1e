/*
 * Wraps an applicator callback so each call is bounded by applyTimeout and returns a result
 * instead of throwing: exceptions and timeouts both come back as Failure. latestValue moves to the
 * applied value only on Success, which is how BaseProcessingParameter decides which applicators to
 * call next time.
 */
package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.controller.processing.MimiApplicatorResult
import io.mimi.sdk.core.controller.processing.MimiParameterApplicator
import kotlin.time.Duration
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal class ProcessingParameterApplicatorImpl<T>(
    latestValue: ApplicatorValue<T>,
    private val apply: suspend (T) -> MimiApplicatorResult,
    private val applyTimeout: Duration,
    private val onRemove: (ProcessingParameterApplicator<T>) -> Unit,
) : ProcessingParameterApplicator<T>, MimiParameterApplicator {

    override var latestValue: ApplicatorValue<T> = latestValue

    override suspend fun applyValue(value: T): MimiApplicatorResult {
        return try {
            val result = withTimeout(applyTimeout) {
                runApply(value)
            }
            // A Failure leaves latestValue as it was, so the applicator stays out of date and is
            // tried again on the next pass.
            if (result == MimiApplicatorResult.Success) {
                latestValue = ApplicatorValue.Applied(value)
            }
            result
        } catch (e: TimeoutCancellationException) {
            MimiApplicatorResult.Failure("Applicator exceeded timeout: ($applyTimeout), while applying value: $value")
        }
    }

    /**
     * Calls back into the owner, which drops this applicator from its list.
     */
    override fun remove() {
        onRemove(this)
    }

    private suspend fun runApply(value: T): MimiApplicatorResult {
        return try {
            apply(value)
        } catch (e: Exception) {
            MimiApplicatorResult.Failure("Applicator threw exception: $e, while applying value: $value")
        }
    }
}
