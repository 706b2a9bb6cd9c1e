/*
 * Runs the camera step of a device-connect flow: it obtains camera permission, decodes one barcode
 * at a time, and checks the text against a user-code pattern. A matching code is sent to
 * MimiCore's user controller for approval, which ends in a success screen or an error dialog.
 * Flags held in ScanCodeViewModel decide what onResume, the permission result and showDialog do:
 * whether to ask for permission, whether a request is pending, and whether a dialog is open. The
 * ScanDialogCallback overrides let the scan be re-armed, settings opened, the flow closed or the
 * dialog flag cleared.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.databinding.MimiFragmentConnectdeviceScanCodeBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeCloseBtnGuidesBinding
import io.mimi.sdk.authflow.fragment.ConnectDeviceDialogFragment
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.ux.util.ActivityIndicator
import io.mimi.sdk.ux.util.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ScanCodeFragment : Fragment(R.layout.mimi_fragment_connectdevice_scan_code),
    BarcodeCallback, ScanDialogCallback {

    /**
     * Accepts exactly two groups of four uppercase letters or digits joined by a hyphen, e.g.
     * "AB12-CD34"; "ab12-cd34" or "AB12CD34" fail.
     */
    private val userCodeRegex = "^[A-Z0-9]{4}-[A-Z0-9]{4}$".toRegex()

    private val scanCodeViewModel: ScanCodeViewModel by viewModels()

    private val binding: MimiFragmentConnectdeviceScanCodeBinding by viewBinding(MimiFragmentConnectdeviceScanCodeBinding::bind)
    private val log by Log

    /**
     * The cast runs on every access, so this throws unless the fragment is hosted as a child of
     * ConnectDeviceDialogFragment.
     */
    private val connectDeviceDialogFragment: ConnectDeviceDialogFragment
        get() = (parentFragment as ConnectDeviceDialogFragment)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeBtn = MimiIncludeCloseBtnGuidesBinding.bind(binding.root).closeBtn
        closeBtn.setImageResource(io.mimi.sdk.ux.R.drawable.mimi_ic_close)
        with(UiUtils) {
            closeBtn.onTap {
                close()
            }
        }

        // Set on each view creation so the first onResume after it may ask for the camera
        // permission once.
        scanCodeViewModel.shouldRequestPermissions = true
        scanCodeViewModel.onViewCreated()
    }

    override fun close() {
        connectDeviceDialogFragment.close()
    }

    /**
     * The permission is rechecked on every resume, so returning from system settings with the
     * permission granted starts scanning without a new request.
     */
    override fun onResume() {
        super.onResume()
        if (isCameraPermissionGranted()) {
            startScan()
        } else {
            requestCameraPermission()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseScan()
    }

    private fun requestCameraPermission() {
        // Both flags stop repeated prompts: shouldRequestPermissions is set again only on view
        // creation or in openSettings, and pendingCameraPermissionRequest stays true until a
        // result handler clears it. Without them, the onResume that follows the system prompt
        // would ask again.
        if (scanCodeViewModel.shouldRequestPermissions && !scanCodeViewModel.pendingCameraPermissionRequest) {
            scanCodeViewModel.shouldRequestPermissions = false
            scanCodeViewModel.pendingCameraPermissionRequest = true
            // Captured before the request because the rationale answer can change once the user
            // responds; comparing the before and after values separates an ordinary denial from a
            // permanent one.
            scanCodeViewModel.initialShouldShowCameraPermissionRationale =
                shouldShowCameraPermissionRationale()
            @Suppress("DEPRECATION")
            //Request permission without registering
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                // Android reports a cancelled request with empty arrays; it is ignored here and
                // the pending flag is left set.
                if (grantResults.isEmpty()) return

                if (permissions.firstOrNull() == Manifest.permission.CAMERA &&
                    grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
                ) {
                    onCameraPermissionGranted()
                } else if (shouldShowCameraPermissionRationale() || scanCodeViewModel.initialShouldShowCameraPermissionRationale) {
                    onCameraPermissionDenied()
                } else {
                    onCameraPermissionDeniedPermanently()
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    private fun onCameraPermissionGranted() {
        scanCodeViewModel.pendingCameraPermissionRequest = false
        scanCodeViewModel.cameraPermissionGranted()
        startScan()
    }

    private fun onCameraPermissionDenied() {
        scanCodeViewModel.pendingCameraPermissionRequest = false
        scanCodeViewModel.cameraPermissionDenied()
        close()
    }

    private fun onCameraPermissionDeniedPermanently() {
        scanCodeViewModel.pendingCameraPermissionRequest = false
        scanCodeViewModel.cameraPermissionDeniedPermanently()
        handlePermissionDeniedError()
    }

    private fun isCameraPermissionGranted(): Boolean {
        return ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun shouldShowCameraPermissionRationale(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            Manifest.permission.CAMERA
        )
    }

    /**
     * resume() starts the camera preview, and decodeSingle delivers just the next barcode, so
     * barcodeResult runs once until startScan or restartScan arms it again.
     */
    private fun startScan() {
        scanCodeViewModel.startScan()
        binding.decoratedBarcodeView.apply {
            resume()
            decodeSingle(this@ScanCodeFragment)
        }
    }

    private fun pauseScan() {
        binding.decoratedBarcodeView.pause()
    }

    /**
     * Only re-arms decoding; the preview is not resumed here, since onPause is the only place it
     * is paused.
     */
    override fun restartScan() {
        scanCodeViewModel.restartScan()
        binding.decoratedBarcodeView.decodeSingle(this)
    }

    override fun barcodeResult(result: BarcodeResult) {
        vibrate()
        scanCodeViewModel.onBarcodeResult()

        val userCode = result.text
        if (validateUserCode(userCode)) {
            // Approval runs asynchronously, so the view model hears of the valid scan before the
            // approval outcome arrives.
            attemptApproveDevice(userCode)
            scanCodeViewModel.onValidUserCodeScanned()
        } else {
            handleInvalidScanError(result)
            scanCodeViewModel.onInvalidUserCodeScanned()
        }
    }

    @Suppress("DEPRECATION")
    private fun vibrate() {
        // A 200 ms vibration confirms that a code was read, whether or not it proves valid.
        val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val duration = 200L
        vibrator.vibrate(duration)
    }

    private fun validateUserCode(result: String) = result.matches(userCodeRegex)

    private fun attemptApproveDevice(userCode: String) {
        // The call runs on the IO dispatcher and switches to Main for every view and view-model
        // update. Because it is tied to lifecycleScope, it is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                MimiCore.userController.approveDevice(userCode)
                withContext(Dispatchers.Main) {
                    handleApprovalSuccess()
                    scanCodeViewModel.onScanSuccess()
                }
            } catch (e: MimiCoreException.OAuth2Response) {
                withContext(Dispatchers.Main) {
                    handleApprovalError(e)
                    scanCodeViewModel.onScanError(e)
                }
            } catch (e: MimiCoreException.Generic) {
                withContext(Dispatchers.Main) {
                    handleGenericError(e)
                    scanCodeViewModel.onScanError(e)
                }
            }
        }
    }

    private fun handleApprovalSuccess() {
        binding.apply {
            // The success state hides the scanner and the step hints, so no further scan can start
            // while the animation plays.
            activityIndicator.visibility = View.VISIBLE
            decoratedBarcodeView.visibility = View.GONE
            scanSteps.visibility = View.GONE

            titleTv.setText(R.string.mimi_device_auth_tv_scan_message_success)
            ActivityIndicator(activityIndicator).showAnimation(ActivityIndicator.State.SUCCESS, true)
        }
        // Closes the flow after SUCCESS_SCREEN_DELAY_MS (2000 ms); lifecycleScope drops the close
        // if the fragment goes away sooner.
        lifecycleScope.launch {
            delay(SUCCESS_SCREEN_DELAY_MS)
            close()
        }
    }

    private fun handleApprovalError(ex: MimiCoreException.OAuth2Response) {
        log.i("Could not approve device grant", ex)
        showDialog(GeneralErrorDialogFragment::class.java)
    }

    private fun handleInvalidScanError(result: BarcodeResult) {
        log.d("Invalid scan result: ${result.text}")
        showDialog(InvalidScanDialogFragment::class.java)
    }

    private fun handleGenericError(ex: MimiCoreException.Generic) {
        log.w("Error during device approval. Device is probably offline", ex)
        showDialog(GeneralErrorDialogFragment::class.java)
    }

    private fun handlePermissionDeniedError() {
        showDialog(PermissionDeniedDialogFragment::class.java)
    }

    /**
     * Only one dialog is shown at a time. While isDialogShown is true, later errors show nothing,
     * and onDialogClosed is the only place that clears the flag. newInstance requires each dialog
     * class to have a no-argument constructor.
     */
    private fun showDialog(dialogClass: Class<out DialogFragment>) {
        if (!scanCodeViewModel.isDialogShown) {
            val dialog = dialogClass.newInstance()
            dialog.show(childFragmentManager, "error_dialog")
            scanCodeViewModel.isDialogShown = true
        }
    }

    override fun onDialogClosed() {
        scanCodeViewModel.isDialogShown = false
    }

    /**
     * Opens this app's system details page so the user can grant the camera permission by hand.
     */
    override fun openSettings() {
        val intent = Intent()
        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS

        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri

        requireActivity().startActivity(intent)
        // Re-arms the permission request so the next onResume may ask again if the permission is
        // still missing.
        scanCodeViewModel.shouldRequestPermissions = true
    }

    companion object {
        /**
         * Lets onRequestPermissionsResult pick out the camera result; any other code is passed to
         * the superclass.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1
        private const val SUCCESS_SCREEN_DELAY_MS = 2000L

        internal fun instance() = ScanCodeFragment()
    }
}
