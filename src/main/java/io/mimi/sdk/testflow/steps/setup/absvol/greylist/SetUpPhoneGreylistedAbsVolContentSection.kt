/*
 * Content section for the greylisted step. setupViews binds the layout named by layoutResId and
 * passes taps on whyAmISeeingThisButton to the caller's callback.
 */
package io.mimi.sdk.testflow.steps.setup.absvol.greylist

import android.view.View
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentSetupPhoneGreylistedAbsvolBinding
import io.mimi.sdk.ux.flow.view.ContentSection

internal class SetUpPhoneGreylistedAbsVolContentSection(view: View) : ContentSection(view) {

    override val layoutResId: Int = R.layout.mimi_content_setup_phone_greylisted_absvol

    private lateinit var binding: MimiContentSetupPhoneGreylistedAbsvolBinding

    /**
     * Each call rebinds the layout and replaces the click listener, so only the most recent
     * callback runs.
     */
    fun setupViews(onExplainerClicked: () -> Unit) {
        binding = MimiContentSetupPhoneGreylistedAbsvolBinding.bind(
            rootViewForViewBindings,
        ).also {
            it.whyAmISeeingThisButton.setOnClickListener { onExplainerClicked() }
        }
    }
}
