package io.mimi.sdk.authflow.fragment.connectdevice

/**
 * Tracks that the device auth scanning has failed.
 */
internal interface TrackDeviceAuthScanningFailureUseCase {

    /**
     * Called when scanning the code fails.
     */
    operator fun invoke()
}
