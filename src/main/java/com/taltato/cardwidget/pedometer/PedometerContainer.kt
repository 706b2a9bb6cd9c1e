/*
 * Shows pedometer data as a swipeable pager of walking progress, step figures and a month step
 * list, with an animation screen and an error text screen as alternatives. Bundles arrive through
 * onDataChanged and are copied into companion fields shared by every instance, and showPageState
 * picks a screen from the integer page state. showAnim starts a frame animation and posts message
 * 1 for 2550 ms later. Until that message is handled or removed, the pager stays hidden and
 * walking-progress refreshes are held back. Page selections and animation ends are reported back
 * through callRemoteService, and visibility changes cancel a running animation.
 */
package com.taltato.cardwidget.pedometer

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.taltato.cardui.utils.ResourcesHelper
import com.taltato.cardui.utils.ResourcesHelper.Companion.getAttrId
import com.taltato.cardui.utils.ResourcesHelper.Companion.getColor
import com.taltato.cardui.utils.ResourcesHelper.Companion.getDrawable
import com.taltato.cardui.utils.ResourcesHelper.Companion.getInt
import com.taltato.cardui.utils.ResourcesHelper.Companion.getString
import com.taltato.cardwidget.NTPageIndicatorDot
import com.taltato.cardwidget.R
import com.taltato.cardwidget.RemoteServiceView
import com.taltato.commBase.utils.IO_SCOPE

import kotlinx.coroutines.launch

/**
 * Layout attributes are read once in the constructor; all later state changes come from Bundles
 * passed to onDataChanged or replayed in onAttachedToWindow.
 */
class PedometerContainer : RemoteServiceView {

    private val TAG = "PedometerContainer"

    private val gson = Gson()

    /**
     * These fields hold the most recent Bundle values for every instance in the process, so a
     * newly attached container can redraw the last state without waiting for new data. A page
     * state of -1 matches no branch of showPageState, so nothing is drawn before the first Bundle.
     */
    companion object {

        // Compared with containerType in isAod. In that mode animations are stopped rather than
        // started, and a pending animation end is completed at once when normal data arrives.
        const val AOD_MODE = 1
        const val NORMAL_MODE = 0

        private var sharedPageState: Int = -1
        private var sharedAnimType: Int = -1
        private var sharedIsJustWalking: Boolean = false
        private var sharedStepCounter: Int = 0
        private var sharedTodayPercent: Int = 0
        private var sharedSevenDayAverage: Int = 0
        private var sharedSevenDayPercent: Int = 0
        private var sharedMonthStepsListJson: String? = null
    }

    /**
     * Built in the constructor; it also holds the WalkingData and the walking view holder that the
     * progress refresh methods update.
     */
    private lateinit var pedometerViewPagerAdapter: PedometerViewPagerAdapter
    /**
     * True while this view is reported visible; it gates the animation-end callback, walking
     * refreshes and whether the walking page may animate.
     */
    private var isResumed = true

    private lateinit var pedometerViewpager: ViewPager2
    private lateinit var pedometerAnimIv: ImageView
    private lateinit var pedometerAbnormalTxt: TextView
    private lateinit var pedometerPageIndicator: NTPageIndicatorDot

    private var walkingAnimRes: Drawable? = null
    private var reachGoalAnimRes: Drawable? = null
    private var noPermissionDes: String? = null
    private var noDataDes: String? = null

    /**
     * The last month list that parsed successfully, used when a Bundle lacks the list or carries
     * JSON that fails to parse; it starts with one entry built from getTodayTimeMillis so the
     * third page always has data.
     */
    private var lastMonthStepsData: MonthStepsData = MonthStepsData(mutableListOf(PedometerStepsInfo(getTodayTimeMillis(), -1, 0)))

    private var containerType: Int = NORMAL_MODE

    /**
     * Only 0 makes the error text clickable to open the configuration screen.
     */
    private var isSupportAod: Int = 0

    // Message 1 marks the end of the page animation started in showAnim
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the view changes here happen on the UI thread. The pager is
        // shown again and the animation view hidden even when the container is not resumed; only
        // the service call and the walking refresh are skipped then.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                setViewPagerShow(true)
                pedometerAnimIv.visibility = View.GONE
                if (isResumed) {
                    // obj carries the animateType passed to showAnim, so 1 means the goal
                    // animation and 2 the walking one.
                    val animationType = msg.obj as Int
                    IO_SCOPE.launch {
                        callRemoteService(
                            Bundle().apply {
                                putString("method_page_changed", "method_animation_end")
                                putInt("key_animation_flag", animationType)
                            }
                        )
                    }
                    // Uses the default todayPercent of -1, so the stored percent is kept and only
                    // the refresh rules apply.
                    maybeUpdateWalkingPercent(pedometerViewpager.currentItem)
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Every attribute value starts from a fallback such as white or null and is overwritten only
     * when attrs is not null and the mapping yields that attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        var leftCircleColor = Color.WHITE
        var rightDotColor = Color.WHITE
        var bgHuman: AnimationDrawable? = null
        var goalNotReachedColor = Color.WHITE
        var goalReachedColor = Color.WHITE
        var currentDayColor = Color.WHITE
        var weeklyDesColor = Color.WHITE
        var totalTodayDes: String? = null
        var sevenDayAverageDes: String? = null
        var commonTextColor = Color.WHITE
        var currentDayShape: Int? = null
        var goalReachedShape: Int? = null
        var goalNotReachedShape: Int? = null

        // mapAttrs pairs each attribute id, looked up by name through getAttrId, with the local
        // R.attr id, and the when below dispatches on the local id to read the value.
        ResourcesHelper.mapAttrs(attrs, mapOf(
            getAttrId(context, "leftCircleColor") to R.attr.leftCircleColor,
            getAttrId(context, "rightDotColor") to R.attr.rightDotColor,
            getAttrId(context, "human") to R.attr.human,
            getAttrId(context, "goalNotReachedColor") to R.attr.goalNotReachedColor,
            getAttrId(context, "goalReachedColor") to R.attr.goalReachedColor,
            getAttrId(context, "currentDayColor") to R.attr.currentDayColor,
            getAttrId(context, "weeklyDesColor") to R.attr.weeklyDesColor,
            getAttrId(context, "totalTodayDes") to R.attr.totalTodayDes,
            getAttrId(context, "sevenDayAverageDes") to R.attr.sevenDayAverageDes,
            getAttrId(context, "commonTextColor") to R.attr.commonTextColor,
            getAttrId(context, "walkingAnimRes") to R.attr.walkingAnimRes,
            getAttrId(context, "reachGoalAnimRes") to R.attr.reachGoalAnimRes,
            getAttrId(context, "noPermissionDes") to R.attr.noPermissionDes,
            getAttrId(context, "noDataDes") to R.attr.noDataDes,
            getAttrId(context, "goalNotReachedShape") to R.attr.goalNotReachedShape,
            getAttrId(context, "goalReachedShape") to R.attr.goalReachedShape,
            getAttrId(context, "currentDayShape") to R.attr.currentDayShape,
            getAttrId(context, "containerUiType") to R.attr.containerUiType,
            getAttrId(context, "isSupportAod") to R.attr.isSupportAod,
        )).entries.forEach { entry ->
            when (entry.key) {
                R.attr.leftCircleColor -> if (attrs != null) leftCircleColor = getColor(context, attrs, entry.value)
                R.attr.rightDotColor -> if (attrs != null) rightDotColor = getColor(context, attrs, entry.value)
                // Whatever getDrawable returns here is cast to AnimationDrawable, so the human
                // attribute has to resolve to an animation-list drawable.
                R.attr.human -> if (attrs != null) bgHuman = getDrawable(context, attrs, entry.value) as AnimationDrawable
                R.attr.goalNotReachedColor -> if (attrs != null) goalNotReachedColor = getColor(context, attrs, entry.value)
                R.attr.goalReachedColor -> if (attrs != null) goalReachedColor = getColor(context, attrs, entry.value)
                R.attr.currentDayColor -> if (attrs != null) currentDayColor = getColor(context, attrs, entry.value)
                R.attr.weeklyDesColor -> if (attrs != null) weeklyDesColor = getColor(context, attrs, entry.value)
                R.attr.totalTodayDes -> if (attrs != null) totalTodayDes = getString(context, attrs, entry.value)
                R.attr.sevenDayAverageDes -> if (attrs != null) sevenDayAverageDes = getString(context, attrs, entry.value)
                R.attr.commonTextColor -> if (attrs != null) commonTextColor = getColor(context, attrs, entry.value)
                R.attr.walkingAnimRes -> if (attrs != null) walkingAnimRes = getDrawable(context, attrs, entry.value)
                R.attr.reachGoalAnimRes -> if (attrs != null) reachGoalAnimRes = getDrawable(context, attrs, entry.value)
                R.attr.noPermissionDes -> if (attrs != null) noPermissionDes = getString(context, attrs, entry.value)
                R.attr.noDataDes -> if (attrs != null) noDataDes = getString(context, attrs, entry.value)
                // The three shape values fall back to 3 when the attribute gives none.
                R.attr.goalNotReachedShape -> if (attrs != null) goalNotReachedShape = getInt(context, attrs, entry.value, 3)
                R.attr.goalReachedShape -> if (attrs != null) goalReachedShape = getInt(context, attrs, entry.value, 3)
                R.attr.currentDayShape -> if (attrs != null) currentDayShape = getInt(context, attrs, entry.value, 3)
                R.attr.containerUiType -> if (attrs != null) containerType = getInt(context, attrs, entry.value, NORMAL_MODE)
                R.attr.isSupportAod -> if (attrs != null) isSupportAod = getInt(context, attrs, entry.value, 0)
            }
        }

        // Inflated without attaching, so the views can be looked up and configured before addView
        // puts the tree into this container.
        val rootView = LayoutInflater.from(context).inflate(R.layout.pedometer_container, this, false).apply {

            pedometerViewpager = requireViewById(R.id.pedometer_viewpager)

            pedometerAnimIv = requireViewById(R.id.pedometer_anim_iv)
            pedometerAbnormalTxt = requireViewById(R.id.abnormal_txt)
            pedometerAbnormalTxt.setTextColor(commonTextColor)

            if (isSupportAod == 0) {
                // Starting an activity from a View's context needs FLAG_ACTIVITY_NEW_TASK when
                // that context is not an Activity; CLEAR_TOP closes activities above an existing
                // instance of the target instead of stacking another.
                pedometerAbnormalTxt.setOnClickListener() {
                    val intent = Intent("com.taltato.action.PEDOMETER_WIDGET_CONFIGURE").apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addCategory(Intent.CATEGORY_DEFAULT)
                    }
                    context.startActivity(intent)
                }
            }

            // The adapter receives all styling read from attrs, plus the container type, before it
            // is attached to the pager.
            pedometerViewPagerAdapter = PedometerViewPagerAdapter().apply {
                this.leftCircleColor = leftCircleColor
                this.rightDotColor = rightDotColor
                this.bgHuman = bgHuman
                this.commonTextColor = commonTextColor
                this.goalNotReachedColor = goalNotReachedColor
                this.goalReachedColor = goalReachedColor
                this.currentDayColor = currentDayColor
                this.weeklyDesColor = weeklyDesColor
                this.totalTodayDesStr = totalTodayDes
                this.sevenDayAverageDesStr = sevenDayAverageDes
                this.currentDayShape = currentDayShape
                this.goalReachedShape = goalReachedShape
                this.goalNotReachedShape = goalNotReachedShape
                this.containerType = this@PedometerContainer.containerType
            }
            pedometerViewpager.setPageTransformer(MarginPageTransformer(0))
            pedometerViewpager.setAdapter(pedometerViewPagerAdapter)
            // Each selected page refreshes the walking progress and reports the position to the
            // remote service. For percents under 100, that refresh only takes effect on page 0.
            pedometerViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    maybeUpdateWalkingPercent(position)
                    callRemoteService(Bundle().apply {
                        putString(
                            "method_page_changed",
                            "method_page_selected"
                        )
                        putInt("key_selected_position", position)
                    })
                }
            })
            pedometerPageIndicator = requireViewById(R.id.pedometer_page_indicator)
            pedometerPageIndicator.setPageListener(R.id.pedometer_viewpager)
        }

        addView(rootView)

    }

    /**
     * Sizes scale linearly against a divisor of 172: a 344 px tall view gives ratio 2 and a 40 px
     * error text. The animation view takes both its width and its height from the view width, so a
     * 172 px wide view gets a 96 by 28 px image.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val ratio = height / 172f
        pedometerAbnormalTxt.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            20 * ratio
        )

        val layoutParams =
            pedometerAnimIv.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = (this.width * 0.55813956f).toInt()
        layoutParams.height = (this.width * 0.1627907f).toInt()
        pedometerAnimIv.layoutParams = layoutParams

        pedometerViewPagerAdapter.setWidthRatio(width / 172f)
        pedometerViewPagerAdapter.setHeightRatio(height / 172f)
    }

    /**
     * Missing keys read as 0, false or null, so a Bundle without key_page_state is shown as the
     * normal page state 0. Values are stored in the companion fields before drawing, so
     * onAttachedToWindow in any instance can redraw the same state.
     */
    override fun onDataChanged(data: Bundle) {
        val pageState = data.getInt("key_page_state")
        val stepCounter = data.getInt("steps")
        val todayPercent = data.getInt("today_percent")
        val sevenDayAverage = data.getInt("seven_day_average")
        val sevenDayPercent = data.getInt("seven_day_percent")
        val monthStepsListJson = data.getString("month_steps_list")
        val isJustWalking = data.getBoolean("key_just_walking")
        Log.d(
            TAG,
            "onDataChanged,  isAod ${isAod()} stepCounter: $stepCounter, " +
                    "todayPercent: $todayPercent, sevenDayAverage: $sevenDayAverage, " +
                    "sevenDayPercent: $sevenDayPercent, pageState: $pageState, " +
                    "isJustWalking: $isJustWalking, monthStepsListJson: $monthStepsListJson"
        )
        sharedPageState = pageState
        sharedIsJustWalking = isJustWalking
        // Stored so showNormal can report which animation was cut short when AOD mode ends it
        // early.
        sharedAnimType = getAnimType(pageState)
        sharedStepCounter = stepCounter
        sharedTodayPercent = todayPercent
        sharedSevenDayAverage = sevenDayAverage
        sharedSevenDayPercent = sevenDayPercent
        sharedMonthStepsListJson = monthStepsListJson
        showPageState(
            pageState,
            isJustWalking,
            stepCounter,
            todayPercent,
            sevenDayAverage,
            sevenDayPercent,
            monthStepsListJson
        )
    }

    /**
     * States 1 and 2 pass 2 and 1 to showAnim, so state 1 plays walkingAnimRes and state 2 plays
     * reachGoalAnimRes. State 5 only updates the walking percent in place without rebuilding any
     * page. Any other value, including the initial -1, changes nothing.
     */
    private fun showPageState(
        pageState: Int, isJustWalking: Boolean, stepCounter: Int,
        todayPercent: Int, sevenDayAverage: Int, sevenDayPercent: Int, monthStepsListJson: String?
    ) {
        when (pageState) {
            0 -> {
                showNormal(
                    isJustWalking = isJustWalking,
                    stepCounter = stepCounter,
                    todayPercent = todayPercent,
                    sevenDayAverage = sevenDayAverage,
                    sevenDayPercent = sevenDayPercent,
                    monthStepsListJson = monthStepsListJson
                )
            }

            1 ->
                showAnim(2)

            2 ->
                showAnim(1)

            // no permission
            3 ->
                showAbnormal(true)

            // no data
            4 ->
                showAbnormal(false)

            5 -> {
                maybeUpdateWalkingPercent(
                    pedometerViewpager.currentItem,
                    todayPercent,
                    isJustWalking
                )
            }
        }
    }

    /**
     * Rebuilds the pager data as walking, digital and month pages in that order; the walking
     * refresh code depends on this, since it rebinds index 0 and checks for three items.
     */
    private fun showNormal(
        isJustWalking: Boolean,
        stepCounter: Int,
        todayPercent: Int,
        sevenDayAverage: Int,
        sevenDayPercent: Int,
        monthStepsListJson: String?
    ) {
        pedometerAbnormalTxt.visibility = View.GONE
        // A pending message 1 means an animation is still on screen. In AOD mode it is finished at
        // once and reported as ended; otherwise the pager stays hidden until the handler shows it.
        val isTimerWaiting = handler.hasMessages(1)
        if (isAod() && isTimerWaiting) {
            setViewPagerShow(true)
            handler.removeMessages(1)
            IO_SCOPE.launch {
                callRemoteService(
                    Bundle().apply {
                        putString("method_page_changed", "method_animation_end")
                        putInt("key_animation_flag", sharedAnimType)
                    }
                )
            }
            maybeUpdateWalkingPercent(pedometerViewpager.currentItem)
        } else {
            setViewPagerShow(!isTimerWaiting)
        }
        val itemDataList: MutableList<PedometerData> = mutableListOf()
        val walkingData = WalkingData(
            todayPercent,
            false,
            isJustWalking,
            isAnimateValid = isResumed
        )
        // Copies the progress from the walking data currently in the adapter, so the new item
        // continues from the drawn value instead of starting over.
        pedometerViewPagerAdapter.pedometerDataList.find { it is WalkingData }?.let {
            walkingData.currentProgress = (it as WalkingData).currentProgress
        }
        itemDataList.add(walkingData)
        itemDataList.add(
            DigitalData(stepCounter, todayPercent, sevenDayAverage, sevenDayPercent)
        )
        // There are three outcomes. Parsed or cached month data replaces all pages. With no month
        // JSON and fewer than three items, lastMonthStepsData is added so the third page exists.
        // With no JSON and three pages present, the existing month page is left untouched.
        val monthStepsListData = getMonthStepsData(monthStepsListJson)
        if (monthStepsListData != null) {
            itemDataList.add(monthStepsListData)
            pedometerViewPagerAdapter.updateAllData(itemDataList)
        } else {
            if (pedometerViewPagerAdapter.itemCount < 3) {
                itemDataList.add(lastMonthStepsData)
                pedometerViewPagerAdapter.updateAllData(itemDataList)
            } else {
                pedometerViewPagerAdapter.updateDataExcludeMonthStepsList(itemDataList)
            }
        }
        // Called after each update so the indicator dot count follows the item count, for example
        // when the month page is first added.
        pedometerPageIndicator.refreshDotIfItemCountChanged()
    }

    private fun setViewPagerShow(isShow: Boolean) {
        if (isShow) {
            pedometerViewpager.visibility = View.VISIBLE
            pedometerPageIndicator.visibility = View.VISIBLE
        } else {
            pedometerViewpager.visibility = View.GONE
            pedometerPageIndicator.visibility = View.GONE
        }
    }

    /**
     * Hides the pager and shows noPermissionDes or noDataDes; either string stays null if its
     * attribute was not set.
     */
    private fun showAbnormal(isNoPermission: Boolean) {
        pedometerAbnormalTxt.visibility = View.VISIBLE
        setViewPagerShow(false)
        pedometerAbnormalTxt.setText(if (isNoPermission) noPermissionDes else noDataDes)
    }

    /**
     * In AOD mode any running frame animation is stopped and nothing new starts. Otherwise a new
     * animation starts only when none is pending and both drawables were supplied, so a second
     * request within 2550 ms is ignored. The timer message is posted only if the chosen background
     * is an AnimationDrawable.
     */
    private fun showAnim(animateType: Int) {
        if (isAod()) {
            (pedometerAnimIv.background as? AnimationDrawable)?.let {
                    anim -> anim.stop()
            }
        } else if (!handler.hasMessages(1) &&
            reachGoalAnimRes != null &&
            walkingAnimRes != null
        ) {
            if (pedometerAnimIv.visibility == View.GONE) {
                pedometerAnimIv.visibility = View.VISIBLE
                setViewPagerShow(false)
            }
            pedometerAnimIv.background =
                if (animateType == 1) reachGoalAnimRes else walkingAnimRes

            (pedometerAnimIv.background as? AnimationDrawable)?.let { anim ->
                anim.start()
                val msg = handler.obtainMessage()
                msg.what = 1
                msg.obj = animateType
                handler.sendMessageDelayed(msg, 2550)
            }
        }
    }

    /**
     * Skipped while not resumed. Posting defers the work to a later main-thread message. A visible
     * pager rebinds item 0 through the adapter, while a hidden one binds the walking holder
     * directly, doing nothing if the adapter has none.
     */
    private fun updateWalkingData() {
        if (!isResumed) {
            return
        }
        pedometerViewpager.post {
            if (pedometerViewpager.visibility == View.VISIBLE) {
                pedometerViewPagerAdapter.notifyItemChanged(0)
            } else {
                pedometerViewPagerAdapter.walkingViewHolder?.bindData()
            }
        }
    }

    /**
     * A todayPercent of -1 leaves the stored percent unchanged, and nothing happens if the adapter
     * has no walking data. A just-walking update always redraws and returns early without setting
     * refreshProgress. Otherwise a percent of 100 or more refreshes on every call. A lower percent
     * refreshes only with three pages, while resumed, on page 0 and with no animation pending; 60
     * percent on page 1, for example, changes nothing.
     */
    private fun maybeUpdateWalkingPercent(
        currentPage: Int,
        todayPercent: Int = -1,
        isJustWalking: Boolean = false
    ) {
        pedometerViewPagerAdapter.getWalkingData()?.let {
            if (todayPercent >= 0) {
                it.walkingPercent = todayPercent
            }
            if (isJustWalking) {
                it.isAnimateValid = isResumed
                it.isJustWalking = true
                updateWalkingData()
                return
            }

            if (it.walkingPercent >= 100) {
                it.refreshProgress = true
                updateWalkingData()
            } else if ((pedometerViewPagerAdapter.pedometerDataList.size >= 3) && isResumed && currentPage == 0) {
                if (!handler.hasMessages(1)) {
                    it.refreshProgress = true
                    updateWalkingData()
                }
            }
        }
    }

    /**
     * Visibility changes reach here for this view and its ancestors, so hiding a parent also sets
     * isResumed to false. Removing message 1 means the end of an interrupted animation is never
     * reported.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        isResumed = visibility == View.VISIBLE
        if (handler.hasMessages(1) && !isResumed) {
            Log.d(TAG, "onVisibilityChanged, animation is interrupted, stop animation...")
            (pedometerAnimIv.background as AnimationDrawable).stop()
            setViewPagerShow(true)
            pedometerAnimIv.visibility = View.GONE
            handler.removeMessages(1)
        }
    }

    /**
     * Returns null only for null or empty input. A successful parse also becomes the new fallback;
     * a parse exception returns the previous fallback instead of null.
     */
    private fun getMonthStepsData(monthStepsListJson: String?): MonthStepsData? {
        if (!TextUtils.isEmpty(monthStepsListJson)) {
            val monthData: MonthStepsData
            try {
                monthData =
                    gson.fromJson(monthStepsListJson, MonthStepsData::class.java)
                lastMonthStepsData = monthData
            } catch (e: Exception) {
                Log.e(TAG, "parse Json for MonthStepsData e: $e")
                return lastMonthStepsData
            }
            return monthData
        }
        return null
    }

    /**
     * Redraws from the companion fields on every attach, so a recreated container shows the last
     * received state, including restarting its animation when the stored state is 1 or 2.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showPageState(
            sharedPageState,
            sharedIsJustWalking,
            sharedStepCounter,
            sharedTodayPercent,
            sharedSevenDayAverage,
            sharedSevenDayPercent,
            sharedMonthStepsListJson
        )
    }

    private fun isAod(): Boolean {
        return containerType == AOD_MODE
    }

    /**
     * Maps page states 1 and 2 to themselves and everything else to -1; the result is only used as
     * the animation flag sent from showNormal in AOD mode.
     */
    private fun getAnimType(pageState: Int) = when (pageState) {
        1 -> 1
        2 -> 2
        else -> -1
    }
}
