package com.taltato.smart.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import com.app.base.AppConfig
import com.app.base.log.Logger

/**
 * Two-child frame: child 0 is the content, child 1 sits off the left edge at -scrollMaxX and both
 * slide together on horizontal nested scrolls.
 */
class SideslipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private var scrollMaxX: Int = 0
    private var animating: Boolean = false
    private val nestedScrollHelper = NestedScrollingParentHelper(this)
    override fun getNestedScrollAxes(): Int {
        if (AppConfig.isDebug) {
            Logger.log(this)
            "getNestedScrollAxes ${nestedScrollHelper.nestedScrollAxes}"
        }
        return nestedScrollHelper.nestedScrollAxes
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (AppConfig.isDebug) {
            Logger.log(this)
            "onFinishInflate ${measuredWidth} ${measuredHeight}"
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Child measured widths are known once super.onMeasure returns; scrollMaxX is set once the
        // frame has a height.
        if (measuredHeight > 0) {
            getChildAt(0)?.isNestedScrollingEnabled = true
            getChildAt(1)?.let {
                // The second child's own width sets how far both children can slide.
                if (it.measuredWidth != scrollMaxX) {
                    scrollMaxX = it.measuredWidth
                    it.x = -scrollMaxX.toFloat()
                }
            }
        }
        if (AppConfig.isDebug) {
            Logger.log(this)
            "onMeasure ${measuredWidth} ${measuredHeight}"
            Logger.log(this)
            "scrollMaxX:${scrollMaxX}"
        }
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean,
    ): Boolean {
        if (AppConfig.isDebug) {
            Logger.log(this)
            "onNestedFling $target $velocityX $velocityY $consumed"
        }
        return when {
            // Returning true after closing tells the scrolling child the fling was consumed.
            velocityX > 0 && target.x > 0 -> {
                slideOpen()
                false
            }
            velocityX < 0 && target.x < scrollMaxX -> {
                slideClose()
                true
            }
            else -> false
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        if (AppConfig.isDebug) {
            Logger.log(this)
            "onNestedPreFling $target $velocityX $velocityY"
        }
        return false
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (AppConfig.isDebug) {
            Logger.log(this)
            "onNestedScroll $target $dx $dy ${consumed.joinToString()}"
        }
        if (dx > 0 && target.x > 0) {
            // The move is capped at the content's current x so it cannot go past 0.
            val moveX = target.x.let(dx.toFloat()::coerceAtMost)
            // The horizontal amount is written into index 0, the horizontal slot of consumed.
            consumed[0] = moveX.toInt()
            moveChildren(moveX)
            reportPosition()
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
    ) {
        if (AppConfig.isDebug) {
            Logger.log(this)
            "onNestedScroll $target $dxConsumed $dyConsumed $dxUnconsumed $dyUnconsumed"
        }
        if (dxUnconsumed < 0 && target.x < scrollMaxX) {
            // Limits the slide so the content stops at scrollMaxX.
            val maxDistance = scrollMaxX - target.x
            moveChildren(
                if (-dxUnconsumed > maxDistance) {
                    -maxDistance
                } else {
                    dxUnconsumed.toFloat()
                }
            )
            reportPosition()
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        if (AppConfig.isDebug) {
            Logger.log(this)
            "onNestedScrollAccepted $child $target $axes"
        }
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        if (AppConfig.isDebug) {
            Logger.log(this)
            "onStartNestedScroll $child $target"
        }
        // Only nested scrolls with a horizontal axis are accepted; vertical-only scrolls go
        // elsewhere.
        return (axes and ViewCompat.SCROLL_AXIS_HORIZONTAL) > 0
    }

    override fun onStopNestedScroll(child: View) {
        if (AppConfig.isDebug) {
            Logger.log(this)
            "onStopNestedScroll $child "
        }
        nestedScrollHelper.onStopNestedScroll(child, 0)
        val rightChild = getChildAt(1)
        rightChild?.let {
            // This uses the child's position, so the fraction follows the children as they
            // move.
            val fraction = -it.x / scrollMaxX
            if (fraction == 0f || fraction == 1f) {
                return
            }
            if (fraction < 0.5f) {
                slideClose()
            } else {
                slideOpen()
            }
        }
    }

    private fun moveChildren(moveX: Float) {
        val leftChild = getChildAt(0)
        val rightChild = getChildAt(1)
        leftChild?.let {
            it.x = it.x + moveX
        }
        rightChild?.let {
            it.x = it.x - moveX
        }
    }

    private fun slideOpen() {
        // Locks on the boxed Boolean value, not a shared object, so the lock differs between true
        // and false.
        synchronized(animating) {
            if (animating) {
                return
            }
            animating = true
        }
        val leftChild = getChildAt(0)
        val rightChild = getChildAt(1)
        if (leftChild == null || rightChild == null) {
            return
        }
        val startX = rightChild.x
        val toX = -scrollMaxX.toFloat()
        ValueAnimator.ofFloat(startX, toX).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            // move both children together until the right child reaches the target
            addUpdateListener {
                val x = it.animatedValue as Float
                // The left child is shifted by the same step as the right child so the gap between
                // them stays fixed.
                leftChild.x = leftChild.x + (rightChild.x - x)
                rightChild.x = x
                // The flag clears only when the last frame lands exactly on the target; a
                // cancelled animation leaves it set and blocks further slides.
                if (x == toX) {
                    animating = false
                }
            }
        }.start()
    }

    private fun slideClose() {
        synchronized(animating) {
            if (animating) {
                return
            }
            animating = true
        }
        val leftChild = getChildAt(0)
        val rightChild = getChildAt(1)
        if (leftChild == null || rightChild == null) {
            return
        }
        val startX = rightChild.x
        ValueAnimator.ofFloat(startX, 0f).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val x = it.animatedValue as Float
                leftChild.x = leftChild.x + (rightChild.x - x)
                rightChild.x = x
                if (x == 0f) {
                    animating = false
                }
            }
        }.start()
    }

    private fun reportPosition() {
        val rightChild = getChildAt(1)
        if (rightChild == null || scrollMaxX <= 0) {
            return
        }
        val pos = rightChild.x
        if (AppConfig.isDebug) {
            Logger.log(this)
        }
    }
}
