/*
 * Shows the personalized profile screen and reacts to two activity-scoped streams. Navigation
 * events open the login, sign-up or connect-device dialogs, or start the test flow. Visualization
 * results open a bottom-sheet results dialog for MT or PTT results, or close open dialogs when the
 * result is null. Results sheets are shown in the child fragment manager under a fixed tag, and
 * each new one first dismisses anything under the results or test-issues tag, so a new sheet
 * replaces the previous one.
 */
package io.mimi.sdk.profile.personalized

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import io.mimi.sdk.authflow.AuthFlow
import io.mimi.sdk.profile.MimiSharedProfileViewModel
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiFragmentProfilePersonalizedBinding
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.personalized.visualization.TestResultsVisualization
import io.mimi.sdk.profile.results.mt.PersonalizationResultsWithLevelsBottomDialogFragment
import io.mimi.sdk.profile.results.ptt.PTTResultsBottomDialogFragment
import io.mimi.sdk.profile.results.shared.showDisclaimer
import io.mimi.sdk.profile.testflow.VisualizationResultViewModel
import io.mimi.sdk.profile.utils.stopMimiPlayer
import io.mimi.sdk.ux.flow.NavigationEvent
import io.mimi.sdk.ux.flow.NavigationEventViewModel
import io.mimi.sdk.ux.util.UiUtils
import kotlinx.coroutines.Job

class PersonalizedProfileFragment : Fragment(R.layout.mimi_fragment_profile_personalized) {

    private val binding by viewBinding { MimiFragmentProfilePersonalizedBinding.bind(it) }

    /**
     * These view models are scoped to the activity, so their state and events are shared with
     * other fragments of the same activity.
     */
    private val visualizationResultViewModel: VisualizationResultViewModel by activityViewModels()
    private val personalizedProfileViewModel: PersonalizedProfileViewModel by activityViewModels()
    private val navigationEventViewModel: NavigationEventViewModel by activityViewModels()
    private val mimiSharedProfileViewModel: MimiSharedProfileViewModel by activityViewModels {
        MimiSharedProfileViewModel.Factory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The insets listener is installed before the superclass call and before the observers
        // start, so insets are handled from the first layout pass.
        setContentInsets()
        super.onViewCreated(view, savedInstanceState)

        // navigation events
        navigationEventViewModel.observeEvents(viewLifecycleOwner) {
            handleNavigationEvent(it)
        }
        // Each emitted visualization, including null, is handled while the lifecycle is at least
        // STARTED.
        launchOnLifecycle(Lifecycle.State.STARTED) {
            visualizationResultViewModel.visualizationResult.collect {
                handleVisualization(it)
            }
        }

        setupDisclaimer()
    }

    private fun setContentInsets() {
        // Horizontal system-bar insets become margins and vertical ones become padding. With a
        // 24px status bar and a 48px navigation bar, the root gets top padding 24 and bottom
        // padding 48, and its top and bottom margins are reset to 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = insets.left
                topMargin = 0
                bottomMargin = 0
                rightMargin = insets.right
            }
            v.setPadding(v.paddingLeft, insets.top, v.paddingRight, v.paddingBottom)
            // This reads paddingTop after the previous call, so the top inset set there is kept.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.bottom)
            // Consuming the insets stops them from being dispatched to child views.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun handleNavigationEvent(event: NavigationEvent) {
        // Any other event is ignored.
        when (event) {
            NavigationEvent.AUTH_FLOW -> startAuthFlow()
            NavigationEvent.SIGNUP_FLOW -> startSignUpFlow()
            NavigationEvent.TEST_FLOW -> startFlowForResults()
            NavigationEvent.CONNECT_DEVICE_FLOW -> startConnectDeviceFlow()
            else -> Unit
        }
    }

    private fun handleVisualization(testResultsVisualization: TestResultsVisualization?) {
        when (testResultsVisualization) {
            is TestResultsVisualization.MT -> openMtTestResultsDialog(testResultsVisualization)
            is TestResultsVisualization.PTT -> openPttTestResultsDialog(testResultsVisualization)
            // A null result means there is nothing to show, so any results or test-issues sheet
            // still open is closed.
            null -> dismissAllPreviousTestDialogs()
        }
        // The player is stopped after every emission, whatever its kind.
        stopMimiPlayer()
    }

    private fun openPttTestResultsDialog(testResultsVisualization: TestResultsVisualization.PTT) {
        openResultsDialog(PTTResultsBottomDialogFragment.instance(testResultsVisualization.pttTestResult))
    }

    private fun openMtTestResultsDialog(visualization: TestResultsVisualization.MT) {
        // Only the levels of the MT visualization are passed to the dialog.
        openResultsDialog(PersonalizationResultsWithLevelsBottomDialogFragment.instance(visualization.visualization.levels))
    }

    private fun dismissAllPreviousTestDialogs() {
        dismissPreviousTestIssuesDialogs()
        dismissPreviousResultsDialogs()
    }

    private fun dismissPreviousTestIssuesDialogs() {
        val previous = childFragmentManager.findFragmentByTag(TEST_ISSUES_DIALOG_TAG)
        // Nothing happens if no fragment has the tag or it is not a bottom sheet.
        if (previous is BottomSheetDialogFragment) {
            previous.dismiss()
        }
    }

    private fun dismissPreviousResultsDialogs() {
        val previous = childFragmentManager.findFragmentByTag(RESULTS_DIALOG_TAG)
        if (previous is BottomSheetDialogFragment) {
            previous.dismiss()
        }
    }

    private fun openResultsDialog(dialog: BottomSheetDialogFragment) {
        // The old sheets are dismissed first, so the tag lookup later finds the sheet shown here.
        dismissAllPreviousTestDialogs()
        dialog.show(childFragmentManager, RESULTS_DIALOG_TAG)
    }

    private fun setupDisclaimer() {
        with(UiUtils) {
            binding.onboardedCardList.disclaimerBtn.onTap {
                val title = resources.getString(R.string.mimi_disclaimer_title)
                val body = resources.getString(R.string.mimi_disclaimer_body)
                showDisclaimer(title, body)
                // The view model is told the disclaimer was shown after each tap, once the
                // disclaimer has been shown.
                personalizedProfileViewModel.disclaimerShown()
            }
        }
    }

    private fun startFlowForResults(): Job {
        // The caller discards the returned Job.
        return mimiSharedProfileViewModel.startTestFlowNavigation()
    }

    private fun startAuthFlow() {
        // requireActivity throws if the fragment is not attached to an activity.
        AuthFlow.showLoginDialog(requireActivity())
    }

    private fun startConnectDeviceFlow() {
        AuthFlow.showConnectDeviceDialog(requireActivity())
    }

    private fun startSignUpFlow() {
        AuthFlow.showSignUpDialog(requireActivity())
    }

    companion object {
        /**
         * Showing and finding dialogs use the same tag, so they must stay equal.
         */
        private const val RESULTS_DIALOG_TAG = "io.mimi.sdk.profile.personalized.RESULTS_DIALOG"
        private const val TEST_ISSUES_DIALOG_TAG =
            "io.mimi.sdk.profile.personalized.TEST_ISSUES_DIALOG"
    }
}
