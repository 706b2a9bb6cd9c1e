/*
 * Queues runnables while an uptime deadline lies ahead: beginDeferring sets the deadline,
 * runOnDeferringEnd either queues a runnable or runs it immediately, and endDeferring clears the
 * deadline and runs the queue. Passing the deadline on its own runs nothing.
 */
package com.taltato.commBase.deferred

import android.os.SystemClock
import com.taltato.commBase.deferred.IDeferring.Companion.MAX_DEFERRED_REFRESH_TIME

class DeferringController : IDeferring {

    private var beginDeferTime: Long = 0L
    private var maxDeferTime: Long = MAX_DEFERRED_REFRESH_TIME
    private var deferredRunnable: MutableSet<Runnable>? = null

    override fun beginDeferring(maxDeferTime: Long) {
        this.maxDeferTime = maxDeferTime
        // This is a deadline, not a start time: beginDeferring(1000) at uptime 5000 defers until
        // 6000.
        beginDeferTime = SystemClock.uptimeMillis().plus(maxDeferTime)
    }

    override fun endDeferring() {
        beginDeferTime = 0L
        executeAndClearDeferringList()
    }

    override fun isDeferring(): Boolean {
        return SystemClock.uptimeMillis() < beginDeferTime
    }

    @Synchronized
    override fun runOnDeferringEnd(runnable: Runnable) {
        if (isDeferring()) {
            if (deferredRunnable == null) {
                deferredRunnable = mutableSetOf()
            }
            // Because this is a set, one Runnable instance queued twice runs only once.
            deferredRunnable?.add(runnable)
        } else {
            runnable.run()
        }
    }

    @Synchronized
    override fun removeDeferringCallback(runnable: Runnable): Boolean {
        return deferredRunnable?.remove(runnable) ?: false
    }

    private fun executeAndClearDeferringList() {
        val deferredRunnable = this.deferredRunnable
        // The set is detached first, so runnables that queue more work never change the set being
        // iterated.
        this.deferredRunnable = null
        deferredRunnable?.forEach { it.run() }
    }
}
