/*
 * Gives empty defaults for every callback except onAnimationEnd, so implementers need to override
 * only that one.
 */
package io.mimi.sdk.ux.util

import android.animation.Animator

interface LottieAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator)  {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
}
