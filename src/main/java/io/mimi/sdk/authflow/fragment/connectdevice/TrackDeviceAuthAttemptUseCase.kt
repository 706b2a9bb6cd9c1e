package io.mimi.sdk.authflow.fragment.connectdevice

/**
 * Tracks an attempt to authenticate the device.
 */
internal interface TrackDeviceAuthAttemptUseCase {

    /**
     * Called each time the device authentication is attempted.
     */
    operator fun invoke()
}
