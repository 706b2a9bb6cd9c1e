/*
 * Sets up shared-element transitions between activities and adds a save-state pass on Android 10
 * and newer. A caller launches the target with startActivityWithAnimation. The target calls
 * beforeOnSuperCreate to install the bounds, clip and image-alpha transitions for both enter and
 * exit. onStop triggers a save-state pass tagged with a marker key, and onSaveInstanceState lets
 * the activity skip its own saving work when it sees that marker, so the two are meant to be used
 * together.
 */
package com.taltato.base.animation

import android.animation.TimeInterpolator
import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeImageTransform
import android.transition.TransitionSet
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

object ActivityTransitionAnimation {

    /**
     * Does nothing when context is null, and any exception thrown while building or starting the
     * intent is caught and dropped, so the launch simply does not happen. Each pair maps a view to
     * the transition name the target activity uses for it.
     */
    fun startActivityWithAnimation(context: Activity?, target: Class<*>, extras: Bundle, sharedElements: Array<Pair<View, String>>, newTask: Boolean = false) {

        try {
            context?.let {
                val intent = Intent(context, target)
                intent.putExtras(extras)
                if (newTask) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context,
                    *sharedElements
                )
                context.startActivity(intent, options.toBundle())
            }
        } catch (e: Throwable) {
        }
    }

    fun beforeOnSuperCreate(window: Window, animalTime: Long? = null, intIterator: TimeInterpolator? = null) {
        // The transition feature has to be requested before the window content is set, which is
        // why this must run before super.onCreate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // Marks every transition name seen so far as entering again, so the image fade in
        // ChangeImageAlphaTransform starts from the enter direction on each new screen.
        ChangeImageAlphaTransform.resetEnter()
        val transitions = TransitionSet()
        transitions.addTransition(ChangeBoundsDuration())
        transitions.addTransition(ChangeClipBoundsDuration())
        transitions.addTransition(ChangeImageAlphaTransform())
        // A duration or interpolator passed here is set on the whole set, which passes it on to
        // each child transition.
        animalTime?.let {transitions.duration = it}
        intIterator?.let {transitions.interpolator = it}

        window.sharedElementEnterTransition = transitions
        window.sharedElementExitTransition = transitions
    }

    fun createTransitionSet(): TransitionSet {
        val transitionSet = TransitionSet()
        transitionSet.addTransition(ChangeBounds())
        transitionSet.addTransition(ChangeClipBounds())
        transitionSet.addTransition(ChangeImageTransform())
        return transitionSet
    }

    fun onStop(activity: ComponentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!activity.isFinishing) {
                val outBundle = Bundle()
                // This is the marker that onSaveInstanceState below looks for.
                outBundle.putBoolean("InstrumentationFixBug", true)
                Instrumentation().callActivityOnSaveInstanceState(activity, outBundle)
            }
        }
    }

    fun onSaveInstanceState(outState: Bundle, action: () -> Unit) {
        // Runs action for ordinary saves and skips it only when the marker is present and set to
        // true.
        if (!(outState.containsKey("InstrumentationFixBug") && outState.getBoolean("InstrumentationFixBug"))) {
            action()
        }
    }
}
