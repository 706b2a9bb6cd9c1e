/*
 * Subclass buttons call retry, close or openSettings, which forward to the parent fragment, and
 * every dismissal, however it happens, reports onDialogClosed.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

/**
 * Base of the scan error dialogs: shown in the child fragment manager of the scanning fragment,
 * which is the [ScanDialogCallback] that carries out the action the user picks.
 */
internal abstract class ScanDialogFragment : DialogFragment() {

    private val callback: ScanDialogCallback?
        get() = parentFragment as? ScanDialogCallback

    protected fun retry() {
        callback?.restartScan()
    }

    protected fun close() {
        callback?.close()
    }

    protected fun openSettings() {
        callback?.openSettings()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDialogClosed()
    }
}
