/*
 * Keeps a process-wide, insertion-ordered set of activities so one can be looked up by class or
 * all finished at once, and holds one shared operation bundle.
 */
package com.taltato.magicbutton.router

import android.app.Activity
import android.os.Bundle

internal object ControlActivityManager {
  private val activities = LinkedHashSet<Activity>()
  var operationBundle: Bundle? = null
  fun addActivity(activity: Activity) {
    activities.add(activity)
  }

  fun removeActivity(activity: Activity) {
    activities.remove(activity)
  }

  fun getActivity(activityClass: Class<out Activity?>): Activity? {
    activities.forEach {
      // Exact class match, so subclasses are skipped.
      if (it.javaClass == activityClass) {
        return it
      }
    }
    return null
  }

  fun finish() {
    activities.forEach {
      it.finish()
    }
  }
}
