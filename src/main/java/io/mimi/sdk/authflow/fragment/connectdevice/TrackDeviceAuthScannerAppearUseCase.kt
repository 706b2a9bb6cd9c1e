package io.mimi.sdk.authflow.fragment.connectdevice

/**
 * Tracks that the device auth scanner has appeared on screen.
 */
internal interface TrackDeviceAuthScannerAppearUseCase {

    /**
     * Called when the scanner appears on screen.
     */
    operator fun invoke()
}
