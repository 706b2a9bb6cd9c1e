/*
 * Copies the progress channel index into the view model as an Int, or 0 when any link is null.
 */
package com.taltato.telvaza.view

class ChannelIndexJob(private val viewModel: AudidoViewModel) {
    suspend operator fun invoke() {
        viewModel.currentChannelIndex = viewModel.btManager?.deviceService?.calibrationCapability?.progressData?.channel_index?.toInt() ?: 0
    }
}
