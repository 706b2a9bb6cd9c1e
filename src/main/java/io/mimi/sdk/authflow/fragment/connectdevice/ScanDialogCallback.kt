/*
 * Declares four callbacks: open settings, restart scanning, close, and notice of a closed dialog.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

internal interface ScanDialogCallback {
    fun openSettings()

    fun restartScan()

    fun close()

    fun onDialogClosed()
}
