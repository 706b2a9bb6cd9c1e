/*
 * Drives the hearing-test-complete screen: it binds the layout, fills a title and subtitle, shows
 * a status animation, wires two bottom buttons and can raise an exit confirmation dialog.
 * initializeBinding must run first, because the other methods read the bindings it sets and the
 * lazy indicator reads binding.statusImage on first use. setDialogCallbacks stores the dialog
 * button handlers, which are read only when a dialog button is clicked, so they must be set before
 * then.
 */
package io.mimi.sdk.testflow.steps.testcompleted

import android.view.View
import androidx.appcompat.app.AlertDialog
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.databinding.MimiContentHeaderTitleSubtitleBinding
import io.mimi.sdk.testflow.databinding.MimiContentHearingTestCompleteBinding
import io.mimi.sdk.testflow.databinding.MimiIncludeBottomButtonsBinding
import io.mimi.sdk.ux.flow.view.ContentSection
import io.mimi.sdk.ux.util.ActivityIndicator
import io.mimi.sdk.ux.util.UiUtils.onClick

internal class CompletedContentSection(view: View) : ContentSection(view) {
    override val layoutResId: Int = R.layout.mimi_content_hearing_test_complete

    private lateinit var binding: MimiContentHearingTestCompleteBinding
    private lateinit var headerTitleSubtitleBinding: MimiContentHeaderTitleSubtitleBinding
    private lateinit var bottomButtonsBinding: MimiIncludeBottomButtonsBinding
    /**
     * Built on first use; after that the same indicator, tied to statusImage, serves every later
     * setImageForState call.
     */
    private val activityIndicator by lazy {
        ActivityIndicator(
            imageView = binding.statusImage,
            runningResId = io.mimi.sdk.ux.R.raw.mimi_lot_nointernet
        )
    }

    fun initializeBinding() {
        // Both include bindings are taken from this one root binding, so they refer to views
        // inside this layout.
        binding = MimiContentHearingTestCompleteBinding.bind(rootViewForViewBindings)
        headerTitleSubtitleBinding = binding.includeTitleSubtitle
        bottomButtonsBinding = binding.includeBottomButtons
    }

    internal fun setTexts(header: String, message: String) {
        headerTitleSubtitleBinding.run {
            titleTextView.text = header
            subtitleTextView.text = message
        }
    }

    fun setImageForState(completedState: ActivityIndicator.State) {
        activityIndicator.showAnimation(
            state = completedState,
            revertFirst = false
        )
    }

    fun setButtonsVisibility(isVisible: Boolean) {
        setPrimaryButtonVisibility(isVisible)
        setSecondaryButtonVisibility(isVisible)
    }

    fun setDialogCallbacks(
        dialogPositiveButtonClicked: () -> Unit,
        dialogNegativeButtonClicked: () -> Unit
    ) {
        this.dialogPositiveButtonClicked = dialogPositiveButtonClicked
        this.dialogNegativeButtonClicked = dialogNegativeButtonClicked
    }

    fun setSecondaryButtonVisibility(isVisible: Boolean) {
        bottomButtonsBinding.compactActionButton.run {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so hiding it does
            // not shift the other views.
            visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setPrimaryButtonVisibility(isVisible: Boolean) {
        bottomButtonsBinding.actionButton.run {
            visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setSecondaryButtonCallbackAndText(callback: () -> Unit, textRes: Int) {
        bottomButtonsBinding.run {
            compactActionButton.setText(textRes)
            compactActionButton.onClick(callback)
        }
    }

    fun setPrimaryButtonCallbackAndText(callback: () -> Unit, textRes: Int) {
        bottomButtonsBinding.run {
            actionButton.setText(textRes)
            actionButton.onClick(callback)
        }
    }

    fun showExitDialog() {
        // Create alert dialog
        AlertDialog.Builder(view.context, io.mimi.sdk.ux.R.style.Dialog_Mimi)
            .apply {
                setTitle(R.string.mimi_flow_complete_failure_action_exit_confirmation_title)
                setMessage(R.string.mimi_flow_complete_failure_action_exit_confirmation_message)
                setPositiveButton(R.string.mimi_flow_complete_failure_action_exit_confirmation_action) { _, _ ->
                    dialogPositiveButtonClicked()
                }
                setNegativeButton(R.string.mimi_generic_action_cancel) { _, _ ->
                    dialogNegativeButtonClicked()
                }
                // Back presses and touches outside do not dismiss the dialog, so it closes only
                // through one of its two buttons, and each button invokes its stored callback.
                setCancelable(false)
            }
            .also { builder -> builder.create().show() }
    }

    /**
     * Unset until setDialogCallbacks runs; clicking a dialog button before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialogPositiveButtonClicked: () -> Unit
    private lateinit var dialogNegativeButtonClicked: () -> Unit
}
