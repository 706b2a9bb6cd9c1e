package io.mimi.sdk.authflow.fragment.connectdevice

/**
 * Tracks a failed device authentication.
 */
internal interface TrackDeviceAuthFailureUseCase {

    /**
     * @param[exception]: error exception
     */
    operator fun invoke(exception: Exception)
}
