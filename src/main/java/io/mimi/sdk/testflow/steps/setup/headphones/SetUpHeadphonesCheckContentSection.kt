/*
 * Shows on the setup check screen whether headphones are plugged in, by swapping the headset icon
 * and showing or hiding the status text; initializeBinding must run first because
 * setConnectivityViews reads the lateinit binding.
 */
package io.mimi.sdk.testflow.steps.setup.headphones

import android.view.View
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentSetupHeadsetsCheckBinding
import io.mimi.sdk.ux.flow.view.ContentSection
import io.mimi.sdk.ux.R as mimiR

class SetUpHeadphonesCheckContentSection(view: View) : ContentSection(view) {

    override val layoutResId: Int = R.layout.mimi_content_setup_headsets_check
    lateinit var binding: MimiContentSetupHeadsetsCheckBinding

    fun initializeBinding() {
        binding = MimiContentSetupHeadsetsCheckBinding.bind(rootViewForViewBindings)
    }

    fun setConnectivityViews(plugged: Boolean) {
        val imageResource = if (plugged) {
            mimiR.drawable.mimi_ic_headset_connected
        } else {
            mimiR.drawable.mimi_ic_headset_disconnect
        }

        binding.setUpEnvironmentImage.setImageResource(imageResource)
        // INVISIBLE keeps the text's layout space, so the screen does not shift when the state
        // toggles.
        val textIsVisible = if (plugged) View.VISIBLE else View.INVISIBLE
        binding.setUpEnvironmentStatusText.visibility = textIsVisible
    }
}
