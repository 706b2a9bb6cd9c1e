/*
 * Holds the property key and field-name strings attached to sign-up validation-failure analytics
 * events.
 */
package io.mimi.sdk.authflow.step.signup.common

internal object SignUpTrackingConstants {
    const val FIELDS_PROPERTY = "fields"
    const val PROVIDED_NAME_PROPERTY = "provided_name"
    const val PASSWORD_VALIDATION_VALUE = "passwordValidation"
    const val EMAIL_VALUE = "email"
    const val PASSWORD_VALUE = "password"
}
