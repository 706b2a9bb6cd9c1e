/*
 * Step shown after one ear's test run finishes. Its toolbar title names that ear and its footer
 * reads Next. The restart button in TestSideCompletedContentSection opens a confirmation dialog.
 * Confirming records a run restart, deletes this ear's entry from the hearingTestResults map and
 * steps back to FlowLocation.Previous. The map is passed in, not copied, so that removal changes
 * the same map the caller holds.
 */
package io.mimi.sdk.testflow.steps.completed.sidecompleted

import android.app.Activity
import android.content.Context
import io.mimi.hte.EarSideType
import io.mimi.sdk.core.model.tests.HearingTest
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.analytics.TrackTestFlowAbortUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestRunRestartUseCase
import io.mimi.sdk.testflow.steps.completed.CompletedStep
import io.mimi.sdk.testflow.util.displayString
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.Section
import kotlin.reflect.KClass

/**
 * A [Step] class that displays information about a recently completed test run, and allows the user
 * to navigate to the next step or to redo the test run.
 */
internal class TestSideCompletedStep(
    ctx: Context,
    private val earSideType: EarSideType,
    private val hearingTestResults: MutableMap<EarSideType, HearingTest.TestRun>,
    private val trackTestRunRestartUseCase: TrackTestRunRestartUseCase,
    trackTestFlowAbortUseCase: TrackTestFlowAbortUseCase,
    trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase
) : CompletedStep(
    data = testSideCompletedStepData(ctx, earSideType),
    trackTestFlowAbortUseCase,
    trackTestInterruptionStartUseCase,
    trackTestInterruptionFinishUseCase
) {

    /**
     * Only the content section class is overridden here, and the header and footer section classes
     * come from CompletedStep.
     */
    override val contentSectionCls: KClass<TestSideCompletedContentSection> = TestSideCompletedContentSection::class

    /**
     * Set in onCreate and used later when the restart button is clicked. It must be assigned
     * before restartTestClicked runs.
     */
    private lateinit var contentSection: TestSideCompletedContentSection

    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        super.onCreate(activity, header, content, footer)

        contentSection = content as TestSideCompletedContentSection
        // These lambdas wrap the private handlers and are called later from the button click and
        // the dialog's positive button.
        contentSection.initializeViews(
            restartTestClicked = {
                restartTestClicked()
            },
            dialogPositiveButtonClicked = {
                dialogPositiveButtonClicked()
            }
        )
    }

    private fun restartTestClicked() {
        // Nothing changes here. Results and navigation are touched only if the user confirms in
        // the dialog.
        contentSection.showRestartDialog()
    }

    private fun dialogPositiveButtonClicked() {
        // testRunCount is always passed as 1 from this step, together with the ear being redone.
        trackTestRunRestartUseCase(testRunCount = 1, earSideType = earSideType)
        // After removal this ear has no stored run. If there was no entry, remove does nothing.
        hearingTestResults.remove(earSideType)
        flowCoordinator.jumpTo(FlowLocation.Previous)
    }
}

/**
 * Formats the toolbar title with the ear's display string and sets only footer text, with no
 * header text, unlike practiceCompleteStepData.
 */
private fun testSideCompletedStepData(ctx: Context, earSideType: EarSideType): BaseSimpleStepData {
    return BaseSimpleStepData(
        data = SimpleStepData(
            toolbarData = ToolbarData(
                title = ctx.getString(R.string.mimi_flow_test_complete_title, earSideType.displayString(ctx))
            ),
            footerText = ctx.getString(R.string.mimi_generic_action_next)
        )
    )
}
