/*
 * Holds the Activity most recently resumed, kept current by application lifecycle callbacks once
 * register has run. A resume sets the field. A pause or destroy clears it only when the reported
 * Activity is the one held, so a late pause of an older Activity cannot wipe a newer one. If
 * nothing is held at registration, a one-time reflective scan fills the gap.
 */
package dev.sytetia.plus.share

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Tracks the currently resumed Activity.
 */
internal object SharePlusActivityHolder : Application.ActivityLifecycleCallbacks {
    /**
     * Volatile, so a read on another thread sees the latest write from a resume or pause.
     */
    @Volatile
    var activity: Activity? = null

    /**
     * Stays false when the application context is not an Application, so a later call can try
     * again.
     */
    private var registered = false

    /**
     * Starts tracking the top Activity through the application's lifecycle callbacks.
     */
    fun register(context: Context) {
        if (registered) return
        val app = context.applicationContext as? Application ?: return
        registered = true
        app.registerActivityLifecycleCallbacks(this)
        // The scan runs only when no callback has already set a value.
        if (activity == null) {
            activity = findResumedActivity(app)
        }
    }

    /**
     * Lifecycle callbacks miss Activities resumed before [register], so scan ActivityThread once as a fallback.
     */
    private fun findResumedActivity(app: Application): Activity? {
        return try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
            val activitiesField = activityThreadClass.getDeclaredField("mActivities").apply {
                isAccessible = true
            }
            val map = activitiesField.get(activityThread) as Map<*, *>
            for (value in map.values) {
                if (value == null) continue
                val activityRecordClass = value.javaClass
                val activityField = activityRecordClass.getDeclaredField("activity").apply { isAccessible = true }
                val pausedField = activityRecordClass.getDeclaredField("paused").apply { isAccessible = true }
                val act = activityField.get(value) as? Activity
                val paused = pausedField.getBoolean(value)
                // The first record whose activity is set and not paused wins, so map order decides
                // between several that qualify.
                if (act != null && !paused) {
                    return act
                }
            }
            null
        } catch (_: Throwable) {
            null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (this.activity == activity) {
            this.activity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity == activity) {
            this.activity = null
        }
    }
}
