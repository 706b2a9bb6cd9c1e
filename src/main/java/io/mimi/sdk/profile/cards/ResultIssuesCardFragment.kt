/*
 * Shows or hides a card that sums up the issues found in the most recent test, and lets the user
 * act on them. The fragment collects the view model's issue state, sets visibility by comparing
 * that test's timestamp with one kept in the activity-scoped shared profile view model, and then
 * fills the icon, color and text from the issue set. Tapping the card opens a details dialog. The
 * clear action hides the card and records the timestamp.
 */
package io.mimi.sdk.profile.cards

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.profile.MimiSharedProfileViewModel
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.SharedThrottler
import io.mimi.sdk.profile.databinding.MimiFragmentProfileTestIssuesCardBinding
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.onboarding.ResultIssuesCardViewModel
import io.mimi.sdk.profile.results.issues.TestResultIssuesDialogFragment
import io.mimi.sdk.profile.results.model.TestResultIssueUiData
import io.mimi.sdk.profile.results.model.uiData
import io.mimi.sdk.profile.utils.stopMimiPlayer
import io.mimi.sdk.ux.flow.NavigationEvent
import io.mimi.sdk.ux.flow.NavigationEventViewModel
import io.mimi.sdk.ux.util.UiUtils
import io.mimi.sdk.ux.util.colorForAttribute

internal class ResultIssuesCardFragment : Fragment(R.layout.mimi_fragment_profile_test_issues_card) {

    private val binding by viewBinding(MimiFragmentProfileTestIssuesCardBinding::bind)
    private val navigationEventViewModel by activityViewModels<NavigationEventViewModel>()
    private val mimiSharedProfileViewModel by activityViewModels<MimiSharedProfileViewModel> {
        MimiSharedProfileViewModel.Factory
    }

    private val viewModel by viewModels<ResultIssuesCardViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view stays hidden until the first collected state decides its visibility.
        view.isVisible = false
        with(UiUtils) {
            binding.apply {
                profileWarnCard.cardView.onTap(throttler = SharedThrottler.throttler) {
                    showInaccurateResults()
                }
                clearTv.onTap(throttler = SharedThrottler.throttler) {
                    view.isVisible = false
                    // Kept in the activity-scoped view model, so the dismissal outlives this
                    // fragment's view. If there is no state yet, null is stored.
                    mimiSharedProfileViewModel.lastHiddenTestResultIssuesTimestamp =
                        viewModel.resultIssuesState.value?.mostRecentTestWithIssuesTimestamp
                }
            }
        }

        launchOnLifecycle(lifecycleState = Lifecycle.State.CREATED) {
            viewModel.resultIssuesState.collect {
                // Hidden when there are no issues or the user already dismissed the issues of this test
                view.isVisible = when (it) {
                    null -> false
                    else -> {
                        // If the stored timestamp equals the current test's timestamp, the card
                        // stays hidden. A later test with issues has a different timestamp, so the
                        // card shows again.
                        it.mostRecentTestWithIssuesTimestamp != mimiSharedProfileViewModel.lastHiddenTestResultIssuesTimestamp
                    }
                }

                it?.uiData()?.let {
                    // A set, so duplicate entries count once in the size checks that follow.
                    updateForTestResultIssues(it.toSet())
                }
            }
        }
    }

    private fun updateForTestResultIssues(uiData: Set<TestResultIssueUiData>) {
        with(UiUtils) {
            binding.apply {
                val isMultipleIssues = uiData.size > 1
                profileWarnCard.iconIv.setImageResource(getResultIssueIcon(uiData))
                profileWarnCard.root.setCardBackgroundColor(requireContext().colorForAttribute(getCardColor(uiData)))
                profileWarnCard.messageTv.text = getResultIssueText(uiData)

                // The listener is set again on every state update and replaces the previous one.
                // It starts the test in the view model and then emits the test-flow navigation
                // event.
                testAgainTv.onTap {
                    root.close(true)
                    viewModel.launchTest("ResultIssuesCardFragment")
                    navigationEventViewModel.launch(NavigationEvent.TEST_FLOW)
                }

                testAgainTv.isVisible = !isMultipleIssues
            }
        }
    }

    /**
     * Exactly one issue yields its short description. Any other count, including zero, yields the
     * multiple-issues string with the count, e.g. "3" for three issues.
     */
    private fun getResultIssueText(uiData: Set<TestResultIssueUiData>) = uiData
        .takeIf { it.size == 1 }
        ?.firstOrNull()?.let { resources.getString(it.shortDescription) }
        ?: resources.getString(R.string.mimi_result_issues_notification_body_multiple, uiData.size.toString())

    /**
     * Exactly one issue uses its own icon. Any other count falls back to the generic alert
     * drawable.
     */
    private fun getResultIssueIcon(uiData: Set<TestResultIssueUiData>) = uiData
        .takeIf { it.size == 1 }
        ?.firstOrNull()?.icon
        ?: io.mimi.sdk.testflow.R.drawable.mimi_ic_alert

    /**
     * A single error among the issues makes the card use the error color attribute. Otherwise it
     * uses the warning color.
     */
    private fun getCardColor(uiData: Set<TestResultIssueUiData>) = uiData
        .firstOrNull { it.isError }?.let { io.mimi.sdk.ux.R.attr.mimiErrorColor } ?: io.mimi.sdk.ux.R.attr.mimiWarningColor

    private fun showInaccurateResults() {
        // Does nothing while there is no state. The player is stopped only after the dialog is
        // shown.
        viewModel.resultIssuesState.value?.let { lastTestResultIssues ->
            TestResultIssuesDialogFragment
                .instance(lastTestResultIssues.uiData())
                .show(parentFragmentManager, "io.mimi.sdk.profile.personalized.TEST_ISSUES_DIALOG")
            stopMimiPlayer()
        }
    }
}
