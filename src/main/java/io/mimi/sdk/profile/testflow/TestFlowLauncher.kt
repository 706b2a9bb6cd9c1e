/*
 * Starts the hearing test flow from a fragment and hands the caller a visualization built from its
 * JSON result. The entry point wraps a private launcher that runs in the fragment's lifecycle
 * scope, turns the loading indicator on, and registers the result callback through
 * runAuthenticated. Any exception raised there shows an error dialog, and the indicator is
 * switched off in finally. A result is delivered only when it is present, parses, and converts.
 */
package io.mimi.sdk.profile.testflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.moshi
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.displaySomethingWrongDialog
import io.mimi.sdk.profile.personalized.visualization.TestResultsVisualization
import io.mimi.sdk.profile.personalized.visualization.toTestResultsVisualization
import io.mimi.sdk.profile.runAuthenticated

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal fun Fragment.startTestFlowForVisualization(
    loadingIndicator: (Boolean) -> Unit = {},
    onTestResultsVisualizationAvailable: (TestResultsVisualization) -> Unit,
    ) {
    this.startTestFlow(
        loadingIndicator,
        {
            // When the conversion yields null, the caller's callback is not invoked, so the caller
            // receives nothing.
            val visualization = toTestResultsVisualization(it)
            visualization?.let(onTestResultsVisualizationAvailable)
        }
    )
}

private fun Fragment.startTestFlow(
    loadingIndicator: (Boolean) -> Unit = {},
    onHearingTestResultsAvailable: (TestFlowResultData) -> Unit = {},
) {
    lifecycleScope.launch {
        loadingIndicator(true)
        try {
            MimiCore.userController.runAuthenticated {
                launchForTestFlowResult(onHearingTestResultsAvailable)
            }
        } catch (e: Exception) {
            // The lifecycle scope is cancelled when the fragment is destroyed, and requireContext
            // throws once the fragment is detached, so the dialog is skipped in that case.
            if (isActive) {
                displaySomethingWrongDialog(
                    requireContext(),
                    R.string.mimi_profile_state_onboarding_error_start_test_message
                )
            }
        } finally {
            // The same guard applies here, so the indicator is not updated on a fragment that is
            // already gone.
            if (isActive) {
                loadingIndicator(false)
            }
        }
    }
}

private fun Fragment.launchForTestFlowResult(
    onHearingTestResultsAvailable: (TestFlowResultData) -> Unit,
) {
    val context = requireActivity()
    TestFlowContractRegister(context).launchTestFlow {
        // The test flow returns its result as JSON; null means no result
        it?.let { json ->
            moshi.adapter(TestFlowResultData::class.java).fromJson(json)?.let {
                onHearingTestResultsAvailable(it)
            }
        }
    }
}
