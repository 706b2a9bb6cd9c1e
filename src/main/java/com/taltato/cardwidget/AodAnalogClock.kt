/*
 * Draws an analog clock face for a chosen time zone, or for the system default zone when none is
 * set. The dial and the hour and minute hands are drawables rotated about the view center.
 * Attributes read at construction or the icon setters supply the drawables, and each drawable's
 * TintInfo stores a tint that is applied again whenever that drawable is replaced. While the view
 * is attached, the tick runnable reads the local time, schedules the next tick through an
 * AlarmTimer that calls back into onAlarm, and stores fractional hour, minute and second values
 * that onDraw turns into angles. A Clock must exist before any time is read, because now() and the
 * tick dereference mClock directly.
 */
package com.taltato.cardwidget

import android.app.AlarmManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.taltato.cardui.utils.ResourcesHelper
import com.taltato.commBase.alarm.AlarmTimer
import com.taltato.commBase.utils.AndroidResourceIdLoader
import java.time.Clock
import java.time.DateTimeException
import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.util.Formatter
import java.util.Locale
import kotlin.math.min

/**
 * The view is its own alarm listener, so each alarm scheduled by the AlarmTimer built in init
 * arrives at onAlarm.
 */
class AodAnalogClock(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
    View(context, attrs, defStyleAttr, defStyleRes), AlarmManager.OnAlarmListener {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
            this(context, attrs, defStyleAttr, 0)

    /**
     * Frames per second for the second hand. Only a positive value enables drawing the second
     * hand, per-frame ticks and rounding of mSeconds in onTimeChanged.
     */
    private val mSecondsHandFps = -1

    private var mDial: Drawable? = null
    private var mHourHand: Drawable? = null
    /**
     * Each drawable has its own TintInfo, so a tint set before a drawable is loaded is applied
     * when that drawable arrives.
     */
    private val mHourHandTintInfo: TintInfo = TintInfo()
    private var mMinuteHand: Drawable? = null
    private val mMinuteHandTintInfo: TintInfo = TintInfo()
    private var mSecondHand: Drawable? = null
    private val mSecondHandTintInfo: TintInfo = TintInfo()
    private val mDialTintInfo: TintInfo = TintInfo()

    private var mTimeZone: ZoneId? = null

    /**
     * Fractional hand positions: mHour runs from 0 up to 24 as hours plus minutes/60, and mMinutes
     * runs from 0 up to 60. onDraw divides mHour by 12, so afternoon hours land on the same angles
     * as morning hours.
     */
    private var mHour = 0f
    private var mMinutes = 0f
    private var mSeconds = 0f

    private var mClock: Clock? = null
    private var mVisible = false
    /**
     * Set whenever the size, the time or a drawable changes, and cleared by onDraw, which uses it
     * to recompute drawable bounds once per change.
     */
    private var mChanged = false

    /**
     * Intrinsic dial size used by onMeasure; init sets it to -1 when no dial was loaded.
     */
    private var mDialWidth = 0
    private var mDialHeight = 0

    private var alarmManager: AlarmManager? = null
    private var alarmTimeOut: AlarmTimer? = null

    /**
     * A null load still replaces mDial but keeps the previous size and skips the invalidate.
     */
    fun setDial(icon: Icon) {
        mDial = icon.loadDrawable(context)
        if (mDial != null) {
            mDialWidth = mDial!!.intrinsicWidth
            mDialHeight = mDial!!.intrinsicHeight
            if (mDialTintInfo.mHasTintList || mDialTintInfo.mHasTintBlendMode) {
                mDial = mDialTintInfo.apply(mDial)
            }
            mChanged = true
            invalidate()
        }
    }

    /**
     * Marking the list as present makes a later setDial apply it again; the current dial is tinted
     * at once, and a null dial stays null.
     */
    fun setDialTintList(tint: ColorStateList?) {
        mDialTintInfo.mTintList = tint
        mDialTintInfo.mHasTintList = true
        mDial = mDialTintInfo.apply(mDial)
    }

    fun getDialTintList(): ColorStateList? {
        return mDialTintInfo.mTintList
    }

    fun setDialTintBlendMode(blendMode: BlendMode?) {
        mDialTintInfo.mTintBlendMode = blendMode
        mDialTintInfo.mHasTintBlendMode = true
        mDial = mDialTintInfo.apply(mDial)
    }

    fun getDialTintBlendMode(): BlendMode? {
        return mDialTintInfo.mTintBlendMode
    }

    /**
     * Same flow as setDial, except the drawable is tinted and the view redrawn even when the load
     * returns null.
     */
    fun setHourHand(icon: Icon) {
        mHourHand = icon.loadDrawable(context);
        if (mHourHandTintInfo.mHasTintList || mHourHandTintInfo.mHasTintBlendMode) {
            mHourHand = mHourHandTintInfo.apply(mHourHand);
        }
        mChanged = true;
        invalidate();
    }

    fun setHourHandTintList(tint: ColorStateList?) {
        mHourHandTintInfo.mTintList = tint;
        mHourHandTintInfo.mHasTintList = true;
        mHourHand = mHourHandTintInfo.apply(mHourHand);
    }

    fun getHourHandTintList(): ColorStateList? {
        return mHourHandTintInfo.mTintList;
    }

    fun setHourHandTintBlendMode(blendMode: BlendMode?) {
        mHourHandTintInfo.mTintBlendMode = blendMode;
        mHourHandTintInfo.mHasTintBlendMode = true;
        mHourHand = mHourHandTintInfo.apply(mHourHand);
    }

    fun getHourHandTintBlendMode(): BlendMode? {
        return mHourHandTintInfo.mTintBlendMode;
    }

    fun setMinuteHand(icon: Icon) {
        mMinuteHand = icon.loadDrawable(context);
        if (mMinuteHandTintInfo.mHasTintList || mMinuteHandTintInfo.mHasTintBlendMode) {
            mMinuteHand = mMinuteHandTintInfo.apply(mMinuteHand);
        }
        mChanged = true;
        invalidate();
    }

    fun setMinuteHandTintList(tint: ColorStateList?) {
        mMinuteHandTintInfo.mTintList = tint;
        mMinuteHandTintInfo.mHasTintList = true;
        mMinuteHand = mMinuteHandTintInfo.apply(mMinuteHand);
    }

    fun getMinuteHandTintList(): ColorStateList? {
        return mMinuteHandTintInfo.mTintList;
    }

    fun setMinuteHandTintBlendMode(blendMode: BlendMode?) {
        mMinuteHandTintInfo.mTintBlendMode = blendMode;
        mMinuteHandTintInfo.mHasTintBlendMode = true;
        mMinuteHand = mMinuteHandTintInfo.apply(mMinuteHand);
    }

    fun getMinuteHandTintBlendMode(): BlendMode? {
        return mMinuteHandTintInfo.mTintBlendMode;
    }


    /**
     * An unknown or unparsable id leaves mTimeZone null, so the clock falls back to the system
     * default zone; the hand positions are recomputed immediately.
     */
    fun setTimeZone(timeZone: String) {
        mTimeZone = toZoneId(timeZone)
        createClock()
        onTimeChanged()
    }

    /**
     * Returns null when no valid zone has been set.
     */
    fun getTimeZone(): String? {
        return mTimeZone?.id;
    }

    private inner class TintInfo {
        var mTintList: ColorStateList? = null
        var mHasTintList = false
        var mTintBlendMode: BlendMode? = null
        var mHasTintBlendMode = false

        /**
         * mutate() gives the drawable its own state, so tinting it does not change other drawables
         * loaded from the same resource. Copying the view's drawableState lets a stateful tint
         * list resolve to the color for the current state.
         */
        fun apply(drawable: Drawable?): Drawable? {
            return drawable?.let {
                var newDrawable = it.mutate()
                if (mHasTintList) {
                    newDrawable.setTintList(mTintList)
                }
                if (mHasTintBlendMode) {
                    newDrawable.setTintBlendMode(mTintBlendMode)
                }
                if (it.isStateful) {
                    newDrawable.state = drawableState
                }
                newDrawable
            }
        }
    }

    /**
     * Each run schedules the next run before updating the hands. In the code shown, onVisible and
     * onAlarm are the only callers, and the check below ends the chain once mVisible is false.
     */
    private val mTick = Runnable {
        if (!mVisible) {
            return@Runnable
        }

        val now = now()
        val time = now.atZone(mClock!!.zone)
        val localTime = time.toLocalTime()

        // Wait for the next second-hand frame, or for the next full minute without one
        val delay: Long = if (mSecondHand != null && mSecondsHandFps > 0) {
            val millis = Duration.ofNanos(localTime.nano.toLong()).toMillis()
            val frameMillis = 1000.0 / mSecondsHandFps
            var delay = Math.round(frameMillis - Math.round(millis % frameMillis))
            if (delay <= 0) {
                delay = Math.round(frameMillis)
            }
            delay
        } else {
            // withSecond keeps the nanosecond field, so the target is the same fraction of a
            // second past the next minute. At 10:15:42.300 the target is 10:16:00.300 and the
            // delay is 18000 ms.
            val truncatedToMinutes = time.plusMinutes(1)
                .withSecond(0)
                .toInstant()
            var delay = Duration.between(now, truncatedToMinutes).toMillis()
            // Falls back to one full minute if the computed target is not after now.
            if (delay <= 0) {
                delay = Duration.ofMinutes(1).toMillis()
            }
            delay
        }

        // Skipped when init found no AlarmManager, in which case no further tick is scheduled.
        alarmTimeOut?.schedule(delay, 1)

        onTimeChanged(localTime, now.toEpochMilli())
        invalidate()
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AodAnalogClock, defStyleAttr, defStyleRes)
        saveAttributeDataForStyleable(
            context, R.styleable.AodAnalogClock, attrs, a, defStyleAttr, defStyleRes
        )

        // Each key is an attribute id looked up by name through ResourcesHelper, and each value is
        // this module's R.attr id; the when below matches entries on the R.attr ids.
        val map = mapOf<Int, Int>(
            ResourcesHelper.getAttrId(context, "aod_dial") to R.attr.aod_dial,
            ResourcesHelper.getAttrId(context, "aod_hand_hour") to R.attr.aod_hand_hour,
            ResourcesHelper.getAttrId(context, "aod_hand_minute") to R.attr.aod_hand_minute,
            ResourcesHelper.getAttrId(context, "aod_timeZone") to R.attr.aod_timeZone,
        )
        var entrys = ResourcesHelper.mapAttrs(attrs, map)

        // If an attribute is present but yields no drawable, a platform drawable looked up by name
        // is used instead; an absent hand attribute leaves that hand null.
        for (entry in entrys) {
            when (entry.key) {
                R.attr.aod_dial -> mDial =
                    ResourcesHelper.getDrawable(context, attrs, entry.value)
                        ?: context.getDrawable(AndroidResourceIdLoader.getSystemDrawableId("clock_dial"))
                R.attr.aod_hand_hour ->  {
                    mHourHand =
                        ResourcesHelper.getDrawable(context, attrs, entry.value)
                            ?: context.getDrawable(AndroidResourceIdLoader.getSystemDrawableId("clock_hand_hour"))
                }
                R.attr.aod_hand_minute -> mMinuteHand =
                    ResourcesHelper.getDrawable(context, attrs, entry.value)
                        ?: context.getDrawable(AndroidResourceIdLoader.getSystemDrawableId("clock_hand_minute"))
                R.attr.aod_timeZone -> {
                    val timeZone = ResourcesHelper.getString(context, attrs, entry.value)
                    mTimeZone = toZoneId(timeZone)
                }
            }
        }

        // Runs after the loop so that the zone read from aod_timeZone is used.
        createClock()

        mDialWidth = mDial?.intrinsicWidth ?: -1
        mDialHeight = mDial?.intrinsicHeight ?: -1

        // The view is not yet attached here, so the handler passed to AlarmTimer is the value
        // View.getHandler gives before attachment.
        alarmManager = context.applicationContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        alarmManager?.let { alarmManager ->
            alarmTimeOut = AlarmTimer(alarmManager, this, TAG, handler)
        }
    }

    private fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    /**
     * Creating the clock again picks up a changed system default zone, since
     * Clock.systemDefaultZone fixes its zone when it is created.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            createClock()
            onTimeChanged()
        }
    }

    /**
     * Attaching starts the tick chain through onVisible; detaching cancels the pending alarm
     * through onInvisible.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onVisibilityChanged(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onVisibilityChanged(false)
    }

    /**
     * The guard stops repeated attach calls from starting a second tick chain.
     */
    private fun onVisible() {
        if (mVisible) {
            return
        }
        mVisible = true

        mTick.run()
    }

    private fun onInvisible() {
        if (!mVisible) {
            return
        }
        alarmTimeOut?.cancel()
        mVisible = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Example: a 400x400 dial, an AT_MOST width of 300 and a height of 500 give scales of 0.75
        // and 1; the smaller scale wins and requests 300x300.
        val widthScale = if (widthMode == MeasureSpec.UNSPECIFIED || widthSize >= mDialWidth) {
            1.0f
        } else {
            widthSize.toFloat() / mDialWidth.toFloat()
        }

        val heightScale = if (heightMode == MeasureSpec.UNSPECIFIED || heightSize >= mDialHeight) {
            1.0f
        } else {
            heightSize.toFloat() / mDialHeight.toFloat()
        }

        val scale = min(widthScale, heightScale)
        setMeasuredDimension(
            resolveSizeAndState((mDialWidth * scale).toInt(), widthMeasureSpec, 0),
            resolveSizeAndState((mDialHeight * scale).toInt(), heightMeasureSpec, 0)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mChanged = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The flag is read and cleared once, so every bounds update below follows the same
        // decision.
        var changed: Boolean = mChanged
        if (changed) {
            mChanged = false
        }

        val availableWidth = width
        val availableHeight = height

        val x: Int = availableWidth / 2
        val y: Int = availableHeight / 2

        val dial = mDial!!

        var w = dial.intrinsicWidth
        var h = dial.intrinsicHeight

        var scaled = false

        // Bounds always come from intrinsic sizes, so a smaller view is handled by scaling the
        // canvas about the center. A 400x400 dial in a 300x300 view is drawn at scale 0.75; this
        // save is matched by the restore at the end.
        if (availableWidth < w || availableHeight < h) {
            scaled = true
            val scale: Float = min(
                availableWidth.toFloat() / w.toFloat(),
                availableHeight.toFloat() / h.toFloat()
            )
            canvas.save()
            canvas.scale(scale, scale, x.toFloat(), y.toFloat())
        }

        if (changed) {
            // Integer halving makes odd sizes one pixel narrower: a width of 401 gives bounds 400
            // wide.
            dial.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2))
        }
        dial.draw(canvas)

        canvas.save()
        // At 10:15:42.3, mHour is 10.26175, which gives 10.26175 / 12 * 360 = 307.85 degrees.
        canvas.rotate(mHour / 12.0f * 360.0f, x.toFloat(), y.toFloat())
        val hourHand = mHourHand!!
        if (changed) {
            w = hourHand.intrinsicWidth
            h = hourHand.intrinsicHeight
            hourHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2))
        }
        hourHand.draw(canvas)
        canvas.restore()

        canvas.save()
        // At 10:15:42.3, mMinutes is 15.705, which gives 94.23 degrees.
        canvas.rotate(mMinutes / 60.0f * 360.0f, x.toFloat(), y.toFloat())

        val minuteHand = mMinuteHand!!
        if (changed) {
            w = minuteHand.intrinsicWidth
            h = minuteHand.intrinsicHeight
            minuteHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2))
        }
        minuteHand.draw(canvas)
        canvas.restore()

        mSecondHand?.let {
            if (mSecondsHandFps > 0) {
                canvas.save()
                canvas.rotate(mSeconds / 60.0f * 360.0f, x.toFloat(), y.toFloat())
                val secondHand = it
                if (changed) {
                    w = secondHand.intrinsicWidth
                    h = secondHand.intrinsicHeight
                    secondHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2))
                }
                secondHand.draw(canvas)
                canvas.restore()
            }
        }

        if (scaled) {
            canvas.restore()
        }
    }

    /**
     * Throws if createClock has not run; init calls createClock, so a constructed view is ready.
     */
    protected fun now(): Instant {
        return mClock!!.instant()
    }

    protected fun onTimeChanged() {
        val now = now()
        val time = now.atZone(mClock!!.zone)
        val localTime = time.toLocalTime()
        onTimeChanged(localTime, now.toEpochMilli())
    }

    private fun onTimeChanged(localTime: LocalTime, epochMillis: Long) {
        val oldHour: Float = mHour
        val oldMinutes: Float = mMinutes

        val seconds = localTime.second
        val nanos = localTime.nano
        // Combines whole seconds and nanoseconds, so 42 s plus 300,000,000 ns gives 42.3.
        val exactSeconds = seconds + (nanos / 1000000000f)
        mSeconds = if (mSecondsHandFps > 0) {
            Math.round(exactSeconds * mSecondsHandFps) / mSecondsHandFps.toFloat();
        } else {
            exactSeconds
        }
        mMinutes = (localTime.minute) + (mSeconds / 60.0f)
        mHour = (localTime.hour).toFloat() + (mMinutes / 60.0f)
        mChanged = true
        // The content description is rebuilt only when the whole hour or whole minute changes, for
        // example when mMinutes moves from 15.98 to 16.01.
        if (oldHour.toInt() != mHour.toInt() || oldMinutes.toInt() != mMinutes.toInt()) {
            updateContentDescription(epochMillis);
        }
    }

    /**
     * A Clock fixes its zone when created, so this must run again after the zone changes.
     */
    private fun createClock() {
        mClock = mTimeZone?.let { Clock.system(it) } ?: Clock.systemDefaultZone()
    }

    private fun updateContentDescription(timeMillis: Long) {
        // Shows the time only, in 24-hour form, in the zone whose id getTimeZone returns.
        val flags = DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_24HOUR;
        val timeDisplay = DateUtils.formatDateRange(
            context,
            Formatter(StringBuilder(50), Locale.getDefault()),
            timeMillis,
            timeMillis,
            flags,
            getTimeZone()
        ).toString()
        setContentDescription(timeDisplay)
    }

    /**
     * Each alarm runs the tick, which schedules the next alarm while the view is visible.
     */
    override fun onAlarm() {
        Log.i(TAG, "Call onAlarm, time = ${System.currentTimeMillis()}")
        mTick.run()
    }

    companion object {
        private const val TAG = "AodAnalogClock"

        /**
         * A null id and an unparsable id both return null; parse failures are logged rather than
         * thrown.
         */
        private fun toZoneId(timeZone: String?): ZoneId? {
            if (timeZone == null) {
                return null;
            }
            try {
                return ZoneId.of(timeZone);
            } catch (e: DateTimeException) {
                Log.w(TAG, "Failed to parse time zone from $timeZone", e);
            }
            return null;
        }
    }
}
