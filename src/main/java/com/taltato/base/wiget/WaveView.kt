/*
 * Ripple view that spawns a circle at the center, shifted up by moveY, every mSpeed ms while
 * running. Each circle grows from mInitialRadius to mMaxRadius and fades from alpha 128 to 0 over
 * mDuration ms, both through the interpolator. A self-posting Runnable creates the circles, and
 * onDraw drops expired ones and keeps redrawing every 10 ms while any remain. stop() only halts
 * new circles so existing ones finish, while stopImmediately() also clears them.
 */
package com.taltato.base.wiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import java.util.ArrayList

class WaveView : View {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var mLastCreateTime: Long = 0
    private var mInitialRadius: Float = 0.toFloat()
    private var mMaxRadius: Float = 0.toFloat()
    private var moveY = 0f

    private var mDuration = 2000L

    private var mSpeed = 750L

    private var mIsRunning: Boolean = false

    private val mPaint: Paint

    private var mMaxRadiusRate = 1.0f
    private var mMaxRadiusSet: Boolean = false

    private var mInterpolator: Interpolator? = null

    private val mCircleList = ArrayList<Circle>()

    /**
     * Reposts itself while mIsRunning is set; after stop() the next pending run does nothing and
     * the chain ends.
     */
    private val mCreateCircle = object : Runnable {
        override fun run() {
            if (mIsRunning) {
                newCircle()
                postDelayed(this, mSpeed)
            }
        }
    }

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mInterpolator = LinearInterpolator()
    }

    /**
     * Paint defaults to FILL, so circles are solid discs until this call switches them to rings.
     */
    fun setStyle(strokeWidth: Float) {
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = strokeWidth
    }

    fun setMaxRadiusRate(maxRadiusRate: Float) {
        this.mMaxRadiusRate = maxRadiusRate
    }

    fun setColor(color: Int) {
        mPaint.color = color
    }

    fun start() {
        if (!mIsRunning) {
            mIsRunning = true
            mCreateCircle.run()
        }
    }

    fun stop() {
        mIsRunning = false
    }

    fun stopImmediately() {
        mIsRunning = false
        mCircleList.clear()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    }

    override fun onDraw(canvas: Canvas) {
        val iterator = mCircleList.iterator()
        while (iterator.hasNext()) {
            val circle = iterator.next()
            val radius = circle.getCurrentRadius()
            // Age is wall-clock time since creation; circles at or past mDuration are removed
            // through the iterator during the loop.
            if (System.currentTimeMillis() - circle.getMCreateTime() < mDuration) {
                mPaint.alpha = circle.getAlpha()
                canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat() - moveY, radius, mPaint)
            } else {
                iterator.remove()
            }
        }
        if (mCircleList.size > 0) {
            postInvalidateDelayed(INVALIDATE_TIME)
        }
    }

    fun setInitialRadius(initialRadius: Float) {
        this.mInitialRadius = initialRadius
    }

    fun setDuration(duration: Long) {
        this.mDuration = duration
    }

    fun setMaxRadius(maxRadius: Float) {
        this.mMaxRadius = maxRadius
        this.mMaxRadiusSet = true
    }

    fun setSpeed(speed: Long) {
        this.mSpeed = speed
    }

    private fun newCircle() {
        val currentTime = System.currentTimeMillis()
        // A stop followed quickly by start can leave the old pending Runnable running alongside a
        // new chain, and this check keeps circles at least mSpeed apart.
        if (currentTime - mLastCreateTime < mSpeed)
            return
        val circle = Circle()
        mCircleList.add(circle)
        invalidate()
        mLastCreateTime = currentTime
    }

    fun setInterpolator(interpolator: Interpolator?) {
        mInterpolator = interpolator
        // Null is replaced with a linear interpolator, so the !! calls in Circle never fail.
        if (mInterpolator == null) {
            mInterpolator = LinearInterpolator()
        }
    }

    fun setMovePosition(moveY: Float) {
        this.moveY = moveY
    }

    private inner class Circle {
        private val mCreateTime = System.currentTimeMillis()

        fun getMCreateTime(): Long {
            return mCreateTime
        }

        fun getAlpha(): Int {
            val percent = (System.currentTimeMillis() - mCreateTime) * 1.0 / mDuration
            // With linear interpolation at 500 of 2000 ms, percent is 0.25 and alpha is 128 - 32 =
            // 96.
            return (MAX_ALPHA - mInterpolator!!.getInterpolation(percent.toFloat()) * MAX_ALPHA.toFloat()).toInt()
        }

        fun getCurrentRadius(): Float {
            val percent = (System.currentTimeMillis() - mCreateTime) * 1.0 / mDuration
            // With initial 10, max 110 and percent 0.25 under linear interpolation, the radius is
            // 10 + 0.25 × 100 = 35.
            return mInitialRadius + mInterpolator!!.getInterpolation(percent.toFloat()) * (mMaxRadius - mInitialRadius)
        }

    }

    companion object {

        const val INVALIDATE_TIME = 10L

        const val ANIMATION_TIME = 2000L

        const val RADIUS_RATE = 1.0f

        const val ANIMATION_INTERVAL_TIME = 750L

        /**
         * Alpha of a newly created circle, about half of the 255 maximum.
         */
        const val MAX_ALPHA = 128
    }
}
