/*
 * Gives a one-shot delayed tick on the main thread. start posts a single Runnable unless one is
 * already queued. When it runs, the weakly held listener gets this timer's id; cancel removes a
 * queued post.
 */
package com.taltato.cardwidget.battery.timer

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

class HandleTimer(val id: String) : ITimerTask{

    companion object {
        private const val TAG = "HandleTimer"
    }

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private var listener: WeakReference<ITimerListener>? = null

    private val timeTicker = Runnable {
        listener?.get()?.onTicker(id)
    }

    override fun start(delay: Long, listener: ITimerListener) {
        this.listener = WeakReference(listener)
        // A second start while the post is pending keeps the original delay and only replaces the
        // listener.
        if (!handler.hasCallbacks(timeTicker)) {
            handler.postDelayed(timeTicker, delay)
        }
    }

    override fun cancel() {
        if (handler.hasCallbacks(timeTicker)) {
            handler.removeCallbacks(timeTicker)
        }
    }
}
