/*
 * Contract for reporting accepted password input; it takes no arguments.
 */
package io.mimi.sdk.authflow.step.signup.password

internal interface TrackSignUpPasswordInputUseCase {

    operator fun invoke()

}
