/*
 * Turns each step of the device-authorization QR scan into an analytics call. The screen calls
 * these methods as events happen, and each method forwards to one tracking use case. Every use
 * case is injected through the constructor with a default implementation, so tests can swap them.
 * The flow start is logged in onViewCreated and the flow finish in onCleared, which brackets the
 * ViewModel's life. The four mutable flags outlive view re-creation because they live in the
 * ViewModel, but the ViewModel itself never reads or writes them.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import androidx.lifecycle.ViewModel
import io.mimi.sdk.core.MimiCoreException

internal class ScanCodeViewModel(
    private val trackAuthFlowStartDeviceAuthorizationUseCase: TrackAuthFlowStartDeviceAuthorizationUseCase = TrackAuthFlowStartDeviceAuthorizationUseCaseImpl(),
    private val trackAuthFlowFinishDeviceAuthorizationUseCase: TrackAuthFlowFinishDeviceAuthorizationUseCase = TrackAuthFlowFinishDeviceAuthorizationUseCaseImpl(),
    private val trackDeviceAuthScannerAppearUseCase: TrackDeviceAuthScannerAppearUseCase = TrackDeviceAuthScannerAppearUseCaseImpl(),
    private val trackDeviceAuthCameraPermissionRequestUseCase: TrackDeviceAuthCameraPermissionRequestUseCase = TrackDeviceAuthCameraPermissionRequestUseCaseImpl(),
    private val trackDeviceAuthCameraPermissionFailureUseCase: TrackDeviceAuthCameraPermissionFailureUseCase = TrackDeviceAuthCameraPermissionFailureUseCaseImpl(),
    private val trackDeviceAuthScanningStartUseCase: TrackDeviceAuthScanningStartUseCase = TrackDeviceAuthScanningStartUseCaseImpl(),
    private val trackDeviceAuthScanningRestartUseCase: TrackDeviceAuthScanningRestartUseCase = TrackDeviceAuthScanningRestartUseCaseImpl(),
    private val trackDeviceAuthScanningFinishUseCase: TrackDeviceAuthScanningFinishUseCase = TrackDeviceAuthScanningFinishUseCaseImpl(),
    private val trackDeviceAuthScanningFailureUseCase: TrackDeviceAuthScanningFailureUseCase = TrackDeviceAuthScanningFailureUseCaseImpl(),
    private val trackDeviceAuthFailureUseCase: TrackDeviceAuthFailureUseCase = TrackDeviceAuthFailureUseCaseImpl(),
    private val trackDeviceAuthAttemptUseCase: TrackDeviceAuthAttemptUseCase = TrackDeviceAuthAttemptUseCaseImpl(),
    private val trackDeviceAuthorizeUseCase: TrackDeviceAuthorizeUseCase = TrackDeviceAuthorizeUseCaseImpl()

) : ViewModel() {
    /**
     * Shows if we should request permissions or not.
     */
    internal var shouldRequestPermissions = true

    /**
     * Shows if we should explain permissions or not.
     */
    internal var initialShouldShowCameraPermissionRationale = false

    /**
     * Shows if there is a pending camera permission request or not.
     */
    internal var pendingCameraPermissionRequest = false

    /**
     * Shows if there is a dialog or not on top of the current screen.
     */
    internal var isDialogShown = false

    // Logs the flow start and the scanner appearance together; onCleared logs the matching flow
    // finish.
    fun onViewCreated() {
        trackAuthFlowStartDeviceAuthorizationUseCase()
        trackDeviceAuthScannerAppearUseCase()
    }

    // Tracking runs before super.onCleared, so the finish event is recorded while the ViewModel is
    // still in its normal state.
    override fun onCleared() {
        trackAuthFlowFinishDeviceAuthorizationUseCase()
        super.onCleared()
    }

    // The request use case records the outcome as a Boolean: true here, false in
    // cameraPermissionDenied.
    fun cameraPermissionGranted() {
        trackDeviceAuthCameraPermissionRequestUseCase(true)
    }

    fun cameraPermissionDenied() {
        trackDeviceAuthCameraPermissionRequestUseCase(false)
    }

    // A permanent denial goes to a separate failure use case rather than to the request use case
    // with false.
    fun cameraPermissionDeniedPermanently() {
        trackDeviceAuthCameraPermissionFailureUseCase()
    }

    fun startScan() {
        trackDeviceAuthScanningStartUseCase()
    }

    // Restarts are tracked apart from startScan, so a first scan and a repeated scan stay distinct
    // events.
    fun restartScan() {
        trackDeviceAuthScanningRestartUseCase()
    }

    fun onValidUserCodeScanned() {
        trackDeviceAuthScanningFinishUseCase()
    }

    // An unaccepted code counts as a scanning failure; onScanError covers errors that come with an
    // exception.
    fun onInvalidUserCodeScanned() {
        trackDeviceAuthScanningFailureUseCase()
    }

    // The exception is handed to the failure tracker unchanged.
    fun onScanError(exception: MimiCoreException) {
        trackDeviceAuthFailureUseCase(exception)
    }

    // A barcode result is logged as an attempt, before it is known whether authorization succeeds.
    fun onBarcodeResult() {
        trackDeviceAuthAttemptUseCase()
    }

    // Records the authorization itself, separate from the attempt logged in onBarcodeResult.
    fun onScanSuccess() {
        trackDeviceAuthorizeUseCase()
    }
}
