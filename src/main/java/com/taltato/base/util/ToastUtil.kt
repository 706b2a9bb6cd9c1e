/*
 * Shows short toasts from any thread. Each public call first finds a context and a message and
 * returns silently when either is missing. It then hands the toast to runOnMain, which runs it at
 * once on the main thread or posts it through the one shared main-looper Handler.
 */
package com.taltato.base.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

object ToastUtil {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** A short toast with the app's context, from any thread. */
    fun showToast(message: String?) {
        val context = AppGlobals.get() ?: return
        message ?: return
        runOnMain { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    /** A short toast at the top of the screen. */
    fun showToastTop(context: Context?, message: String?) {
        // A context passed in is used first; a null one falls back to the application context.
        val ctx = context ?: AppGlobals.get() ?: return
        message ?: return
        runOnMain {
            val toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
            toast.show()
        }
    }

    private fun runOnMain(block: () -> Unit) {
        // Toasts are created on a looper thread, so calls from worker threads are queued. On the
        // main thread the block runs before this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
