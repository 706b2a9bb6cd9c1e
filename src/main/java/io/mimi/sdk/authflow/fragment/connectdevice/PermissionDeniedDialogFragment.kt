/*
 * Explains that camera access is missing and offers two exits. The positive action calls
 * openSettings(). The Cancel button and cancelling the dialog both call close(). All three methods
 * are inherited from ScanDialogFragment.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import io.mimi.sdk.ux.R

internal class PermissionDeniedDialogFragment : ScanDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.Dialog_Mimi).apply {
            setTitle(io.mimi.sdk.authflow.R.string.mimi_device_auth_tv_error_camera_title)
            setMessage(io.mimi.sdk.authflow.R.string.mimi_device_auth_tv_error_camera_message)
            setNegativeButton(android.R.string.cancel) { _, _ ->
                close()
            }
            setPositiveButton(io.mimi.sdk.authflow.R.string.mimi_device_auth_tv_error_action) { _, _ ->
                openSettings()
            }
        }.create()
    }

    /**
     * A cancel that does not come from a button ends the same way as the Cancel button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        close()
    }
}
