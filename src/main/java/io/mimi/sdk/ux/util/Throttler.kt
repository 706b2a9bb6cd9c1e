package io.mimi.sdk.ux.util

import android.os.SystemClock

typealias EventTime = Long

/**
 * A class for handling throttling.
 *
 * Used to prevent an event from being triggered unreasonably
 * quickly.
 *
 * @param interval The throttle interval in milliseconds.
 */
class Throttler(
    private val interval: Int = 1_000
) {
    /**
     * Starting at 0 lets the first call through, because elapsedRealtime counts from boot.
     */
    private var lastInvoke: EventTime = 0

    /**
     * Invokes the provided [action], but only if the interval
     * time has elapsed since the last invocation.
     */
    operator fun invoke(action: () -> Any?) {
        val now = SystemClock.elapsedRealtime()
        // The comparison is strict, and dropped calls don't move the window. With interval 1000
        // and a run at 5000, calls are dropped until 6001.
        if (now - lastInvoke > interval) {
            lastInvoke = now
            action()
        }
    }
}
