package io.mimi.sdk.authflow.fragment.connectdevice

/**
 * Tracks the start of the device authorization auth flow.
 */
internal interface TrackAuthFlowStartDeviceAuthorizationUseCase {

    /**
     * Called once when the device authorization flow begins.
     */
    operator fun invoke()
}
