/*
 * BaseProcessingParameter reads latestValue to skip up-to-date applicators and calls applyValue on
 * the rest.
 */
package io.mimi.sdk.core.internal.processing

import io.mimi.sdk.core.controller.processing.MimiApplicatorResult

internal interface ProcessingParameterApplicator<T> {
    val latestValue: ApplicatorValue<T>
    suspend fun applyValue(value: T): MimiApplicatorResult
}
