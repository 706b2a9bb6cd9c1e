/*
 * String keys and values for the fields property of login validation-failure analytics events.
 */
package io.mimi.sdk.authflow.step.login

internal object LoginTrackingConstants {

    const val FIELDS_PROPERTY = "fields"
    const val EMAIL_VALUE = "email"
    const val PASSWORD_VALUE = "password"
    const val EMAIL_AND_PASSWORD_VALUE = "email, password"
}
