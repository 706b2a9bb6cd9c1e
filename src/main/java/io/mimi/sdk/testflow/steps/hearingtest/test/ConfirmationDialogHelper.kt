/*
 * Builds themed confirmation dialogs for pause-menu choices and keeps the most recently built one
 * in a file-level variable so it can be dismissed later. The internal overload maps a MenuOption
 * to title, message and confirm-button string resources, then hands them to the general builder.
 * Options with no mapping give null instead of a dialog. The general builder makes both buttons
 * dismiss the dialog before running their callbacks. It then either sends back-press and
 * outside-tap cancellation to onCancel or makes the dialog non-cancelable.
 */
package io.mimi.sdk.testflow.steps.hearingtest.test

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import io.mimi.sdk.testflow.R
import io.mimi.sdk.testflow.shared.MenuOption

/**
 * Only the last dialog built is held here; each new build replaces the reference, so
 * dismissConfirmationDialog can only reach that one.
 */
private var alertDialog: AlertDialog? = null

internal fun makeConfirmationDialog(
    ctx: Context,
    option: MenuOption,
    yes: ( () -> Unit),
): AlertDialog? {
    // SKIP_EAR and RESTART_TEST share the single-ear message resource, while PRACTICE_AGAIN and
    // EXIT share the generic one. Any other option, such as RESUME, returns null so the caller can
    // act without asking.
    val (titleRes, descRes, positiveActionRes) = when (option) {
        MenuOption.PRACTICE_AGAIN -> Triple(
            R.string.mimi_interruption_pause_option_practice_confirmation_title,
            R.string.mimi_interruption_pause_option_confirmation_message,
            R.string.mimi_interruption_pause_option_practice_confirmation_action
        )

        MenuOption.SKIP_EAR -> Triple(
            R.string.mimi_interruption_pause_option_skip_confirmation_title,
            R.string.mimi_interruption_pause_option_confirmation_single_ear_message,
            R.string.mimi_interruption_pause_option_skip_confirmation_action
        )

        MenuOption.RESTART_TEST -> Triple(
            R.string.mimi_interruption_pause_option_restart_confirmation_title,
            R.string.mimi_interruption_pause_option_confirmation_single_ear_message,
            R.string.mimi_interruption_pause_option_restart_confirmation_action
        )

        MenuOption.EXIT -> Triple(
            R.string.mimi_interruption_pause_option_exit_confirmation_title,
            R.string.mimi_interruption_pause_option_confirmation_message,
            R.string.mimi_interruption_pause_option_exit_confirmation_action
        )

        else -> return null
    }

    // Cancel does nothing here, and because onCancel defaults to onNegative, cancelling by back
    // press is also a no-op rather than being blocked.
    return makeConfirmationDialog(ctx, titleRes, descRes, positiveActionRes, onPositive = {
        yes()
    }, onNegative = {})
}

fun makeConfirmationDialog(
    ctx: Context,
    @StringRes dialogTitle: Int,
    @StringRes dialogDescription: Int,
    @StringRes positiveButtonText: Int,
    @StringRes negativeButtonText: Int = R.string.mimi_generic_action_cancel,
    onPositive: () -> Unit,
    onNegative: () -> Unit = {},
    onCancel: (() -> Unit)? = onNegative
): AlertDialog = AlertDialog.Builder(ctx, io.mimi.sdk.ux.R.style.Dialog_Mimi).apply {
    setTitle(dialogTitle)
    setMessage(dialogDescription)
    setNegativeButton(negativeButtonText) { dialog, _ ->
        dialog.dismiss()
        onNegative()
    }
    setPositiveButton(positiveButtonText) { dialog, _ ->
        dialog.dismiss()
        onPositive()
    }
    // Passing null for onCancel makes the dialog impossible to close without a button. The default
    // reuses onNegative, so cancelling behaves like the cancel button, but without the dismiss
    // call that the button makes.
    if (onCancel != null)
        setOnCancelListener { onCancel.invoke() }
    else
        setCancelable(false)
}.create().also {
    // create() only builds the dialog; callers must still call show().
    alertDialog = it
}

/**
 * Evaluates to null if no dialog has been built yet.
 */
fun dismissConfirmationDialog() = alertDialog?.dismiss()
