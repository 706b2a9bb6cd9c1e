/*
 * Copies the progress frequency index into the view model as an Int, or 0 when any link is null.
 */
package com.taltato.telvaza.view

class FrequencyIndexJob(private val viewModel: AudidoViewModel) {
    suspend operator fun invoke() {
        viewModel.currentFrequencyIndex = viewModel.btManager?.deviceService?.calibrationCapability?.progressData?.frequency_index?.toInt() ?: 0
    }
}
