package io.mimi.sdk.authflow.fragment.connectdevice

/**
 * Tracks a camera permission failure during device authentication.
 */
internal interface TrackDeviceAuthCameraPermissionFailureUseCase {

    /**
     * Called when camera permission is unavailable for scanning.
     */
    operator fun invoke()
}
