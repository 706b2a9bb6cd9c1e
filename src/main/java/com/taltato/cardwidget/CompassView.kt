/*
 * Shows a compass card: a dial image rotated against the incoming heading, plus an arrow image,
 * with both images swapped when the heading is within four degrees of a cardinal point. Drawables
 * and the animation duration come from layout attributes resolved in init. onAttachedToWindow then
 * fetches the vibrator and the dial's animator; until it runs, onDataChanged skips vibration and
 * rotation because both are still null. Each onDataChanged call reads a heading from the Bundle
 * and picks a band. It replaces images only when they differ from the cached ones, vibrates at
 * most once per entry into a cardinal band, and rotates the dial.
 */
package com.taltato.cardwidget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView

import com.taltato.cardui.utils.ResourcesHelper
import kotlin.math.abs

class CompassView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    RemoteServiceView(context, attrs, defStyleAttr, defStyleRes) {
    private val directionIv: ImageView
    private val arrowIv: ImageView

    /**
     * Dial images per band: the north, south, east and west drawables cover the four cardinal
     * windows and dAllDrawable covers every other heading; a null one is passed to
     * setImageDrawable as is and leaves the view empty.
     */
    private var compassBgDrawable: Drawable? = null
    private var dNorthDrawable: Drawable? = null
    private var dSouthDrawable: Drawable? = null
    private var dEastDrawable: Drawable? = null
    private var dWestDrawable: Drawable? = null
    private var dAllDrawable: Drawable? = null //全相位drawable
    private var arrowNorthDrawable: Drawable? = null //北向指针
    private var arrowDrawable: Drawable? = null //旋转指针

    /**
     * Rotation time in milliseconds; it stays 0 unless the attribute mapping returns an
     * animDuration entry.
     */
    private var animDuration: Long = 0

    /**
     * Heading last passed to startAnimation, compared with the next heading to detect a wrap
     * across 0 degrees.
     */
    private var preDegree = 0f
    /**
     * Arming flag: cleared after one vibration and set again only in the non-cardinal branch.
     */
    private var needHaptic = true//东西南北方向提示

    /**
     * False for INVISIBLE or GONE; this blocks vibrations but not image or rotation updates.
     */
    private var isWidgetVisible = true

    private var animator: ViewPropertyAnimator? = null

    private var vibrator: Vibrator? = null

    /**
     * Drawables last set on arrowIv and directionIv, compared by reference so unchanged images are
     * not set again; both start null.
     */
    private var curArrow: Drawable? = null
    private var curDrawable: Drawable? = null


    companion object {
        /**
         * Fallback duration in milliseconds, used as the int default and when attrs is null.
         */
        const val DEFAULT_DURATION = 20L
    }

    init {
        // Attribute ids found by name through ResourcesHelper are paired with this library's
        // R.attr ids. Each returned entry's key picks the field to fill, and its value is handed
        // back to ResourcesHelper to read the drawable or int.
        ResourcesHelper.mapAttrs(
            attrs, mapOf(
                ResourcesHelper.getAttrId(
                    context, "arrow"
                ) to R.attr.arrow,
                ResourcesHelper.getAttrId(
                    context, "arrowNorth"
                ) to R.attr.arrowNorth,
                ResourcesHelper.getAttrId(
                    context, "compassBg"
                ) to R.attr.compassBg,
                ResourcesHelper.getAttrId(
                    context, "directionAll"
                ) to R.attr.directionAll,
                ResourcesHelper.getAttrId(
                    context, "directionEast"
                ) to R.attr.directionEast,
                ResourcesHelper.getAttrId(
                    context, "directionWest"
                ) to R.attr.directionWest,
                ResourcesHelper.getAttrId(
                    context, "directionSouth"
                ) to R.attr.directionSouth,
                ResourcesHelper.getAttrId(
                    context, "directionNorth"
                ) to R.attr.directionNorth,
                ResourcesHelper.getAttrId(
                    context, "animDuration"
                ) to R.attr.animDuration,
            )
        ).forEach {
            when (it.key) {
                R.attr.arrow -> {
                    arrowDrawable = attrs?.let { attr -> ResourcesHelper.getDrawable(context, attr, it.value) }
                }

                R.attr.arrowNorth -> {
                    arrowNorthDrawable = attrs?.let { attr -> ResourcesHelper.getDrawable(context, attr, it.value) }
                }

                R.attr.compassBg -> {
                    compassBgDrawable = attrs?.let { attr -> ResourcesHelper.getDrawable(context, attr, it.value) }
                }

                R.attr.directionAll -> {
                    dAllDrawable = attrs?.let { attr -> ResourcesHelper.getDrawable(context, attr, it.value) }
                }
                R.attr.directionEast -> {
                    dEastDrawable = attrs?.let { attr -> ResourcesHelper.getDrawable(context, attr, it.value) }
                }
                R.attr.directionWest -> {
                    dWestDrawable = attrs?.let { attr -> ResourcesHelper.getDrawable(context, attr, it.value) }
                }
                R.attr.directionSouth -> {
                    dSouthDrawable = attrs?.let { attr -> ResourcesHelper.getDrawable(context, attr, it.value) }
                }
                R.attr.directionNorth -> {
                    dNorthDrawable = attrs?.let { attr -> ResourcesHelper.getDrawable(context, attr, it.value) }
                }
                R.attr.animDuration -> {
                    animDuration = attrs?.let { attr -> ResourcesHelper.getInt(context, attr, it.value, DEFAULT_DURATION.toInt()).toLong() } ?: DEFAULT_DURATION
                }
            }
        }
        // Inflated without attaching so the background can be set and the children looked up
        // before addView; requireViewById throws if the layout lacks either id.
        val view = LayoutInflater.from(context).inflate(R.layout.compass, this, false)
        view.background = compassBgDrawable
        directionIv = view.requireViewById(R.id.iv_directions)
        arrowIv = view.requireViewById(R.id.iv_arrow)
        arrowIv.setImageDrawable(arrowDrawable)
        addView(view)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Fetched here rather than in init, so nothing vibrates or rotates before the first
        // attach.
        val vibratorManager = context.getApplicationContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibrator = vibratorManager.getDefaultVibrator()
        animator = directionIv.animate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any rotation that is still running.
        animator?.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility passed here belongs to changedView, which may be this view or one of its
        // ancestors.
        isWidgetVisible = visibility == VISIBLE
    }

    override fun onDataChanged(data: Bundle) {
        // A missing "degree" key reads as 0f, which falls in the north band.
        var degree: Float = data.getFloat("degree")
        // The sender's flag shadows the field of the same name; below, the field is reached as
        // this.needHaptic.
        val needHaptic: Boolean = data.getBoolean("haptic", true)

        // Shifts a negative heading once, e.g. -10 becomes 350 and lands in the catch-all band.
        if (degree < 0) {
            degree += 360f
        }
        when {
            //北方向提示，上下左右各4度  指针和罗盘均恢复为北向显示
            degree > 356 || degree < 4 -> {
                // North window: above 356 or below 4, wrapping through 0. Only this band shows
                // arrowNorthDrawable; every other band restores arrowDrawable.
                if (this@CompassView.curDrawable != this@CompassView.dNorthDrawable) {
                    this@CompassView.directionIv.setImageDrawable(this@CompassView.dNorthDrawable)
                    this@CompassView.curDrawable = this@CompassView.dNorthDrawable
                }
                if (this@CompassView.curArrow != this@CompassView.arrowNorthDrawable) {
                    this@CompassView.arrowIv.setImageDrawable(this@CompassView.arrowNorthDrawable)
                    this@CompassView.curArrow = this@CompassView.arrowNorthDrawable
                }
                //方位提示
                if (needHaptic && this.needHaptic && this.isWidgetVisible) {
                    // All three must hold: the sender allows it, the flag is still armed, and the
                    // view is visible. E.g. headings 355, 1, 2: 355 re-arms, 1 vibrates, 2 stays
                    // silent.
                    playVibratorEffect()
                }
            }

            //东方向提示
            degree > 86 && degree < 94 -> {
                // East window 86 to 94, exclusive; a heading of exactly 86 or 94 falls to the
                // catch-all.
                if (this@CompassView.curDrawable != this@CompassView.dEastDrawable) {
                    this@CompassView.directionIv.setImageDrawable(this@CompassView.dEastDrawable)
                    this@CompassView.curDrawable = this@CompassView.dEastDrawable
                }
                if (this@CompassView.curArrow != this@CompassView.arrowDrawable) {
                    this@CompassView.arrowIv.setImageDrawable(this@CompassView.arrowDrawable)
                    this@CompassView.curArrow = this@CompassView.arrowDrawable
                }
                //方位提示
                if (needHaptic && this.needHaptic && this.isWidgetVisible) {
                    playVibratorEffect()
                }
            }

            //南方向提示
            degree > 176 && degree < 184 -> {
                // South window 176 to 184, exclusive.
                if (this@CompassView.curDrawable != this@CompassView.dSouthDrawable) {
                    this@CompassView.directionIv.setImageDrawable(this@CompassView.dSouthDrawable)
                    this@CompassView.curDrawable = this@CompassView.dSouthDrawable
                }
                if (this@CompassView.curArrow != this@CompassView.arrowDrawable) {
                    this@CompassView.arrowIv.setImageDrawable(this@CompassView.arrowDrawable)
                    this@CompassView.curArrow = this@CompassView.arrowDrawable
                }
                //方位提示
                if (needHaptic && this.needHaptic && this.isWidgetVisible) {
                    playVibratorEffect()
                }
            }

            //西方向提示
            degree > 266 && degree < 274 -> {
                // West window 266 to 274, exclusive.
                if (this@CompassView.curDrawable != this@CompassView.dWestDrawable) {
                    this@CompassView.directionIv.setImageDrawable(this@CompassView.dWestDrawable)
                    this@CompassView.curDrawable = this@CompassView.dWestDrawable
                }
                if (this@CompassView.curArrow != this@CompassView.arrowDrawable) {
                    this@CompassView.arrowIv.setImageDrawable(this@CompassView.arrowDrawable)
                    this@CompassView.curArrow = this@CompassView.arrowDrawable
                }
                //方位提示
                if (needHaptic && this.needHaptic && this.isWidgetVisible) {
                    playVibratorEffect()
                }
            }

            //全相位提示
            else -> {
                // Only this branch re-arms vibration, so the heading must leave a cardinal window
                // before the next vibration.
                this.needHaptic = true
                if (this@CompassView.curDrawable != this@CompassView.dAllDrawable) {
                    this@CompassView.directionIv.setImageDrawable(this@CompassView.dAllDrawable)
                    this@CompassView.curDrawable = this@CompassView.dAllDrawable
                }
                if (this@CompassView.curArrow != this@CompassView.arrowDrawable) {
                    this@CompassView.arrowIv.setImageDrawable(this@CompassView.arrowDrawable)
                    this@CompassView.curArrow = this@CompassView.arrowDrawable
                }
            }
        }
        //跨越0度时直接跳转，不做动画
        if (abs((degree - this.preDegree).toDouble()) < 350) {
            startAnimation(degree, this.animDuration)
        } else {
            startAnimation(degree, 0)
        }
    }

    /**
     * Plays a 30 ms one-shot at default amplitude, then disarms; the flag is cleared even when
     * vibrator is null.
     */
    private fun playVibratorEffect() {
        vibrator?.vibrate(
            VibrationEffect.createOneShot(
                30,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
        needHaptic = false
    }

    private fun startAnimation(degree: Float, time: Long) {

        // Rotation is an absolute target, not a step, e.g. heading 90 gives -90. This is a no-op
        // before attach, but preDegree still updates.
        animator?.rotation(-degree)?.setDuration(time)?.start()
        preDegree = degree
    }
}
