/*
 * Wraps a platform AlertDialog and keeps the last one shown, so isShowing and dismiss act on it.
 * The constructor context resolves only the title; the dialog itself is built on the activity
 * passed to show.
 */
package com.taltato.base.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes

/**
 * A title with two buttons. show() opens it over the activity; each button closes it and runs its
 * action (negative first, as the constructor names them).
 */
class CommonAlertDialog(
    private val context: Context,
    @StringRes private val titleResId: Int,
    @StringRes private val negativeTextId: Int,
    @StringRes private val positiveTextId: Int
) {
    private var dialog: AlertDialog? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun show(activity: Activity, negativeAction: () -> Unit, positiveAction: () -> Unit) {
        // Each call builds a new dialog and points the field at it.
        dialog = AlertDialog.Builder(activity)
            .setTitle(context.getString(titleResId))
            .setNegativeButton(negativeTextId) { _, _ -> negativeAction() }
            .setPositiveButton(positiveTextId) { _, _ -> positiveAction() }
            .show()
    }

    /**
     * Does nothing before the first show.
     */
    fun dismiss() {
        dialog?.dismiss()
    }
}
