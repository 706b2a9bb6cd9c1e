package io.mimi.sdk.core.controller.tests

/**
 * Receives and propagates notifications from the headphone manufacturer to Mimi
 */
class HeadphoneNotificationReceiver {
    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    private var hearingTestPausedListener: (() -> Unit)? = null

    fun notifyHearingTestPaused() {
        // Does nothing while no listener is set.
        hearingTestPausedListener?.invoke()
    }

    /**
     * Notifies Mimi that the hearing test has been paused either remotely or manually
     * @param listener closure to be called whenever it is appropriate
     */
    fun setHearingTestPausedListener(listener: () -> Unit) {
        hearingTestPausedListener = listener
    }

    /**
     * Removes a previously set [listener] from the receiver
     */
    fun removeHearingTestPausedListener(listener: () -> Unit) {
        // Clears only when the same listener is passed in; a different lambda leaves the current
        // one in place.
        if (hearingTestPausedListener == listener) {
            hearingTestPausedListener = null
        }
    }
}
