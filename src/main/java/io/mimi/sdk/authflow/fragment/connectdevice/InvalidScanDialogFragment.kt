/*
 * Tells the user the scanned QR code was not accepted, using the Dialog_Mimi style and the
 * platform OK label. Pressing OK and cancelling the dialog both call retry(), inherited from
 * ScanDialogFragment, so either exit takes the same path.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import io.mimi.sdk.ux.R

internal class InvalidScanDialogFragment : ScanDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.Dialog_Mimi).apply {
            setTitle(io.mimi.sdk.authflow.R.string.mimi_device_auth_tv_error_qr_title)
            setMessage(io.mimi.sdk.authflow.R.string.mimi_device_auth_tv_error_qr_message)
            setPositiveButton(android.R.string.ok) { _, _ ->
                retry()
            }
        }.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        retry()
    }
}
