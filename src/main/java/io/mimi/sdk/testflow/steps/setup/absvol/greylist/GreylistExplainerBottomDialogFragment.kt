/*
 * Full-height bottom sheet that shows an explainer and closes from its own button. onCreateView
 * adds the explainer layout inside the view built by the base sheet. onViewCreated then binds that
 * content and dismisses the sheet when closeBtn is tapped.
 */
package io.mimi.sdk.testflow.steps.setup.absvol.greylist

import android.os.Bundle
import io.mimi.sdk.ux.util.UiUtils.onTap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiFragmentDialogBottomAbsvolGreylistExplainerBinding
import io.mimi.sdk.testflow.util.getRootViewForViewBindings
import io.mimi.sdk.ux.util.UiUtils
import io.mimi.sdk.ux.widget.BaseBottomSheetDialogFragment

internal class GreylistExplainerBottomDialogFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: MimiFragmentDialogBottomAbsvolGreylistExplainerBinding

    override val fullHeight: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is true, so the explainer becomes a child of the base sheet's view and that
        // same view is returned. The cast throws if the base class returns a view that is not a
        // ViewGroup.
        inflater.inflate(
            R.layout.mimi_fragment_dialog_bottom_absvol_greylist_explainer,
            view as ViewGroup,
            true,
        )
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binding has to wait until onViewCreated, because only then does the inflated explainer
        // exist inside the returned view.
        binding = MimiFragmentDialogBottomAbsvolGreylistExplainerBinding.bind(
            view.getRootViewForViewBindings(),
        ).also {
            it.closeBtn.onTap { dismiss() }
        }
    }
}
