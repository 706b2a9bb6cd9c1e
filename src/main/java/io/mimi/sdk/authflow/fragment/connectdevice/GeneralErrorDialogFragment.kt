/*
 * Shows a generic error alert in the Dialog_Mimi style whose single action button calls retry(),
 * inherited from ScanDialogFragment. Cancelling the dialog also calls retry(), so the user has no
 * way out except through retry().
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import io.mimi.sdk.ux.R

internal class GeneralErrorDialogFragment : ScanDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.Dialog_Mimi).apply {
            setTitle(io.mimi.sdk.authflow.R.string.mimi_device_auth_tv_error_generic_title)
            setMessage(io.mimi.sdk.authflow.R.string.mimi_device_auth_tv_error_generic_message)
            setPositiveButton(io.mimi.sdk.authflow.R.string.mimi_device_auth_tv_error_generic_action) { _, _ ->
                retry()
            }
        }.create()
    }

    /**
     * super runs first so the base class handles the cancel before retry() is called.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        retry()
    }
}
