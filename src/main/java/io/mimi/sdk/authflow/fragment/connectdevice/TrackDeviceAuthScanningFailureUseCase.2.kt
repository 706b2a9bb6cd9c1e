package io.mimi.sdk.authflow.fragment.connectdevice

/**
 * Records that device-auth scanning failed; it takes no arguments.
 */
internal interface TrackDeviceAuthScanningFailureUseCase {
    operator fun invoke()
}
