/*
 * Shows a screen with a centred prompt title, a close button and a continue button, inside a
 * ConnectDeviceDialogFragment. When the view is created, it binds the fragment layout, then the
 * header layout nested in it, then the close-button layout nested in the header, and wires the
 * taps. Each tap is handed to the parent dialog: close shuts the dialog, and continue asks it to
 * show the scan-code screen.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.databinding.MimiFragmentConnectdeviceExplanationBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeCloseBtnGuidesBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeHeaderBinding
import io.mimi.sdk.authflow.fragment.ConnectDeviceDialogFragment
import io.mimi.sdk.ux.util.UiUtils.onTap

/**
 * Explains the code scan before the scanner is shown.
 */
internal class ScanExplanationFragment : Fragment(R.layout.mimi_fragment_connectdevice_explanation) {

    /**
     * Read again on every access. The cast throws if this fragment is not hosted as a child of a
     * ConnectDeviceDialogFragment.
     */
    private val connectDeviceDialogFragment: ConnectDeviceDialogFragment
        get() = parentFragment as ConnectDeviceDialogFragment

    /**
     * Bound to the fragment's view lifecycle through the delegate, so it is usable only while the
     * view exists.
     */
    private val binding: MimiFragmentConnectdeviceExplanationBinding by viewBinding(MimiFragmentConnectdeviceExplanationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The included header's views are looked up from the fragment root, so the header must be
        // part of this layout.
        val headerBinding = MimiIncludeHeaderBinding.bind(binding.root)
        // The close button is looked up inside the header's root, so its include must sit within
        // the header layout.
        val closeBinding = MimiIncludeCloseBtnGuidesBinding.bind(headerBinding.root)
        closeBinding.closeBtn.setImageResource(io.mimi.sdk.ux.R.drawable.mimi_ic_close)
        closeBinding.closeBtn.onTap { close() }

        // Logo and subtitle are hidden, so only the centred landing prompt shows as the title.
        headerBinding.logoIv.isVisible = false
        headerBinding.subtitleTv.isVisible = false
        headerBinding.titleTv.setText(R.string.mimi_device_auth_tv_landing_prompt)
        headerBinding.titleTv.gravity = Gravity.CENTER

        // Continuing leaves it to the parent to swap in the scanner screen.
        binding.continueBtn.onTap { continueScan() }
    }

    // region: Section: Navigation

    /**
     * Close the current screen.
     */
    private fun close() {
        // The parent dialog owns dismissal, and this fragment keeps no navigation state of its
        // own.
        connectDeviceDialogFragment.close()
    }

    /**
     * Navigate to the next screen.
     */
    private fun continueScan() {
        connectDeviceDialogFragment.showScanCodeFragment()
    }

    // endregion

    companion object {
        /**
         * Create a new instance of this fragment.
         */
        internal fun instance() = ScanExplanationFragment()
    }
}
