/*
 * A ChangeBounds variant that gives every animator the platform creates fast-out-slow-in easing
 * and a 400 ms duration; when the platform returns no animator, nothing is changed.
 */
package com.taltato.base.animation

import android.animation.Animator
import android.transition.ChangeBounds
import android.transition.TransitionValues
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class ChangeBoundsDuration : ChangeBounds() {

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        return super.createAnimator(sceneRoot, startValues, endValues)?.apply {
            interpolator = FastOutSlowInInterpolator()
            duration = DURATION
        }
    }

    companion object {
        const val DURATION = 400L
    }
}
