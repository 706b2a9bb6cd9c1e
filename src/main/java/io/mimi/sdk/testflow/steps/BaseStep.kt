package io.mimi.sdk.testflow.steps

import io.mimi.sdk.ux.flow.Step
import io.mimi.sdk.ux.flow.ToolbarData

/**
 * Shared base so every step agrees on when back navigation is allowed.
 */
internal abstract class BaseStep(toolbarData: ToolbarData?) : Step(toolbarData) {

    // Back navigation follows the toolbar's up button; allowed when there is no toolbar data
    override fun canGoBack(): Boolean {
        return toolbarData?.isUpButtonVisible ?: true
    }
}
