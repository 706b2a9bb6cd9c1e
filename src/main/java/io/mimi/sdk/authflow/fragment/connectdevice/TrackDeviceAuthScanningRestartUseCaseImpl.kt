/*
 * Treats a restart as a new start: each call delegates to the start use case, so both record the
 * same event.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

internal class TrackDeviceAuthScanningRestartUseCaseImpl(
    private val trackDeviceAuthScanningStartUseCase: TrackDeviceAuthScanningStartUseCase = TrackDeviceAuthScanningStartUseCaseImpl()
): TrackDeviceAuthScanningRestartUseCase {
    override fun invoke() {
        trackDeviceAuthScanningStartUseCase()
    }

}
