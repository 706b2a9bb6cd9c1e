/*
 * Shared string keys and values for auth-module analytics event properties.
 */
package io.mimi.sdk.authflow.analytics

internal object TrackingConstants {

    const val DEVICE_AUTHORIZATION = "deviceAuthorization"

    const val FLOW = "flow"
    const val SIGNUP = "signUp"
    const val LOGIN = "login"

}
