/*
 * Contract for reporting that the sign-up password screen appeared; takes no arguments.
 */
package io.mimi.sdk.authflow.step.signup.password

internal interface TrackSignUpPasswordAppearUseCase {

    operator fun invoke()

}
