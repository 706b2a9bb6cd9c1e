/*
 * Content section for the headset selection layout. Callers must call initializeBinding before
 * reading the lateinit binding, which binds the section's root view to the generated binding
 * class.
 */
package io.mimi.sdk.testflow.steps.setup.headphones

import android.view.View
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentSelectHeadsetBinding
import io.mimi.sdk.ux.flow.view.ContentSection

internal class SetUpHeadphonesSelectionContentSection(view: View) : ContentSection(view) {

    override val layoutResId: Int = R.layout.mimi_content_select_headset

    lateinit var binding: MimiContentSelectHeadsetBinding

    fun initializeBinding() {
        binding = MimiContentSelectHeadsetBinding.bind(rootViewForViewBindings)
    }

}
