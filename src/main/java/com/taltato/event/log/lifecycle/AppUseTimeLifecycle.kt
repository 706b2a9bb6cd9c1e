/*
 * Counts started activities to tell when the app as a whole enters and leaves the foreground. Each
 * foreground span is reported in milliseconds to AppBuriedPointUtils.saveAppUseTime. It acts only
 * once registered with the Application.
 */
package com.taltato.event.log.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.taltato.event.log.AppBuriedPointUtils

/**
 * Measures how long the app is in the foreground: the clock starts when the first activity starts
 * and the elapsed time is saved for today when the last one stops.
 */
class AppUseTimeLifecycle : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    private var foregroundSince = 0L

    override fun onActivityStarted(activity: Activity) {
        // The post-increment tests the old count, so only the 0 to 1 change restarts the clock.
        // Moving between activities goes 1, 2, 1 and never resets it.
        if (startedCount++ == 0) {
            foregroundSince = SystemClock.elapsedRealtime()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps a stop without a matching start from driving the count negative.
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the span.
        if (startedCount > 0 && --startedCount == 0) {
            AppBuriedPointUtils.saveAppUseTime(activity.applicationContext, SystemClock.elapsedRealtime() - foregroundSince)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
