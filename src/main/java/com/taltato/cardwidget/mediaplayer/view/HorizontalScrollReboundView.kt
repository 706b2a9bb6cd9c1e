/*
 * Lets the user drag the content sideways with a cap and springs it back on release.
 * onInterceptTouchEvent waits until movement passes the touch slop, then claims the gesture only
 * if it is horizontal. onTouchEvent then drives smoothScroller in zero-duration steps that follow
 * the finger, limited by getMaxScroll. On UP or CANCEL, rollbackScroller animates from the
 * built-up offset back to 0, and a release past 60% of the cap calls onSlidingSwitch.
 * computeScroll applies both scrollers to the view each frame. The direction flags and
 * displayRatio set the caps.
 */
package com.taltato.cardwidget.mediaplayer.view

import android.content.Context
import android.os.VibrationEffect
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.Scroller
import com.taltato.cardwidget.IHorizontalScrollableView
import com.taltato.commBase.utils.IO_SCOPE
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * This class is a container that allows scrolling its content horizontally and rebounds it to its original position
 * on release. Releasing beyond a certain threshold additionally triggers [onSlidingSwitch].
 */
abstract class HorizontalScrollReboundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), IHorizontalScrollableView {

    /**
     * The distances are in pixels before getMaxScroll scales them by displayRatio.
     */
    companion object {
        private const val TAG = "HorizontalScroll"
        private const val REBOUND_ANIM_DURATION = 400
        private const val SCROLL_THRESHOLD = 226 // Maximum scroll distance when sliding in a supported direction
        private const val SCROLL_LIMIT_THRESHOLD = 160 // Maximum scroll distance when sliding in an unsupported direction
        /**
         * Used only by rollbackScroller for the rebound.
         */
        private val AGGRESSIVE_EASE = PathInterpolator(0.44F, 0F, 0F, 1F)
    }

    /**
     * -1 means no pointer is tracked, so findPointerIndex returns -1 and moves fall through to the
     * superclass.
     */
    private var mActivePointerId: Int = -1

    // Flag to let the callback know this view cannot be scrolled horizontally
    private var disableScroll = false

    // Whether sliding to the left / right is supported
    private var supportLeft: Boolean = true
    private var supportRight: Boolean = true

    // Used to scale with display size.
    private var displayRatio: Float = 1.0f

    private lateinit var rollbackScroller: Scroller
    private lateinit var vibratorManager: VibratorManager
    private val effectClick by lazy { VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK) }
    private val effectDoubleClick by lazy { VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK) }
    /**
     * A move counts as a slide only once this many pixels are exceeded on an axis.
     */
    private var touchSlop: Double = 0.0

    private var downX = 0f
    private var downY = 0f

    private lateinit var smoothScroller: Scroller
    /**
     * Set again on every handled move, and decides which direction flag getMaxScroll checks.
     */
    private var isSlidingToRight: Boolean = false
    private var isHorizontalSliding: Boolean = false
    private var isVerticalSliding: Boolean = false
    private var scrollStartX: Float = 0F
    private var lastX: Float = 0F
    /**
     * True until the first horizontal move in onTouchEvent sets lastX and scrollStartX. It is
     * reset on UP or CANCEL.
     */
    private var beginMoving: Boolean = true

    init {
        rollbackScroller = Scroller(context, AGGRESSIVE_EASE)
        smoothScroller = Scroller(context)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop.toDouble()
        vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
    }

    /**
     * Example: with displayRatio 1.5 and a rightward slide while supportRight is set, the cap is
     * 226*1.5 = 339. If that direction is unsupported, the cap is 160*1.5 = 240.
     */
    private fun getMaxScroll(): Int {
        val ratio = if ((isSlidingToRight && supportRight) || (!isSlidingToRight && supportLeft)) {
            SCROLL_THRESHOLD * displayRatio
        } else {
            SCROLL_LIMIT_THRESHOLD * displayRatio
        }.toInt()

        return ratio
    }

    /**
     * Example: a cap of 339 gives 339*0.6 = 203.4, which truncates to 203.
     */
    private fun getSwitchThreshold(): Int {
        return (getMaxScroll() * 0.6).toInt()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mActivePointerId = ev.getPointerId(ev.actionIndex)

                // A new touch stops a running rebound so it no longer moves the view under the
                // finger.
                if (!rollbackScroller.isFinished) {
                    rollbackScroller.abortAnimation()
                }
                // Resets the drag offset so that the next gesture's steps build up from 0.
                smoothScroller.finalX = 0

                downX = ev.x
                downY = ev.y
                scrollStartX = ev.x

                isHorizontalSliding = false
                isVerticalSliding = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (disableScroll) {
                    // If this view is disabled, then sliding events should be dispatched to the parent
                    return super.onInterceptTouchEvent(ev)
                }

                val pointerIndex = ev.findPointerIndex(mActivePointerId)
                if (pointerIndex == -1) {
                    return super.onInterceptTouchEvent(ev)
                }
                val x = ev.getX(pointerIndex)
                val y = ev.getY(pointerIndex)
                val dx = abs(x - downX)
                val dy = abs(y - downY)

                // The first axis to pass the slop decides the gesture. Once vertical, a later
                // horizontal move cannot become horizontal, but a horizontal gesture stays
                // intercepted. Example: with slop 8, dx=12 and dy=3 intercept; dy=10 with dx=2
                // does not.
                if (dx.toDouble() > touchSlop || dy.toDouble() > touchSlop) {
                    if (dx.toDouble() > touchSlop) {
                        if (!isVerticalSliding) {
                            isHorizontalSliding = true
                            // Stops ancestors from intercepting the rest of this gesture.
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                    if (dy.toDouble() > touchSlop) {
                        isVerticalSliding = true
                    }
                    return isHorizontalSliding
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(mActivePointerId)
                if (pointerIndex == -1) {
                    return super.onInterceptTouchEvent(event)
                }

                val x = event.getX(pointerIndex)
                if (!isHorizontalSliding) {
                    return super.onTouchEvent(event)
                }
                // The first handled move becomes the origin, so the offset and direction are
                // measured from here and not from the down point.
                if (beginMoving) {
                    lastX = x
                    scrollStartX = x
                    beginMoving = false
                }
                // dx is the change since the previous move. It is negated because scrollX grows
                // when content moves left, so a finger moving right gives a negative offset.
                val dx = x - lastX
                isSlidingToRight = x - scrollStartX > 0F
                if (abs(scrollStartX - x) < getMaxScroll()) {
                    smoothScrollTo(-dx.roundToInt())
                } else {
                    // Beyond the limit: clamp the scroll to the maximum distance
                    val finalDestination =
                        if (smoothScroller.finalX > 0) {
                            // Moves finalX exactly onto the cap. Example: with a cap of 339 and
                            // finalX 300, this gives 39, so finalX becomes 339. With finalX -300,
                            // it gives -39, so finalX becomes -339.
                            getMaxScroll() - smoothScroller.finalX
                        } else if (smoothScroller.finalX < 0) {
                            val maxScroll = -(getMaxScroll() + smoothScroller.finalX)
                            maxScroll
                        } else {
                            // At offset 0 the direction of the current step picks the side: a
                            // finger moving right (dx > 0) jumps to -cap.
                            if (dx > 0) -getMaxScroll() else getMaxScroll()
                        }
                    smoothScrollTo(finalDestination)
                }
                lastX = x
                return true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Lets ancestors intercept again.
                parent.requestDisallowInterceptTouchEvent(false)
                mActivePointerId = -1
                beginMoving = true
                isSlidingToRight = false
                if (!smoothScroller.isFinished) {
                    smoothScroller.abortAnimation()
                }
                // The drag offset is still in finalX, so the rebound starts there and ends at 0.
                runRollbackAnim(smoothScroller.finalX)

                // Uses event.x, not the active pointer, and the origin from this gesture; only a
                // horizontal slide can trigger a switch.
                val distance = event.x - scrollStartX
                // Example: with a threshold of 203, a release 250 px right of scrollStartX calls
                // onSlidingSwitch(true).
                if (isHorizontalSliding && abs(distance) > getSwitchThreshold()) {
                    onSlidingSwitch(distance > 0F)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun smoothScrollTo( dx: Int, ) {
        // With zero duration, the next computeScroll jumps straight to finalX + dx, so finalX
        // holds the running total offset.
        smoothScroller.startScroll(smoothScroller.finalX, 0, dx, 0, 0)
        invalidate()
    }

    private fun runRollbackAnim(dx: Int) {
        // Animates from dx to 0 over REBOUND_ANIM_DURATION ms.
        rollbackScroller.startScroll(dx, 0, -dx, 0, REBOUND_ANIM_DURATION)
        invalidate()
    }

    /**
     * An override that does not call super skips the vibration. The haptic call runs on IO_SCOPE,
     * not on the touch thread.
     */
    open fun onSlidingSwitch(switchRight: Boolean) {
        // Override by subclass.
        IO_SCOPE.launch {
            vibrator(switchRight)
        }
    }

    fun disableHorizontalScroll(disable: Boolean) {
        disableScroll = disable
    }

    override fun isHScrollable(): Boolean {
        return !disableScroll
    }

    /**
     * If both scrollers report movement in the same frame, smoothScroller is applied last, so its
     * position wins.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (rollbackScroller.computeScrollOffset()) {
            scrollTo(rollbackScroller.currX, rollbackScroller.currY)
            postInvalidate()
        }
        if (smoothScroller.computeScrollOffset()) {
            scrollTo(smoothScroller.currX, smoothScroller.currY)
            postInvalidate()
        }
    }

    /**
     * Scales both caps and, through getMaxScroll, the switch threshold.
     */
    fun setDisplayRatio(radio: Float) {
        displayRatio = radio
    }

    fun supportSlideLeft(left: Boolean) {
        supportLeft = left
    }

    fun supportSlideRight(right: Boolean) {
        supportRight = right
    }

    /**
     * Haptic feedback for sliding to switch: a click if the direction is supported, a double click otherwise
     */
    private fun vibrator(switchRight: Boolean) {
        if (switchRight) {
            vibratorManager.defaultVibrator.vibrate(
                if (supportRight) effectClick else effectDoubleClick
            )
        } else {
            vibratorManager.defaultVibrator.vibrate(
                if (supportLeft) effectClick else effectDoubleClick
            )
        }
    }
}
