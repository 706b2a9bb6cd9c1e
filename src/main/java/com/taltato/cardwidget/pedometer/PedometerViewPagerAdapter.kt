/*
 * Feeds a RecyclerView pager with three kinds of page, chosen only by position. Position 0 shows a
 * figure walking along a progress track, position 1 shows today's step count and a seven-day
 * average, and every later position shows a monthly calendar. Callers set the colors, strings,
 * shapes and the width and height ratios first, because each view holder reads them once when it
 * is created and scales design sizes by the ratios. Data then arrives through updateAllData or
 * updateDataExcludeMonthStepsList. The walking page reads its data from the first list entry
 * through getWalkingData, and flags on that WalkingData drive two value animators and a frame
 * animation.
 */
package com.taltato.cardwidget.pedometer

import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.taltato.cardwidget.R

import java.text.DecimalFormat

class PedometerViewPagerAdapter : RecyclerView.Adapter<ViewHolder>() {
    companion object {
        const val TAG = "PedometerAdapter"

        /**
         * These values serve both as fixed page positions and as view types: getItemViewType maps
         * positions 0 and 1 to themselves and any other position to the calendar type.
         */
        const val PEDOMETER_WALKING_VIEW = 0
        const val PEDOMETER_DIGITAL_VIEW = 1
        const val PEDOMETER_CALENDAR_VIEW = 2
        const val MARK_PERCENT = "%"

        /**
         * Duration in milliseconds shared by the progress animator, the figure animator and the
         * delay after which startWalking stops the frame animation, so all three end together.
         */
        private const val FRAME_ANIM_EXECUTION_CYCLE = 5050L
        /**
         * Passed to setHumanProgress once the goal is reached, which places the figure halfway
         * along its range.
         */
        private const val FLOAT_50 = 50f
        /**
         * The DESIGN_ values are layout sizes in design units; multiplying them by widthRatio or
         * heightRatio gives pixels.
         */
        private const val DESIGN_COMMON_MARGIN = 16
        private const val DESIGN_LEFT_GAP = 8
        private const val DESIGN_TOTAL_WIDTH = 172
        private const val DESIGN_HUMAN_WIDTH = 24
        private const val DESIGN_HUMAN_HEIGHT = 34
        private const val DESIGN_WALKING_PROGRESS_HEIGHT = 4
        private const val DESIGN_PERCENT_MARGIN_TOP = 16
    }

    /**
     * Colors default to -0x1, which as an ARGB int is opaque white, until the host sets them.
     */
    var goalNotReachedColor = -0x1
    var goalReachedColor = -0x1
    var currentDayColor = -0x1
    var weeklyDesColor = -0x1
    var commonTextColor = -0x1
    var leftCircleColor = -0x1
    var rightDotColor = -0x1
    /**
     * When set, this single drawable becomes the figure's background in each walking holder
     * created afterwards. startWalking casts the background to AnimationDrawable in either case.
     */
    var bgHuman: AnimationDrawable? = null
    var totalTodayDesStr: String? = null
    var sevenDayAverageDesStr: String? = null
    /**
     * Shape values are passed to the calendar only when they are non-null.
     */
    var goalNotReachedShape: Int? = null
    var goalReachedShape: Int? = null
    var currentDayShape: Int? = null
    /**
     * Compared with 1 by isAod; that mode snaps progress instead of animating it and freezes the
     * frame animation.
     */
    var containerType: Int = 0

    private val digitalFormat = DecimalFormat().apply {
        applyPattern("#,###")
    }
    /**
     * Index 0 is expected to hold WalkingData, index 1 DigitalData and the rest MonthStepsData. A
     * holder whose entry has another type leaves its views unchanged.
     */
    var pedometerDataList: MutableList<PedometerData> = ArrayList()
    /**
     * Holds the most recently bound walking holder; onBindViewHolder sets it.
     */
    var walkingViewHolder: PedometerWalkingViewHolder? = null
    /**
     * Set these before any holder is created, because each holder's init block reads them once.
     * Only the calendar's bind rereads widthRatio later.
     */
    private var widthRatio = 0f
    private var heightRatio: Float = 0f

    fun setWidthRatio(widthRatio: Float) {
        this.widthRatio = widthRatio
    }

    fun setHeightRatio(heightRatio: Float) {
        this.heightRatio = heightRatio
    }

    /**
     * Keeps the caller's list object itself, so later edits the caller makes to that list are
     * visible to the adapter even without a notify.
     */
    fun updateAllData(pedometerDatas: MutableList<PedometerData>) {
        pedometerDataList = pedometerDatas
        notifyDataSetChanged()
    }

    /**
     * Overwrites entries in place starting at index 0, so the incoming list must not be longer
     * than the current one, or set fails on an index past the end. Only those positions are
     * rebound: passing two items refreshes the walking and digital pages and leaves the calendar
     * pages untouched.
     */
    fun updateDataExcludeMonthStepsList(pedometerDatas: List<PedometerData>) {
        for (index in pedometerDatas.indices) {
            pedometerDataList[index] = pedometerDatas[index]
        }
        notifyItemRangeChanged(
            PEDOMETER_WALKING_VIEW,
            pedometerDatas.size
        )
    }

    /**
     * Returns the first entry only when it is WalkingData, and null for an empty list or any other
     * type. The walking holder and its animator listeners call this on each use instead of caching
     * the object, so they follow whatever sits at index 0 at that moment.
     */
    fun getWalkingData(): WalkingData? {
        if (pedometerDataList.size > 0) {
            var data = pedometerDataList[0]
            if (data is WalkingData) {
                return data
            }
        }
        return null
    }

    fun isAod(): Boolean {
        return containerType == 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            PEDOMETER_WALKING_VIEW -> PedometerWalkingViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.pedometer_walking, parent, false)
            )

            PEDOMETER_DIGITAL_VIEW -> {
                PedometerDigitalViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.pedometer_digital, parent, false)
                )
            }

            PEDOMETER_CALENDAR_VIEW -> PedometerCalendarViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.pedometer_calendar, parent, false)
            )

            else -> throw Exception("PedometerViewPagerAdapter no such viewType!!!")
        }
    }

    /**
     * Calendar and digital holders get the entry at their own position. The walking holder fetches
     * index 0 itself and is remembered in walkingViewHolder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            PEDOMETER_WALKING_VIEW -> {
                val pedometerWalkingViewHolder = holder as PedometerWalkingViewHolder
                walkingViewHolder = pedometerWalkingViewHolder
                walkingViewHolder?.bindData()
            }

            PEDOMETER_CALENDAR_VIEW -> {
                (holder as PedometerCalendarViewHolder).bindData(pedometerDataList[position])
            }

            PEDOMETER_DIGITAL_VIEW -> {
                (holder as PedometerDigitalViewHolder).bindData(pedometerDataList[position])
            }
        }
    }

    override fun getItemCount(): Int = pedometerDataList.size

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            PEDOMETER_WALKING_VIEW -> PEDOMETER_WALKING_VIEW
            PEDOMETER_DIGITAL_VIEW -> PEDOMETER_DIGITAL_VIEW
            else -> PEDOMETER_CALENDAR_VIEW
        }
    }

    /**
     * Pushes the ratio, colors and shapes into the calendar view on every bind, then hands it the
     * month list. Unlike the other holders, it therefore picks up style changes made after
     * creation on its next bind.
     */
    inner class PedometerCalendarViewHolder(itemView: View) : ViewHolder(itemView) {
        private val pedometerCalendar: PedometerCalendarView =
            itemView.requireViewById(R.id.pedometer_calendar)

        fun bindData(data: PedometerData) {
            if (data is MonthStepsData) {
                pedometerCalendar.setFixRatio(widthRatio)
                pedometerCalendar.setCurrentDayColor(currentDayColor)
                pedometerCalendar.setGoalReachedColor(goalReachedColor)
                pedometerCalendar.setGoalNotReachedColor(goalNotReachedColor)
                pedometerCalendar.setWeeklyDesColor(weeklyDesColor)
                // Null shapes are skipped, which leaves the calendar's current shape as it is.
                goalNotReachedShape?.let {
                    pedometerCalendar.setGoalNotReachedShape(it)
                }
                goalReachedShape?.let {
                    pedometerCalendar.setGoalReachedShape(it)
                }
                currentDayShape?.let {
                    pedometerCalendar.setCurrentDayShape(it)
                }
                pedometerCalendar.onDataChanged(data.monthStepsList)
            }
        }
    }

    /**
     * Styling and sizing happen once in init, using the adapter fields as they are at creation
     * time; bindData only rewrites the four text values.
     */
    inner class PedometerDigitalViewHolder(itemView: View) : ViewHolder(itemView) {
        private val todayStepsValue: TextView = itemView.requireViewById(R.id.today_steps_value_txt)
        private val todayStepsDes: TextView = itemView.requireViewById(R.id.today_steps_des_txt)
        private val todayStepsReachPercent: TextView =
            itemView.requireViewById(R.id.today_steps_reach_percent_txt)
        private val sevenDayAverageValue: TextView =
            itemView.requireViewById(R.id.seven_day_average_value_txt)
        private val sevenDayAverageReachPercent: TextView =
            itemView.requireViewById(R.id.seven_day_average_reach_percent_txt)
        private val sevenDayAverageDes: TextView = itemView.requireViewById(R.id.seven_day_average_des_txt)
        private val todayStepsLayout: LinearLayout = itemView.requireViewById(R.id.ll_today_steps)
        private val sevenDaysStepsLayout: LinearLayout = itemView.requireViewById(R.id.ll_seven_day_average_steps)

        init {
            todayStepsDes.text = totalTodayDesStr
            sevenDayAverageDes.text = sevenDayAverageDesStr
            todayStepsValue.setTextColor(commonTextColor)
            todayStepsDes.setTextColor(commonTextColor)
            todayStepsReachPercent.setTextColor(commonTextColor)
            sevenDayAverageValue.setTextColor(commonTextColor)
            sevenDayAverageReachPercent.setTextColor(commonTextColor)
            sevenDayAverageDes.setTextColor(commonTextColor)
            // Sizes are raw pixels scaled by width: with widthRatio 2, the values render at 60 px
            // and the smaller labels at 22 px.
            todayStepsValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                widthRatio * 30f
            )
            sevenDayAverageValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                widthRatio * 30f
            )
            todayStepsReachPercent.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                widthRatio * 11f
            )
            sevenDayAverageReachPercent.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                widthRatio * 11f
            )
            sevenDayAverageDes.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                widthRatio * 11f
            )
            todayStepsDes.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                widthRatio * 11f
            )
            setViewMargin()
        }

        private fun setViewMargin() {
            // Margins scale by height: with heightRatio 1.5, realMargin is 24 px and
            // realQuarterMargin is 6 px. Each of these views must sit in a RelativeLayout, or the
            // casts below throw ClassCastException.
            val realMargin = (DESIGN_COMMON_MARGIN * heightRatio).toInt()
            val realQuarterMargin = (DESIGN_WALKING_PROGRESS_HEIGHT * heightRatio).toInt()
            var layoutParams = todayStepsLayout.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(realMargin, realQuarterMargin, realMargin, 0)
            // Assigning layoutParams back makes the view request a new layout with the changed
            // margins.
            todayStepsLayout.layoutParams = layoutParams

            layoutParams = sevenDaysStepsLayout.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(realMargin, 0, realMargin, realMargin)
            sevenDaysStepsLayout.layoutParams = layoutParams

            layoutParams = todayStepsValue.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(realMargin, realMargin, realMargin, 0)
            todayStepsValue.layoutParams = layoutParams

            layoutParams = sevenDayAverageValue.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(realMargin, 0, realMargin, realQuarterMargin)
            sevenDayAverageValue.layoutParams = layoutParams
        }

        fun bindData(data: PedometerData) {
            if (data is DigitalData) {
                // digitalFormat groups thousands with the default locale's separator; for example,
                // 12345 becomes 12,345 in an English locale.
                todayStepsValue.text = digitalFormat.format(data.stepCounter)
                sevenDayAverageValue.text = digitalFormat.format(data.sevenDayAverage)
                // A percent label stays blank when its count is zero or less, so no 0% label is
                // shown.
                todayStepsReachPercent.text =
                    if (data.stepCounter > 0) "${data.todayPercent}$MARK_PERCENT" else ""
                sevenDayAverageReachPercent.text =
                    if (data.sevenDayAverage > 0) "${data.sevenDayPercent}$MARK_PERCENT" else ""
            }
        }
    }

    /**
     * Places the figure along a horizontal track through translationX. leftGap is the offset at
     * 0%, and walkingRange is the distance the figure covers from 0% to 100%.
     */
    inner class PedometerWalkingViewHolder(itemView: View) : ViewHolder(itemView) {
        private val walkingBgView: PedometerWalkingBgView =
            itemView.requireViewById(R.id.walking_bg_view)
        private val humanView: ImageView = itemView.requireViewById(R.id.human_view)

        private val todayPercent: TextView = itemView.requireViewById(R.id.tv_today_percent)

        /**
         * Main-thread handler used only to stop the frame animation after one cycle.
         */
        private val handler: Handler = Handler(Looper.getMainLooper())
        private val leftGap: Float
        private val walkingRange: Float
        /**
         * Stays false until the first posted bind reads the layout direction, so the placement
         * made in init is always left-to-right.
         */
        private var isRtl = false
        private var bgAnimator: ValueAnimator? = null
        private var humanAnimator: ValueAnimator? = null

        init {
            val realHumanWidth = DESIGN_HUMAN_WIDTH
            val realWidth = (realHumanWidth * widthRatio).toInt()
            var layoutParam = humanView.layoutParams as RelativeLayout.LayoutParams
            layoutParam.width = realWidth
            layoutParam.height = (DESIGN_HUMAN_HEIGHT * heightRatio).toInt()
            humanView.layoutParams = layoutParam
            bgHuman?.let {
                humanView.background = it
            }

            todayPercent.setTextColor(leftCircleColor)
            layoutParam = todayPercent.layoutParams as RelativeLayout.LayoutParams
            layoutParam.topMargin = (DESIGN_PERCENT_MARGIN_TOP * heightRatio).toInt()
            todayPercent.layoutParams = layoutParam

            layoutParam = walkingBgView.layoutParams as RelativeLayout.LayoutParams
            layoutParam.height = (DESIGN_WALKING_PROGRESS_HEIGHT * heightRatio).toInt()
            walkingBgView.layoutParams = layoutParam
            walkingBgView.init(realWidth, leftCircleColor, rightDotColor)

            // These must be assigned before the setHumanProgress call below, which reads them.
            // With widthRatio 2, realWidth is 48, leftGap is 16 and walkingRange is 156*2-48 = 264
            // px.
            leftGap = DESIGN_LEFT_GAP * widthRatio
            walkingRange = (DESIGN_TOTAL_WIDTH - DESIGN_COMMON_MARGIN) * widthRatio - realWidth
            setHumanProgress(0f)
        }

        /**
         * Hides the track once the goal is met, then defers the rest with post. The posted block
         * runs on the UI thread once the view is attached; it resolves RTL, mirrors the figure and
         * calls update.
         */
        fun bindData() {
            val walkingData = getWalkingData()
            walkingData?.let {
                walkingBgView.visibility =
                    if (walkingData.walkingPercent >= 100) View.INVISIBLE else View.VISIBLE
                walkingBgView.post {
                    humanView.visibility = View.VISIBLE
                    isRtl = isRtl(walkingBgView.context)
                    if (isRtl) {
                        // Rotating 180 degrees about the Y axis mirrors the figure so it faces the
                        // reversed walking direction.
                        humanView.rotationY = 180f
                    }
                    walkingBgView.refreshRtl(isRtl)
                    update()
                }
            }

        }

        /**
         * Consumes one-shot flags on the WalkingData. isJustWalking starts the frame animation
         * once and is cleared either way, and refreshProgress gates a progress update and is
         * cleared before that update runs. At 100 percent or more, any running animators are
         * cancelled and the completed layout is shown.
         */
        private fun update() {
            val walkingData = getWalkingData()
            walkingData?.let {
                if (it.isJustWalking && it.isAnimateValid) {
                    startWalking()
                }
                it.isJustWalking = false
                if (it.walkingPercent >= 100) {
                    bgAnimator?.cancel()
                    humanAnimator?.cancel()
                    updateAfterComplete(it.walkingPercent)
                    it.currentProgress = it.walkingPercent
                } else {
                    if (it.refreshProgress) {
                        it.refreshProgress = false
                        val startProgress =
                            if (it.walkingPercent - it.currentProgress >= 5 && !isAod()) {
                                it.currentProgress
                            } else {
                                -1
                            }
                        updateBeforeComplete(startProgress)
                    }
                }
            }
        }

        // A negative start progress jumps straight to the current percent without animating
        private fun updateBeforeComplete(animStartProgress: Int = -1) {
            val walkingData = getWalkingData()
            walkingData?.let {
                // Clears any lift left by updateAfterComplete for percents above 100.
                if (humanView.translationY != 0f) {
                    humanView.translationY = 0f
                }
                walkingBgView.visibility = View.VISIBLE
                todayPercent.visibility = View.INVISIBLE
                if (animStartProgress < 0) {
                    bgAnimator?.cancel()
                    humanAnimator?.cancel()
                    setHumanProgress(it.walkingPercent.toFloat())
                    walkingBgView.setProgress(it.walkingPercent)
                    it.currentProgress = it.walkingPercent
                    return
                }

                // While an earlier progress animation is still running, the method returns here
                // without starting a new one or calling startWalking.
                val currentAnimator =
                    if (bgAnimator?.isRunning == true) bgAnimator else null
                if (currentAnimator != null) {
                    return
                }
                // Both animators run linearly for 5050 ms from the same start to the same end,
                // which keeps the track and the figure in step. This int animator also records
                // currentProgress on every frame, so a later update can animate from the point
                // this one reached.
                bgAnimator = ValueAnimator.ofInt(animStartProgress, it.walkingPercent)
                bgAnimator?.let { animator ->
                    animator.duration = FRAME_ANIM_EXECUTION_CYCLE
                    animator.interpolator = LinearInterpolator()
                    animator.addUpdateListener { animation: ValueAnimator ->
                        val value = animation.animatedValue as Int
                        walkingBgView.setProgress(value)
                        // Fetched again on every frame, so the write goes to whatever WalkingData
                        // is at index 0 now.
                        getWalkingData()?.let {
                            it.currentProgress = value
                        }
                    }
                    animator.start()
                }

                humanAnimator = ValueAnimator.ofFloat(
                    animStartProgress.toFloat(),
                    it.walkingPercent.toFloat()
                )
                humanAnimator?.apply {
                    duration = FRAME_ANIM_EXECUTION_CYCLE
                    interpolator = LinearInterpolator()
                    addUpdateListener { animation: ValueAnimator ->
                        val value = animation.animatedValue as Float
                        setHumanProgress(value)
                    }
                    start()
                }
                startWalking()
            }

        }

        /**
         * The parameter shadows the TextView field, hence this.todayPercent for the view. Above
         * 100, the percent text shows and the figure is lifted by 21*heightRatio px, for example
         * 42 px at ratio 2. At exactly 100, the label leaves the layout and the figure stays on
         * its line.
         */
        private fun updateAfterComplete(todayPercent: Int) {
            walkingBgView.visibility = View.INVISIBLE
            if (todayPercent > 100) {
                this.todayPercent.visibility = View.VISIBLE
                this.todayPercent.text = "$todayPercent%"
                humanView.translationY = -21 * heightRatio
            } else {
                this.todayPercent.visibility = View.GONE
                humanView.translationY = 0f
            }
            // Parks the figure halfway along its range in both cases.
            setHumanProgress(FLOAT_50)
        }

        /**
         * Maps a 0 to 100 percent to an offset. With leftGap 16 and walkingRange 264, a value of
         * 50 gives 16 + 132 = 148 px, which becomes -148 in RTL so the figure moves the other way.
         */
        private fun setHumanProgress(value: Float) {
            humanView.translationX =
                if (isRtl) -(leftGap + walkingRange * value / 100) else (leftGap + walkingRange * value / 100)
        }

        private fun startWalking() {
            // In isAod mode, the frame animation is stopped and held on its first frame instead of
            // running. humanView.background must be an AnimationDrawable, or the casts here throw.
            if (isAod()) {
                val bgHuman = humanView.background as AnimationDrawable
                bgHuman.stop()
                bgHuman.selectDrawable(0)
                return
            }
            val bgHuman = humanView.background as AnimationDrawable
            if (!bgHuman.isRunning) {
                bgHuman.start()
            }
            Log.d(TAG, "startWalking $handler, $bgHuman")
            // Runnables posted with postDelayed carry message code 0, so this drops a stop still
            // pending from an earlier call, and each call restarts the 5050 ms countdown from now.
            handler.removeMessages(0)
            // Stops the frame animation after the same span the value animators run, then resets
            // it to frame 0 so the figure rests on its first frame.
            handler.postDelayed({
                bgHuman.stop()
                bgHuman.selectDrawable(0)
                Log.d(TAG, "stopWalking $handler, $bgHuman")
            }, FRAME_ANIM_EXECUTION_CYCLE)
        }
    }
}
