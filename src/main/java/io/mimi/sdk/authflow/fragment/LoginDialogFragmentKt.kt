/*
 * Argument keys for the login sheet, plus the login flow: login, then forgot password, then its
 * result.
 */
@file:JvmName("LoginDialogFragmentKt")

package io.mimi.sdk.authflow.fragment

import io.mimi.sdk.authflow.step.login.LoginStep
import io.mimi.sdk.authflow.step.login.LoginStepData
import io.mimi.sdk.authflow.step.password.input.ForgotPasswordStep
import io.mimi.sdk.authflow.step.password.result.ForgotPasswordResultStep
import io.mimi.sdk.ux.flow.Flow

internal const val EXTRA_USER_NAME = "user_name"
internal const val EXTRA_PASS = "pass"
internal const val EXTRA_OPENED_FROM_SIGNUP = "opened_from_sign_up"

/**
 * Prefill values go into the login step's data, and omitted ones are null with openedFromSignUp
 * false.
 */
internal fun loginFlow(
    username: String? = null,
    password: String? = null,
    openedFromSignUp: Boolean = false
) = Flow.of(
    LoginStep(LoginStepData(username, password, openedFromSignUp)),
    ForgotPasswordStep(),
    ForgotPasswordResultStep()
)
