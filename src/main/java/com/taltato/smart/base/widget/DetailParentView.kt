/*
 * Lets a detail panel, the child at index 1, slide vertically between a collapsed top of topHeight
 * and an expanded top of measuredHeight - bottomHeight, driven by nested scrolling from that
 * panel's descendants. The first measure with a real height sets expandedY and scrollRange and
 * places the panel; until then both stay 0. Upward scrolls move the panel up before its content
 * scrolls, and downward scrolls the content leaves unconsumed move it back down. On release or
 * fling the panel animates toward one end, and manual position changes report progress through
 * notifyScrollChanged and updateScrollAction.
 */
package com.taltato.smart.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.taltato.common.AppConfig
import com.taltato.common.log.Logger
import com.taltato.smart.base.R
import k.h.i.j
import common.app.base.util.CommonUtils

/**
 * Receives the panel's distance above expandedY, that distance divided by scrollRange (0 when
 * expanded, 1 when collapsed), and scrollRange itself.
 */
typealias UpdateScrollAction = (deltaScroll: Int, scrollProgress: Float, maxScroll: Int) -> Unit

class DetailParentView : ConstraintLayout {

    var expandedY = INITIAL_SCROLL_OFFSET

    var scrollRange = INITIAL_SCROLL_OFFSET

    var updateScrollAction: UpdateScrollAction? = null

    var animating = false

    val nestedScrollHelper = j()

    /**
     * Release fraction below which onStopNestedScroll collapses the panel instead of expanding it.
     */
    val snapThreshold = .5f

    val topHeight: Int
    val bottomHeight: Int
    /**
     * Cleared by the first measure with a non-zero height, so later measures never move the panel
     * back to expandedY.
     */
    var pendingInitialLayout = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.DetailParentView,
            defStyleAttr,
            0
        )
        // Collapsed panel top in pixels, 56dp unless top_height is set; bottomHeight, 114dp by
        // default, is the space kept below the expanded panel's top.
        topHeight = a.getDimensionPixelSize(
            R.styleable.DetailParentView_top_height, CommonUtils.dpToPxRounded(context, 56)
        )
        bottomHeight = a.getDimensionPixelSize(
            R.styleable.DetailParentView_bottom_height, CommonUtils.dpToPxRounded(context, 114)
        )
        a.recycle()
    }

    override fun getNestedScrollAxes(): Int {
        return nestedScrollHelper.a()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // On the first measure, place the detail panel at its lower resting position
        if (measuredHeight > 0 && pendingInitialLayout) {
            pendingInitialLayout = false
            // Example: height 2000, bottomHeight 300 and topHeight 150 give expandedY 1700 and
            // scrollRange 1550.
            expandedY = measuredHeight - bottomHeight
            scrollRange = expandedY - topHeight
            val detailPanel = getChildAt(1)
            detailPanel.y = expandedY.toFloat()
        }
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // Returning false leaves flings after scrolling entirely to the child.
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val childView = getChildAt(1)
        return when {
            // Upward fling while the panel is not collapsed: collapse it and return true so the
            // child does not fling.
            velocityY > 0 && childView.y > topHeight -> {
                animateToCollapsed()
                true
            }
            // Downward fling while the panel is above its expanded position: expand it, but return
            // false so the child also flings its own content.
            velocityY < 0 && childView.y < expandedY -> {
                animateToExpanded()
                false
            }
            else -> {
                false
            }
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        val detailPanel = getChildAt(1)
        // Only upward movement (dy > 0) with the panel still below topHeight is taken here;
        // otherwise the child scrolls first.
        if (dy <= 0 || detailPanel.y <= topHeight) return
        val remainHeight = detailPanel.y - topHeight
        // Clamped to the room left, truncated to Int. Example: y 400, topHeight 150, dy 300 give d
        // 250, so the panel lands on 150 and the child gets the other 50.
        val d = if (dy > remainHeight) remainHeight.toInt() else dy
        detailPanel.y = detailPanel.y - d
        consumed[1] = d
        notifyScrollChanged()
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        val childView = getChildAt(1)
        val dd = -dyUnconsumed
        // A negative unconsumed dy means the child reached its own top; the panel then moves down,
        // clamped so it stops at expandedY.
        if (dyUnconsumed < 0 && childView.y < expandedY) {
            val remainHeight = expandedY - childView.y
            val d = if (dd > remainHeight) remainHeight.toInt() else dd

            childView.y = childView.y + d
            notifyScrollChanged()
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        nestedScrollHelper.a = axes
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // Only vertical scrolls started by the panel itself, the child at index 1, are accepted.
        return indexOfChild(child) == 1 && axes and ViewCompat.SCROLL_AXIS_VERTICAL > 0
    }

    override fun onStopNestedScroll(child: View) {
        nestedScrollHelper.b(ViewCompat.TYPE_TOUCH)
        val childView = getChildAt(1)
        // 0 when collapsed and 1 when expanded; a release at exactly either end starts no
        // animation.
        val scrollFraction = (childView.y - topHeight) / scrollRange

        if (scrollFraction == 0F || scrollFraction == 1F) return

        // Released between both ends: snap to the nearer one
        if (scrollFraction < snapThreshold) {
            animateToCollapsed()
        } else {
            animateToExpanded()
        }
    }

    fun animateToExpanded() {
        // While animating is true the call returns without starting another animation.
        synchronized(animating) {
            if (animating) {
                return
            }
            animating = true
            val childView = getChildAt(1)
            val end = expandedY.toFloat()
            // Animates over 200 ms with deceleration from the current y to expandedY; the listener
            // receives the panel, this view and the end value.
            val animator = ValueAnimator.ofFloat(childView.y, end)
            animator.duration = 200L
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener(ExpandUpdateListener(childView, this, end))
            animator.start()
        }
    }

    fun notifyScrollChanged() {
        val maxScroll = scrollRange
        // Example: expandedY 1700, panel y 925 and scrollRange 1550 give deltaScroll 775 and
        // fraction 0.5; y is truncated to Int first.
        val deltaScroll = expandedY - getChildAt(1).y.toInt()
        val scrollFraction = deltaScroll / maxScroll.toFloat()
        if (AppConfig.debugMode) {
            Logger.log(this)
        }
        updateScrollAction?.invoke(deltaScroll, scrollFraction, maxScroll)
    }

    fun animateToCollapsed() {
        synchronized(animating) {
            if (animating) return
            animating = true
            val childView = getChildAt(1)
            // Same steps as animateToExpanded, but the target is topHeight.
            val end = topHeight.toFloat()
            val animator = ValueAnimator.ofFloat(childView.y, end)
            animator.duration = 200L
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener(CollapseUpdateListener(childView, this, end))
            animator.start()
        }
    }

    companion object {
        const val INITIAL_SCROLL_OFFSET = 0
    }
}
