/*
 * Declares the contract for recording that result conditions appeared, given warning and error
 * counts.
 */
package io.mimi.sdk.profile.results.tracking

internal interface TrackResultConditionsAppearUseCase {

    operator fun invoke(warningCount: Int, errorCount: Int)
}
