/*
 * Changes the bar only through the view model's observable fields, which the bound layout
 * reflects. The hide is timed on the snackBar view's message queue.
 */
package com.taltato.base.toast

import android.view.View
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding

/**
 * The snack bar at the bottom of every BaseActivity page (the `snackBar` view of base_activity):
 * a shown message stays for [SHOW_TIME] ms, then hides.
 */
class ToastSnakeBar(
    private val viewModel: ToastSnakeBarViewModel,
    private val rootBinding: BaseActivityBinding
) {
    private val hideTask = Runnable { viewModel.snackBarVisible.set(View.GONE) }

    /**
     * [show] false hides the bar at once; [blueColor] picks the highlighted background instead of
     * the error one.
     */
    fun showSnackBar(show: Boolean, message: String, blueColor: Boolean = false) {
        val view = rootBinding.snackBar
        // Cancelling first gives each message its full time. Messages at 0 ms and 2000 ms leave
        // one hide at 5000 ms, not at 3000 ms.
        view.removeCallbacks(hideTask)
        if (!show) {
            viewModel.snackBarVisible.set(View.GONE)
            return
        }
        viewModel.snackBarText.set(message)
        viewModel.snackBarBg.set(if (blueColor) R.drawable.snack_bar_bg_active else R.drawable.snack_bar_bg_error)
        viewModel.snackBarVisible.set(View.VISIBLE)
        view.postDelayed(hideTask, SHOW_TIME)
    }

    companion object {
        const val SHOW_TIME = 3000L
    }
}
