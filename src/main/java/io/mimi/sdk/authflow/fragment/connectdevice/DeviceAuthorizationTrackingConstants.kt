/*
 * Groups device authorization tracking constants; it holds one, the string "granted".
 */
package io.mimi.sdk.authflow.fragment.connectdevice

internal object DeviceAuthorizationTrackingConstants {
    const val GRANTED_PROPERTY: String = "granted"
}
