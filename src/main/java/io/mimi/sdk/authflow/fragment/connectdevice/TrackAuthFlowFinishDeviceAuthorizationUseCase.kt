package io.mimi.sdk.authflow.fragment.connectdevice

/**
 * Tracks the finish of the device authorization auth flow.
 */
internal interface TrackAuthFlowFinishDeviceAuthorizationUseCase {

    /**
     * Called once when the device authorization flow ends.
     */
    operator fun invoke()
}
