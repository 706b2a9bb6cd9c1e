package io.mimi.sdk.authflow.fragment.connectdevice

/**
 * Tracks the result of the camera permission request.
 */
internal interface TrackDeviceAuthCameraPermissionRequestUseCase {

    /**
     * @param[granted]: permission granted
     */
    operator fun invoke(granted: Boolean)
}
