/*
 * Contract for recording a device-authorization action, invoked like a function.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

internal interface TrackDeviceAuthorizeUseCase {
    operator fun invoke()
}
