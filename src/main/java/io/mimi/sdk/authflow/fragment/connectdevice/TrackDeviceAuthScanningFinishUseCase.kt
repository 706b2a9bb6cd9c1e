/*
 * Contract for recording that device-authorization scanning finished, invoked like a function.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

internal interface TrackDeviceAuthScanningFinishUseCase {
    operator fun invoke()
}
