/*
 * Shows elapsed or remaining time as HH:MM:SS text in a TextView, refreshes it once a second, and
 * can replace it with a notice that alternates with the previous text. The public calls (setBase,
 * setFormat, start, stop, pause, setStarted) only change the base or some flags. updateRunning and
 * updateBlinkState then check those flags against window visibility and isShown, and post or
 * remove the tick and blink runnables. Both runnables repost themselves on the view, so they must
 * be removed when their conditions fail. updateText is the one place the time string is built,
 * optionally wrapped in a user format, and it also records now for the content description.
 */
package com.taltato.cardwidget

import android.content.Context
import android.content.Intent
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.net.Uri
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import java.util.Formatter
import java.util.IllegalFormatException
import java.util.Locale

class BlinkChronometer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Milliseconds between swaps of the two blink texts.
         */
        private const val BLINK_INTERVAL = 800L
        private const val TAG = "BlinkChronometer"

        const val METHOD_SET_BASE = "setBase"
        const val METHOD_SET_FORMAT = "setFormat"
        const val METHOD_START = "start"
        const val METHOD_STOP = "stop"
        const val METHOD_PAUSE = "pause"

        /**
         * Positional arguments are hours, minutes and seconds, each zero-padded to two digits;
         * hours are not capped, so 100 hours prints 100:00:00.
         */
        private const val ELAPSED_FORMAT_HHMMSS = "%1\$02d:%2\$02d:%3\$02d"
        private const val NEGATIVE_DURATION_FORMAT = "\u2212%1\$s"
        private const val MIN_IN_SEC = 60
        private const val HOUR_IN_SEC = MIN_IN_SEC * 60

    }

    /**
     * A callback that notifies when the chronometer has incremented on its own.
     */
    interface OnChronometerTickListener {
        /**
         * Notification that the chronometer has changed.
         */
        fun onChronometerTick(chronometer: BlinkChronometer?)
    }

    /**
     * The mOnChronometerTickListener will receive call backs
     */
    var onChronometerTickListener: OnChronometerTickListener? = null

    /**
     * startBlink is the request to blink, blinking is whether the blink runnable is currently
     * posted, and visible mirrors window visibility.
     */
    private var startBlink = false
    private var blinking  = false
    private var visible  = false
    private var base  = 0L
    /**
     * The last time passed to updateText, which getContentDescription reads together with base.
     */
    private var now  = 0L
    private var format:String?  = null
    private var formatter: Formatter? = null
    private var formatterLocale: Locale? = null
    private var formatBuilder: StringBuilder?  = null
    /**
     * One-slot argument array, reused on every tick, so the user format receives the time string
     * as its first argument.
     */
    private val formatterArgs = arrayOfNulls<Any>(1)
    private val recycleStrBuilder = StringBuilder(8)
    /**
     * Makes a bad format string log once rather than on every tick.
     */
    private var isLogged = false
    private var isRunning = false
    private var isStarted = false
    /**
     * originText is restored when blinking stops; showingText and prevText trade places on each
     * blink.
     */
    private var originText: CharSequence? = null
    private var showingText: CharSequence? = null
    private var prevText: CharSequence? = null

    /**
     * Sends a browsable view intent for a fixed web URI with new-document and launch-adjacent
     * flags; returns false if startActivity throws any exception.
     */
    fun isTheFinalCountDown(): Boolean {
        return try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://youtu.be/9jK-NcRmVcw")
            )
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT
                )
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Set the time that the count-up timer is in reference to.
     */
    fun setBase(base: Long, now: Long) {
        this.base = base
        // base is in elapsedRealtime milliseconds; the listener is notified before the text is
        // refreshed.
        dispatchChronometerTick()
        updateText(now)
    }

    /**
     * Sets the format string used for display.  The Chronometer will display
     * this string, with the first "%s" replaced by the current timer value
     * in "HH:MM:SS" form.
     *
     * If the format string is null, or if you never call setFormat(), the
     * Chronometer will simply display the timer value in "HH:MM:SS" form.
     *
     * @param format the format string.
     */

    fun setFormat(format: String?) {
        this.format = format
        // The builder is created once, sized to twice the length of the first non-null format, and
        // is later bound to the formatter.
        if (format != null && formatBuilder == null) {
            formatBuilder = StringBuilder(format.length * 2)
        }
    }

    /**
     * Control whether the chronometer is countings up (false) or counting down (true).
     */
    var isCountDown = false
        set(countDown) {
            field = countDown
            // Redraws at once so the change of direction shows without waiting for the next tick.
            updateText(SystemClock.elapsedRealtime())
        }

    fun start() {
        isStarted = true
        // Clearing startBlink before updateBlinkState stops any blink and restores originText;
        // updateRunning may then overwrite it with the time.
        startBlink = false
        updateBlinkState()
        updateRunning()
    }

    fun stop() {
        isStarted = false
        startBlink = false
        updateBlinkState()
        updateRunning()
    }

    /**
     * Unlike start and stop, this leaves the blink state untouched.
     */
    fun setStarted(started: Boolean) {
        isStarted = started
        updateRunning()
    }

    fun pause(notice: CharSequence?, blink:Boolean = true) {
        // Stops ticking first so that the next tick does not overwrite the notice.
        stop()
        if (notice != null) {
            startBlink = blink
            if (blink) {
                initBlinkText(notice)
            } else {
                setText(notice)
            }
            // Blinking begins only if the view is visible and shown; otherwise a later visibility
            // callback starts it.
            updateBlinkState()
        }
    }

    private fun initBlinkText(notice: CharSequence) {
        // The current text becomes both the restore value and the first showing value, and
        // prevText holds the notice, so the first swap displays the notice.
        originText = text
        showingText = text
        prevText = notice
    }

    private fun updateBlinkState() {
        // Acts only when this differs from blinking, so repeated calls never post the runnable
        // twice.
        val shouldBlinking = startBlink && visible && isShown
        if (shouldBlinking != blinking) {
            if (shouldBlinking) {
                makeTextBlink()
            } else {
                removeCallbacks(blinkRunnable)
                originText?.let {
                    setText(originText)
                }
                Log.i(TAG, "stop blinking! originText: $originText")
            }
            blinking = shouldBlinking
        }
    }

    private fun makeTextBlink() {
        // Each call swaps and then displays, so the text alternates notice, original, notice every
        // 800 ms until the callback is removed.
        swapShowingText()
        setText(showingText)
        postDelayed(blinkRunnable, BLINK_INTERVAL)
    }

    private fun swapShowingText() {
        val temp = showingText
        showingText = prevText
        prevText = temp
    }

    private val blinkRunnable: Runnable by lazy {
        Runnable {
            makeTextBlink()
        }
    }

    init {
        base = SystemClock.elapsedRealtime()
        updateText(base)
    }

    // Refreshes the display once per second while the chronometer is running.
    private val mTickRunnable = object: Runnable {
        override fun run() {
            // A post already queued when running stops finds isRunning false, so it does nothing
            // and does not repost.
            if (isRunning) {
                updateText(SystemClock.elapsedRealtime())
                dispatchChronometerTick()
                postDelayed(this, 1000)
            }
        }
    }

    @Synchronized
    private fun updateText(now:Long) {
        this.now = now
        // Example counting up with base 10000 and now 4500: -5500 ms becomes -5 after truncating
        // division, is flagged negative and shows as minus 00:00:05.
        var seconds = now - base
        if (isCountDown) {
            seconds = base - now
        }
        seconds /= 1000

        var text = ""
        var negativeFlag = false

        if (seconds < 0) {
            seconds = -seconds
            negativeFlag = true
        }
        text = formatElapsedTime(recycleStrBuilder, seconds)
        if (negativeFlag) {
            text = Formatter(Locale.getDefault()).format(NEGATIVE_DURATION_FORMAT,text).toString()
        }
        format?.let {
            val loc = Locale.getDefault()
            // The formatter writes into formatBuilder and is rebuilt only when the default locale
            // changes.
            if (formatter == null || loc != formatterLocale) {
                formatterLocale = loc
                formatter = Formatter(formatBuilder, loc)
            }
            // formatBuilder is non-null here because setFormat creates it whenever it stores a
            // non-null format; clearing it keeps the previous tick's output out.
            formatBuilder!!.setLength(0)
            formatterArgs[0] = text
            try {
                formatter!!.format(format, *formatterArgs)
                text = formatBuilder.toString()
            } catch (e: IllegalFormatException) {
                if (!isLogged) {
                    Log.w(TAG, "Illegal format string: $format")
                    isLogged = true
                }
            }
        }
        setText(text)
    }

    fun dispatchChronometerTick() {
        onChronometerTickListener?.onChronometerTick(this)
    }

    private fun formatElapsedTime(recycle: StringBuilder?, elapsedSeconds: Long): String {
        // Example 3725 s: hours 1 leaves 125, then minutes 2 leaves 5, giving 01:02:05.
        var seconds = elapsedSeconds
        var hours = 0L
        var minutes = 0L

        if (seconds >= HOUR_IN_SEC) {
            hours = seconds / HOUR_IN_SEC
            seconds -= hours * HOUR_IN_SEC
        }
        if (seconds >= MIN_IN_SEC) {
            minutes = seconds / MIN_IN_SEC
            seconds -= minutes * MIN_IN_SEC
        }
        val sb = if (recycle == null) {
            StringBuilder(8)
        } else recycle.apply { setLength(0) }

        return Formatter(sb, Locale.getDefault())
            .format(ELAPSED_FORMAT_HHMMSS, hours, minutes, seconds)
            .toString()
    }

    private fun updateRunning() {
        // Uses the same visibility conditions as blinking; ticks fall every 1000 ms from the
        // moment running starts, not on whole seconds of base.
        val running = visible && isStarted && isShown
        if (running != isRunning) {
            if (running) {
                updateText(SystemClock.elapsedRealtime())
                dispatchChronometerTick();
                postDelayed(mTickRunnable, 1000);
            } else {
                removeCallbacks(mTickRunnable);
            }
            isRunning = running;
        }
    }

    override fun getContentDescription(): CharSequence {
        // Uses now from the last updateText call rather than the current clock; formatDuration
        // drops the sign.
        val duration = now - base
        return formatDuration(duration)
    }

    private fun formatDuration(ms:Long): String {
        // Example 3725000 ms gives 1 hour, 2 minutes, 5 seconds. Zero hours or minutes are
        // omitted, but seconds are always added, so 0 ms still yields a seconds measure.
        var duration = (ms / 1000).toInt()
        if (duration < 0) duration = -duration
        var h:Int = 0
        var m:Int = 0
        var s:Int = 0
        if (duration >= 3600) {
            h = duration / 3600
            duration -= h * 3600
        }
        if (duration >= 60) {
            m = duration / 60
            duration -= m * 60
        }
        s = duration

        // The wide width spells out the unit names in the default locale.
        return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE).run {
            val measure = mutableListOf<Measure>().apply {
                if (h > 0) add(Measure(h, MeasureUnit.HOUR))
                if (m > 0) add(Measure(m, MeasureUnit.MINUTE))
                add(Measure(s, MeasureUnit.SECOND))
            }.toTypedArray()
            formatMeasures(*measure)
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return BlinkChronometer::class.java.name
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing visible makes both update calls remove their runnables.
        visible = false
        updateBlinkState()
        updateRunning()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        visible = visibility == VISIBLE
        updateBlinkState()
        updateRunning()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // A visibility change on this view or an ancestor can change isShown, so both states are
        // checked again.
        updateBlinkState()
        updateRunning()
    }


}
