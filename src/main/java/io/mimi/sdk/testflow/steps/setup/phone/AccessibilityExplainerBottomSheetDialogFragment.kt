/*
 * Shows a non-draggable, full-height bottom sheet that inflates the accessibility explainer layout
 * into the base sheet's view and dismisses itself when its close button is clicked.
 */
package io.mimi.sdk.testflow.steps.setup.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.mimi.sdk.testflow.databinding.MimiAccessibilityExplainerBottomsheetdialogFragmentBinding
import io.mimi.sdk.ux.widget.BaseBottomSheetDialogFragment

internal class AccessibilityExplainerBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    override val isDraggable: Boolean = false
    override val fullHeight: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is cast to ViewGroup so the explainer layout can be attached to it; the
        // cast throws if the base returns any other view type.
        val parent = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        MimiAccessibilityExplainerBottomsheetdialogFragmentBinding.inflate(
            inflater,
            parent,
            true,
        ).run {
            closeBtn.setOnClickListener { dismiss() }
        }
        return parent
    }

    companion object {
        fun instance() = AccessibilityExplainerBottomSheetDialogFragment()
    }
}
