/*
 * Draws a vertical gain slider from -6 to +6 in 0.5 steps and lets the user drag its value point
 * along it. onMeasure builds a list of 25 (y, gain) pairs from the measured size, but only once a
 * view model is set; touch handling and onDraw both need that list. Touches snap the finger's Y to
 * the nearest pair, write the gain into EQGainDragBarViewModel and report through
 * GainRangedChangeCallback. The view model's focus flag picks the colors and the size of the
 * point. A reset animation slides the drawn point from the last gain to the center line.
 */
package com.taltato.base.wiget.radar

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.taltato.base.wiget.HighlyAdaptableConstraintLayout
import com.taltato.base.wiget.HighlyAttribute
import com.taltato.base.wiget.HighlyCalculate
import com.taltato.ear.R
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.ArrayList
import java.util.Date
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max

class EQGainDragBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * 指针索引在 action 中的位移
     */
    private val ACTION_POINTER_INDEX_SHIFT = 8

    /**
     * 指针索引在 action 中的掩码
     */
    private val ACTION_POINTER_INDEX_MASK = 0xff00

    /**
     * 非主指针抬起的 action 值
     */
    private val ACTION_POINTER_UP = 0x6

    /**
     * 无效指针 id
     */
    private val INVALID_POINTER_ID = 255

    /**
     * 动效展示动画
     */
    var isNeedAnimal = false


    /**
     * Pointer whose Y drives tracking. ACTION_DOWN sets it to the newest pointer,
     * ACTION_POINTER_DOWN hands it to a new pointer, and onSecondaryPointerUp moves it to the
     * remaining pointer.
     */
    private var activePointerId = INVALID_POINTER_ID

    /**
     * SeekBar背景圆形画笔
     */
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Filled background used while focused; backgroundPaint only outlines the same rect when
     * unfocused.
     */
    private val backgroundFocusPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
    背景绘制点
     */
    private val backgroundPointPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 绘制value点
     */
    private val valuePointPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 绘制区域点
     */
    private val progressStepList: MutableList<Pair<Float,Float>> = ArrayList()

    private var byPassY: Float = 0f

    /**
     * 滑动选中点高度
     */
    private var selectY: Float = 0F

    /**
     * 滑动过程中重绘的判断位置
     */
    var isConsumption: Boolean = true


    /**
     * Progress of the reset animation, from 0 to 1, written by ViewAnimation. At 0
     * findSelectYPosition draws the point at the last gain; at 1 it draws it on the center line.
     */
    private var xRadio: Float = 1f

    private val animation = ViewAnimation()

    private var padding = 0f
    private var focusValuePointColor = 0
    private var unFocusValuePointColor = 0

    private var focusBackgroundColor = 0
    private var unFocusBackgroundColor = 0

    /**
     * 滑动过程中 圆形
     */
    private val valueRangePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var focusValueRangeColor = 0
    private var unFocusValueRangeColor = 0
    /**
     * Y of gain 0, equal to half the measured height; the range bar spans from here to selectY.
     */
    private var contentCenterY: Float = 0f
    private var backgroundPointColor: Int = 0
    /**
     * Set to 24dp in init. Serves as the minimum measured width, and half of it is the corner
     * radius of the drawn rects.
     */
    private var backgroundLineWidth: Float = 0f
    /**
     * Supplies the gain, the last gain, focus and the gain-label flag; initStepList runs in
     * onMeasure only while this is non-null.
     */
    private var viewModel: EQGainDragBarViewModel? = null

    /**
     * Y where the active pointer went down; a drag starts only once the pointer moves
     * scaledTouchSlop away from it.
     */
    private var downMotionY = 0F

    private var progressLineWidth: Float = 0f


    /**
     * 过滤滑动总画笔偏移
     */
    private var halfStrokeWidth: Float = 0F

    /**
     * 触发滑动距离
     */
    private var scaledTouchSlop: Int = 0

    /**
     * 是否在滑动中
     */
    private var isDragging = false
    /**
     * Gain captured when tracking starts; onStopTrackingTouch compares against it to skip
     * onStopTrack when nothing changed.
     */
    private var oldData: Float = 0.0f
    private lateinit var highlyCalculate: HighlyCalculate
    private lateinit var highlyAttribute: HighlyAttribute
    private var progressValueAnimator: ValueAnimator? = null
    var actionCallback: GainRangedChangeCallback? = null


    /**
     * Writes focus into the view model and notifies onFocusChange even if focus was already in
     * that state, then redraws so the colors follow.
     */
    fun setFocusSelected(isSelected: Boolean) {
        viewModel?.focused?.set(isSelected)
        actionCallback?.onFocusChange(viewModel)
        invalidate()
    }

    companion object {
        const val POINT_SIZE = 5

        const val DEFAULT_WIDTH = 24f
        const val DEFAULT_HEIGHT = 192f
        const val THREE = 3F
        const val HALF = 0.5F
        const val ANIMAL_TIME = 400L

        /**
         * initStepList multiplies these bounds by TEN and steps by FIVE, so it walks integer
         * tenths from -60 to 60, which is gain in 0.5 steps.
         */
        const val MAX_GAIN = 6
        const val MIN_GAIN = -6

        const val TEN = 10
        const val FIVE = 5
        const val TEN_F = 10F
        const val DOUBLE = 2

        /**
         * 背景画笔线宽
         */
        const val BACKGROUND_STROKE_WIDTH = 1F

        /**
         * Data-binding entry that needs both attributes; a null listener leaves any earlier
         * callback in place.
         */
        @JvmStatic
        @BindingAdapter(value = ["eqGainViewModel", "eqGainRangeListener"], requireAll = true)
        fun eqGainViewModel(
            seekbarView: EQGainDragBar,
            viewModel: EQGainDragBarViewModel?,
            listener: GainRangedChangeCallback?,
        ) {
            seekbarView.setEQGainViewModel(viewModel)
            listener?.let { seekbarView.setGainActionCallback(it) }
        }


        /**
         * Returns early only when the field or its value is null; a value of false still triggers
         * updateView.
         */
        @JvmStatic
        @BindingAdapter("freshDragBarView")
        fun freshDragBarView(
            seekbarView: EQGainDragBar,
            refreshBarView: ObservableField<Boolean>?,
        ) {
            (refreshBarView?.get() ?: return)
            seekbarView.updateView()
        }
    }

    /**
     * Only invalidates, so the step list is built on the next measure pass, not here.
     */
    fun setEQGainViewModel(viewModel: EQGainDragBarViewModel?) {
        this.viewModel = viewModel
        invalidate()
    }

    /**
     * 设置增益值，超出范围时忽略
     * @param state 增益值
     */
    fun setGainValue(state: Float) {
        // Both bounds are inclusive. onDraw moves the point only if the gain equals one of the 0.5
        // steps exactly.
        if (state > MAX_GAIN || state < MIN_GAIN) return
        viewModel?.updateGainValue(state)
        invalidate()
    }

    /**
     * Fills progressStepList with (y, gain) pairs ordered from gain -6 at the bottom to +6 at the
     * top. Each extreme sits half the width from its edge, so the end circles stay inside the
     * view.
     */
    private fun initStepList(mHeight: Int, mWidth: Int) {
        progressStepList.clear()
        // A zero height leaves the list empty.
        val mHeightTemp = mHeight.takeIf { it != 0 } ?: return
        val tempList = (-TEN * MAX_GAIN until TEN * MAX_GAIN + 1 step FIVE)
        val tempDrawerRange = mHeightTemp - mWidth
        val tempDrawerRangeTimes = tempDrawerRange * HALF
        val tempCenterY = mHeightTemp * HALF
        val tempStrokeWidthHalf = (mWidth * HALF)
        for (item in tempList) {
            val itemValue = item / TEN_F
            // With height 192 and width 24, the span is 84 px per half. Gain 6 lands at 12, gain 3
            // at 54, gain 0 at 96, gain -3 at 138 and gain -6 at 180.
            val yPositionValue = if (itemValue > 0){
                (MAX_GAIN - itemValue) / MAX_GAIN * tempDrawerRangeTimes + tempStrokeWidthHalf
            }else if (itemValue < 0){
                itemValue / -MAX_GAIN * tempDrawerRangeTimes + tempCenterY
            }else{
                tempCenterY
            }
            if (itemValue == 0F){
                contentCenterY = tempCenterY
            }
            progressStepList.add((yPositionValue to itemValue))
        }
    }


    /**
     * Sets selectY from the view model before each draw, using the animated position while
     * isNeedAnimal is true.
     */
    private fun findSelectYPosition() {
        if (isNeedAnimal) {
            val currentY = progressStepList.firstOrNull {
                it.second == viewModel?.lastGainValue
            }?.first ?: 0F
            // Moves linearly toward the center. Example: last gain 3 gives currentY 54 with center
            // 96; at xRadio 0.5, selectY = 96 + (54 - 96) * 0.5 = 75.
            selectY = contentCenterY + (currentY - contentCenterY) * (1 - xRadio)
            logI { "viewmodel gainViewModels selectY:$selectY,currentY:$currentY" }
        } else {
            // Needs an exact float match; with no match, selectY keeps its previous value.
            for (item in progressStepList) {
                if (item.second == viewModel?.gainValue?.get()) {
                    selectY = item.first
                }
            }

        }

    }

    fun getGain(): Float = getGain(selectY)

    /**
     * Sets animation mode before starting, so findSelectYPosition interpolates until ViewAnimation
     * clears the flag.
     */
    fun startResetAnimal() {
        isNeedAnimal = true
        startAnimation(animation)
    }

    /**
     * Maps a Y back to its gain by exact comparison. It returns 0 for any Y that is not exactly a
     * step, such as a position in the middle of the animation.
     */
    fun getGain(selectY: Float): Float {
        var currentGain = 0f
        for (item in progressStepList) {
            if (selectY == item.first) {
                currentGain = item.second
            }
        }
        return currentGain
    }

    /**
     * Recomputes the helper's ratio and redraws without a new measure pass.
     */
    fun updateView() {
        highlyCalculate.countRadio()
        invalidate()
    }


    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        highlyCalculate.countRadio()
        // Despite its name, this value is the measured width: the largest of the two line widths
        // and 24dp.
        val barHeight = max(max(progressLineWidth, backgroundLineWidth).toInt(), dpToPx(DEFAULT_WIDTH))
        highlyAttribute.run {
            setHighlyCalculate(highlyCalculate)
            setFixHeight(null)
        }.run {
            // The measured height is the padding plus whatever value the highlyAttribute chain
            // returns.
            setMeasuredDimension(
                paddingLeft + paddingRight + barHeight,
                paddingTop + paddingBottom + this
            )
        }


        // The step list is rebuilt on every measure, so it follows size changes once a view model
        // exists.
        viewModel?.let {
            initStepList(measuredHeight, measuredWidth)
        }
    }


    /**
     * 监控滑动，使得组件获取监控权
     */
    private fun attemptClaimDrag() {
        // Keeps ancestors such as scroll containers from taking the rest of the gesture away from
        // this view.
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    private fun onStartTrackingTouch() {
        oldData = viewModel?.gainValue?.get()?:0.0f
        actionCallback?.onStartTrack(viewModel)
        viewModel?.gainValueVisible?.set(true)
    }

    private fun onStopTrackingTouch() {
        viewModel?.gainValueVisible?.set(false)
        // onStopTrack fires only when the gain differs from its value at touch down.
        if ((viewModel?.gainValue?.get() ?: 0.0f) == oldData) return
        actionCallback?.onStopTrack(viewModel)
    }

    private fun trackTouchEvent(event: MotionEvent) {
        val pointerIndex = event.findPointerIndex(activePointerId)
        val yPosition = event.getY(pointerIndex)

        // An unchanged step returns early, so the haptic, the view-model update and onChanged fire
        // once per step crossed.
        val newSelectY = getClosestStep(yPosition)
        if (newSelectY == selectY) {
            return
        }
        selectY = newSelectY
        viewModel?.updateGainValue(getGain(selectY))
        hapticSeekView(this)
        actionCallback?.onChanged(viewModel)
        invalidate()
    }


    /**
     * API 30 及以上时触发触感反馈
     */
    @Suppress("LongMethod", "MagicNumber", "UNUSED_PARAMETER")
    private fun hapticSeekView(view: View) {
        // Fires haptic feedback only on API 30 and later, passing a fixed feedback constant and
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.performHapticFeedback(12, 3)
        }
    }

    /**
     * Linear scan for the nearest step. The <= comparison sends ties to the later index, which is
     * the higher gain. It reads index 0, so the list must be non-empty.
     */
    private fun getClosestStep(seekbarYPos: Float): Float {
        var index = 0
        var minVal = abs(progressStepList[index].first - seekbarYPos)
        for (i in progressStepList.indices) {
            val tempVal = abs(progressStepList[i].first - seekbarYPos)
            if (tempVal <= minVal) {
                minVal = tempVal
                index = i
            }
        }
        return progressStepList[index].first
    }

    private fun interceptorTouch(seekbarYPos: Float): Boolean {
        var index = 0
        var minVal = abs(progressStepList[index].first - seekbarYPos)
        // Six steps, that is 3 gain. With height 192 and width 24 this is 6 * 7 = 42 px.
        val maxStepDistance = abs(progressStepList[6].first - progressStepList[0].first)
        for (i in progressStepList.indices) {
            val tempVal = abs(progressStepList[i].first - seekbarYPos)
            if (tempVal <= minVal) {
                minVal = tempVal
                index = i
            }
        }
        val temp = progressStepList[index]
        // True when the step nearest the touch lies more than six steps from the current point.
        return abs(temp.first - selectY) > maxStepDistance
    }


    fun setGainActionCallback(action: GainRangedChangeCallback) {
        actionCallback = action
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while disabled leaves the whole gesture unconsumed.
        if (!isEnabled) return false
        val action = event.action
        // The ancestor three levels up. Only a HighlyAdaptableConstraintLayout there gets
        // setIgnoreMeasure calls; any other type is skipped by the safe casts.
        val mParent: ViewParent = parent.parent.parent
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                isConsumption = false
                // Remember where the motion event started
                activePointerId = event.getPointerId(event.pointerCount - 1)
                val pointerIndex = event.findPointerIndex(activePointerId)
                downMotionY = event.getY(pointerIndex)
                logI { "viewmodel gainViewModels onTouchEvent ACTION_DOWN" }
                // A first touch focuses the bar even if tracking does not start.
                if(viewModel?.focused?.get() == false){
                    logI { "viewmodel gainViewModels onTouchEvent ACTION_DOWN viewModel.focused =true" }
                    setFocusSelected(true)
                }
                logI { "viewmodel gainViewModels onTouchEvent ACTION_DOWN viewModel?.focused?.get():${viewModel?.focused?.get()}" }
                // A far touch goes to View's default handling without tracking or claiming the
                // drag. Later events of the gesture arrive only if that default handling consumed
                // the down.
                if (interceptorTouch(event.getY(pointerIndex))) {
                    return super.onTouchEvent(event)
                }
                isPressed = true
                onStartTrackingTouch()
                attemptClaimDrag()
            }

            // Ignore-measure is switched on during moves and switched off again on up, cancel,
            // pointer-up and any other action.
            MotionEvent.ACTION_MOVE -> {(mParent as? HighlyAdaptableConstraintLayout)?.setIgnoreMeasure(true)
                 // Moves are handled only while focused.
                 if (viewModel?.focused?.get() == true) {
                     if (!isDragging) {
                         val y = event.findPointerIndex(activePointerId)
                         // Rechecked on each move until a drag starts. Example: with a slop of 8
                         // px, a 5 px move is swallowed.
                         isConsumption = abs(event.getY(y) - downMotionY) < scaledTouchSlop
                     }
                     if (isConsumption) {  //  是否能够消费当前滑动
                         return@onTouchEvent true
                     }
                     // Once the slop is exceeded, isDragging stays true, so the slop check is not
                     // repeated for this gesture.
                     isPressed = true
                     isDragging = true
                     trackTouchEvent(event)
                     attemptClaimDrag()
                 }
            }

            MotionEvent.ACTION_UP -> {
                // Snaps once more to the lift position before tracking stops.
                if (!isConsumption && isDragging) {
                    trackTouchEvent(event)
                }
                onStopTrackingTouch()
                isDragging = false
                isConsumption = false
                invalidate()
                // onChanged fires on every up, even one with no movement.
                actionCallback?.onChanged(viewModel)
                (mParent as? HighlyAdaptableConstraintLayout)?.setIgnoreMeasure(false)
            }

            MotionEvent.ACTION_CANCEL -> {(mParent as? HighlyAdaptableConstraintLayout)?.setIgnoreMeasure(false)
                // Tracking is stopped and the pressed state cleared only if a drag had started.
                if (isDragging) {
                    onStopTrackingTouch()
                    isPressed = false
                }
                invalidate()
            }

            // The new pointer takes over, and the slop is measured from where it went down.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = event.pointerCount - 1
                downMotionY = event.getY(index)
                activePointerId = event.getPointerId(index)
                invalidate()
            }

            MotionEvent.ACTION_POINTER_UP -> {(mParent as? HighlyAdaptableConstraintLayout)?.setIgnoreMeasure(false)
                onSecondaryPointerUp(event)
                invalidate()
            }
            else -> {(mParent as? HighlyAdaptableConstraintLayout)?.setIgnoreMeasure(false)
            }
        }
        return true
    }

    private fun onSecondaryPointerUp(ev: MotionEvent) {
        // The action packs the pointer index in its second byte. Example: 0x0106 masks to 0x0100
        // and shifts to index 1.
        val pointerIndex = (ev.action and ACTION_POINTER_INDEX_MASK) shr
                ACTION_POINTER_INDEX_SHIFT
        val pointerId = ev.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            // Chooses the other of the first two pointers as the new active one.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            downMotionY = ev.getY(newPointerIndex)
            activePointerId = ev.getPointerId(newPointerIndex)
        }
    }


    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // Recomputed every frame, so setGainValue and the animation show on the next draw.
        findSelectYPosition()
        val roundPadding = backgroundLineWidth * HALF
        if (viewModel?.focused?.get() == true){
            // The inset of half the stroke keeps the 1dp outline inside the view bounds.
            canvas.drawRoundRect(halfStrokeWidth, halfStrokeWidth, width - halfStrokeWidth, height - halfStrokeWidth,
                roundPadding, roundPadding, backgroundFocusPaint)

        }else{
            canvas.drawRoundRect(halfStrokeWidth, halfStrokeWidth, width - halfStrokeWidth, height - halfStrokeWidth,
                roundPadding, roundPadding, backgroundPaint)
        }

        // Radii for a width of 24: background dots 4, dragging point 12, idle point 8.
        val selectRadius = (width * HALF/ THREE)
        val selectCircleRadius = width * HALF
        val drawXCenter = width * HALF
        // The five dots sit a quarter of the span apart, at gains +6, +3, 0, -3 and -6. For height
        // 192 and width 24 they fall at 12, 54, 96, 138 and 180.
        val drawerRange = (height - width) / 4
        var startPoint = selectCircleRadius
        for (index in 0 until 5) {
            canvas.drawCircle(drawXCenter, startPoint, selectRadius, backgroundPointPaint)
            startPoint += drawerRange
        }

        val normalValueRadius = width/ THREE
        logI { "viewmodel gainViewModels selectY:$selectY,selectCircleRadius:$selectCircleRadius,normalValueRadius:$normalValueRadius," }

        if (viewModel?.focused?.get() == true){
            valuePointPaint.color = focusValuePointColor
            if (isDragging) {
                canvas.drawCircle(drawXCenter, selectY, selectCircleRadius, valuePointPaint)
            }else{
                canvas.drawCircle(drawXCenter, selectY, normalValueRadius, valuePointPaint)
            }
            valueRangePaint.color = focusValueRangeColor

        }else{
            valuePointPaint.color = unFocusValuePointColor
            canvas.drawCircle(drawXCenter, selectY, normalValueRadius, valuePointPaint)
            valueRangePaint.color = unFocusValueRangeColor
        }

        // The bar runs from selectY to the center line, padded by the idle radius at each end; no
        // bar is drawn at gain 0.
        if (selectY < contentCenterY) {
            canvas.drawRoundRect(selectCircleRadius - normalValueRadius, selectY -normalValueRadius, drawXCenter + normalValueRadius,
                height * HALF + normalValueRadius, roundPadding, roundPadding, valueRangePaint)
        }else if (selectY > contentCenterY){
            canvas.drawRoundRect(selectCircleRadius - normalValueRadius, height * HALF -normalValueRadius, drawXCenter + normalValueRadius,
                selectY + normalValueRadius, roundPadding, roundPadding, valueRangePaint)
        }
    }


    private fun dpToPx(dp: Float): Int {
        // Rounds up using the system density. Example: at density 2.75, 24dp becomes 66 px and 1dp
        // becomes 3 px.
        return ceil(dp.toDouble() * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * 输出日志到文件，调试模式下同时输出到 Logcat
     */
    private inline fun logI(message: () -> String) {
        // The message lambda runs only after the logger allows output, so disabled logging skips
        // building the string. Empty messages are dropped.
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (!logger.isCanLogger(true)) return
        val msg = message()
        if (msg.isEmpty()) return
        val (name, trace) = logger.getTrace(depth)
        FileLog.print(3, logger.sdf.format(Date()), tag, "$msg $trace")
        if (logger.isDebug) {
            Log.i(tag + name, "$msg $trace")
        }
    }


    inner class ViewAnimation : Animation() {
        /**
         * interpolatedTime runs from 0 to 1 over ANIMAL_TIME and feeds xRadio, which
         * findSelectYPosition uses on the posted redraw.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            xRadio = interpolatedTime
            // Reaching 1 ends animation mode, so later draws follow gainValue again.
            if (xRadio == 1f) {
                isNeedAnimal = false
            }
            postInvalidate()
        }
    }
    /**
     * 监控GainRangedChange
     */
    interface GainRangedChangeCallback {
        /**
         * Every method has a default body, so implementers override only the events they need.
         */
        fun onFocusChange(gainViewModel: EQGainDragBarViewModel?) {}
        fun onStartTrack(gainViewModel: EQGainDragBarViewModel?) {}
        fun onStopTrack(gainViewModel: EQGainDragBarViewModel?) {}
        fun onChanged(gainViewModel: EQGainDragBarViewModel?) {}
        /**
         * Each call returns a new field that starts as false.
         */
        fun getConfigurationFiled() = ObservableField(false)
    }

    /**
     * Resolves the theme colors and sets up all paints. The colors are fixed here; only
     * valuePointPaint and valueRangePaint are recolored in onDraw.
     */
    init {
        /**
         * Focused 画笔颜色
         */

        focusValuePointColor = ContextCompat.getColor(context, R.color.nt_red_700)

        unFocusValuePointColor = ContextCompat.getColor(context, R.color.nt_F0F2F2_06080A)

        focusBackgroundColor = ContextCompat.getColor(context, R.color.nt_1B1D1F_E7E9E9)

        unFocusBackgroundColor = ContextCompat.getColor(
            context,
            R.color.nt_33F0F2F2_3306080A
        )

        focusValueRangeColor = ContextCompat.getColor(context, R.color.nt_red_700_50)

        unFocusValueRangeColor = ContextCompat.getColor(
            context,
            R.color.nt_33F0F2F2_3306080A
        )

        backgroundPointColor = ContextCompat.getColor(context,
            R.color.nt_1AF0F2F2_1A06080A
        )

        // Both widths are 24dp, so the bar is 24dp wide before padding.
        backgroundLineWidth = dpToPx(DEFAULT_WIDTH).toFloat()
        progressLineWidth = dpToPx(DEFAULT_WIDTH).toFloat()

        backgroundPaint.style = Paint.Style.STROKE

        // Half the 1dp stroke width in pixels; onDraw insets the background rect by this amount.
        halfStrokeWidth = HALF * dpToPx(BACKGROUND_STROKE_WIDTH).toFloat()
        backgroundPaint.strokeWidth = dpToPx(BACKGROUND_STROKE_WIDTH).toFloat()
        backgroundPaint.color = unFocusBackgroundColor

        backgroundFocusPaint.style = Paint.Style.FILL
        backgroundFocusPaint.color = focusBackgroundColor

        backgroundPointPaint.style = Paint.Style.FILL
        backgroundPointPaint.color = backgroundPointColor

        valuePointPaint.style = Paint.Style.FILL
        valuePointPaint.color = ContextCompat.getColor(context, R.color.nt_F0F2F2_06080A)

        valueRangePaint.color = unFocusValueRangeColor
        valueRangePaint.style = Paint.Style.FILL

        // In edit mode the slop stays 0, so any movement starts a drag.
        if (!isInEditMode) scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // Both helpers are lateinit and must exist before the first onMeasure, which calls
        // countRadio.
        highlyCalculate = HighlyCalculate(context, attrs)
        highlyAttribute = HighlyAttribute(context, attrs)
        animation.duration = ANIMAL_TIME
    }
}
