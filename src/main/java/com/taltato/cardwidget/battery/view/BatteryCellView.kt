/*
 * Shows one device's battery in a card cell: a level bar, a device icon and an optional charging
 * or power-save indicator that slides in and out. setBatteryInfo shows or hides the cell and
 * redraws the level and icon at once. It also pushes the battery info into a one-slot shared flow.
 * A collector started in onAttachedToWindow debounces that flow and applies the indicator on the
 * main scope. onDetachedFromWindow cancels the collector. setAttributeHelper has to run before the
 * first update, because the helper supplies the colors, drawables and animator templates, and the
 * animators are captured lazily the first time they are used.
 */
package com.taltato.cardwidget.battery.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.taltato.cardwidget.R
import com.taltato.cardwidget.battery.AttributeHelper
import com.taltato.cardwidget.battery.BatteryConfig
import com.taltato.cardwidget.battery.BatteryConfig.getDeviceIcon
import com.taltato.cardwidget.battery.BatteryConfig.isLowBattery
import com.taltato.cardwidget.mediaplayer.utils.DisplayUtil
import com.taltato.cardwidget.util.UiUtil
import com.taltato.commBase.battery.CustomBattery
import com.taltato.commBase.utils.IO_SCOPE
import com.taltato.commBase.utils.MAIN_SCOPE
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Inflates battery_cell into itself and keeps references to its child views for later updates.
 */
class BatteryCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var batteryView: RelativeLayout? = null
    private var batteryCellNormalView: RelativeLayout? = null
    private var batteryLevelIv: ImageView? = null
    private var batteryDeviceIv: ImageView? = null
    private var batteryIndicatorIv: ImageView? = null

    private var attrsHelper: AttributeHelper? = null

    private var lastBatteryInfo: CustomBattery? = null
    /**
     * With one slot and DROP_OLDEST, emit never suspends and only the newest info is held, so a
     * collector started after re-attach replays the latest value.
     */
    private var indicatorUpdateFilter = MutableSharedFlow<CustomBattery>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var indicatorUpdateJob: Job? = null
    private var emitJob: Job? = null

    /**
     * Each animator is cloned once and retargeted to this view's image, so the helper's template
     * animator is left untouched; if attrsHelper is still null on first access, the lazy value
     * stays null for the life of the view.
     */
    private val animIndicatorEnter: Animator? by lazy {
        attrsHelper?.animChargingEnter?.clone()?.apply {
            setTarget(batteryIndicatorIv)
        }
    }

    private val animDeviceEnter: Animator? by lazy {
        attrsHelper?.animDeviceEnter?.clone()?.apply {
            setTarget(batteryDeviceIv)
        }
    }

    private val animIndicatorExit: Animator? by lazy {
        attrsHelper?.animChargingExit?.clone()?.apply {
            setTarget(batteryIndicatorIv)
        }
    }

    private val animDeviceExit: Animator? by lazy {
        attrsHelper?.animDeviceExit?.clone()?.apply {
            setTarget(batteryDeviceIv)
        }
    }

    init {
        // Inflates with attachToRoot false and then adds the view explicitly, so the same inflated
        // root can be handed to initView.
        LayoutInflater.from(context).inflate(R.layout.battery_cell, this, false).apply {
            addView(this)
            initView(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts collection on every attach; the replayed last value lets the indicator catch up
        // with updates that arrived while detached.
        initIndicatorUpdateJob()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        emitJob?.cancel()
        indicatorUpdateJob?.cancel()
    }

    fun setAttributeHelper(attributeHelper: AttributeHelper) {
        this.attrsHelper = attributeHelper
    }

    private fun initView(contentView: View) {
        batteryView = contentView.findViewById(R.id.battery_view)
        batteryCellNormalView = contentView.findViewById(R.id.rv_battery_cell)
        batteryLevelIv = contentView.findViewById(R.id.iv_battery_level)
        batteryDeviceIv = contentView.findViewById(R.id.iv_battery_device)
        batteryIndicatorIv = contentView.findViewById(R.id.iv_battery_indicator)
    }

    private fun showView() {
        batteryView?.visibility = View.VISIBLE
    }

    private fun hideView() {
        batteryView?.visibility = View.GONE
    }

    private fun updateUI(batteryInfo: CustomBattery) {
        batteryCellNormalView?.visibility = View.VISIBLE

        batteryLevelIv?.apply {
            setBatteryLevel(this, batteryInfo)
        }

        batteryDeviceIv?.apply {
            setBatteryDeviceIcon(this, batteryInfo)
        }
        // Only the newest pending emit is kept running.
        emitJob?.cancel()
        emitJob = IO_SCOPE.launch {
            indicatorUpdateFilter.emit(batteryInfo)
        }
    }

    @OptIn(FlowPreview::class)
    private fun initIndicatorUpdateJob() {
        indicatorUpdateJob?.cancel()
        indicatorUpdateJob = MAIN_SCOPE.launch {
            // Collapses bursts of updates: CHARGING at 0 ms followed by NORMAL at 300 ms delivers
            // only NORMAL, at about 1100 ms.
            indicatorUpdateFilter.debounce(800).collectLatest { batteryInfo ->
                batteryIndicatorIv?.let { imageView ->
                    setBatteryIndicator(imageView, batteryInfo)
                }
            }
        }
    }

    private fun setBatteryLevel(imageView: ImageView, batteryInfo: CustomBattery) {
        // A missing helper counts as non-AOD here and picks the normal drawable.
        val isDark = (attrsHelper?.isAod == true)
        if (isDark) {
            // Reuses the current drawable when it already has the right type; after an AOD switch
            // the cast fails and a new drawable replaces it.
            var mDrawable = (imageView.drawable as? BatteryAODLevelDrawable)
            if (mDrawable != null) {
                parseProgressbarColor(batteryInfo)?.let {
                    mDrawable.setColor(it)
                }
                mDrawable.setBatteryLevel(batteryInfo.mainBattery)
                return
            }

            mDrawable = BatteryAODLevelDrawable()
            parseProgressbarColor(batteryInfo)?.let {
                mDrawable.setColor(it)
            }
            val metrics: DisplayMetrics = imageView.resources.displayMetrics
            mDrawable.setBorderWidth(1f, metrics)
            mDrawable.setBatteryLevel(batteryInfo.mainBattery)
            imageView.setImageDrawable(mDrawable)
        } else if (!isDark) {
            var mDrawable = (imageView.drawable as? BatteryLevelDrawable)
            if (mDrawable != null) {
                parseProgressbarColor(batteryInfo)?.let {
                    mDrawable.setColor(it)
                }
                mDrawable.setBatteryLevel(batteryInfo.mainBattery)
                return
            }

            mDrawable = BatteryLevelDrawable()
            parseProgressbarColor(batteryInfo)?.let {
                mDrawable.setColor(it)
            }
            mDrawable.setBatteryLevel(batteryInfo.mainBattery)
            imageView.setImageDrawable(mDrawable)
        }
    }

    private fun setBatteryDeviceIcon(imageView: ImageView, batteryInfo: CustomBattery) {
        val context = imageView.context
        // The icon choice depends on the AOD flag, so switching modes swaps icon variants on the
        // next update.
        val deviceIcon = batteryInfo.getDeviceIcon(context,
            attrsHelper?.isAod ?: false
        )
        imageView.setImageDrawable(deviceIcon)
    }

    /**
     * Has three outcomes: animate or show the indicator when the status has one, animate it out,
     * or hide it immediately.
     */
    internal fun setBatteryIndicator(imageView: ImageView, batteryInfo: CustomBattery) {
        val indicatorDrawable = parseIndicator(batteryInfo)
        if (indicatorDrawable != null) {
            // Only a hidden indicator outside AOD gets the enter animation; an indicator that is
            // already visible, or any AOD state, just swaps the image instantly.
            if (imageView.visibility != View.VISIBLE && attrsHelper?.isAod != true) {
                // Clearing listeners first stops repeated calls from stacking callbacks on the
                // reused animator.
                animIndicatorEnter?.removeAllListeners()
                animIndicatorEnter?.addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        batteryIndicatorIv?.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        batteryIndicatorIv?.visibility = View.VISIBLE
                        // Lifts the device icon 22 px to make room for the indicator; the else
                        // branch uses the same offset and both exit paths reset it to 0.
                        batteryDeviceIv?.translationY = -22f
                    }
                })
                // Any running exit animators are cancelled before the enter animators start, so
                // the two sets never drive the same views at once.
                imageView.post {
                    cancelAnimator(animIndicatorExit)
                    cancelAnimator(animDeviceExit)
                    animIndicatorEnter?.start()
                    animDeviceEnter?.start()
                    batteryIndicatorIv?.setImageDrawable(indicatorDrawable)
                }
            } else {
                imageView.visibility = View.VISIBLE
                imageView.setImageDrawable(indicatorDrawable)
                batteryDeviceIv?.translationY = -22f
            }
        } else if (imageView.visibility == View.VISIBLE && batteryInfo?.globalImage == lastBatteryInfo?.globalImage && attrsHelper?.isAod == false) {
            animIndicatorExit?.removeAllListeners()
            animIndicatorExit?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    imageView.visibility = View.INVISIBLE
                    batteryDeviceIv?.translationY = 0f
                }
            })
            imageView.post {
                cancelAnimator(animIndicatorEnter)
                cancelAnimator(animDeviceEnter)
                animIndicatorExit?.start()
                animDeviceExit?.start()
            }
        } else {
            // INVISIBLE keeps the indicator's layout space, so the cell does not shift.
            imageView.visibility = View.INVISIBLE
            batteryDeviceIv?.translationY = 0f
        }
    }

    private fun cancelAnimator(animator: Animator?) {
        // Cancelling a running animator also fires its end callbacks, so a cancelled exit still
        // leaves the indicator INVISIBLE and the device offset at 0 before the enter starts.
        if (animator?.isRunning == true) {
            animator.cancel()
        }
    }

    private fun setAodBatteryIndicator(imageView: ImageView, batteryInfo: CustomBattery) {
        val indicatorDrawable = parseIndicator(batteryInfo)

        if (indicatorDrawable != null) {
            imageView.visibility = View.VISIBLE
            imageView.setImageDrawable(indicatorDrawable)
        } else {
            imageView.visibility = View.GONE
        }
    }

    /**
     * Null hides the whole cell; non-null shows it, updates the views and rebuilds the
     * accessibility description from the device name, level and status text.
     */
    fun setBatteryInfo(batteryInfo: CustomBattery?) {
        if (batteryInfo == null) {
            hideView()
        } else {
            showView()
            updateUI(batteryInfo)
        }
        // Stored before the debounced collector runs, so setBatteryIndicator compares against the
        // newest info passed in here.
        lastBatteryInfo = batteryInfo
        batteryInfo?.run {
            val baseLevel = this.mainBattery
            contentDescription = context.resources.getString(
                R.string.battery_content_desc,
                lastBatteryInfo?.deviceName,
                baseLevel.toString(),
                obtainDescByBatteryStatus(lastBatteryInfo?.batteryStatus)
            )
        }
    }

    /**
     * Null or any other status yields an empty string, which leaves the description without a
     * status phrase.
     */
    private fun obtainDescByBatteryStatus(status: String?): String {
        return when (status) {
            "CHARGING" -> {
                context.resources.getString(R.string.text_charging)
            }

            "POWER_SAVE" -> {
                context.resources.getString(R.string.text_power_saving_mode)
            }

            "LOW" -> {
                context.resources.getString(R.string.text_low_battery)
            }

            else -> ""
        }
    }

    /**
     * Only CHARGING and POWER_SAVE produce a drawable; null sends setBatteryIndicator down its
     * hide or exit path.
     */
    private fun parseIndicator(batteryInfo: CustomBattery): Drawable? {
        when (batteryInfo.batteryStatus) {
            "CHARGING" -> {
                return attrsHelper?.chargingDrawable
            }
            "POWER_SAVE" -> {
                return attrsHelper?.powerSaveDrawable
            }
            else -> return null
        }
    }

    /**
     * A low battery takes precedence over the normal color; a null result leaves the drawable's
     * current color unchanged, because callers call setColor only on non-null.
     */
    private fun parseProgressbarColor(batteryInfo: CustomBattery): Int? {
        if (batteryInfo.isLowBattery()) {
            return attrsHelper?.lowBatteryLevelColor
        }

        attrsHelper?.normalLevelColor?.let {
            if (attrsHelper?.isAod == false) {
                if (!UiUtil.isDarkTheme(context)) {
                    val color = context.getColor(android.R.color.system_neutral1_200)
                    val red = Color.red(color)
                    val green = Color.green(color)
                    val blue = Color.blue(color)
                    val alpha = (255 * 0.4).roundToInt()
                    Color.argb(alpha, red, green, blue)
                }
            }
            return it
        }
        return null
    }

    fun updateRatio(ratio: Float) {
        // Scales fixed dp sizes by ratio: if dp2px(50) returns 100, a ratio of 1.5 gives a 150 px
        // device width.
        val deviceSize = (UiUtil.dp2px(context, 50) * ratio).roundToInt()
        val deviceHeight = (UiUtil.dp2px(context, 30) * ratio).roundToInt()
        val indicatorSize = (UiUtil.dp2px(context, 16) * ratio).roundToInt()
        val indicatorMargin = (UiUtil.dp2px(context, 48) * ratio).roundToInt()

        // The child views are assumed to be bound already by initView during construction.
        DisplayUtil.setViewSize(batteryDeviceIv!!, deviceSize, deviceHeight)
        batteryIndicatorIv!!.also {
            DisplayUtil.setViewSize(it, indicatorSize, indicatorSize)
            DisplayUtil.setViewMargin(it, "layout_marginTop", indicatorMargin)
        }
    }

    companion object {
        private const val TAG = "BatteryCellView"
    }
}
