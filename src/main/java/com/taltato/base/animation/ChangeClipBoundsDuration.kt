/*
 * Does the same for clip-bounds changes: each animator the platform creates gets fast-out-slow-in
 * easing and the 400 ms DURATION, and a null animator is passed through untouched.
 */
package com.taltato.base.animation

import android.animation.Animator
import android.transition.ChangeClipBounds
import android.transition.TransitionValues
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class ChangeClipBoundsDuration : ChangeClipBounds() {

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? = super.createAnimator(sceneRoot, startValues, endValues)?.apply {
        interpolator = FastOutSlowInInterpolator()
        duration = DURATION
    }

    companion object {
        const val DURATION = 400L
    }
}
