/*
 * Shows the setup step in which the user picks one of the given test types, under a titled toolbar
 * with an up button and no header or footer. onCreate hands the list to the content section. When
 * the user picks a test, the step reports the choice through onTestSelected and then moves the
 * flow to the next location. onResume records an appearance event.
 */
package io.mimi.sdk.testflow.steps.setup.testtype

import android.app.Activity
import android.content.Context
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.steps.BaseSimpleStep
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.analytics.TrackTestSelectionAppearUseCase
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.Section
import kotlin.reflect.KClass

/**
 * SDK Setup Step:
 * - Shows a list of available tests for the user to choose.
 */
internal class TestTypeListStep(
    ctx: Context,
    private val availableTestsList: List<TestType>,
    private val onTestSelected: (TestType) -> Unit
) : BaseSimpleStep(
    data = BaseSimpleStepData(
        data = SimpleStepData(
            toolbarData = ToolbarData(
                title = ctx.getString(R.string.mimi_flow_setup_title),
                isUpButtonVisible = true
            )
        )
    )
) {
    private lateinit var contentSection: TestTypeListContentSection
    private val trackTestSelectionAppearUseCase = TrackTestSelectionAppearUseCase()

    /*** Flow Step Override ***/
    override val headerSectionCls: KClass<out Section>? = null

    override val footerSectionCls: KClass<out Section>? = null

    override val contentSectionCls = TestTypeListContentSection::class

    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        super.onCreate(activity, header, content, footer)
        // The cast needs the section passed in to be a TestTypeListContentSection; a null or
        // different section throws here.
        contentSection = content as TestTypeListContentSection
        contentSection.initViews(availableTestsList) { chosenTestType ->
            onTestSelected(chosenTestType)
            // Runs after onTestSelected, so the choice is recorded before the flow leaves this
            // step.
            flowCoordinator.jumpTo(FlowLocation.Next)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this step records the event again.
        trackTestSelectionAppearUseCase()
    }
}
