/*
 * Carries the login step's optional user and password, and whether sign-up opened the step.
 */
package io.mimi.sdk.authflow.step.login

internal data class LoginStepData(
    val user: String?,
    val password: String?,
    val openedFromSignUp: Boolean
)
