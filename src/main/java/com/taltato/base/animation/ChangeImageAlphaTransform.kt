/*
 * An image-matrix transition that also fades views in and out while they move. createAnimator
 * gives each platform animator fixed easing and a fixed duration. It then attaches a start
 * listener that runs a separate alpha animation, either on the view named case_image or on a view
 * sitting at half alpha. The fade direction comes from isEnterMap, a shared map from transition
 * name to whether the next run counts as an enter: the first run sets an entry, each start sets it
 * to false, and resetEnter sets every key back to true. Because the map lives in the companion,
 * its state carries across activities.
 */
package com.taltato.base.animation

import android.animation.Animator
import android.transition.ChangeImageTransform
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.taltato.base.util.Utils
import com.taltato.link.utils.Logger

private const val ONE_HALF = .5f

class ChangeImageAlphaTransform : ChangeImageTransform() {
    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {

        // DURATION is read when the animator is created, so changing the companion var only
        // affects animators created after the change.
        val animator = super.createAnimator(sceneRoot, startValues, endValues)?.apply {
            interpolator = FastOutSlowInInterpolator()
            duration = DURATION
        }
        // Records a name only the first time it is seen. A view with no transition name is never
        // stored, and its lookups return null, which the checks below treat as not entering.
        if (null == isEnterMap[startValues?.view?.transitionName]) {
            startValues?.view?.transitionName?.let { isEnterMap[it] = true }
        }

        Logger.i("createAnimator   isEnter ${isEnterMap[startValues?.view?.transitionName]}")
        Logger.d("control_animal isEnter ${isEnterMap[startValues?.view?.transitionName]}")

        return animator?.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    var targetView: View? = null
                    val startTag = startValues?.view?.transitionName
                    Logger.d("control_animal onAnimationStart startview name:${startValues?.view?.transitionName}," +
                            "end name:${endValues?.view?.transitionName},alpha:${startValues?.view?.alpha}," +
                            "end alpha:${endValues?.view?.alpha}")
                    // Only the start view's name is compared with case_image, so when it matches,
                    // the start view becomes the fade target.
                    if (startTag == CASE_IMAGE) {
                        targetView = startValues?.view
                    } else if (startValues?.view?.transitionName  == CASE_IMAGE) {
                        targetView = endValues?.view
                    }

                    // Case image: fade in on first enter, fade out afterwards
                    targetView?.let { view ->
                        val alpha = view.alpha
                        // Example: on the first enter, with the view at alpha 1, the values run
                        // from 0 up to 1 over the animator duration; on later runs they run from 1
                        // down to 0.
                        if (isEnterMap[view.transitionName] == true) {
                            Utils.valueAnimatorStartByFloat(
                                floatArrayOf(0f, alpha),
                                duration,
                                action = { value: Float -> view.alpha = value }
                            )
                        } else {
                            Utils.valueAnimatorStartByFloat(
                                floatArrayOf(alpha, 0f),
                                duration,
                                action = { value: Float -> view.alpha = value }
                            )
                        }
                        // After one run the name counts as leaving until resetEnter marks it as
                        // entering again.
                        isEnterMap[view.transitionName] = false
                        Logger.d("control_animal isEnter:${isEnterMap[view.transitionName]},alpha:$alpha")
                    } ?: run {
                        // Otherwise animate a half-transparent view between the normal and selected alpha
                        if (startValues?.view?.alpha == ONE_HALF) {
                            targetView = startValues.view
                            Logger.d("control_animal onAnimationStart startValues alpha == 0.5")
                        }

                        // If both views sit at exactly 0.5 alpha, the end view wins because it is
                        // checked second.
                        if (endValues?.view?.alpha == ONE_HALF) {
                            targetView = endValues.view
                            Logger.d("control_animal onAnimationStart endValues alpha == 0.5")
                        }

                        // Example with the default alphas: an entering view animates from 1 down
                        // to 0.5, and any other run goes from 0.5 up to 1.
                        targetView?.let { view ->
                            if (isEnterMap[view.transitionName] == true) {
                                Utils.valueAnimatorStartByFloat(
                                    floatArrayOf(selectedAlpha, normalAlpha),
                                    duration,
                                    action = { value: Float -> view.alpha = value }
                                )
                            } else {
                                Utils.valueAnimatorStartByFloat(
                                    floatArrayOf(normalAlpha, selectedAlpha),
                                    duration,
                                    action = { value: Float -> view.alpha = value }
                                )
                            }
                            isEnterMap[view.transitionName] = false
                            Logger.d("control_animal isEnter:${isEnterMap[view.transitionName]}")
                        }
                    }
                }

                // Only onAnimationStart does any work. Nothing here stops or resets the alpha
                // animation it started, even if the transition is cancelled.
                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    companion object {
        private const val CASE_IMAGE = "case_image"
        var isEnter = true

        /**
         * These two values are the ends of the fade for views found at half alpha. Changing
         * normalAlpha does not change the 0.5 test itself, which uses ONE_HALF.
         */
        var normalAlpha = .5f
        var selectedAlpha = 1f

        var DURATION = 400L

        val isEnterMap = HashMap<String, Boolean>()

        /**
         * Only keys already in the map are reset. Names never seen stay absent and are added as
         * true on their first createAnimator.
         */
        fun resetEnter() {
            isEnterMap.keys.forEach { key ->
                isEnterMap[key] = true
            }
        }
    }
}
