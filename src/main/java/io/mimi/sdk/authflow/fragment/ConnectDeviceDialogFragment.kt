/*
 * Shows the connect-device bottom sheet, which starts on the scan explanation and moves to the
 * code scanner when showScanCodeFragment is called. close dismisses the whole sheet.
 */
package io.mimi.sdk.authflow.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import io.mimi.sdk.authflow.fragment.connectdevice.ScanCodeFragment
import io.mimi.sdk.authflow.fragment.connectdevice.ScanExplanationFragment
import io.mimi.sdk.ux.R
import io.mimi.sdk.ux.widget.BaseBottomSheetDialogFragment

/**
 * Dialog hosting the connect-device screens; switches between them by replacing child fragments directly.
 */
internal class ConnectDeviceDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {

        internal fun instance() = ConnectDeviceDialogFragment()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the first screen only when no child exists, so a child restored after recreation is
        // kept rather than replaced.
        if (childFragmentManager.fragments.isEmpty()) {
            replaceFragment(ScanExplanationFragment.instance())
        }
    }

    internal fun close() {
        // Allowing state loss lets the sheet dismiss even after the host's state has been saved.
        dismissAllowingStateLoss()
    }

    internal fun showScanCodeFragment() {
        replaceFragment(ScanCodeFragment.instance())
    }

    private fun replaceFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.frameContainer, fragment)
        }.commit()
    }

}
