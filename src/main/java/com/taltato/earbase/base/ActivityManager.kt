/*
 * Keeps a process-wide list of weak references to settings activities, so they can be checked and
 * finished in bulk without holding them in memory. Activities join through addOSSettingActivity.
 * Entries leave through finishAllExcludeActivity or finishActivity, while finishSameClass finishes
 * activities without dropping them. Cleared references stay in the list until one of the removing
 * methods passes them. The list is a plain ArrayList with no locking.
 */
package com.taltato.earbase.base

import android.app.Activity
import android.util.Log
import com.taltato.base.util.Logger
import java.lang.ref.WeakReference
import java.util.ArrayList

object ActivityManager {

    private val settingsActivities =
        ArrayList<WeakReference<Activity>>()

    fun addOSSettingActivity(activity: Activity) {
        settingsActivities.add(WeakReference(activity))
        Logger.inner("add activity  $activity  ")
    }

    fun hasOsMainActivity(): Boolean {
        if (settingsActivities.isEmpty()) {
            return false
        }
        for (active in settingsActivities) {
            val activity = active.get()?.javaClass?.simpleName
            // Matching is by simple class name only. A cleared reference gives a null name, which
            // never matches.
            if (activity.equals("OSMainActivity")) {
                return true
            }
        }
        return false
    }

    fun finishSameClass(current: Activity) {
        var iterator = settingsActivities.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val activity = next.get()
            // Every live entry that is not already finishing is finished and its task removed,
            // whatever its class. The current activity is only logged, and no entry is removed
            // from the list.
            if (activity != null && !activity.isFinishing) {
                Log.d(
                    "ActivityManager",
                    "current:$current ,next:$activity"
                )
                next.get()?.finishAndRemoveTask()
            }
        }
    }

    fun finishAllExcludeActivity(removeTask: Boolean, condition: (Activity) -> Boolean) {
        val iterator = settingsActivities.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next().get()
            // Entries for which condition returns true are kept. Cleared references are skipped
            // and also stay.
            if (next != null && !condition(next)) {
                if (removeTask) {
                    next.finishAndRemoveTask()
                } else {
                    next.finish()
                }
                iterator.remove()
                Logger.inner("finish activity  $next before jump")
            }
        }
    }

    fun finishActivity(activity: Activity) {
        finishActivity(activity, settingsActivities)
    }

    fun finishActivity(activity: Activity, list: ArrayList<WeakReference<Activity>>) {
        var iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Only the first matching entry is removed. The activity itself is not finished here.
            if (activity == next.get()) {
                Logger.inner("remove from cacheActivity $activity")
                iterator.remove()
                break
            }
        }
    }
}
