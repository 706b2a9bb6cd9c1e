/*
 * Animates RecyclerView item additions by sliding each new view up from a fixed pixel offset while
 * it fades in. Removals slide the view down by its own height while it fades out. Both use the
 * fast-out-slow-in curve along with the base animator's durations, delays and end listeners.
 */
package com.taltato.base.animation

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

class RecyclerSlideInUpAnimator(var transitionY: Int) : SlideInUpAnimator() {
    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // The start offset is read on each add, so changing transitionY affects only items added
        // afterwards.
        holder.itemView.translationY = transitionY.toFloat()
        holder.itemView.alpha = 0f
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val addAnimation = holder.itemView.animate().apply {
            translationY(0f)
            alpha(1.0f)
            duration = addDuration
            setInterpolator(FastOutSlowInInterpolator())
            setListener(DefaultAddAnimatorListener(holder))
            startDelay = getAddDelay(holder)
        }
        addAnimation.start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val removeAnimation = holder.itemView.animate().apply {
            // The view moves down by exactly its current height, so it slides out of its own slot;
            // a view of height 0 only fades.
            translationY(holder.itemView.height.toFloat())
            alpha(0f)
            duration = removeDuration
            setInterpolator(FastOutSlowInInterpolator())
            setListener(DefaultRemoveAnimatorListener(holder))
            startDelay = getRemoveDelay(holder)
        }
        removeAnimation.start()
    }
}
