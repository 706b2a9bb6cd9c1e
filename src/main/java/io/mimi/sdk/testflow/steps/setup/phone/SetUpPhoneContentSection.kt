/*
 * Binds the phone setup content layout and routes its two help controls to caller-supplied
 * actions: the audio effect help through a click listener and the accessibility help through
 * onTap.
 */
package io.mimi.sdk.testflow.steps.setup.phone

import android.view.View

import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentSetupPhoneBinding
import io.mimi.sdk.ux.flow.view.ContentSection
import io.mimi.sdk.ux.util.UiUtils.onTap

internal class SetUpPhoneContentSection(view: View) : ContentSection(view) {
    override val layoutResId: Int = R.layout.mimi_content_setup_phone
    
    private lateinit var binding: MimiContentSetupPhoneBinding
    
    fun setup(
        onEffectsMoreTappedAction: () -> Unit,
        onAccessibilityTappedAction: () -> Unit
    )
    {
        // binding is lateinit, so reading it before setup runs throws.
        binding = MimiContentSetupPhoneBinding.bind(rootViewForViewBindings)
        
        with(binding) {
            audioEffectHelp.setOnClickListener { onEffectsMoreTappedAction.invoke() }
            accessibilityHelp.onTap { onAccessibilityTappedAction.invoke() }
        }
    }
}
