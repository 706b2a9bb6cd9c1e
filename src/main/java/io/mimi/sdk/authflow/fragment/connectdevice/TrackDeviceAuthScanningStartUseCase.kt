/*
 * Contract for recording the start of device-authorization scanning, invoked like a function.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

internal interface TrackDeviceAuthScanningStartUseCase {
    operator fun invoke()
}
