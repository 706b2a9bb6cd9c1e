/*
 * Draws one circle through three points supplied by the caller, as part of the EQ radar widget.
 * Each update call stores the points, recomputes the circumscribed circle and, unless nothing
 * changed, picks the paint style and requests a redraw; onDraw then paints the stored circle.
 * Whether the page is a system page is decided once at construction from the hosting BaseActivity.
 * System pages get a thin stroked ring; other pages get a radial gradient fill whose colour
 * depends on the drag state.
 */
package com.taltato.base.wiget.radar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.dp2px
import com.taltato.base.view.BaseActivity
import com.taltato.ear.R
import kotlin.math.sqrt

private const val ALPHA_DEFAULT = 255

private const val ALPHA_INNER = 30

private const val STOP_START = 0.8f

private const val STOP_END = 1.0f

private const val DOUBLE = 2


private const val STROKE_WIDTH = 1f

class EQInnerCircle : View {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    var paint: Paint = Paint()

    var isSystemPage = false


    private var smallRadius = 0f
    private var circleRadius = 0f
    private var leftPoint: PointF = PointF(0f, 0f)
    private var rightPoint: PointF = PointF(0f, 0f)
    private var topPoint: PointF = PointF(0f, 0f)
    private var circlePoint: PointF = PointF(0f, 0f)

    var mDrag = false


    private fun initView(context: Context) {
        setWillNotDraw(false)
        paint.isAntiAlias = true
        // Only a BaseActivity context can switch on the system-page style; any other context keeps
        // the gradient style.
        if (context is BaseActivity<*>) {
            isSystemPage = context.isSystemPage()
        }
    }

    @SuppressLint("ResourceAsColor")
    fun update(
        pointT: PointF,
        pointR: PointF,
        pointL: PointF,
        radius: Float,
        isDrag: Boolean,
        scale: Float
    ) {
        // All three x values at zero means the points are not set yet, so the call is ignored and
        // the previous circle stays.
        if (pointT.x == 0f && pointL.x == 0f && pointR.x == 0f) return
        this.leftPoint = pointL
        this.rightPoint = pointR
        this.topPoint = pointT
        this.smallRadius = radius
        // Copy of the radius taken before it is recomputed, used by the change check below.
        val circleRadius = (circleRadius)

        calculateCircleByThreePoint()


        // The point and radius fields were just assigned from these arguments, so those checks
        // always hold; the skip therefore depends on the recomputed radius equalling the old one
        // and the drag state being unchanged.
        if ((leftPoint.toString() == pointL.toString() && rightPoint.toString() == pointR.toString()
                    && topPoint.toString() == pointT.toString()) && radius == this.smallRadius
            && circleRadius == this.circleRadius && mDrag == isDrag
        ) {
            Logger.i { "EQ_MODE update --- ${(parent as ViewGroup).visibility == View.VISIBLE}" }
            return
        }
        mDrag = isDrag
        //开始创建shader
        if (isSystemPage) {
            val color =
                if (isDrag) ContextCompat.getColor(context, R.color.os_button_background) else ContextCompat.getColor(
                    context,
                    R.color.os_button_background
                )
            //stroke样式
            paint.style = android.graphics.Paint.Style.STROKE
            // One dp converted to pixels, so the ring keeps the same physical thickness on every
            // screen density.
            paint.strokeWidth = context.dp2px(STROKE_WIDTH).toFloat()
            paint.color = color


        } else {
            val color =
                if (isDrag) ContextCompat.getColor(context, R.color.nt_460C0F_CD8C8C) else ContextCompat.getColor(
                    context,
                    R.color.nt_3C3C3C_848484
                )
            // With stops 0.8 and 1.0 the fill stays transparent inside 80% of the radius and ramps
            // to the full colour at the rim, drawing a soft edge band.
            val startColor = Color.TRANSPARENT
            val endColor = color
            val stops: FloatArray = floatArrayOf(STOP_START, STOP_END)
            val shaderPaint = RadialGradient(
                circlePoint.x, circlePoint.y,
                this.circleRadius,
                intArrayOf(startColor, endColor),
                stops,
                Shader.TileMode.MIRROR
            )
            //实心样式
            paint.style = android.graphics.Paint.Style.FILL
            paint.shader = shaderPaint
        }
        Logger.i { "visible ${visibility == View.VISIBLE} leftPoint:${leftPoint},rightPoint=${rightPoint},\topPoint=${topPoint} ，circleRadius = ${this.circleRadius}" }
        //开始绘制
        postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        Logger.i { "EQ_MODE  dispatchDraw ${visibility == View.VISIBLE}" }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Hidden views skip painting; circlePoint and circleRadius still hold the last computed
        // circle.
        if (visibility != VISIBLE) return
        canvas.drawCircle(circlePoint.x, circlePoint.y, circleRadius, paint)
    }


    //通过三个点计算外接圆圆心和半径
    private fun calculateCircleByThreePoint() {
        // The centre is equidistant from all three points, giving a*x+b*y=c (left vs top) and
        // d*x+e*y=f (top vs right), solved by Cramer's rule. Example: left (0,0), top (1,1), right
        // (2,0) give a=2, b=2, c=2, d=2, e=-2, f=2, centre (1,0), radius 1. Collinear points make
        // the denominator zero and give infinite or NaN results.
        val x1 = leftPoint.x
        val y1 = leftPoint.y
        val x2 = topPoint.x
        val y2 = topPoint.y
        val x3 = rightPoint.x
        val y3 = rightPoint.y

        val a = DOUBLE * (x2 - x1)
        val b = DOUBLE * (y2 - y1)
        val c = x2 * x2 - x1 * x1 + y2 * y2 - y1 * y1
        val d = DOUBLE * (x3 - x2)
        val e = DOUBLE * (y3 - y2)
        val f = x3 * x3 - x2 * x2 + y3 * y3 - y2 * y2

        circlePoint.x = (c * e - f * b) / (a * e - b * d)
        circlePoint.y = (c * d - f * a) / (b * d - a * e)

        // Distance from the centre to the left point; the other two points give the same value.
        circleRadius = sqrt(
            ((circlePoint.x - x1) * (circlePoint.x - x1) + (circlePoint.y - y1)
                    * (circlePoint.y - y1))
        )


    }
}
