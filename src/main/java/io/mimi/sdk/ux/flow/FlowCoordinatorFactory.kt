package io.mimi.sdk.ux.flow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.mimi.sdk.ux.util.ActivityLifecycleObserver
import java.lang.ref.WeakReference

/** Singleton for holding FlowCoordinator(s) to facilitate activity/fragment lifecycle handling.
 * It provides instances using the appropriate keys. */
object FlowCoordinatorFactory {
    private const val KEY_COORDINATOR_ID = "coordinator_id"

    // Using Weak References to allow GC to work properly.
    internal val activityInstances = HashMap<FlowCoordinator, WeakReference<FragmentActivity>>()
    internal val fragmentInstances = HashMap<FlowCoordinator, WeakReference<Fragment>>()

    private var callbackRegistered = false

    /** @param savedInstanceState from onCreate */
    fun instance(activity: FragmentActivity, containerId: Int, savedInstanceState: Bundle?)
            = instance(activity, containerId, savedInstanceState, activityInstances, activity.application)

    /** @param savedInstanceState from onViewCreated */
    fun instance(fragment: Fragment, containerId: Int, savedInstanceState: Bundle?)
            = instance(fragment, containerId, savedInstanceState, fragmentInstances, fragment.requireActivity().application)

    private fun <T> instance(item: T, containerId: Int, savedInstanceState: Bundle?,
                             instances: MutableMap<FlowCoordinator, WeakReference<T>>, app: Application)
            : FlowCoordinator
    {
        // A null id, meaning a first launch, matches no coordinator, so a fresh one is created.
        val coordId = savedInstanceState?.getString(KEY_COORDINATOR_ID)
        val fc = instances.keys.find { it.id == coordId }
            ?: FlowCoordinator(containerId, item is FragmentActivity, State())
        // Re-keys the existing coordinator to the new host instance after recreation.
        instances[fc] = WeakReference(item)
        // Dropped once its host is gone for good (the activity finishes or the fragment is removed); a
        // host destroyed to be recreated keeps it, to find it again by the saved id.
        (item as LifecycleOwner).lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (if (item is Fragment) item.isRemoving || item.activity?.isFinishing == true else (item as Activity).isFinishing)
                    instances.remove(fc)
            }
        })

        fc.connectStepsToFragments()

        // Register ActivityLifecycleCallbacks the first time we create a coordinator
        if (!callbackRegistered) {
            // Registered only once for the whole process, whatever the number of coordinators.
            app.registerActivityLifecycleCallbacks(callback)
            callbackRegistered = true
        }
        return fc
    }

    /**
     * Activity-hosted coordinators are checked before fragment-hosted ones within that activity.
     */
    operator fun get(activity: Activity): FlowCoordinator? =
        activityInstances.entries.find { it.value.get() == activity }?.key
            ?: fragmentInstances.entries.find { it.value.get()?.activity == activity }?.key

    fun saveInstance(frag: Fragment, outState: Bundle) {
        // Throws NoSuchElementException when no coordinator is registered for this fragment.
        fragmentInstances.entries.filter { it.value.get() == frag }
            .associateBy { it.key }.keys.first().let { saveId(it, outState) }
    }

    private fun saveInstance(activity: Activity, outState: Bundle) =
        get(activity)?.let { saveId(it, outState) }

    private fun saveId(fc: FlowCoordinator, outState: Bundle) {
        outState.putString(KEY_COORDINATOR_ID, fc.id)
    }

    /**
     * Saves the coordinator id for the activity's coordinator; for activities without one, nothing
     * is written.
     */
    private val callback = ActivityLifecycleObserver { activity, out ->
        saveInstance(activity, out)
    }
}
