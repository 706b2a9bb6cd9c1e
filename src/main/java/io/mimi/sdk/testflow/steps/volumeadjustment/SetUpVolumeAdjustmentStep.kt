package io.mimi.sdk.testflow.steps.volumeadjustment

import android.content.Context
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.steps.BaseSimpleStepData
import io.mimi.sdk.ux.flow.SimpleStepData
import io.mimi.sdk.ux.flow.ToolbarData

/**
 * Builds the shared toolbar, header and action button for the volume setup step; only the header
 * text and description differ by test type.
 */
internal fun getBaseSimpleStepData(
    ctx: Context,
    testType: TestType,
): BaseSimpleStepData {

    val isPTT = testType == TestType.PTT

    // PTT shows no description text, so an empty string is passed rather than a resource.
    val description =
        if (isPTT) "" else ctx.getString(R.string.mimi_flow_setup_volumeadjustment_description)

    val simpleStepData = SimpleStepData(
        toolbarData = ToolbarData(
            title = ctx.getString(R.string.mimi_flow_setup_title),
            isCloseButtonVisible = true,
        ),
        formTitle = ctx.getString(
            if (isPTT) R.string.mimi_flow_setup_volumeadjustment_ptt_header else R.string.mimi_flow_setup_volumeadjustment_mt_header
        ),
        actionButtonText = ctx.getString(R.string.mimi_generic_action_next),
    )

    return BaseSimpleStepData(
        simpleStepData = simpleStepData,
        description = description
    )
}
