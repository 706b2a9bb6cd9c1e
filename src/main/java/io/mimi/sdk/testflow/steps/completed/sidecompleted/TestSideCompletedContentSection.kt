/*
 * Content section for the end of one ear's test run. initializeViews binds the layout, sets the
 * title and instruction texts, hooks up the restart button and stores the confirmation callback.
 * showRestartDialog asks for confirmation and runs that stored callback only on the positive
 * button, while cancel just closes the dialog. initializeViews must run before a confirmation, or
 * the lateinit callback throws.
 */
package io.mimi.sdk.testflow.steps.completed.sidecompleted

import android.view.View
import androidx.appcompat.app.AlertDialog
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentHearingTestSideCompleteBinding
import io.mimi.sdk.ux.flow.view.ContentSection
import io.mimi.sdk.ux.util.UiUtils.onClick

class TestSideCompletedContentSection(
    view: View
) : ContentSection(view) {

    private lateinit var binding: MimiContentHearingTestSideCompleteBinding
    /**
     * Stays unset until initializeViews stores it. It is invoked only from the dialog's positive
     * button.
     */
    private lateinit var dialogPositiveButtonClicked: () -> Unit

    override val layoutResId = R.layout.mimi_content_hearing_test_side_complete

    fun initializeViews(restartTestClicked: () -> Unit, dialogPositiveButtonClicked: () -> Unit) {
        binding = MimiContentHearingTestSideCompleteBinding.bind(rootViewForViewBindings)
        with(binding) {
            with(includeTitleSubtitle) {
                titleTextView.setText(R.string.mimi_flow_test_complete_header)
                subtitleTextView.setText(R.string.mimi_flow_test_complete_instruction)
            }
            // The button only forwards to the caller, which decides whether to show the
            // confirmation dialog.
            restartTestButton.onClick(restartTestClicked)
        }

        this.dialogPositiveButtonClicked = dialogPositiveButtonClicked
    }

    fun showRestartDialog() {
        // Builds a new dialog on every call, using the section view's context and the Mimi dialog
        // style.
        AlertDialog.Builder(view.context, io.mimi.sdk.ux.R.style.Dialog_Mimi).let {
            it.setTitle(R.string.mimi_flow_test_complete_action_restart_confirmation_title)
            it.setMessage(R.string.mimi_flow_test_complete_action_restart_confirmation_message)
            it.setPositiveButton(R.string.mimi_flow_test_complete_action_restart_confirmation_action) { _, _ ->
                dialogPositiveButtonClicked()
            }
            it.setNegativeButton(R.string.mimi_generic_action_cancel) { _, _ -> }
        }.create().show()
    }
}
