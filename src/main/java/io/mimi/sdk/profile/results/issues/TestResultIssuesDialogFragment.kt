/*
 * Shows a bottom sheet that lists test result issues with a count subtitle, a snapping card
 * carousel and a retake button. The issues go from instance() into the arguments bundle as a
 * serialized array, and then into the dialog view model, which supplies the list, the button's
 * enabled state and events. When the view model emits a RetakeTest event, the dialog asks the
 * activity-scoped navigation view model to launch TEST_FLOW. Resume and pause report the screen's
 * visibility to the view model.
 */
package io.mimi.sdk.profile.results.issues

import android.os.Bundle
import io.mimi.sdk.ux.util.UiUtils.onTap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import io.mimi.sdk.profile.R
import io.mimi.sdk.profile.databinding.MimiFragmentDialogTestIssuesBinding
import io.mimi.sdk.profile.launchOnLifecycle
import io.mimi.sdk.profile.results.model.TestResultIssueUiData
import io.mimi.sdk.ux.flow.NavigationEvent
import io.mimi.sdk.ux.flow.NavigationEventViewModel
import io.mimi.sdk.ux.util.UiUtils
import io.mimi.sdk.ux.widget.BaseBottomSheetDialogFragment
import io.mimi.sdk.ux.widget.adapter.SnappingCardLayoutManager

internal class TestResultIssuesDialogFragment : BaseBottomSheetDialogFragment() {
  private val testResultIssuesDialogViewModel by viewModels<TestResultIssuesDialogViewModel>()
  /**
   * Activity-scoped, so the navigation request goes to the view model shared with the activity
   * rather than one tied to this dialog.
   */
  private val navigationEventViewModel by activityViewModels<NavigationEventViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // Attaches the dialog content to the base sheet's view; the cast requires super to return a
    // ViewGroup.
    inflater.inflate(R.layout.mimi_fragment_dialog_test_issues, view as ViewGroup, true)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Requires arguments built by instance(); without the ISSUES entry the non-null array cast
    // throws.
    val issues = requireArguments().getSerializable(ISSUES) as Array<TestResultIssueUiData>
    val issuesList = issues.toList()
    val binding = MimiFragmentDialogTestIssuesBinding.bind(view.findViewById(R.id.testIssuesContentRoot)!!)
    testResultIssuesDialogViewModel.initialize(issuesList)
    // The same count both selects the plural form and fills its format argument.
    val issuesCount = testResultIssuesDialogViewModel.issueList.size
    binding.issuesCountTv.text = resources.getQuantityString(
      io.mimi.sdk.testflow.R.plurals.mimi_result_issues_bulletin_subtitle_format,
      issuesCount,
      issuesCount
    )
    // With no issues the recycler view gets no adapter, and the scroll is skipped.
    if (testResultIssuesDialogViewModel.issueList.isNotEmpty()) {
      binding.recyclerView.adapter = TestIssuesAdapter(testResultIssuesDialogViewModel.issueList)
      binding.recyclerView.smoothScrollToPosition(0)
    }
    SnappingCardLayoutManager.attachSnap(binding.recyclerView)
    launchOnLifecycle(Lifecycle.State.CREATED) {
      testResultIssuesDialogViewModel.currentIssuesTestCanBeRetaken.collect {
        binding.actionBtn.isEnabled = it
      }
    }
    binding.actionBtn.onTap { testResultIssuesDialogViewModel.retakeTest(TestResultIssuesDialogFragment::class.java.simpleName) }
    launchOnLifecycle(Lifecycle.State.CREATED) {
      testResultIssuesDialogViewModel.events.collect {
        when (it) {
          // Reads the current retake flag when Initialized is emitted, so the button matches the
          // state right after initialize().
          TestResultIssuesDialogEvents.Initialized -> binding.actionBtn.isEnabled =
            testResultIssuesDialogViewModel.currentIssuesTestCanBeRetaken.value
          is TestResultIssuesDialogEvents.RetakeTest -> navigationEventViewModel.launch(NavigationEvent.TEST_FLOW)
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    testResultIssuesDialogViewModel.resultIssuesScreenAppears()
  }

  override fun onPause() {
    super.onPause()
    testResultIssuesDialogViewModel.resultIssuesScreenDisappears()
  }

  companion object {

    private const val ISSUES = "issues"

    /**
     * Stores the list as an array, the form onViewCreated casts back to.
     */
    fun instance(issues: List<TestResultIssueUiData>) = TestResultIssuesDialogFragment().also {
      it.arguments = Bundle().apply {
        putSerializable(ISSUES, issues.toTypedArray())
      }
    }
  }
}
