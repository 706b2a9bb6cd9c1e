/*
 * Content section for the practice-complete screen. It inflates the practice-round-complete
 * layout. initializeViews labels the two included bottom buttons and sends their clicks to the
 * caller's callbacks.
 */
package io.mimi.sdk.testflow.steps.completed.practicecompleted

import android.view.View
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentPracticeRoundCompleteBinding
import io.mimi.sdk.ux.flow.view.ContentSection
import io.mimi.sdk.ux.util.UiUtils.onClick

internal class PracticeCompleteContentSection(
    view: View
) : ContentSection(view) {

    override val layoutResId = R.layout.mimi_content_practice_round_complete

    fun initializeViews(restartPracticeClicked: () -> Unit, nextClicked: () -> Unit) {
        // The binding is made fresh on each call and not stored, so nothing else in this section
        // keeps a reference to these views.
        with(MimiContentPracticeRoundCompleteBinding.bind(rootViewForViewBindings)) {
            with(includeBottomButtons) {
                // The compact button is the restart action and the main button is the continue
                // action. PracticeCompleteStep decides what each callback does.
                compactActionButton.setText(R.string.mimi_flow_practice_complete_action_restart)
                compactActionButton.onClick(restartPracticeClicked)

                actionButton.setText(R.string.mimi_flow_practice_complete_action)
                actionButton.onClick(nextClicked)
            }
        }
    }
}
