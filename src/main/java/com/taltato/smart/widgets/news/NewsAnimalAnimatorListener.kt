/*
 * Adapts a single no-argument action to Animator.AnimatorListener: only onAnimationEnd invokes it,
 * while start, cancel and repeat events are ignored.
 */
package com.taltato.smart.widgets.news

import android.animation.Animator

class NewsAnimalAnimatorListener(private val endAction: () -> Unit) : Animator.AnimatorListener {
       override fun onAnimationStart(animation: Animator) {}

       override fun onAnimationEnd(animation: Animator) {
           endAction()
       }

       override fun onAnimationCancel(animation: Animator) {}

       override fun onAnimationRepeat(animation: Animator) {}
   }
