/*
 * Shows a full-height bottom sheet that presents one PTT test result in a PTTResultsView. The
 * result reaches the fragment only through its arguments: instance serializes it to a JSON string
 * with PttResultsBundler, and the pttResults getter deserializes it again when the view is
 * created. Taps on the view are routed out of the sheet: test-again goes to the activity-scoped
 * shared profile view model, issue taps open a separate issues dialog, and close dismisses the
 * sheet, which then runs any listener given through setOnDismissListener.
 */
package io.mimi.sdk.profile.results.ptt

import android.content.DialogInterface
import io.mimi.sdk.ux.util.UiUtils.onTap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import io.mimi.sdk.core.model.tests.MimiTestResults
import io.mimi.sdk.core.moshi
import io.mimi.sdk.profile.MimiSharedProfileViewModel
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiFragmentDialogBottomPttResultsBinding
import io.mimi.sdk.profile.results.issues.TestResultIssuesDialogFragment
import io.mimi.sdk.profile.results.model.TestResultIssuesReasonsData
import io.mimi.sdk.profile.results.model.uiData
import io.mimi.sdk.profile.utils.rootViewForViewBindings
import io.mimi.sdk.ux.util.UiUtils
import io.mimi.sdk.ux.widget.BaseBottomSheetDialogFragment

internal class PTTResultsBottomDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Each fragment builds its own bundler, and both use cases use adapters for the same result
     * type, so the string that putValue writes in instance is what getValue reads back here.
     */
    private val pttResultsBundler: PttResultsBundler = PttResultsBundler(
        SerializeTestResultJsonUseCaseMoshi(moshi.adapter(MimiTestResults.MimiPTTTestResult::class.java)),
        DeserializeTestResultJsonUseCaseMoshi(moshi.adapter(MimiTestResults.MimiPTTTestResult::class.java))
    )

    override val fullHeight = true

    /**
     * Decodes the arguments on every read, not once. requireArguments throws if the fragment was
     * not made through instance, and the bundler throws if the key holds no JSON string.
     */
    private val pttResults: MimiTestResults.MimiPTTTestResult
        get() = pttResultsBundler.getValue(requireArguments(), EXTRA_PTT_TEST_RESULTS)

    private lateinit var binding: MimiFragmentDialogBottomPttResultsBinding

    private val mimiSharedProfileViewModel: MimiSharedProfileViewModel by activityViewModels(
        factoryProducer = { MimiSharedProfileViewModel.Factory }
    )

    /**
     * Defaults to a no-op, so dismissing without a registered listener does nothing extra.
     */
    private var onDismissFun: () -> Unit = { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base sheet's own view serves as the container: the results layout is inflated and
        // attached into it, and the container is what is returned.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        inflater.inflate(R.layout.mimi_fragment_dialog_bottom_ptt_results, view, true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MimiFragmentDialogBottomPttResultsBinding.bind(view.rootViewForViewBindings)
        binding.closeBtn.onTap {
            dismiss()
        }

        // The view computes the ear plots and the issues section as soon as it is given the
        // result.
        binding.pttResultsView.pttResult = pttResults
        binding.pttResultsView.testAgainRequestDispatcher = {
            mimiSharedProfileViewModel.startTestFlowNavigation()
        }
        binding.pttResultsView.onTestIssuesClicked = {
            openTestIssuesDialog(it)
        }
    }

    private fun openTestIssuesDialog(issuesData: TestResultIssuesReasonsData) {
        // The issues dialog is shown on the parent fragment manager under a fixed tag, with the
        // issues data converted by uiData.
        TestResultIssuesDialogFragment.instance(issuesData.uiData())
            .show(parentFragmentManager, "io.mimi.sdk.profile.personalized.TEST_ISSUES_DIALOG")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before the base class handles the dismissal.
        onDismissFun()
        super.onDismiss(dialog)
    }

    override fun onPause() {
        // A plain pause stops the player's audio, but the call is skipped when the fragment is
        // being removed.
        if (!isRemoving) binding.pttResultsView.stopMediaPlayerAudio()
        super.onPause()
    }

    /**
     * Replaces any earlier listener; calling it with no argument resets it to a no-op.
     */
    fun setOnDismissListener(dismissFun: () -> Unit = {}) {
        onDismissFun = dismissFun
    }

    companion object {
        private const val EXTRA_PTT_TEST_RESULTS = "extra_ptt_test_results"
        /**
         * The bundler used here belongs to the new instance being built, so no fragment has to
         * exist beforehand.
         */
        fun instance(latestTestResult: MimiTestResults.MimiPTTTestResult) = PTTResultsBottomDialogFragment().apply {
            arguments = Bundle().also {
                pttResultsBundler.putValue(it, EXTRA_PTT_TEST_RESULTS, latestTestResult)
            }
        }
    }
}
