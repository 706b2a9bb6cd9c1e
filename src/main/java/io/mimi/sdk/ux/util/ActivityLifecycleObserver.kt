/*
 * Adapts a single lambda to the whole Application.ActivityLifecycleCallbacks interface. The
 * save-state callback forwards the activity and its bundle to the lambda, and every other callback
 * returns Unit and does nothing. It receives calls only once it is registered on an Application.
 */
package io.mimi.sdk.ux.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle callbacks that only act when an activity saves its instance state.
 */
class ActivityLifecycleObserver(
    private val onSaveInstanceState: (activity: Activity, outState: Bundle) -> Unit
) : Application.ActivityLifecycleCallbacks {

    /**
     * The lambda may write into outState, which is the bundle the activity is saving.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        onSaveInstanceState(activity, outState)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
