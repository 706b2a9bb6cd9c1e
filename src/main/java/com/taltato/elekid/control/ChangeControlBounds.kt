/*
 * Animates one named view between two scene states by zooming it by scaleValue, tilting it by
 * rotationValue and shifting it, or by playing the same moves backward. captureStartValues and
 * captureEndValues store the view's layout Rect only when its transitionName equals the one given
 * to setControlTransitionName, so that setter has to be called before the transition runs.
 * createAnimator compares the two captured tops to pick the direction, puts the view back on its
 * start frame, and builds a 400 ms set of five parallel animators. The translation targets come
 * from getOffsetX and getOffsetY. While the transition runs, a listener keeps the parent's layout
 * suppressed.
 */
package com.taltato.elekid.control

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

class ChangeControlBounds : Transition() {

    companion object {
        private const val DURATION = 400L
        /**
         * These are raw distances that getOffsetX and getOffsetY combine; the results pass through
         * PhoneUtil.setAdapterHeight before they are used as translations.
         */
        private const val ORIGIN_PIVOT_X_TO_CENTER = 69f
        private const val ORIGIN_PIVOT_Y_TO_CENTER = 53f
        private const val TARGET_PIVOT_X_TO_CENTER = 72f
        private const val TARGET_PIVOT_Y_TO_TOP = 191f
        /**
         * Rotation in degrees at the zoomed end. It is negative, so View.rotation turns
         * counterclockwise.
         */
        const val rotationValue = -10f
        /**
         * Scale factor at the zoomed end. Both offset formulas divide by it, so it must stay
         * non-zero.
         */
        const val scaleValue = 3f
        private const val ORIGIN_HALF_HEIGHT = 213f
        private const val PROPNAME_BOUNDS = "com.taltato.smartcenter:changeBounds:bounds"
        private const val LOCATION_VALUE = 2
        private val transitionProperties = arrayOf(PROPNAME_BOUNDS)
    }

    /**
     * Bounds are captured only for views whose transitionName equals this value; for other views
     * createAnimator returns null.
     */
    private var transitionName: String = ""

    fun setControlTransitionName(transitionName: String) {
        this.transitionName = transitionName
    }

    override fun getTransitionProperties(): Array<String> {
        return transitionProperties
    }

    private fun captureValues(values: TransitionValues) {
        val view = values.view
        // || binds looser than &&, so this skips any view with a different name. A matching view
        // is skipped only when it is not laid out and has both zero width and zero height.
        if (view.transitionName != transitionName || !view.isLaidOut && view.width == 0 && view.height == 0) return

        val bounds = Rect(view.left, view.top, view.right, view.bottom)
        val location = IntArray(2)
        // The window location is used only for the log line below and is not stored.
        view.getLocationInWindow(location)
        val x = location[0]
        val y = location[1]
        Logger.i("captureValues x,y:$x,$y,scale:${view.scaleX} $bounds")
        // The stored Rect holds parent-relative layout bounds, not window coordinates.
        values.values[PROPNAME_BOUNDS] = bounds
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null)
            return null

        val startBounds = startValues.values[PROPNAME_BOUNDS] as Rect?
        val endBounds = endValues.values[PROPNAME_BOUNDS] as Rect?
        if (startBounds == null || endBounds == null) return null

        val view = endValues.view
        val startLeft = startBounds.left
        val startTop = startBounds.top
        val endTop = endBounds.top
        val startRight = startBounds.right
        val startBottom = startBounds.bottom

        // Parent layout is frozen first, so that a layout pass cannot overwrite the frame set
        // below while the transforms animate.
        suppressParentLayout(view)

        // A larger start top means the view rose between scenes, which selects the zoom-in path;
        // equal or falling tops take the exit path.
        val enter: Boolean = startTop > endTop
        var originY = 0f
        var originX = 0f
        var targetX = 0f
        var targetY = 0f
        var startScale = 1f
        var endScale = 1f
        var startRotation = 0f
        var endRotation = 0f


        // Only endTop is read from the end bounds, for the direction test, so the whole motion is
        // made of transforms over the start frame.
        view.setLeftTopRightBottom(startLeft, startTop, startRight, startBottom)

        val currentOffsetX = getOffsetX()
        // The value is negated to move the view upward. For example, with startTop 300 the
        // translation is −(300 + the adapted offset).
        val currentOffsetY = getOffsetY(startTop.toFloat()) * -1

        if (enter) {
            startScale = 1f
            endScale = scaleValue
            startRotation = 0f
            endRotation = rotationValue
            originY = 0f
            originX = 0f

            targetY = currentOffsetY
            targetX = currentOffsetX
        } else {
            // Translation is zeroed here; the animators below then drive it from the offset values
            // back to zero.
            view.translationY = 0f
            view.translationX = 0f
            startScale = scaleValue
            endScale = 1f
            startRotation = rotationValue
            endRotation = 0f
            originY = currentOffsetY
            originX = currentOffsetX

            targetY = 0f
            targetX = 0f
        }

        Logger.i("startScale $startScale endScale $endScale originX $originX  originY $originY targetX $targetX targetY $targetY enter $enter offsetY $currentOffsetY offsetX $currentOffsetX" )
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale)
        val translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", originX, targetX)
        val translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", originY, targetY)
        val rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", startRotation, endRotation)

        // Despite its name, this set is returned for both directions.
        val exitTransitionAnimator: AnimatorSet = AnimatorSet()
        exitTransitionAnimator.playTogether(
            rotationAnimator,
            translationXAnimator,
            translationYAnimator,
            scaleXAnimator,
            scaleYAnimator
        )
        exitTransitionAnimator.duration = DURATION
        exitTransitionAnimator.interpolator = FastOutSlowInInterpolator()


        return exitTransitionAnimator
    }


    private fun suppressParentLayout(view: View) {
        if (view.parent is ViewGroup) {
            val parent = view.parent as ViewGroup
            parent.suppressLayout(true)
            // A new listener is added on each createAnimator call, and it removes itself when the
            // transition ends.
            addListener(object : TransitionListenerAdapter() {
                var mCanceled = false
                override fun onTransitionCancel(transition: Transition) {
                    parent.suppressLayout(false)
                    // The flag stops onTransitionEnd from releasing the layout a second time after
                    // a cancel.
                    mCanceled = true
                }

                override fun onTransitionEnd(transition: Transition) {
                    if (!mCanceled) {
                        parent.suppressLayout(false)
                    }
                    transition.removeListener(this)
                }

                override fun onTransitionPause(transition: Transition) {
                    parent.suppressLayout(false)
                }

                override fun onTransitionResume(transition: Transition) {
                    parent.suppressLayout(true)
                }
            })
        }
    }

    fun getViewLocationY(view: View): Int {
        val array = IntArray(2)
        view.getLocationInWindow(array)
        return array[1]
    }

    /**
     * Calculate the offset adaptation
     *
     * @param originCoordinateY x coordinate system --> android coordinate system
     * @return the distance actually moved
     */
    fun getOffsetY(originCoordinateY: Float): Float {
        // cos() takes radians, so rotationValue (degrees) is converted before it is added to the
        // atan angle.
        val l =
            (sqrt(((ORIGIN_PIVOT_X_TO_CENTER * ORIGIN_PIVOT_X_TO_CENTER) + (ORIGIN_PIVOT_Y_TO_CENTER * ORIGIN_PIVOT_Y_TO_CENTER)).toDouble()) * cos(
                atan(
                    ORIGIN_PIVOT_X_TO_CENTER.toDouble() / ORIGIN_PIVOT_Y_TO_CENTER.toDouble()
                ) + Math.toRadians(rotationValue.toDouble())
            )).toFloat()


        // Worked numbers: sqrt(69² + 53²) ≈ 87.01 and atan(69/53) ≈ 52.47°, so l ≈ 87.01 ×
        // cos(42.47°) ≈ 64.18. That gives offset ≈ 213 − 64.18 − 191/3 ≈ 85.15 before
        // PhoneUtil.setAdapterHeight is applied.
        val offset =
            ORIGIN_HALF_HEIGHT - l - TARGET_PIVOT_Y_TO_TOP / scaleValue

        return originCoordinateY + PhoneUtil.setAdapterHeight(offset)
    }

    /**
     * Calculate the offset adaptation
     *
     * @return the distance actually moved
     */
    fun getOffsetX(): Float {
        // Worked numbers: 69 × 3 − 72 / cos(10°) ≈ 207 − 73.11 ≈ 133.89.
        val offsetX =
            ORIGIN_PIVOT_X_TO_CENTER * scaleValue - TARGET_PIVOT_X_TO_CENTER / cos(Math.toRadians(-rotationValue.toDouble()).toFloat())

        // With the numbers above, 133.89 / 3 ≈ 44.63, which is then passed through
        // PhoneUtil.setAdapterHeight.
        return PhoneUtil.setAdapterHeight(offsetX / scaleValue)
    }
}
