/*
 * Shows and hides the two inactivity warnings: an indefinite themed snackbar for the soft level
 * and a non-cancelable dialog for the hard level, both built lazily on first use. show swaps one
 * warning for the other and sets the global isIdle flag. Each user action on a warning clears the
 * flag before calling back into the step. dismiss can drop throttled soft dismissals, so it
 * recomputes isIdle from what is still visible.
 */
package io.mimi.sdk.testflow.steps.hearingtest.test

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import io.mimi.sdk.testflow.R
import io.mimi.sdk.ux.util.Throttler
import io.mimi.sdk.ux.util.UiUtils
import java.util.Locale

// True while an inactivity warning is being shown
var isIdle: Boolean = false

internal class WarningHelper(
    private val contentView: View,
    private val showPauseAction: () -> Unit,
    private val restartAction: () -> Unit,
    private val skipAction: () -> Unit
) {

    /**
     * The snackbar's action button and a tap anywhere on its body both clear idling and open the
     * pause menu.
     */
    private val softWarning: Snackbar by lazy {
        val ctx = contentView.context
        Snackbar
            .make(contentView, R.string.mimi_interruption_inactivity_soft_title, Snackbar.LENGTH_INDEFINITE)
            .apply { with(UiUtils) { applyTheme() } }
            .apply {
                setAction(context
                    .getString(
                        R.string.mimi_interruption_inactivity_soft_action
                    ).uppercase(Locale.getDefault()
                )) { view ->
                    setIdling(false)
                    showPauseAction()
                }
                view.setOnClickListener {
                    setIdling(false)
                    showPauseAction()
                }
            }
    }

    private val hardWarning: AlertDialog by lazy {
        AlertDialog.Builder(contentView.context, io.mimi.sdk.ux.R.style.Dialog_Mimi).apply {
            // Back press cannot close it, so the user must choose skip or restart.
            setCancelable(false)
            setTitle(R.string.mimi_interruption_inactivity_hard_title)
            setMessage(R.string.mimi_interruption_inactivity_hard_message)
            setPositiveButton(R.string.mimi_interruption_inactivity_hard_action_skip) { _, _ ->
                setIdling(false)
                skipAction()
            }
            setNegativeButton(R.string.mimi_interruption_inactivity_hard_action_restart) { _, _ ->
                setIdling(false)
                restartAction()
            }
        }.create()
    }

    /**
     * A single throttler shared by all soft dismiss calls, so some of them can be dropped.
     */
    private val softDismissThrottler = Throttler(2000)

    internal fun show(state: State, showSkipEar: Boolean = false) {
        // Idling is set before either warning appears.
        setIdling(true)

        when (state) {
            State.SOFT -> {
                // The other warning is dismissed first, so at most one is visible.
                hardWarning.dismiss()
                softWarning.show()
            }
            State.HARD -> {
                softWarning.dismiss()
                hardWarning.show()
                // The button is looked up after show() because AlertDialog creates its buttons
                // only once shown; GONE removes skip entirely.
                hardWarning.getButton(AlertDialog.BUTTON_POSITIVE).visibility =
                    if (showSkipEar) View.VISIBLE else View.GONE
            }
        }
    }

    internal fun dismiss(state: State) {
        var softDismissed = false
        when (state) {
            State.SOFT -> {
                softDismissThrottler { softWarning.dismiss(); softDismissed = true }
            }
            State.HARD -> hardWarning.dismiss()
        }
        // Recomputed from real visibility because a throttled soft dismiss may not have closed the
        // snackbar; a dismissed snackbar still reports shown until its hide animation ends, so it
        // counts only when the throttle dropped the dismiss.
        setIdling((softWarning.isShown && !softDismissed) || hardWarning.isShowing)
    }

    /**
     * The only place in this class that writes the global isIdle flag.
     */
    private fun setIdling(isIdling: Boolean) {
        isIdle = isIdling
    }
}
