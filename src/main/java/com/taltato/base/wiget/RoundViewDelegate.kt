/*
 * Builds a rounded, optionally gradient and stroked background, plus an optional pressed text
 * colour, and applies it to the View it wraps. The constructor only reads styled attributes into
 * fields. Nothing reaches the view until setBgSelector runs, and each setter calls it after
 * storing its value. setBgSelector fills the two reused GradientDrawables through setDrawable,
 * then installs them inside a RippleDrawable or as a pressed/unpressed StateListDrawable.
 * Int.MAX_VALUE marks a press colour that was never given, and an empty colour array means a solid
 * fill rather than a gradient.
 */
package com.taltato.base.wiget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.taltato.ear.R

/**
 * view receives the background; context supplies the styled attributes and the display density
 * used by dp2px.
 */
class RoundViewDelegate(
    private val view: View,
    private val context: Context,
    attrs: AttributeSet?
) {

    private var backgroundColor: Int = 0
    /**
     * Int.MAX_VALUE here means not given; setBgSelector checks for it before building the pressed
     * drawable.
     */
    private var backgroundPressColor: Int = 0
    private var cornerRadius: Int = 0
    private var strokeWidth: Int = 0
    private var strokeColor: Int = 0
    /**
     * Same Int.MAX_VALUE meaning: when absent, the pressed border keeps strokeColor.
     */
    private var strokePressColor: Int = 0
    /**
     * Int.MAX_VALUE leaves the TextView's text colour untouched.
     */
    private var textPressColor: Int = 0
    private var isRadiusHalfHeight: Boolean = false
    private var isWidthHeightEqual: Boolean = false
    /**
     * Both drawables are created once and reconfigured on every setBgSelector call, so normal and
     * pressed settings persist across rebuilds.
     */
    private val gdBackground: GradientDrawable = GradientDrawable()
    private val gdBackgroundPress: GradientDrawable = GradientDrawable()
    /**
     * Gradient stops, top to bottom; when non-empty they take precedence over backgroundColor in
     * setDrawable.
     */
    private var backgroundColors = intArrayOf()
    private var backgroundPressColors = intArrayOf()
    /**
     * Per-corner radii in pixels; if any one is above zero, all four replace cornerRadius.
     */
    private var cornerRadiusTL: Int = 0
    private var cornerRadiusTR: Int = 0
    private var cornerRadiusBL: Int = 0
    private var cornerRadiusBR: Int = 0

    private var isRippleEnable: Boolean = false

    init {
        obtainAttributes(context, attrs)
    }

    private fun obtainAttributes(context: Context, attrs: AttributeSet?) {
        // Reads the RoundTextView styleable whatever the wrapped view type is; the typed array is
        // recycled only after every read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView)
        backgroundColor =
            typedArray.getColor(R.styleable.RoundTextView_rv_backgroundColor, Color.TRANSPARENT)
        // The Int.MAX_VALUE default lets later code tell an absent press colour from any real
        // colour, transparent included.
        backgroundPressColor = typedArray.getColor(
            R.styleable.RoundTextView_rv_backgroundPressColor,
            Int.MAX_VALUE
        )
        cornerRadius = typedArray.getDimensionPixelSize(
            R.styleable.RoundTextView_rv_cornerRadius, 0
        )
        strokeWidth = typedArray.getDimensionPixelSize(
            R.styleable.RoundTextView_rv_strokeWidth, 0
        )
        strokeColor =
            typedArray.getColor(R.styleable.RoundTextView_rv_strokeColor, Color.TRANSPARENT)
        strokePressColor =
            typedArray.getColor(R.styleable.RoundTextView_rv_strokePressColor, Int.MAX_VALUE)
        textPressColor =
            typedArray.getColor(R.styleable.RoundTextView_rv_textPressColor, Int.MAX_VALUE)
        isRadiusHalfHeight = typedArray.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false)
        isWidthHeightEqual = typedArray.getBoolean(R.styleable.RoundTextView_rv_isWidthHeightEqual, false)

        cornerRadiusTL = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TL, 0)
        cornerRadiusTR = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TR, 0)
        cornerRadiusBL = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BL, 0)
        cornerRadiusBR = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BR, 0)

        isRippleEnable = typedArray.getBoolean(R.styleable.RoundTextView_rv_isRippleEnable, false)

        // White is the default, so a stop equal to Color.WHITE counts as not given.
        val backgroundColorStart = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundColorStart, Color.WHITE)
        val backgroundColorCenter = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundColorCenter, Color.WHITE)
        val backgroundColorEnd = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundColorEnd, Color.WHITE)
        // A gradient is taken only when backgroundColor is still transparent. Example: start red,
        // centre white, end blue skips the three-stop branch and gives [red, blue]; a white start
        // gives no gradient at all.
        if (backgroundColor == Color.TRANSPARENT && backgroundColorStart != Color.WHITE && backgroundColorCenter != Color.WHITE && backgroundColorEnd != Color.WHITE) {
            this.backgroundColors = intArrayOf(backgroundColorStart, backgroundColorCenter, backgroundColorEnd)
        } else if (backgroundColor == Color.TRANSPARENT && backgroundColorStart != Color.WHITE && backgroundColorEnd != Color.WHITE) {
            this.backgroundColors = intArrayOf(backgroundColorStart, backgroundColorEnd)
        }

        val backgroundPressColorStart = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundPressColorStart, Color.WHITE)
        val backgroundPressColorCenter = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundPressColorCenter, Color.WHITE)
        val backgroundPressColorEnd = typedArray.getColor(R.styleable.RoundTextView_rv_backgroundPressColorEnd, Color.WHITE)
        // Same selection for the pressed gradient, except that the solid press colour may also be
        // absent (Int.MAX_VALUE), not only transparent.
        if ((backgroundPressColor == Color.TRANSPARENT || backgroundPressColor == Int.MAX_VALUE) && backgroundPressColorStart != Color.WHITE && backgroundPressColorCenter != Color.WHITE && backgroundPressColorEnd != Color.WHITE) {
            this.backgroundPressColors = intArrayOf(backgroundPressColorStart, backgroundPressColorCenter, backgroundPressColorEnd)
        } else if ((backgroundPressColor == Color.TRANSPARENT || backgroundPressColor == Int.MAX_VALUE) && backgroundPressColorStart != Color.WHITE && backgroundPressColorEnd != Color.WHITE) {
            this.backgroundPressColors = intArrayOf(backgroundPressColorStart, backgroundPressColorEnd)
        }

        typedArray.recycle()
    }

    companion object {
        const val INDEX_0: Int = 0

        const val INDEX_1: Int = 1

        const val INDEX_2: Int = 2

        const val INDEX_3: Int = 3

        const val INDEX_4: Int = 4

        const val INDEX_5: Int = 5

        const val INDEX_6: Int = 6

        const val INDEX_7: Int = 7

        private const val RADIUS_SIZE: Int = 8

        const val HALF_FLOAT: Float = 0.5f
    }

    /**
     * An empty array makes setDrawable fall back to the solid backgroundColor.
     */
    public fun setBackgroundColors(backgroundColors: IntArray) {
        this.backgroundColors = backgroundColors
        setBgSelector()
    }

    public fun setBackgroundPressColors(backgroundPressColors: IntArray) {
        this.backgroundPressColors = backgroundPressColors
        setBgSelector()
    }

    /**
     * Clears both gradient arrays because setDrawable prefers a non-empty gradient; without this
     * the new solid colour would not show.
     */
    public fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
        this.backgroundColors = intArrayOf()
        this.backgroundPressColors = intArrayOf()
        setBgSelector()
    }

    public fun setBackgroundPressColor(backgroundPressColor: Int) {
        this.backgroundPressColor = backgroundPressColor
        setBgSelector()
    }

    /**
     * The argument is in dp and is stored in pixels, e.g. 8 at density 2.75 gives 8*2.75+0.5 =
     * 22.5, stored as 22.
     */
    public fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = dp2px(cornerRadius.toFloat())
        setBgSelector()
    }

    /**
     * Also converted from dp, so getStrokeWidth returns pixels.
     */
    public fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = dp2px(strokeWidth.toFloat())
        setBgSelector()
    }

    public fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        setBgSelector()
    }

    public fun setStrokePressColor(strokePressColor: Int) {
        this.strokePressColor = strokePressColor
        setBgSelector()
    }

    public fun setTextPressColor(textPressColor: Int) {
        this.textPressColor = textPressColor
        setBgSelector()
    }

    public fun setIsRadiusHalfHeight(isRadiusHalfHeight: Boolean) {
        this.isRadiusHalfHeight = isRadiusHalfHeight
        setBgSelector()
    }

    public fun setIsWidthHeightEqual(isWidthHeightEqual: Boolean) {
        this.isWidthHeightEqual = isWidthHeightEqual
        setBgSelector()
    }

    /**
     * Stored as given, without the dp conversion that setCornerRadius applies.
     */
    public fun setCornerRadiusTL(cornerRadiusTL: Int) {
        this.cornerRadiusTL = cornerRadiusTL
        setBgSelector()
    }

    public fun setCornerRadiusTR(cornerRadiusTR: Int) {
        this.cornerRadiusTR = cornerRadiusTR
        setBgSelector()
    }

    public fun setCornerRadiusBL(cornerRadiusBL: Int) {
        this.cornerRadiusBL = cornerRadiusBL
        setBgSelector()
    }

    public fun setCornerRadiusBR(cornerRadiusBR: Int) {
        this.cornerRadiusBR = cornerRadiusBR
        setBgSelector()
    }

    public fun getBackgroundColor(): Int {
        return backgroundColor
    }

    public fun getBackgroundPressColor(): Int {
        return backgroundPressColor
    }

    /**
     * Returns pixels, not the dp value passed to setCornerRadius.
     */
    public fun getCornerRadius(): Int {
        return cornerRadius
    }

    public fun getStrokeWidth(): Int {
        return strokeWidth
    }

    public fun getStrokeColor(): Int {
        return strokeColor
    }

    public fun getStrokePressColor(): Int {
        return strokePressColor
    }

    public fun getTextPressColor(): Int {
        return textPressColor
    }

    public fun isRadiusHalfHeight(): Boolean {
        return isRadiusHalfHeight
    }

    public fun isWidthHeightEqual(): Boolean {
        return isWidthHeightEqual
    }

    public fun getCornerRadiusTL(): Int = cornerRadiusTL

    public fun getCornerRadiusTR(): Int = cornerRadiusTR

    public fun getCornerRadiusBL(): Int = cornerRadiusBL

    public fun getCornerRadiusBR(): Int = cornerRadiusBR


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 3dp at density 1.5 gives
     * 4.5+0.5, so 5.
     */
    private fun dp2px(dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    private fun sp2px(sp: Float): Int {
        val scale = context.resources.displayMetrics.scaledDensity
        return (sp * scale + 0.5f).toInt()
    }

    /**
     * Fills gd with a top-to-bottom linear gradient when colors is non-empty, otherwise with the
     * solid color, then sets radii and stroke. Stroke width is always this.strokeWidth; only the
     * stroke colour differs between the normal and pressed drawables.
     */
    private fun setDrawable(
        gd: GradientDrawable, color: Int, colors: IntArray, strokeColor: Int
    ) {
        if (colors.isNotEmpty()) {
            gd.gradientType = GradientDrawable.LINEAR_GRADIENT
            gd.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gd.colors = colors
        } else {
            gd.setColor(color)
        }
        // 设置不同角的半径
        if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBR > 0 || cornerRadiusBL > 0) {
            // cornerRadii takes x/y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so each corner value is written twice.
            radiusArr[INDEX_0] = cornerRadiusTL.toFloat()
            radiusArr[INDEX_1] = cornerRadiusTL.toFloat()
            radiusArr[INDEX_2] = cornerRadiusTR.toFloat()
            radiusArr[INDEX_3] = cornerRadiusTR.toFloat()
            radiusArr[INDEX_4] = cornerRadiusBR.toFloat()
            radiusArr[INDEX_5] = cornerRadiusBR.toFloat()
            radiusArr[INDEX_6] = cornerRadiusBL.toFloat()
            radiusArr[INDEX_7] = cornerRadiusBL.toFloat()
            gd.cornerRadii = radiusArr
        } else {
            gd.cornerRadius = cornerRadius.toFloat()
        }
        gd.setStroke(this.strokeWidth, strokeColor)
    }

    /**
     * Eight floats reused by both drawables on every rebuild; the init block does not touch them,
     * so their declaration after it is harmless.
     */
    private val radiusArr = FloatArray(RADIUS_SIZE)

    /**
     * Public so the owner can apply the attribute values after construction; each call installs a
     * newly built background on the view.
     */
    fun setBgSelector() {
        val bg = StateListDrawable()
        // Ripple path: gdBackground is the content and the mask is null, so pressed feedback comes
        // only from the ripple colour list and no StateListDrawable is used.
        if (isRippleEnable) {
            setDrawable(gdBackground, backgroundColor, backgroundColors, strokeColor)
            val pressedColorSelector = getPressedColorSelector(backgroundColor, backgroundPressColor)
            val rippleDrawable = RippleDrawable(pressedColorSelector, gdBackground, null)
            view.setBackground(rippleDrawable)
        } else {
            setDrawable(gdBackground, backgroundColor, backgroundColors, strokeColor)
            // StateListDrawable picks the first entry whose states match, so order matters:
            // unpressed first, then pressed, and the empty set last as the fallback.
            bg.addState(intArrayOf(-android.R.attr.state_pressed), gdBackground)

            // A pressed drawable is built only if some press value was given; otherwise a pressed
            // view matches only the empty entry and looks unchanged.
            if (backgroundPressColor != Int.MAX_VALUE || backgroundPressColors.isNotEmpty() || strokePressColor != Int.MAX_VALUE) {
                // Missing solid or stroke press colours fall back to the normal ones; e.g. with
                // only strokePressColor set, the fill stays and only the border changes when
                // pressed.
                setDrawable(
                    gdBackgroundPress,
                    if (backgroundPressColor != Int.MAX_VALUE) backgroundPressColor else backgroundColor,
                    backgroundPressColors,
                    if (strokePressColor != Int.MAX_VALUE) strokePressColor else strokeColor
                )
                bg.addState(intArrayOf(android.R.attr.state_pressed), gdBackgroundPress)
            }
            bg.addState(intArrayOf(), gdBackground)

            view.setBackground(bg)
        }

        // Replaces the text colour with a two-state list: the current default colour when
        // unpressed and textPressColor when pressed. Views that are not TextViews skip this.
        if (view is TextView && textPressColor != Int.MAX_VALUE) {
            val textColors = (view as TextView).textColors
            val colorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_pressed), intArrayOf(android.R.attr.state_pressed)),
                intArrayOf(textColors.defaultColor, textPressColor)
            )
            (view as TextView).setTextColor(colorStateList)
        }
    }

    /**
     * Pressed, focused and activated all map to pressedColor; the empty set comes last and gives
     * normalColor for every other state.
     */
    private fun getPressedColorSelector(normalColor: Int, pressedColor: Int): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf()
            ),
            intArrayOf(pressedColor, pressedColor, pressedColor, normalColor)
        )
    }
}
