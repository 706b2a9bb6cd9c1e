package io.mimi.sdk.authflow.step.login

/**
 * Key name "login_success" for an extra that reports the login result.
 */
const val EXTRA_LOGIN_SUCCESS = "login_success"
