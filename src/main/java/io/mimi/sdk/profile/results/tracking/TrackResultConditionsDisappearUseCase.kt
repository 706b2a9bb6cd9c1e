/*
 * Declares the contract for recording that result conditions disappeared; it takes no arguments.
 */
package io.mimi.sdk.profile.results.tracking

internal interface TrackResultConditionsDisappearUseCase {

    operator fun invoke()
}
