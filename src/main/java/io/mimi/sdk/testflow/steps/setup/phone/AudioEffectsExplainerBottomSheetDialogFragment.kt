/*
 * Shows a non-draggable, full-height bottom sheet with the audio effects explainer, inflated into
 * the base sheet's view and dismissed through the close button's tap handler.
 */
package io.mimi.sdk.testflow.steps.setup.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.mimi.sdk.testflow.databinding.MimiAudioeffectsExplainerBottomsheetdialogFragmentBinding
import io.mimi.sdk.ux.util.UiUtils.onTap
import io.mimi.sdk.ux.widget.BaseBottomSheetDialogFragment

internal class AudioEffectsExplainerBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    override val isDraggable: Boolean = false
    override val fullHeight: Boolean = true

    /**
     * Holds the binding after onCreateView; it stays null until the view is first created.
     */
    private var binding: MimiAudioeffectsExplainerBottomsheetdialogFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val parent = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        // Inflating with attachToParent set to true adds the explainer layout to parent, so only
        // parent needs returning.
        val binding = MimiAudioeffectsExplainerBottomsheetdialogFragmentBinding.inflate(
            inflater,
            parent,
            true,
        )
        binding.closeBtn.onTap { dismiss() }

        this.binding = binding
        return parent
    }

    companion object {
        fun instance() = AudioEffectsExplainerBottomSheetDialogFragment()
    }
}
