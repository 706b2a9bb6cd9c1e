/*
 * Draws one dot per page of a sibling ViewPager2 and blends a selected color between the current
 * and next dot as the pager scrolls. setPageListener must be called once the view has a parent; it
 * finds the pager, subscribes to page and adapter events, and lays out the dots. Dot centers are
 * computed in calculatePosition from the layout size and item count, and onDraw reads them
 * together with mPosition and mPositionOffset, which only the page callback updates. With fading
 * enabled, scroll-state changes and showIndicatorAnimator drive a delayed fade-out through the
 * view's handler.
 */
package com.taltato.cardwidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.taltato.cardui.utils.ResourcesHelper
import com.taltato.commBase.widgetview.IPageIndicatorController

class NTPageIndicatorDot(context: Context, attrs: AttributeSet) : View(context, attrs),
    IPageIndicatorController {

    companion object {
        private const val TAG = "NTPageIndicatorDot"
        private const val ORIENTATION_HORIZONTAL = 0
        private const val ORIENTATION_VERTICAL = 1
        private const val FADE_DELAY = 1000L
    }

    private val mDefaultPaint: Paint = Paint().apply {
        isAntiAlias = true
    }
    private val mSelectPaint: Paint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * Read once at construction; not used in placing or drawing the dots.
     */
    private val mRTL: Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    private var mAppearBegin = true
    private var mFadeDots = false
    private var mFadeDelay = 0
    private var mOrientation = 0
    private var mDotRadius = 0f
    private var mDotMargin = 0f
    private var mFadeOutAnimation: Animation? = null

    private var mViewPager: ViewPager2? = null
    /**
     * -1 until the first scroll callback, so onDraw highlights no dot before then.
     */
    private var mPosition = -1
    private var mPositionOffset = -1f
    private var mIsCyclePlay = false
    private var mPageCount = -1
    /**
     * Dot centers in view coordinates, one per counted item; cleared and rebuilt by
     * calculatePosition.
     */
    private val mDotPosition = mutableListOf<PointF>()

    init {
        // Maps the attribute ids that ResourcesHelper resolves by name to this module's R.attr
        // ids, so each attribute found in attrs can be told apart by its R.attr key.
        val ids = buildMap {
            put(ResourcesHelper.getAttrId(context, "dotRadius"), R.attr.dotRadius)
            put(ResourcesHelper.getAttrId(context, "dotMargin"), R.attr.dotMargin)
            put(ResourcesHelper.getAttrId(context, "dotFadeDots"), R.attr.dotFadeDots)
            put(ResourcesHelper.getAttrId(context, "dotOrientation"), R.attr.dotOrientation)
            put(ResourcesHelper.getAttrId(context, "dotFadeDelay"), R.attr.dotFadeDelay)
            put(ResourcesHelper.getAttrId(context, "dotAppearBegin"), R.attr.dotAppearBegin)
            put(ResourcesHelper.getAttrId(context, "dotDefaultColor"), R.attr.dotDefaultColor)
            put(ResourcesHelper.getAttrId(context, "dotSelectColor"), R.attr.dotSelectColor)
        }
        ResourcesHelper.mapAttrs(attrs, ids).forEach {
            when {
                it.key == R.attr.dotRadius -> mDotRadius = ResourcesHelper.getDimension(context, attrs, it.value)
                it.key == R.attr.dotMargin -> mDotMargin = ResourcesHelper.getDimension(context, attrs, it.value)
                it.key == R.attr.dotFadeDots -> mFadeDots = ResourcesHelper.getBoolean(context, attrs, it.value, false)
                it.key == R.attr.dotOrientation -> mOrientation = ResourcesHelper.getInt(context, attrs, it.value, 0)
                // Only whether the attribute is present matters here: the delay is set to
                // FADE_DELAY (1000 ms).
                it.key == R.attr.dotFadeDelay -> mFadeDelay = FADE_DELAY.toInt()
                it.key == R.attr.dotAppearBegin -> mAppearBegin =
                    ResourcesHelper.getBoolean(context, attrs, it.value, true)

                it.key == R.attr.dotDefaultColor ->
                    mDefaultPaint.color = ResourcesHelper.getColor(context, attrs, it.value)

                it.key == R.attr.dotSelectColor ->
                    mSelectPaint.color = ResourcesHelper.getColor(context, attrs, it.value)
            }
        }
        // With fading enabled, the indicator starts invisible and is shown only once scrolling or
        // showIndicatorAnimator cancels the fade.
        if (mFadeDots) hideIndicator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mFadeDots) hideIndicator()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Dot centers depend on width and height, so they are recomputed only when the bounds
        // change.
        if (changed) {
            calculatePosition()
        }
    }

    /**
     * Every dot is drawn in the default color, and the selected color is layered over it. For
     * example, mPosition 2 with offset 0.25 gives dot 2 an alpha of 191 and dot 3 an alpha of 63.
     * Before the first scroll, offset -1 makes the alpha negative, so nothing is overlaid.
     */
    override fun onDraw(canvas: Canvas) {
        val count = mDotPosition.size
        for (i in 0 until count) {
            val dot = mDotPosition[i]
            canvas.drawCircle(dot.x, dot.y, mDotRadius, mDefaultPaint)
            var alpha = 0
            if (i == mPosition) {
                alpha = ((1 - mPositionOffset) * 0xFF).toInt()
            } else if (i == mPosition + 1) {
                alpha = (mPositionOffset * 0xFF).toInt()
            }
            if (alpha > 0) {
                // The layer is limited to the dot's bounding square, so the alpha applies only to
                // this circle.
                canvas.saveLayerAlpha(
                    dot.x - mDotRadius, dot.y - mDotRadius,
                    dot.x + mDotRadius, dot.y + mDotRadius, alpha
                )
                canvas.drawCircle(dot.x, dot.y, mDotRadius, mSelectPaint)
                canvas.restore()
            }
        }
    }

    fun setPageListener(viewPagerId: Int) {
        // findViewById searches below the parent, so the pager must be a sibling of this view or
        // sit inside one.
        val parent = parent as ViewGroup?
        if (parent == null) {
            Log.w(TAG, "no parent view")
            return
        }

        if (mViewPager != null) {
            Log.e(TAG, "Please check: why register too much times.")
        }

        mViewPager = parent.findViewById(viewPagerId)
        // A repeated call would register the data observer again, which the adapter rejects;
        // that rejection is ignored so only one observer is kept.
        if (mViewPager != null
            && mViewPager!!.adapter != null
        ) {
            runCatching { mViewPager!!.adapter?.registerAdapterDataObserver(adapterDataObserver) }
        }
        // Removing the callback first keeps one page callback even when this method is called
        // repeatedly.
        mViewPager?.unregisterOnPageChangeCallback(pageObserver)
        mViewPager?.registerOnPageChangeCallback(pageObserver)
        calculatePosition()
    }

    fun setPageCount(count: Int) {
        mPageCount = count
    }

    fun setCyclePlay(cyclePlay: Boolean) {
        mIsCyclePlay = cyclePlay
    }

    /**
     * In cycle mode the dots follow mPageCount; otherwise they follow the adapter's item count. A
     * rebuild happens only when the dot list size differs.
     */
    fun refreshDotIfItemCountChanged() {
        if (mViewPager != null) {
            val adapter = mViewPager!!.adapter
            if (adapter != null) {
                if (mIsCyclePlay && mPageCount != mDotPosition.size) {
                    invalidateDot()
                } else if (adapter.itemCount != mDotPosition.size) {
                    invalidateDot()
                }
            }
        }
    }

    private fun invalidateDot() {
        calculatePosition()
        invalidate()
    }

    /**
     * Dots are laid out along one axis starting at 0, and the whole row is then shifted to center
     * in the view. For example, with 3 horizontal dots, radius 4, margin 6 and width 100, the span
     * is 28, the shift is (100 - 28) / 2 = 36, and the centers fall at x = 36, 50 and 64. No step
     * is added after the last dot, so the span runs from the first center to the last.
     */
    private fun calculatePosition() {
        mDotPosition.clear()
        var left = 0f
        var top = 0f
        // If there is no pager or adapter, the list stays empty and onDraw draws nothing.
        mViewPager?.adapter?.let {
            val count = getItemCount(it)
            for (i in 0 until count) {
                mDotPosition.add(PointF(left, top))
                if (i < count - 1) {
                    left += if (mOrientation == ORIENTATION_HORIZONTAL) 2 * mDotRadius + mDotMargin else 0f
                    top += if (mOrientation == ORIENTATION_VERTICAL) 2 * mDotRadius + mDotMargin else 0f
                }
            }
            left = width - left
            top = height - top
            left /= 2f
            top /= 2f
            mDotPosition.forEach {
                it.offset(left, top)
            }
        }
    }

    private fun showIndicator() {
        alpha = 1f
    }

    private fun hideIndicator() {
        alpha = 0f
    }

    private val fadeout = Runnable { startFadeout() }

    /**
     * The listener is removed before cancel, so the ending of the cancelled animation does not
     * call hideIndicator and undo the showIndicator below.
     */
    private fun cancelFadeout() {
        handler?.removeCallbacks(fadeout)
        mFadeOutAnimation?.setAnimationListener(null)
        mFadeOutAnimation?.cancel()
        showIndicator()
    }

    /**
     * The fade animation is loaded once and cached. A running instance is cancelled with its
     * listener detached before it restarts.
     */
    private fun startFadeout() {
        handler?.removeCallbacks(fadeout)
        val animation = if (mFadeOutAnimation == null) {
            AnimationUtils.loadAnimation(context, ResourcesHelper.getAnimId(context, "page_indicator_fade_out")).apply {
                mFadeOutAnimation = this@apply
            }
        } else {
            mFadeOutAnimation?.apply {
                setAnimationListener(null)
                cancel()
            }
        }
        startAnimation(animation)
        // The animation does not keep its final state, so alpha is set to 0 at the end to leave
        // the view hidden.
        animation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                hideIndicator()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * In cycle mode the adapter may hold more items than real pages, so the count given through
     * setPageCount is used once it is set.
     */
    private fun getItemCount(adapter: RecyclerView.Adapter<*>): Int {
        return if (mIsCyclePlay && mPageCount != -1) mPageCount else adapter.itemCount
    }

    private val pageObserver = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            var scrolledPosition = position
            // Maps the adapter position onto the real pages. For example, position 7 with 3 pages
            // lights dot 1.
            if (mIsCyclePlay && mPageCount != -1) {
                scrolledPosition = position % mPageCount
            }

            // Skips redrawing when neither the position nor the offset changed.
            if (mPosition == scrolledPosition && mPositionOffset == positionOffset) {
                return
            }
            mPosition = scrolledPosition
            mPositionOffset = positionOffset
            invalidate()
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (mFadeDots) {
                // An idle pager schedules the fade after mFadeDelay. Dragging or settling cancels
                // any pending or running fade and shows the dots again.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    handler?.postDelayed(fadeout, mFadeDelay.toLong())
                } else {
                    cancelFadeout()
                }
            }
        }
    }

    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            invalidateDot()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            invalidateDot()
        }
    }

    /**
     * Shows the dots right away and schedules them to fade again after the delay, but only when
     * fading is enabled.
     */
    override fun showIndicatorAnimator() {
        if (mFadeDots) {
            cancelFadeout()
            handler?.postDelayed(fadeout, mFadeDelay.toLong())
        }
    }
}
