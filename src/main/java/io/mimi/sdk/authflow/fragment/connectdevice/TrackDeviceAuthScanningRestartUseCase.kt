/*
 * Contract for recording a restart of device-authorization scanning, invoked like a function.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

internal interface TrackDeviceAuthScanningRestartUseCase {
    operator fun invoke()
}
