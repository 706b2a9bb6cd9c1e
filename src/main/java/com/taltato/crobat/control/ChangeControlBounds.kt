/*
 * Animates one shared control between two scenes: captureValues records parent-relative bounds
 * only for the view whose transition name equals the configured name, and createAnimator compares
 * the two recorded tops to pick a direction. A view that ends higher than it started is treated as
 * entering: it is scaled up, rotated and shifted by the offsets from getOffsetX and getOffsetY.
 * Otherwise the same values run in reverse back to identity. While it runs, the parent's layout is
 * suppressed so the pinned start bounds stay in place.
 */
package com.taltato.crobat.control

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.transition.Transition
import android.transition.TransitionListenerAdapter
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.taltato.base.util.Logger
import com.taltato.base.util.PhoneUtil
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * This [Transition] captures the bounds of the view whose transition name matches
 * [setControlTransitionName] and animates its scale, translation and rotation
 * between the start and end scenes.
 */
class ChangeControlBounds : Transition() {

    private var transitionName: String = ""

    /**
     * Call before the transition captures values, since captureValues compares each view's
     * transitionName against this field.
     */
    fun setControlTransitionName(transitionName: String) {
        this.transitionName = transitionName
    }

    override fun getTransitionProperties() : Array<String> {
        return sTransitionProperties
    }

    private fun captureValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        // Precedence groups this as mismatch OR (not laid out AND zero width AND zero height), so
        // a laid-out view of zero size is still captured.
        if (view.transitionName != transitionName || !view.isLaidOut && view.width == 0 && view.height == 0) {
            return
        }
        // Bounds are in parent coordinates; the window location read below is only logged.
        val bounds = Rect(view.left, view.top, view.right, view.bottom)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        Logger.i("captureValues x,y:${location[0]},${location[1]},scale:${view.scaleX} $bounds")
        transitionValues.values[PROPNAME_BOUNDS] = bounds
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?) : Animator? {

        // No animator is built unless both scenes recorded bounds for the matched view.
        if (startValues == null || endValues == null) {
            return null
        }
        val start = startValues.values[PROPNAME_BOUNDS] as Rect?
        val end = endValues.values[PROPNAME_BOUNDS] as Rect?
        if (start == null || end == null) {
            return null
        }

        val view = endValues.view
        val startLeft = start.left
        val startTop = start.top
        val endTop = end.top
        val right = start.right
        val bottom = start.bottom
        // A smaller end top means the view moved up, which is taken as entering; equal tops count
        // as exit. Example: start top 500 and end top 200 give enter true.
        val enter = startTop > endTop
        suppressParentLayout(view)
        // Pins the view back to its start bounds, so all visible motion comes from the transform
        // properties animated below.
        view.setLeftTopRightBottom(startLeft, startTop, right, bottom)
        val targetX = getOffsetX()
        // Negated so the translation moves the view upward by its start top plus the pivot offset.
        val targetY = - getOffsetY(startTop.toFloat())

        val startScale = if (enter) 1f else scaleValue
        val endScale = if (enter) scaleValue else 1f
        val originX = if (enter) 0f else targetX
        val originY = if (enter) 0f else targetY
        val endX = if (enter) targetX else 0f
        val endY = if (enter) targetY else 0f
        val  startRotate = if (enter) 0f else rotationValue
        val  endRotate = if (enter) rotationValue else 0f
        // Clears translation left over from a previous enter before the exit animators run.
        if (!enter) {
            view.translationY = 0f
            view.translationX = 0f
        }
        Logger.i("startScale $startScale endScale $endScale originX $originX  originY $originY targetX $endX targetY $endY enter $enter offsetY $targetY offsetX $targetX")
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale)
        val translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", originX,  endX)
        val translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", originY, endY)
        val rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", startRotate,  endRotate)

        val animatorSet = AnimatorSet()
        // All five properties animate in parallel over 400 ms with one shared easing curve.
        animatorSet.playTogether(rotationAnimator, translationXAnimator, translationYAnimator, scaleXAnimator, scaleYAnimator)
        animatorSet.setDuration(DURATION)
        animatorSet.interpolator = FastOutSlowInInterpolator()
        return animatorSet
    }

    private fun suppressParentLayout(view: View) {
        // When the parent is not a ViewGroup, nothing is suppressed and no listener is added.
        val parent = if (view.parent is ViewGroup) view.parent as ViewGroup else return
        parent.suppressLayout(true)
        // Keeps the parent's layout suppressed while the transition runs.
        val transitionListener = object : TransitionListenerAdapter() {
            var mCanceled = false
            override fun onTransitionResume(transition: Transition) {
                parent.suppressLayout(true)
            }

            override fun onTransitionPause(transition: Transition) {
                parent.suppressLayout(false)
            }

            override fun onTransitionCancel(transition: Transition) {
                parent.suppressLayout(false)
                mCanceled = true
            }

            override fun onTransitionEnd(transition: Transition) {
                // After a cancel, layout was already re-enabled in onTransitionCancel, so here the
                // listener is only removed.
                if (!mCanceled) {
                    parent.suppressLayout(false)
                }
                // Each createAnimator call adds a new listener, so removing it on end keeps
                // listeners from piling up on this transition.
                transition.removeListener(this)
            }
        }
        addListener(transitionListener)
    }

    /**
     * Window-relative y of the view's top-left corner, taken from the second element that
     * getLocationInWindow fills.
     */
    fun getViewLocationY(view: View) : Int {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location[1]
    }

    fun getOffsetY(originCoordinateY: Float) : Float {
        // With 69 and 53 this is atan(1.302), about 52.5 degrees, and the hypotenuse below is
        // sqrt(7570), about 87.0.
        val angleHypotenuse = atan(ORIGIN_PIVOT_X_TO_CENTER.toDouble() / ORIGIN_PIVOT_Y_TO_CENTER)
        // Vertical component of the 69 by 53 pivot vector after turning it by rotationValue:
        // cos(52.5° − 10°) × 87.0 ≈ 64.2.
        val sinAngle = Math.cos(angleHypotenuse + Math.toRadians(rotationValue.toDouble())) * sqrt((ORIGIN_PIVOT_X_TO_CENTER * ORIGIN_PIVOT_X_TO_CENTER + ORIGIN_PIVOT_Y_TO_CENTER * ORIGIN_PIVOT_Y_TO_CENTER).toDouble())
        // Example: 213 − 64.2 − 191 / 3 ≈ 85.1, which is passed through PhoneUtil.setAdapterHeight
        // and added to originCoordinateY.
        return originCoordinateY + PhoneUtil.setAdapterHeight(ORIGIN_HALF_HEIGHT - sinAngle.toFloat() - TARGET_PIVOT_Y_TO_TOP / scaleValue)
    }

    fun getOffsetX() : Float {
        // Example: (69 × 3 − 72 / cos 10°) / 3 = (207 − 73.1) / 3 ≈ 44.6 before
        // PhoneUtil.setAdapterHeight.
        return PhoneUtil.setAdapterHeight((ORIGIN_PIVOT_X_TO_CENTER * scaleValue - TARGET_PIVOT_X_TO_CENTER / cos(Math.toRadians(10.0).toFloat())) / scaleValue)
    }

    companion object {
        private const val PROPNAME_BOUNDS = "com.taltato.smartcenter:changeBounds:bounds"
        private val sTransitionProperties = arrayOf(PROPNAME_BOUNDS)
        private const val LOCATION_VALUE = 2 //shape图层摆放位置
        private const val DURATION = 400L
        /**
         * Also divides both offset formulas, so changing it moves the translation targets as well
         * as the scale.
         */
        const val scaleValue = 3f // shape图片要放大的尺寸
        /**
         * Degrees; used as the rotation end state on enter and inside the cosine in getOffsetY.
         */
        const val rotationValue = -10f
        private const val TARGET_PIVOT_Y_TO_TOP = 191f  // shape图层的target y 到top边的距离
        private const val ORIGIN_PIVOT_X_TO_CENTER = 69f //shape图层的origin x 到center边的距离
        private const val TARGET_PIVOT_X_TO_CENTER = 72f  //shape图层的target x 到center边的距离
        private const val ORIGIN_PIVOT_Y_TO_CENTER = 53f //shape图层的origin y 到center边的距离
        private const val ORIGIN_HALF_HEIGHT = 213f // shape图层图片一半的高
    }

}
