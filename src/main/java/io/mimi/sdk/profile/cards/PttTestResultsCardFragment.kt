/*
 * Shows or hides a card according to the view model's state, and lets a tap on the card open a
 * bottom dialog with the PTT test result. onViewCreated collects uiState through launchOnLifecycle
 * with State.CREATED, and each state either hides the card and drops its click handler or shows it
 * and binds a throttled tap handler. A tap records an analytics event, opens the dialog, then
 * stops the player.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

import io.mimi.sdk.core.model.tests.MimiTestResults.MimiPTTTestResult
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.SharedThrottler
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.results.ptt.PTTResultsBottomDialogFragment
import io.mimi.sdk.profile.utils.stopMimiPlayer
import io.mimi.sdk.ux.util.UiUtils.onTap

internal class PttTestResultsCardFragment :
    Fragment(R.layout.mimi_fragment_ptt_results_card) {

    private val pttVisualizationViewModel: PttTestResultsCardViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchOnLifecycle(Lifecycle.State.CREATED) {
            pttVisualizationViewModel.uiState.collect { state ->
                when (state) {
                    PttTestResultsCardViewModel.UiState.Hidden -> {
                        hideCard()
                    }
                    is PttTestResultsCardViewModel.UiState.Shown -> {
                        showCard(state)
                    }
                }
            }
        }
    }

    private fun hideCard() {
        // Uses safe calls so the method does nothing if the view is already gone.
        view?.isVisible = false
        // Clears the tap handler so a hidden card cannot open a dialog with an old result.
        view?.setOnClickListener(null)
    }

    private fun showCard(uiState: PttTestResultsCardViewModel.UiState.Shown) {
        requireView().apply {
            isVisible = true
            // Each Shown state replaces the tap handler, so the dialog always receives the newest
            // result.
            updatePttResults(uiState.pttTestResult)
        }
    }

    private fun updatePttResults(pttResult: MimiPTTTestResult) {
        // The tap goes through the shared throttler held by SharedThrottler.
        view?.onTap(SharedThrottler.throttler) {
            showPttBottomDialog(pttResult)
        }
    }

    private fun showPttBottomDialog(pttResult: MimiPTTTestResult) {
        // The analytics event is recorded before the dialog is created and shown.
        pttVisualizationViewModel.trackProfileLaunchPersonalization()

        val resultFrag = PTTResultsBottomDialogFragment.instance(pttResult)
        // The dialog goes to the parent fragment manager under a fixed tag.
        resultFrag.show(parentFragmentManager, "io.mimi.sdk.profile.personalized.RESULTS_DIALOG")
        stopMimiPlayer()
    }
}
