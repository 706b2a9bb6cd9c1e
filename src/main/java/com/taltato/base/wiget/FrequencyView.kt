/*
 * Draws a horizontal slider for a value between minFrequency and maxFrequency: a rounded
 * background, a red marker line at the value, a shaded fill from the track start up to the marker,
 * and centred text such as "F 1000HZ" or "Q 0.7". Values map linearly to x through frequencyRatio,
 * which onMeasure, setFrequencyScope and drawLine each recompute. A drag past touch slop sets the
 * value from the finger's x and posts onChanged. On release, onStopTrack is reported only if the
 * formatted value differs from the one captured at touch down, while a tap without a drag reports
 * onClick, or onClickShowTip when disabled. In right-to-left layouts, countX mirrors x coordinates
 * at draw and touch time.
 */
package com.taltato.base.wiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.sp2px
import com.taltato.ear.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/**
 * The XML attributes default_type, mac_frequency and min_frequency set the label mode and the
 * value range, with defaults of 1, 0f and 0f.
 */
class FrequencyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
) :
    View(context, attrs, defStyleAttr) {
    /**
     * Corner radius in px, used for every corner of the background and for the start-side corners
     * of the fill.
     */
    private var radius = dp2px(context, RADIUS_BG).toFloat()

    private var slidingLineWidth = dp2px(context, SLIDING_LINE_WIDTH).toFloat()

    /**
     * Inset on each side; the track runs from paddingWidth to viewWidth - paddingWidth, and
     * touches are clamped to that span.
     */
    private var paddingWidth = dp2px(context, PADDING_WIDTH).toFloat()

    private var sideLineHeight = dp2px(context, SIDE_LINE_HEIGHT).toFloat()

    private var paint = Paint()
    private var textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    private var path = Path()
    private var pathBg = Path()

    var maxFrequency = 0f
    var minFrequency = 0f
    /**
     * Pixels per value unit. For example, a 300 px width with 32 px padding and a range of
     * 20..20000 gives 236 / 19980, about 0.0118 px per unit.
     */
    private var frequencyRatio = 1f
    /**
     * Marker position in left-to-right coordinates; countX converts it to screen x when drawing.
     */
    private var frequencyX = 0f
    private var frequencyValue = 0f
    /**
     * Marker x before the latest change; it is the start point for the animated move.
     */
    private var lastFrequencyX = 0f


    private var viewWidth = 0f
    private var textStartY = 0f
    private var viewHeight = 0f

    // 1 = frequency, 2 = Q factor
    private var defaultStr=1

    /**
     * Label shown while disabled, and the text shown before any value is set.
     */
    private var defaultText:String=""

    private var textStr = ""

    private var textSize= sp2px(context, TEXT_SIZE).toFloat()

    /**
     * Formatted value captured at touch down or last reported; onStopTrack compares against it to
     * suppress repeat reports.
     */
    private var oldFrequencyValue = ""

    var actionCallback:ChangeCallback?=null

    private var isNeedAnimal=false

    private val animation=ViewAnimation()

    /**
     * Animation progress from 0 to 1, written by ViewAnimation and read by moveAnimal.
     */
    private var xRadio=1f

    var touchDownX=0f
    var isScrolling=false
    var isConsumption=true

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FrequencyView, defStyleAttr,0)
        defaultStr=typedArray.getInt(R.styleable.FrequencyView_default_type,1)
        // Must run after defaultStr is read, because the label depends on the type.
        defaultText=defaultText(context)
        textStr=defaultText

        maxFrequency = typedArray.getFloat(R.styleable.FrequencyView_mac_frequency,0f)
        minFrequency = typedArray.getFloat(R.styleable.FrequencyView_min_frequency,0f)

        typedArray.recycle()

        animation.duration= ANIMAL_TIME
        isConsumption=true
    }

    private fun defaultText(context: Context): String {
        return if (defaultStr==2){
            context.getString(R.string.eq_qfacter).uppercase()
        }else{
            context.getString(R.string.eq_frequency).uppercase()
        }
    }

    /**
     * Clamps the input into the range before applying it. For example, with 20..20000, an input of
     * 25000 becomes 20000. The change is animated, then reported through onStopTrack only if its
     * formatted value changed.
     */
    fun setInputFrequencyValue(inputValue:Float){
        var frequencyData=inputValue
        if (frequencyData>maxFrequency){
            frequencyData=maxFrequency
        }else if (frequencyData<minFrequency){
            frequencyData=minFrequency
        }
        Logger.i("setInputFrequencyValue  Float:$inputValue frequencyData:$frequencyData ")
        setFrequencyValue(frequencyData,true)
        onStopTrack()
    }

    private fun onStopTrack(){
        Logger.i("oldFrequencyValue $oldFrequencyValue frequencyValue $frequencyValue")
        // Compares formatted strings, so changes within the same integer (frequency) or the same
        // tenth (Q) do not fire the callback.
        val valueString = getTypeValue(frequencyValue)
        if (oldFrequencyValue != valueString) {
            oldFrequencyValue = valueString
            actionCallback?.onStopTrack(valueString)
        }
    }

    /**
     * Text that fails to parse counts as 0f, so it is in range only when min <= 0 <= max.
     */
    fun isInRange(value:String):Boolean{
        var frequencyData =try {
            value.toFloat()
        }catch (e:Exception){
            0f
        }
        return frequencyData<=maxFrequency && minFrequency<=frequencyData
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        when {
            // With wrap_content, viewWidth and viewHeight are still 0 on the first measure, so the
            // available size is used on that side.
            widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST -> setMeasuredDimension(
                if (viewWidth > 0f) viewWidth.toInt() else widthSpecSize,
                if (viewHeight > 0f) viewHeight.toInt() else heightSpecSize
            )

            widthSpecMode == MeasureSpec.AT_MOST -> setMeasuredDimension(
                if (viewWidth > 0f) viewWidth.toInt() else widthSpecSize,
                heightSpecSize
            )

            heightSpecMode == MeasureSpec.AT_MOST -> setMeasuredDimension(
                widthSpecSize,
                if (viewHeight > 0f) viewHeight.toInt() else heightSpecSize
            )

            else -> setMeasuredDimension(widthSpecSize, heightSpecSize)
        }
        viewHeight = measuredHeight.toFloat()
        viewWidth = measuredWidth.toFloat()
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.lettera_monoll_regular)
        textPaint.textSize=textSize
        textPaint.letterSpacing=0.09f
        textPaint.color=textEnableColor()
        // Shifts the baseline so the glyphs sit vertically centred: baseline = centre + (|ascent|
        // - descent) / 2.
        val offset = (abs(textPaint.fontMetrics.ascent) - textPaint.fontMetrics.descent) / 2
        textStartY = viewHeight / 2 + offset
        // Skipped while the max is still 0, so the ratio is not computed from an unset range.
        if (maxFrequency==0f) return
        frequencyRatio = (viewWidth - paddingWidth * 2) / (maxFrequency - minFrequency)
    }

    private fun textEnableColor()=ContextCompat.getColor(context,R.color.nt_F0F2F2_06080A)
    private fun textUnEnableColor()=ContextCompat.getColor(context, R.color.nt_4DF0F2F2_4D06080A)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isEnabled){
            paint.alpha= ENABLE_ALPHA
            textPaint.color=textEnableColor()
            drawBg(canvas)
            // A value of exactly 0 hides the marker and the fill; only the background and text are
            // drawn.
            if (frequencyValue!=0f){
                drawLine(canvas)
            }
            drawText(canvas, textStr)
        }else{
            paint.alpha= BACKGROUND_UN_ENABLE_ALPHA
            textPaint.color=textUnEnableColor()
            drawBg(canvas)
            drawText(canvas, defaultText)
        }
    }

    private fun drawBg(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context,R.color.nt_1B1D1F_E7E9E9)
        val radius = radius
        val radius1 = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        pathBg.reset()
        pathBg.addRoundRect(RectF(0f, 0f, viewWidth, viewHeight), radius1, Path.Direction.CCW)
        canvas.drawPath(pathBg, paint)
    }

    /**
     * Interpolates between the old and new screen x. For example, last 50, new 150 and xRadio 0.5
     * give 100; in RTL with a width of 300, this is 250 - (250 - 150) * 0.5 = 200.
     */
    private fun moveAnimal():Float{
        return countX(lastFrequencyX)-(countX(lastFrequencyX)-countX(frequencyX))*xRadio
    }

    /**
     * Draws short ticks at both track ends, then the marker line, then the translucent fill behind
     * it.
     */
    private fun drawLine(canvas: Canvas) {
        paint.color= ContextCompat.getColor(context,R.color.nt_2B2D2F_D7D8D8)
        canvas.drawRect(
            paddingWidth,
            (viewHeight - sideLineHeight) / 2,
            paddingWidth + slidingLineWidth,
            (viewHeight + sideLineHeight) / 2,
            paint
        )

        canvas.drawRect(
            viewWidth - paddingWidth,
            (viewHeight - sideLineHeight) / 2,
            viewWidth - paddingWidth + slidingLineWidth,
            (viewHeight + sideLineHeight) / 2,
            paint
        )

        Logger.d("text change size viewWidth:$viewWidth,frequencyX:$frequencyX")
        // Rebuilds the ratio and frequencyX from frequencyValue on every draw, so the marker
        // follows the current size and range even if the value was set before measuring.
        frequencyRatio = (viewWidth - paddingWidth * 2) / (maxFrequency - minFrequency)
        frequencyX =paddingWidth + (frequencyValue - minFrequency) * frequencyRatio
        paint.color= ContextCompat.getColor(context, R.color.nt_red_700)
        canvas.drawRect(
            if (isNeedAnimal) moveAnimal() else countX(frequencyX),
            0f,
            if (isNeedAnimal) moveAnimal() + slidingLineWidth else countX(frequencyX + slidingLineWidth),
            viewHeight,
            paint
        )

        paint.color= ContextCompat.getColor(context, R.color.nt_red_700_15)

        // round only the edge at the start of the track
        val radius = if (layoutDirection==View.LAYOUT_DIRECTION_RTL){
            floatArrayOf(
                0f,
                0f,
                this.radius,
                this.radius,
                this.radius,
                this.radius,
                0f,
                0f)
        }else{
            floatArrayOf(
                this.radius,
                this.radius,
                0f,
                0f,
                0f,
                0f,
                this.radius,
                this.radius)
        }
        val path = path
        path.reset()
        // The fill starts at the view's outer edge (countX(0f)), not at the padded track start.
        path.addRoundRect(
                RectF(countX(0f), 0f, if (isNeedAnimal) moveAnimal() else countX(frequencyX), viewHeight),
                radius,
                Path.Direction.CCW
        )
        canvas.drawPath(path, paint)
    }

    /**
     * Mirrors an x coordinate across the view width in RTL; applying it twice returns the original
     * value.
     */
    private fun countX(x: Float):Float{
        return if(layoutDirection==View.LAYOUT_DIRECTION_RTL) viewWidth-x else x
    }

    /**
     * Centres the text horizontally; the vertical baseline was fixed in onMeasure.
     */
    private fun drawText(canvas: Canvas, text: String) {
        val rectText = textPaint.measureText(text)
        canvas.drawText(text, (viewWidth - rectText) / 2 , textStartY, textPaint)
    }

    /**
     * Frequency is truncated by toInt, so 1234.9 shows as "F 1234HZ"; Q keeps one truncated
     * decimal, for example "Q 1.2".
     */
    private fun getTypeStr(value: Float):String{
        val stringValue:String=if (defaultStr==1){
            "F ${value.toInt()}HZ"
        }else{
            "Q ${toRoundValue(value)}"
        }
        Logger.i("getTypeStr $stringValue  Float:$value  ")
        return stringValue
    }

    /**
     * The same formatting without prefix or unit; this string is what callbacks receive and what
     * change checks compare.
     */
    private fun getTypeValue(value: Float):String{
        val stringValue:String=if (defaultStr==1){
            "${value.toInt()}"
        }else{
            toRoundValue(value)
        }
        Logger.i("getTypeValue $stringValue  Float:$value  ")
        return stringValue
    }

    private fun toRoundValue(value: Float): String {
        // Going through value.toString() avoids the float's long binary expansion, and DOWN
        // truncates toward zero, so 0.79 becomes "0.7" and -1.25 becomes "-1.2".
        return BigDecimal(value.toString()).setScale(1, RoundingMode.DOWN).toString()
    }

     /**
      * Does not clamp the value; it uses frequencyRatio as last computed. With animation, the
      * marker moves from lastFrequencyX over ANIMAL_TIME; otherwise it redraws at once.
      */
     fun setFrequencyValue(
        value: Float,
        isNeedAnimal:Boolean=false
    ) {
        this.frequencyValue=value
        lastFrequencyX=frequencyX
        frequencyX =
            paddingWidth + ( value - minFrequency) * frequencyRatio
        textStr=getTypeStr(value)
        if (isNeedAnimal){
            this.isNeedAnimal=true
            startAnimation(animation)
        }else{
            invalidate()
        }
    }

    /**
     * Inverse of the value-to-x mapping: x = paddingWidth gives minFrequency, and x = viewWidth -
     * paddingWidth gives maxFrequency.
     */
    private fun setFrequencyX(x: Float) {
        this.lastFrequencyX=this.frequencyX
        this.frequencyX = x
        this.frequencyValue = minFrequency + (x - paddingWidth) / frequencyRatio
        textStr=getTypeStr(frequencyValue)
        invalidate()
    }

    /**
     * Resets lastFrequencyX and recomputes the ratio from the current width; it does not
     * invalidate, so the new range shows on the next draw.
     */
    fun setFrequencyScope(min: Float, max: Float) {
        maxFrequency=max
        minFrequency=min
        lastFrequencyX=0f
        frequencyRatio =(viewWidth - paddingWidth * 2) / (maxFrequency - minFrequency)
        Logger.d("test resume viewWidth:$viewWidth")
    }

    fun setChangeCallback(action: ChangeCallback){
        this.actionCallback=action
    }

    private fun trackTouchEvent(event: MotionEvent) {
        // Mirrors the touch first so clamping and value mapping work in left-to-right track
        // coordinates.
        var x = countX(event.x)

        if (x >= (viewWidth - paddingWidth)) {
            x = viewWidth - paddingWidth
        } else if (x <= paddingWidth) {
            x = paddingWidth
        }
        setFrequencyX(x)
        // Posting delivers onChanged after the current touch event finishes.
        post {
            actionCallback?.onChanged(frequencyValue)
        }
        invalidate()
    }

    companion object {
        const val PADDING_WIDTH = 32f
        const val TEXT_SIZE = 11f
        const val RADIUS_BG = 366f
        const val SLIDING_LINE_WIDTH = 1f
        const val SIDE_LINE_HEIGHT = 10f
        const val ANIMAL_TIME=200L
        const val CLICK_DELAY=100L

        private const val ENABLE_ALPHA=255
        private const val BACKGROUND_UN_ENABLE_ALPHA=255
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Stops scrolling parents from intercepting the gesture, so horizontal drags stay with the
        // slider.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Returning true for every action keeps the whole gesture, from down to up, coming to this
     * view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                oldFrequencyValue = getTypeValue(frequencyValue)
                touchDownX = event.x

                isConsumption=false
                isScrolling=false
            }
            MotionEvent.ACTION_MOVE -> {
                // The slop test runs only until a drag begins; once scrolling, moving back near
                // the start point does not turn the drag into a tap.
                if (!isScrolling) {
                    isConsumption =
                        abs(touchDownX - event.x) < ViewConfiguration.get(getContext()).scaledTouchSlop
                }
                if (!isConsumption && isEnabled) {
                    isScrolling = true
                    trackTouchEvent(event)
                }
            }
            MotionEvent.ACTION_UP -> {
                // A gesture that never left the slop counts as a tap; a completed drag only
                // reports the final value, and only while enabled.
                if (isConsumption||!isScrolling){
                    if (isEnabled){
                        actionCallback?.onClick(getTypeValue(frequencyValue),minFrequency,maxFrequency)
                    }else{
                        actionCallback?.onClickShowTip()
                    }
                }else{
                    if (isEnabled){
                        onStopTrack()
                    }
                }
                // Clears the gesture flags so the next ACTION_DOWN starts fresh.
                isScrolling=false
                isConsumption=false
            }
        }
        return true
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface ChangeCallback{
        fun onClick(data: String,min:Float,max:Float){

        }
        fun onChanged(data: Float?){

        }
        fun onStopTrack(data:String){

        }
        fun onClickShowTip(){

        }
    }

    /**
     * Drives xRadio from 0 to 1 over the animation duration and requests a redraw each frame,
     * which moves the marker through moveAnimal.
     */
    inner class ViewAnimation : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            xRadio = interpolatedTime
            postInvalidate()
        }
    }
}
