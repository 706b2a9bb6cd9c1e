/*
 * Drives one Lottie view through three animations: a looping one for RUNNING and one-shot ones for
 * SUCCESS and FAILURE. showAnimation can first play the current animation backwards. A shared end
 * listener then sees the finished reversal through wasReversing and starts the requested state's
 * animation. currentState and wasReversing are the shared state: showAnimation sets them, onEnd
 * consumes them and clear resets them.
 */
package io.mimi.sdk.ux.util

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import io.mimi.sdk.ux.R

internal class ActivityIndicator(
    val imageView: LottieAnimationView,
    runningResId: Int = R.raw.mimi_lot_load,
    successResId: Int = R.raw.mimi_lot_check,
    failureResId: Int = R.raw.mimi_lot_cross
) {
    enum class State {
        RUNNING,
        SUCCESS,
        FAILURE;

        /**
         * Only RUNNING loops; playAnimationForState gives it an infinite repeat count and plays
         * the others once.
         */
        internal val isContinuous: Boolean by lazy { this == RUNNING }
    }

    private val drawables = mapOf(
        State.RUNNING to runningResId,
        State.SUCCESS to successResId,
        State.FAILURE to failureResId
    )

    init {
        require(State.values().size == drawables.size) {
            "All States require a corresponding Image."
        }
    }

    /**
     * Fires whenever a play ends, and does nothing once clear has set currentState to null.
     */
    private val revertListener   = object : LottieAnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            currentState?.let { onEnd(it) }
        }
    }
    private var currentState: State? = null
    /**
     * True while the view plays backwards before switching state. reverseAnimationSpeed negates
     * the speed, so a second call undoes each reversal.
     */
    private var wasReversing = false

    private fun onEnd(currentState: State) = with(imageView) {
        // A normal one-shot ending also reaches here and is ignored; only a finished reversal
        // starts the next animation.
        if (wasReversing) {
            // Animation has been reverted. Play the designated animation
            wasReversing = false
            reverseAnimationSpeed()
            playAnimationForState(this, currentState)
        }
    }

    fun showAnimation(state: State, revertFirst: Boolean) = with(imageView) {
        currentState = state

        // Example: the spinner is looping, then showAnimation(SUCCESS, true) runs. The speed turns
        // negative and the spinner runs back once. Its end triggers onEnd, which restores the
        // speed and plays SUCCESS forward.
        if (isAnimating && revertFirst && !wasReversing) {
            // Revert the animation speed and wait for it to finish before
            // beginning the animation we actually wanted to play.
            reverseAnimationSpeed()
            wasReversing = true

            // Prevent an infinitely repeating animation from repeating during
            // the reverting phase. One time only, please!
            repeatCount = 0
        } else {
            // Reverting not required (nothing to revert, or it's already
            // been handled) so play the animation straight away.
            playAnimationForState(this, state)
        }

        addAnimatorListener(revertListener)
    }

    fun clear() {
        currentState = null
        // Restoring the speed here keeps the next animation from starting backwards.
        if (wasReversing) {
            wasReversing = false
            imageView.reverseAnimationSpeed()
        }
        imageView.setImageDrawable(null)
    }

    private fun playAnimationForState(view: LottieAnimationView, state: State) =
        drawables[state]?.let { drawable ->
            view.setAnimation(drawable)

            tintDefaultAnimation(view, state)

            if (state.isContinuous) {
                view.repeatCount = LottieDrawable.INFINITE
            } else {
                view.repeatCount = 0
            }
            view.playAnimation()
        }

    /**
     * Tints only the bundled default animation for each state, so a caller-supplied resource keeps
     * its own colors. FAILURE uses the error color and the other states use the primary tint.
     */
    private fun tintDefaultAnimation(iv: LottieAnimationView, state: State) {
        when(state) {
            State.RUNNING -> {
                if (drawables[State.RUNNING] != R.raw.mimi_lot_load) {
                    return;
                }
            }
            State.SUCCESS -> {
                if (drawables[State.SUCCESS] != R.raw.mimi_lot_check) {
                    return;
                }
            }
            State.FAILURE -> {
                if (drawables[State.FAILURE] != R.raw.mimi_lot_cross) {
                    return;
                }
            }
        }

        val context = iv.context
        val attr =
            if (state == State.FAILURE) R.attr.mimiErrorColor
            else R.attr.mimiPrimaryTintColorNormal
        val color = context.colorForAttribute(attr)

        // Tint every element of the animation by matching all KeyPaths with the "**" wildcard.
        val keyPath = KeyPath("**")

        // The color callback is registered from an update listener, so it takes effect once frames
        // start updating.
        iv.addAnimatorUpdateListener {
            iv.addValueCallback(
                keyPath,
                LottieProperty.COLOR_FILTER
            ) { SimpleColorFilter(color) }
        }
    }
}
