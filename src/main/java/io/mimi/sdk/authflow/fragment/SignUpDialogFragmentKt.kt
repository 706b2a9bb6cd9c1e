/*
 * Keys for the user's email and for a sign-up email error.
 */
@file:JvmName("SignUpDialogFragmentKt")

package io.mimi.sdk.authflow.fragment

internal const val EXTRA_USER_EMAIL = "user_email"
internal const val EXTRA_SIGNUP_EMAIL_ERROR = "signup_email_error"
