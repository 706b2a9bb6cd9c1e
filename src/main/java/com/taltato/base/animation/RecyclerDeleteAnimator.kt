/*
 * An item animator for RecyclerView built on BaseItemAnimator. Removed rows collapse vertically to
 * zero height while fading out, and added rows appear at once with no visible animation. The
 * listeners passed in come from the base class and tell it when each item's animation is done.
 */
package com.taltato.base.animation

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.taltato.link.utils.Logger
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

const val REMOVE_ANIMAL_TIME = 500L

class RecyclerDeleteAnimator : BaseItemAnimator() {

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean = super.animateRemove(holder)

    /**
     * Runs for REMOVE_ANIMAL_TIME (500 ms), starting after the delay returned by getRemoveDelay.
     * DefaultRemoveAnimatorListener reports the removal as finished once the fade ends.
     */
    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        Logger.d("remove animal  ----")
        holder.itemView.animate().apply {
            scaleY(0f)
            alpha(0f)
            duration = REMOVE_ANIMAL_TIME
            interpolator = FastOutSlowInInterpolator()
            setListener(DefaultRemoveAnimatorListener(holder))
            startDelay = getRemoveDelay(holder)
            start()
        }
    }

    /**
     * Animates no property, so added items get no animation of their own; the listener still
     * tells RecyclerView when the add is finished.
     */
    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().apply {
            duration = 0L
            setListener(DefaultAddAnimatorListener(holder))
            start()
        }
    }

}
