/*
 * Practice-complete step of the test flow. It pairs a title/subtitle header with
 * PracticeCompleteContentSection, has no footer, and wires the content's two buttons to navigation
 * through flowCoordinator. Creating it records that practice finished. The restart button records
 * a practice restart and then steps back, while the next button only steps forward. Its toolbar,
 * header and subtitle texts come from practiceCompleteStepData. That function is evaluated from
 * the context before the base CompletedStep is constructed, and the abort and interruption use
 * cases are passed straight to that base.
 */
package io.mimi.sdk.testflow.steps.completed.practicecompleted

import android.app.Activity
import android.content.Context
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.testflow.steps.TitleSubtitleHeaderSection
import io.mimi.sdk.testflow.steps.analytics.TrackTestFlowAbortUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestInterruptionStartUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeFinishUseCase
import io.mimi.sdk.testflow.steps.analytics.TrackTestPracticeRestartUseCase
import io.mimi.sdk.testflow.steps.completed.CompletedStep
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData
import io.mimi.sdk.ux.flow.view.Section
import kotlin.reflect.KClass

internal class PracticeCompleteStep(
    context: Context,
    private val trackTestPracticeRestartUseCase: TrackTestPracticeRestartUseCase,
    private val trackTestPracticeFinishUseCase: TrackTestPracticeFinishUseCase,
    val trackTestFlowAbortUseCase: TrackTestFlowAbortUseCase,
    val trackTestInterruptionStartUseCase: TrackTestInterruptionStartUseCase,
    val trackTestInterruptionFinishUseCase: TrackTestInterruptionFinishUseCase
) : CompletedStep(
    practiceCompleteStepData(context),
    trackTestFlowAbortUseCase,
    trackTestInterruptionStartUseCase,
    trackTestInterruptionFinishUseCase
) {

    override val headerSectionCls: KClass<out Section> = TitleSubtitleHeaderSection::class
    override val contentSectionCls: KClass<PracticeCompleteContentSection> = PracticeCompleteContentSection::class
    /**
     * Null means this step shows no footer section, because both actions live in the content's
     * bottom buttons.
     */
    override val footerSectionCls: KClass<out Section>? = null

    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        // Base setup runs first. The cast below relies on the content matching contentSectionCls,
        // and any other section type throws ClassCastException here.
        super.onCreate(activity, header, content, footer)

        (content as PracticeCompleteContentSection).initializeViews(
            restartPracticeClicked = ::restartPracticeClicked,
            nextClicked = ::nextClicked
        )

        // Practice finish is tracked on every onCreate of this step, so creating the step again
        // reports it again.
        this.trackTestPracticeFinishUseCase()
    }

    /**
     * Records a practice restart, then moves to FlowLocation.Previous. nextClicked, by contrast,
     * tracks nothing.
     */
    private fun restartPracticeClicked() {
        trackTestPracticeRestartUseCase()
        flowCoordinator.jumpTo(FlowLocation.Previous)
    }

    private fun nextClicked() {
        flowCoordinator.jumpTo(FlowLocation.Next)
    }
}

/**
 * Resolves all texts once from the context. The toolbar shows the up button, and the subtitle is
 * separate from SimpleStepData for the title/subtitle header.
 */
private fun practiceCompleteStepData(context: Context): BaseSimpleStepData {
    return BaseSimpleStepData(
        data = SimpleStepData(
            toolbarData = ToolbarData(
                title = context.getString(R.string.mimi_flow_practice_title_complete),
                isUpButtonVisible = true
            ),
            headerText = context.getString(R.string.mimi_flow_practice_feedback_complete_title)
        ),
        subtitle = context.getString(R.string.mimi_flow_practice_feedback_complete_body)
    )
}
