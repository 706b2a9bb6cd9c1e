/*
 * Shows the current time as text in a TextView and keeps it current with alarm callbacks instead
 * of a handler loop. Attaching to a window starts the ticker. Each tick renders the text, then
 * asks AlarmTimer to call onAlarm at the next whole second or minute, and onAlarm runs the ticker
 * again. Detaching cancels the pending alarm. Every format, zone or locale setter picks the active
 * pattern again and re-renders at once, and all rendering reads the zone of the shared mTime
 * calendar.
 */
package com.taltato.cardwidget

import android.app.AlarmManager
import android.content.Context
import android.icu.text.DateTimePatternGenerator
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Log
import android.view.ViewDebug
import android.widget.TextView
import com.taltato.cardui.utils.ResourcesHelper
import com.taltato.cardwidget.utils.DateFormatUtils
import com.taltato.commBase.alarm.AlarmTimer
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class AodTextClock : TextView, AlarmManager.OnAlarmListener {

    /**
     * Explicit patterns from XML attributes or setters. init fills the two display patterns with
     * locale defaults when the attributes are absent.
     */
    private var mFormat12: String? = null
    private var mFormat24: String? = null
    private var mDescFormat12: String? = null
    private var mDescFormat24: String? = null

    /**
     * Replaced by createTime rather than edited, so a zone change must go through createTime to
     * affect rendering.
     */
    private lateinit var mTime: Calendar
    private var mTimeZone: String? = null
    private var mShowCurrentUserTime = false

    private var autoLocaleEnable = false
    @ViewDebug.ExportedProperty
    private var mHasSeconds = false
    private var mStopTicking = false
    /**
     * True from attach until detach, so a second attach cannot start a second chain of ticks.
     */
    private var mShouldRunTicker = false


    private var alarmTimeOut: AlarmTimer? = null
    private var alarmManager: AlarmManager? = null
    private var mRegistered = false

    @ViewDebug.ExportedProperty
    var format: CharSequence? = null
        private set
    private var mDescFormat: CharSequence? = null

    constructor(context: Context?): super(context) {
        init()
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Keys of attrMap are compared against this module's R.attr ids below, and any entry that
        // matches none of the three is ignored.
        val attrMap = ResourcesHelper.mapAttrs(
            attrs,
            mapOf(
                ResourcesHelper.getAttrId(context, "clockFormat12Hour") to R.attr.clockFormat12Hour,
                ResourcesHelper.getAttrId(context, "clockFormat24Hour") to R.attr.clockFormat24Hour,
                ResourcesHelper.getAttrId(context, "clockTimeZone") to R.attr.clockTimeZone
            )
        )
        for (entry in attrMap.entries) {
            when (entry.key) {
                R.attr.clockFormat12Hour -> {
                    mFormat12 = ResourcesHelper.getString(context, attrs, entry.value)
                }
                R.attr.clockFormat24Hour -> {
                    mFormat24 = ResourcesHelper.getString(context, attrs, entry.value)
                }
                R.attr.clockTimeZone -> {
                    mTimeZone = ResourcesHelper.getString(context, attrs, entry.value)
                }
            }
        }
        // Runs after the attributes are read, so XML patterns win over the locale defaults filled
        // in by init.
        init()
    }


    private fun init() {
        if (mFormat12 == null) {
            mFormat12 = getBestDateTimePattern("hm")
        }
        if (mFormat24 == null) {
            mFormat24 = getBestDateTimePattern("Hm")
        }

        createTime(mTimeZone)
        chooseFormat()
        val applicationContext = context.applicationContext
        alarmManager =
            applicationContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // Without the alarm service, alarmTimeOut stays null, every schedule and cancel call
        // becomes a no-op, and the text updates only on explicit refreshes.
        if (alarmManager != null) {
            alarmTimeOut = AlarmTimer(
                alarmManager!!,
                this,
                "AodTextClock",
                handler
            )
        }

    }

    private fun createTime(timeZone: String?) {
        // TimeZone.getTimeZone returns GMT for an unrecognised ID instead of failing.
        mTime = if (timeZone != null) {
            val tz = TimeZone.getTimeZone(timeZone)
            Calendar.getInstance(tz)
        } else {
            Calendar.getInstance()
        }
    }

    var format12Hour: CharSequence?
        get() = mFormat12
        set(format) {
            // Calls chooseFormat before rendering so the new pattern is shown immediately. The
            // other setters follow the same order.
            mFormat12 = format?.toString()
            chooseFormat()
            onTimeChanged()
        }

    fun setContentDescriptionFormat12Hour(format: CharSequence?) {
        mDescFormat12 = format?.toString()
        chooseFormat()
        onTimeChanged()
    }

    var format24Hour: CharSequence?
        get() = mFormat24
        set(format) {
            mFormat24 = format?.toString()
            chooseFormat()
            onTimeChanged()
        }

    fun setContentDescriptionFormat24Hour(format: String?) {
        mDescFormat24 = format
        chooseFormat()
        onTimeChanged()
    }

    fun setShowCurrentUserTime(showCurrentUserTime: Boolean) {
        mShowCurrentUserTime = showCurrentUserTime
        chooseFormat()
        onTimeChanged()
    }


    fun refreshTime() {
        onTimeChanged()
        invalidate()
    }

    private fun is24HourModeEnabled() : Boolean {
        return DateFormat.is24HourFormat(context)
    }

    // Updates the text, then schedules the next tick at the start of the next second or minute.
    private val mTicker: Runnable = object : Runnable {
        override fun run() {
            // Returning without scheduling ends the tick chain. onVisibilityChanged(true) starts a
            // new one.
            if (mStopTicking || !mShouldRunTicker) {
                return
            }
            onTimeChanged()
            val previous: Instant = mTime.toInstant()
            val zone: ZoneId = mTime.timeZone.toZoneId()
            // mTime was just set to now by onTimeChanged. With seconds, 10:15:42.300 gives a next
            // tick at 10:15:43.000. Without seconds, it gives 10:16:00.000.
            val next: ZonedDateTime = if (mHasSeconds) {
                previous.atZone(zone)
                    .plusSeconds(1)
                    .withNano(0)
            } else {
                previous.atZone(zone)
                    .plusMinutes(1)
                    .withSecond(0)
                    .withNano(0)
            }
            // For the times above, the delay is 700 ms with seconds or 17700 ms without. A
            // non-positive delay falls back to one second.
            val delay = Duration.between(previous, next.toInstant()).toMillis()
            if (delay <= 0) {
                alarmTimeOut?.schedule(1000, 1)
            } else {
                alarmTimeOut?.schedule(delay, 1)
            }
        }
    }

    fun setTimeZone(timeZone: String?) {
        mTimeZone = timeZone
        createTime(timeZone)
        onTimeChanged()
    }

    fun setAutoLocaleEnable(enable: Boolean) {
        autoLocaleEnable = enable
        onTimeChanged()
    }

    private fun chooseFormat() {
        // Reads the system 12/24-hour setting. For example, with 24-hour mode on, mFormat24 null
        // and mFormat12 "h:mm a", the 12-hour pattern is used.
        val format24Requested = is24HourModeEnabled()
        if (format24Requested) {
            format = firstNonNull(
                mFormat24,
                mFormat12,
                getBestDateTimePattern("Hm")
            )
            // The spoken description falls back to the display format when neither description
            // pattern is set.
            mDescFormat = firstNonNull(mDescFormat24, mDescFormat12, format)
        } else {
            format = firstNonNull(
                mFormat12,
                mFormat24,
                getBestDateTimePattern("hm")
            )
            mDescFormat = firstNonNull(mDescFormat12, mDescFormat24, format)
        }
        // Decides whether mTicker advances per second or per minute.
        mHasSeconds = DateFormatUtils.hasSeconds(format)
    }
    private fun getBestDateTimePattern(skeleton: String) : String {
        // The generator returns a pattern ordered and punctuated for the configuration's primary
        // locale.
        val generator = DateTimePatternGenerator.getInstance(context.resources.configuration.locale)
        return generator.getBestPattern(skeleton)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onVisibilityChanged(true)
    }

    private fun onVisibilityChanged(visible: Boolean) {
        // Acts only on a change of state, so a repeated call with the same value neither restarts
        // nor cancels anything.
        if (!mShouldRunTicker && visible) {
            mShouldRunTicker = true
            mTicker.run()
        } else if (mShouldRunTicker && !visible) {
            mShouldRunTicker = false
            alarmTimeOut?.cancel()
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Rebuilds the calendar so a changed default zone is picked up when mTimeZone is null, and
        // re-reads the 12/24-hour setting. The ticker state is left alone.
        if (isVisible) {
            createTime(mTimeZone)
            chooseFormat()
            onTimeChanged()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onVisibilityChanged(false)
    }

    private fun onTimeChanged() {
        mTime.timeInMillis = System.currentTimeMillis()
        // Display text uses English symbols unless auto locale is enabled. The content description
        // uses Android's own DateFormat with mDescFormat.
        var mClockFormatLocale = Locale.ENGLISH
        if (autoLocaleEnable) {
            mClockFormatLocale = Locale.getDefault()
        }
        val mClockFormat = SimpleDateFormat(format.toString(), mClockFormatLocale)
        // Without this, SimpleDateFormat would render in the default zone and ignore a zone set by
        // attribute or setTimeZone.
        mClockFormat.timeZone = mTime.timeZone
        val formatTime = mClockFormat.format(System.currentTimeMillis())
        text = formatTime
        contentDescription = DateFormat.format(mDescFormat, mTime)
        Log.i(TAG, "Call onTimeChanged, time = " + mTime.timeInMillis + ", text = " + text)
    }

    /**
     * AlarmTimer invokes this when a scheduled delay elapses. Running the ticker re-renders the
     * text and schedules the following tick.
     */
    override fun onAlarm() {
        Log.i(TAG, "Call onAlarm, time = " + System.currentTimeMillis() + ", Pre text = " + text)
        mTicker.run()
    }

    companion object {
        private const val TAG = "AodTextClock"
        /**
         * Returns the first of the three that is non-null, or null when all are null.
         */
        private fun firstNonNull(a: CharSequence?, b: CharSequence?, c: CharSequence?): CharSequence? {
            if (a != null) {
                return a
            }
            return b ?: c
        }
    }
}
