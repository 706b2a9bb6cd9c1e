/*
 * Reads integer sizes and boolean flags from the HighlyAdaptableConstraintLayout styleable once,
 * at construction, and later uses an attached HighlyCalculate to turn them into pixel sizes,
 * margins and padding for a child view. Every public method works inside calculate?.let, so
 * nothing is written to a view or its params until setHighlyCalculate has been called. Each
 * dimension follows the same steps: a nonzero configured value replaces the starting value, a
 * nonzero minimum raises the result to at least its converted size, and a result of 0 is never
 * written. Margin methods return the computed pixels and write them only when change is true.
 * Padding is applied in one call that picks relative or absolute setters.
 */
package com.taltato.base.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.taltato.base.util.Logger
import com.taltato.ear.R

/**
 * Both constructor arguments stay as public properties; attrs is optional and is only read in
 * init.
 */
class HighlyAttribute(val context: Context, val attrs: AttributeSet? = null) {
    /**
     * The size fields hold raw integers read with getInt and are passed to getDp2Px unchanged. A
     * value of 0 means "not configured", because every method below skips a field that is 0.
     */
    val widthHighly: Int
    val heightHighly: Int
    /**
     * Unlike the other fields, this one is a var, so it can be reassigned after construction;
     * setFixMarginTop reads whatever value it holds at call time.
     */
    var marginTopHighly: Int
    val marginBottomHighly: Int
    val marginLeftHighly: Int
    val marginRightHighly: Int
    val marginStartHighly: Int
    val marginEndHighly: Int
    val paddingTopHighly: Int
    val paddingBottomHighly: Int
    val paddingLeftHighly: Int
    val paddingRightHighly: Int
    val paddingStartHighly: Int
    val paddingEndHighly: Int
    val minHeightHighly: Int
    val minWidthHighly: Int
    val minMarginTopHighly: Int
    val minMarginBottomHighly: Int
    val minMarginStartHighly: Int
    val minMarginEndHighly: Int
    val minMarginLeftHighly: Int
    val minMarginRightHighly: Int
    val minPaddingTopHighly: Int
    val minPaddingBottomHighly: Int
    val minPaddingStartHighly: Int
    val minPaddingEndHighly: Int
    val minPaddingLeftHighly: Int
    val minPaddingRightHighly: Int
    /**
     * These three flags default to false when the attribute is absent.
     */
    val compat_nav: Boolean
    val ignore: Boolean
    val marginWidth: Boolean

    /**
     * Stays null until setHighlyCalculate or a direct assignment; while it is null, the setFix
     * methods return their starting values and change nothing.
     */
    var calculate: HighlyCalculate? = null

    init {
        // Every read must happen between obtaining this array and the recycle call at the end of
        // init.
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.HighlyAdaptableConstraintLayout
            )
        widthHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_width_highly,
            0
        )
        heightHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_height_highly,
            0
        )
        marginTopHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_margin_top_highly,
            0
        )
        marginBottomHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_margin_bottom_highly,
            0
        )
        marginLeftHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_margin_left_highly,
            0
        )
        marginRightHighly =
            typedArray.getInt(
                R.styleable.HighlyAdaptableConstraintLayout_margin_right_highly,
                0
            )
        marginStartHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_margin_start_highly,
            0
        )
        marginEndHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_margin_end_highly,
            0
        )
        paddingTopHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_padding_top_highly,
            0
        )
        paddingBottomHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_padding_bottom_highly,
            0
        )
        paddingLeftHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_padding_left_highly,
            0
        )
        paddingRightHighly =
            typedArray.getInt(
                R.styleable.HighlyAdaptableConstraintLayout_padding_right_highly,
                0
            )
        paddingStartHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_padding_start_highly,
            0
        )
        paddingEndHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_padding_end_highly,
            0
        )
        minHeightHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_min_height_highly,
            0
        )
        minWidthHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_min_width_highly,
            0
        )
        minMarginTopHighly =
            typedArray.getInt(
                R.styleable.HighlyAdaptableConstraintLayout_min_margin_top_highly,
                0
            )
        minMarginBottomHighly =
            typedArray.getInt(
                R.styleable.HighlyAdaptableConstraintLayout_min_margin_bottom_highly,
                0
            )
        minMarginStartHighly =
            typedArray.getInt(
                R.styleable.HighlyAdaptableConstraintLayout_min_margin_start_highly,
                0
            )
        minMarginEndHighly =
            typedArray.getInt(
                R.styleable.HighlyAdaptableConstraintLayout_min_margin_end_highly,
                0
            )
        minMarginLeftHighly =
            typedArray.getInt(
                R.styleable.HighlyAdaptableConstraintLayout_min_margin_left_highly,
                0
            )
        minMarginRightHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_min_margin_right_highly,
            0
        )
        minPaddingTopHighly =
            typedArray.getInt(
                R.styleable.HighlyAdaptableConstraintLayout_min_padding_top_highly,
                0
            )
        minPaddingBottomHighly =
            typedArray.getInt(
                R.styleable.HighlyAdaptableConstraintLayout_min_padding_bottom_highly,
                0
            )
        minPaddingStartHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_min_padding_start_highly,
            0
        )
        minPaddingEndHighly =
            typedArray.getInt(
                R.styleable.HighlyAdaptableConstraintLayout_min_padding_end_highly,
                0
            )
        minPaddingLeftHighly =
            typedArray.getInt(
                R.styleable.HighlyAdaptableConstraintLayout_min_padding_left_highly,
                0
            )
        minPaddingRightHighly = typedArray.getInt(
            R.styleable.HighlyAdaptableConstraintLayout_min_padding_right_highly,
            0
        )
        compat_nav =
            typedArray.getBoolean(R.styleable.HighlyAdaptableConstraintLayout_compat_nav, false)
        ignore =
            typedArray.getBoolean(R.styleable.HighlyAdaptableConstraintLayout_ignore_calc, false)
        marginWidth =
            typedArray.getBoolean(
                R.styleable.HighlyAdaptableConstraintLayout_width_margin_highly,
                false
            )
        // Returns the array for reuse once every field has been read. No read may be moved below
        // this line.
        typedArray.recycle()
    }

    /**
     * Has the same effect as assigning the public calculate property directly.
     */
    fun setHighlyCalculate(highlyCalculate: HighlyCalculate) {
        this.calculate = highlyCalculate
    }

    /**
     * Splits the screen width left over beyond getDp2Px(304) into two equal side paddings. For
     * example, if that call returns 912 on a 1080 px wide screen, each side gets (1080 − 912) / 2
     * = 84. Only a ViewPager2 child is changed, and its vertical padding is kept. The result can
     * be negative when the screen is narrower than the converted width.
     */
    fun setMarginWidth(child: View, params: MarginLayoutParams) {
        calculate?.let {
            //margin水平比例 平分
            val margin = (ScreenUtils.getScreenWidth() - it.getDp2Px(304)) / 2
            val paddingTop = child.paddingTop
            val paddingBottom = child.paddingBottom
            if (child is ViewPager2) {
                // Casts the pager's first child to RecyclerView; the cast throws if that child is
                // anything else.
                val recyclerView: RecyclerView = child.getChildAt(0) as RecyclerView
                recyclerView.setPadding(margin, paddingTop, margin, paddingBottom)
                // With clipping off, the RecyclerView draws items into the side padding, so
                // neighbouring pages show at the edges.
                recyclerView.clipToPadding = false
            }
        }
    }

    /**
     * Starts from the params' current height rather than 0, so the return value equals that height
     * when nothing is configured. A special value such as MATCH_PARENT (-1) or WRAP_CONTENT (-2)
     * is below any positive minimum, so a nonzero minHeightHighly replaces it.
     */
    fun setFixHeight(params: LayoutParams?): Int {
        var newHeight: Int = params?.height ?: 0
        calculate?.let {
            if (heightHighly != 0) {
                newHeight = it.getDp2Px(heightHighly)
            }
            if (minHeightHighly != 0) {
                val minHeightPx = it.getDp2Px(minHeightHighly)
                if (newHeight < minHeightPx) {
                    newHeight = minHeightPx
                }
            }
            params?.let { param ->
                if (newHeight != 0) param.height = newHeight
            }
        }
        // Even without a calculator, returns params.height, or 0 when params is null.
        return newHeight
    }

    /**
     * Starts from 0 and has no minimum, so it returns 0 and leaves params.width untouched whenever
     * widthHighly is 0, whatever width the params already hold.
     */
    fun setFixWidth(params: LayoutParams?): Int {
        var newWidth = 0
        calculate?.let {
            if (widthHighly != 0) {
                newWidth = it.getDp2Px(widthHighly)
            }
            params?.let { param ->
                if (newWidth != 0) param.width = newWidth
            }
        }
        return newWidth
    }

    /**
     * Starts from 0, not from params.topMargin, so the minimum is only compared against the
     * configured value. For example, if getDp2Px maps 10 to 30 and 16 to 48, then marginTopHighly
     * 10 with minMarginTopHighly 16 gives 48. With change = false, the caller gets the value
     * without mutating params.
     */
    fun setFixMarginTop(
        params: MarginLayoutParams,
        change: Boolean = true
    ): Int {
        var newMarginTop = 0
        calculate?.let {
            if (marginTopHighly != 0) {
                newMarginTop = it.getDp2Px(marginTopHighly)
            }
            if (minMarginTopHighly != 0) {
                val minMarginTopPx = it.getDp2Px(minMarginTopHighly)
                if (newMarginTop < minMarginTopPx) {
                    // Logs the minimum first, then the value it replaces.
                    Logger.i("minMarginTopHighly topMargin $minMarginTopPx $newMarginTop ")
                    newMarginTop = minMarginTopPx
                }
            }
            if (change && newMarginTop != 0) params.topMargin = newMarginTop
        }
        return newMarginTop
    }

    /**
     * Same steps as the top margin, applied to bottomMargin.
     */
    fun setFixMarginBottom(
        params: MarginLayoutParams,
        change: Boolean = true
    ): Int {
        var newMarginBottom = 0
        calculate?.let {
            if (marginBottomHighly != 0) {
                newMarginBottom = it.getDp2Px(marginBottomHighly)
            }
            if (minMarginBottomHighly != 0) {
                val minMarginBottomPx = it.getDp2Px(minMarginBottomHighly)
                if (newMarginBottom < minMarginBottomPx) {
                    Logger.i("minMarginBottomHighly bottomMargin $minMarginBottomPx $newMarginBottom ")
                    newMarginBottom = minMarginBottomPx
                }
            }
            if (change && newMarginBottom != 0) params.bottomMargin = newMarginBottom
        }
        return newMarginBottom
    }

    /**
     * Writes the relative marginStart, which the params resolve against layout direction. The log
     * line prints the minimum twice.
     */
    fun setFixMarginStart(
        params: MarginLayoutParams,
        change: Boolean = true
    ): Int {
        var newMarginStart = 0
        calculate?.let {
            if (marginStartHighly != 0) {
                newMarginStart = it.getDp2Px(marginStartHighly)
            }
            if (minMarginStartHighly != 0) {
                val minMarginStartPx = it.getDp2Px(minMarginStartHighly)
                if (newMarginStart < minMarginStartPx) {
                    Logger.i("minMarginStartHighly marginStart $minMarginStartPx $minMarginStartPx ")
                    newMarginStart = minMarginStartPx
                }
            }
            if (change && newMarginStart != 0) params.marginStart = newMarginStart
        }
        return newMarginStart
    }

    /**
     * Mirrors setFixMarginStart for marginEnd, with the same 0-means-skip rule.
     */
    fun setFixMarginEnd(params: MarginLayoutParams, change: Boolean = true): Int {
        var newMarginEnd = 0
        calculate?.let {
            if (marginEndHighly != 0) {
                newMarginEnd = it.getDp2Px(marginEndHighly)
            }
            if (minMarginEndHighly != 0) {
                val minMarginEndPx = it.getDp2Px(minMarginEndHighly)
                if (newMarginEnd < minMarginEndPx) {
                    Logger.i("minMarginEndHighly marginEnd $minMarginEndPx $minMarginEndPx ")
                    newMarginEnd = minMarginEndPx
                }
            }
            if (change && newMarginEnd != 0) params.marginEnd = newMarginEnd
        }
        return newMarginEnd
    }

    /**
     * Writes the absolute leftMargin, so it is independent of layout direction, unlike
     * setFixMarginStart.
     */
    fun setFixMarginLeft(params: MarginLayoutParams, change: Boolean = true): Int {
        var newMarginLeft = 0
        calculate?.let {
            if (marginLeftHighly != 0) {
                newMarginLeft = it.getDp2Px(marginLeftHighly)
            }
            if (minMarginLeftHighly != 0) {
                val minMarginLeftPx = it.getDp2Px(minMarginLeftHighly)
                if (newMarginLeft < minMarginLeftPx) {
                    Logger.i("minMarginLeftHighly marginLeft $minMarginLeftPx $minMarginLeftPx ")
                    newMarginLeft = minMarginLeftPx
                }
            }
            if (change && newMarginLeft != 0) params.leftMargin = newMarginLeft
        }
        return newMarginLeft
    }

    /**
     * Writes the absolute rightMargin. The minimum applies only when minMarginRightHighly is
     * nonzero.
     */
    fun setFixMarginRight(params: MarginLayoutParams, change: Boolean = true): Int {
        var newMarginRight = 0
        calculate?.let {
            if (marginRightHighly != 0) {
                newMarginRight = it.getDp2Px(marginRightHighly)
            }
            if (minMarginRightHighly != 0) {
                val minMarginRightPx = it.getDp2Px(minMarginRightHighly)
                if (newMarginRight < minMarginRightPx) {
                    Logger.i("minMarginLeftHighly rightMargin $minMarginRightPx $minMarginRightPx ")
                    newMarginRight = minMarginRightPx
                }
            }
            if (change && newMarginRight != 0) params.rightMargin = newMarginRight
        }
        return newMarginRight
    }

    /**
     * Computes all six sides, then writes only four. If any start or end attribute, or its
     * minimum, is nonzero, the relative setter is used and the left and right results are dropped.
     * Otherwise the absolute setter is used and start and end are dropped. Sides with nothing
     * configured come back as the child's current padding, so they are rewritten unchanged.
     */
    fun setFixPadding(child : View) {
        calculate?.let {
            val newPaddingTop = getFixPaddingTop(it, child)
            val newPaddingBottom = getFixPaddingBottom(it, child)
            val newPaddingStart = getFixPaddingStart(it, child)
            val newPaddingLeft = getFixPaddingLeft(it, child)
            val newPaddingEnd = getFixPaddingEnd(it, child)
            val newPaddingRight = getFixPaddingRight(it, child)
            if (paddingStartHighly != 0
                || paddingEndHighly != 0
                || minPaddingStartHighly != 0
                || minPaddingEndHighly != 0
            ) {
                // setPaddingRelative resolves start and end against the view's layout direction at
                // layout time.
                child.setPaddingRelative(newPaddingStart, newPaddingTop, newPaddingEnd, newPaddingBottom)
            } else {
                child.setPadding(newPaddingLeft, newPaddingTop, newPaddingRight, newPaddingBottom)
            }
        }
    }

    /**
     * Unlike the margin methods, falls back to the child's existing paddingRight, so a minimum can
     * raise padding that came from XML. For example, an existing 6 px with a minimum converted to
     * 12 px returns 12.
     */
    private fun getFixPaddingRight(it: HighlyCalculate, child : View): Int {
        var newPaddingRight = if (paddingRightHighly != 0) {
            it.getDp2Px(paddingRightHighly)
        } else {
            child.paddingRight
        }
        if (minPaddingRightHighly != 0) {
            val minPaddingRightPx = it.getDp2Px(minPaddingRightHighly)
            if (newPaddingRight < minPaddingRightPx) {
                newPaddingRight = minPaddingRightPx
            }
        }
        return newPaddingRight
    }

    /**
     * Falls back to child.paddingEnd, which already reflects the current layout direction, before
     * applying the end minimum.
     */
    private fun getFixPaddingEnd(it: HighlyCalculate, child : View): Int {
        var newPaddingEnd = if (paddingEndHighly != 0) {
            it.getDp2Px(paddingEndHighly)
        } else {
            child.paddingEnd
        }
        if (minPaddingEndHighly != 0) {
            val minPaddingEndPx = it.getDp2Px(minPaddingEndHighly)
            if (newPaddingEnd < minPaddingEndPx) {
                newPaddingEnd = minPaddingEndPx
            }
        }
        return newPaddingEnd
    }

    /**
     * Only used by the absolute branch of setFixPadding; falls back to paddingLeft.
     */
    private fun getFixPaddingLeft(it: HighlyCalculate, child : View): Int {
        var newPaddingLeft = if (paddingLeftHighly != 0) {
            it.getDp2Px(paddingLeftHighly)
        } else {
            child.paddingLeft
        }
        if (minPaddingLeftHighly != 0) {
            val minPaddingLeftPx = it.getDp2Px(minPaddingLeftHighly)
            if (newPaddingLeft < minPaddingLeftPx) {
                newPaddingLeft = minPaddingLeftPx
            }
        }
        return newPaddingLeft
    }

    /**
     * Only used by the relative branch of setFixPadding; falls back to paddingStart.
     */
    private fun getFixPaddingStart(it: HighlyCalculate, child : View): Int {
        var newPaddingStart = if (paddingStartHighly != 0) {
            it.getDp2Px(paddingStartHighly)
        } else {
            child.paddingStart
        }
        if (minPaddingStartHighly != 0) {
            val minPaddingStartPx = it.getDp2Px(minPaddingStartHighly)
            if (newPaddingStart < minPaddingStartPx) {
                newPaddingStart = minPaddingStartPx
            }
        }
        return newPaddingStart
    }

    /**
     * Used by both branches of setFixPadding, because vertical padding does not depend on
     * direction.
     */
    private fun getFixPaddingBottom(it: HighlyCalculate, child : View): Int {
        var newPaddingBottom = if (paddingBottomHighly != 0) {
            it.getDp2Px(paddingBottomHighly)
        } else {
            child.paddingBottom
        }
        if (minPaddingBottomHighly != 0) {
            val minPaddingBottomPx = it.getDp2Px(minPaddingBottomHighly)
            if (newPaddingBottom < minPaddingBottomPx) {
                newPaddingBottom = minPaddingBottomPx
            }
        }
        return newPaddingBottom
    }

    /**
     * The existing paddingTop is kept unless paddingTopHighly is set or a larger minimum applies.
     */
    private fun getFixPaddingTop(it: HighlyCalculate, child : View): Int {
        var newPaddingTop = if (paddingTopHighly != 0) {
            it.getDp2Px(paddingTopHighly)
        } else {
            child.paddingTop
        }
        if (minPaddingTopHighly != 0) {
            val minPaddingTopPx = it.getDp2Px(minPaddingTopHighly)
            if (newPaddingTop < minPaddingTopPx) {
                newPaddingTop = minPaddingTopPx
            }
        }
        return newPaddingTop
    }

}
