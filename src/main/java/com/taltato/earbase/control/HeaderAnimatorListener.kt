/*
 * Adapts a lambda to Animator.AnimatorListener, running it each time the animation starts and
 * ignoring cancel, end and repeat.
 */
package com.taltato.earbase.control

import android.animation.Animator

class HeaderAnimatorListener(val action: () -> Unit) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        action.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
