/*
 * A suspending use case run with call syntax that takes and returns nothing.
 */
package io.mimi.sdk.core.internal.processing.recommendation

internal interface ProcessingScenarioUseCase {
    suspend operator fun invoke()
}
