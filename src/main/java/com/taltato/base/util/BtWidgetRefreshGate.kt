/*
 * Keeps one pending Runnable under the object's lock and posts to the main looper, so the widget
 * refresh runs on the main thread whichever thread asked.
 */
package com.taltato.base.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.taltato.base.router.RouterFactory

/**
 * Folds the bursts of widget refresh requests that a Bluetooth change sets off into one refresh
 * of the stored widgets, made [DELAY_MS] after the last request.
 */
object BtWidgetRefreshGate {
    private const val DELAY_MS = 500L
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    @Synchronized
    fun requestFreshWidget(context: Context, reason: String) {
        // Uses the application context, since the task runs after a delay; the original context is
        // kept only when applicationContext is null.
        val app = context.applicationContext ?: context
        BtToggleDiag.log("BtWidgetRefreshGate", "request from $reason")
        // Cancel, then repost. Requests at 0, 200 and 400 ms leave one refresh at 900 ms, logged
        // with the last reason.
        pending?.let { handler.removeCallbacks(it) }
        val task = Runnable {
            synchronized(this) { pending = null }
            BtToggleDiag.log("BtWidgetRefreshGate", "refresh after $reason")
            RouterFactory.widgetRouter.freshSqlWidget(app)
        }
        pending = task
        handler.postDelayed(task, DELAY_MS)
    }
}
