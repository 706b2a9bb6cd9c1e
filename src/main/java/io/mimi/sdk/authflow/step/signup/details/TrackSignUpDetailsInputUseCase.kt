/*
 * Contract for reporting the sign-up details input, given the entered name.
 */
package io.mimi.sdk.authflow.step.signup.details

internal interface TrackSignUpDetailsInputUseCase {

    fun invoke(name: String)

}
