/*
 * Records ConstraintLayout configuration as JSON rather than changing views. The outer class
 * writes view-level settings as top-level keys of the inherited jsonInfo, and it writes per-child
 * layout parameters into one nested "setLayoutParams" object. The nested ConstraintSetInfo appends
 * one array per method call, with the method name first, to the inherited jsonArrayInfo, and
 * applyTo attaches such a set to the layout. Keys in jsonInfo are overwritten on repeat calls, so
 * the last value wins, while ConstraintSetInfo keeps every call in order, duplicates included.
 * Several helpers write two keys at once, so the order of calls decides which value survives.
 */
package com.taltato.xview.cardtransform.info

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.taltato.xservice.transform.type.ParamType
import org.json.JSONArray
import org.json.JSONObject

/**
 * Passes viewId and viewType straight to ViewGroupInfo; viewType defaults to "constraint_layout"
 * when the caller gives none.
 */
class ConstraintLayoutInfo(
    viewId: Int, viewType: String = "constraint_layout"
) : ViewGroupInfo(viewId, viewType) {

    companion object {
        /**
         * Sentinel checked by setConstraintWidth and setConstraintHeight: -4 is never stored as a
         * size but mapped to WRAP_CONTENT plus a constrained flag of true.
         * MATCH_CONSTRAINT_PERCENT below is the mode value that the percent helpers write as the
         * default width or height.
         */
        private const val INTERNAL_WRAP_CONTENT_CONSTRAINED = -4

        /* Internal values */
        private const val MATCH_CONSTRAINT_PERCENT = 2
    }

    /**
     * Set the maximum height of a view
     */
    fun setMaxHeight(value: Int) {
        // Stored as a top-level key of jsonInfo, not inside setLayoutParams; a second call
        // replaces the earlier value, and the other min/max setters below behave the same way.
        jsonInfo.put("setMaxHeight", value)
    }

    /**
     * Set the maximum width of a view
     */
    fun setMaxWidth(value: Int) {
        jsonInfo.put("setMaxWidth", value)
    }

    /**
     * Set the minimum height of a view
     */
    fun setMinHeight(value: Int) {
        jsonInfo.put("setMinHeight", value)
    }

    /**
     * Set the minimum width of a view
     */
    fun setMinWidth(value: Int) {
        jsonInfo.put("setMinWidth", value)
    }

    fun applyTo(constraintSetInfo: ConstraintSetInfo) {
        // Stores the ConstraintSetInfo under the single key "applyTo", so only one set is kept and
        // a later call replaces the earlier one.
        jsonInfo.put("applyTo", constraintSetInfo)
    }

    /**
     * 设置约束布局的优化级别
     */
    fun setOptimizationLevel(level: Int) {
        // Written as a top-level key beside the size limits, not into setLayoutParams.
        jsonInfo.put("setOptimizationLevel", level)
    }

    fun setBaselineMargin(baselineMargin: Int) {
        // Every setter from here down to setDimensionRatio goes through setLayoutParams, so its
        // value lands in the shared nested object under the given key and replaces any earlier
        // value for that key.
        setLayoutParams("baselineMargin", baselineMargin)
    }

    fun setBaselineToBaselineOf(@IdRes baselineToBaseline: Int) {
        setLayoutParams("baselineToBaseline", baselineToBaseline)
    }

    fun setBaselineToBottomOf(@IdRes baselineToBottom: Int) {
        setLayoutParams("baselineToBottom", baselineToBottom)
    }

    fun setBaselineToTopOf(@IdRes baselineToTop: Int) {
        setLayoutParams("baselineToTop", baselineToTop)
    }

    fun setBottomToBottomOf(@IdRes bottomToBottom: Int) {
        setLayoutParams("bottomToBottom", bottomToBottom)
    }

    fun setBottomToTopOf(@IdRes bottomToTop: Int) {
        setLayoutParams("bottomToTop", bottomToTop)
    }

    fun setCircleAngle(circleAngle: Float) {
        setLayoutParams("circleAngle", circleAngle)
    }

    fun setCircleConstraint(circleConstraint: Int) {
        setLayoutParams("circleConstraint", circleConstraint)
    }

    fun setCircleRadius(circleRadius: Int) {
        setLayoutParams("circleRadius", circleRadius)
    }

    fun setConstrainedHeight(constrainedHeight: Boolean) {
        setLayoutParams("constrainedHeight", constrainedHeight)
    }

    fun setConstrainedWidth(constrainedWidth: Boolean) {
        setLayoutParams("constrainedWidth", constrainedWidth)
    }

    fun setConstraintTag(constraintTag: String) {
        setLayoutParams("constraintTag", constraintTag)
    }

    fun setEditorAbsoluteX(editorAbsoluteX: Int) {
        setLayoutParams("editorAbsoluteX", editorAbsoluteX)
    }

    fun setEditorAbsoluteY(editorAbsoluteY: Int) {
        setLayoutParams("editorAbsoluteY", editorAbsoluteY)
    }

    fun setEndToEndOf(@IdRes endToEnd: Int) {
        setLayoutParams("endToEnd", endToEnd)
    }

    fun setEndToStartOf(@IdRes endToStart: Int) {
        setLayoutParams("endToStart", endToStart)
    }

    fun setGoneMarginBaseline(goneMarginBaseline: Int) {
        // The JSON key puts "Margin" after the side ("goneBaselineMargin"), while the method name
        // puts it before; the same swap holds for every gone-margin setter, so the JSON must be
        // searched by the key spelling.
        setLayoutParams("goneBaselineMargin", goneMarginBaseline)
    }

    fun setGoneMarginBottom(goneMarginBottom: Int) {
        setLayoutParams("goneBottomMargin", goneMarginBottom)
    }

    fun setGoneMarginEnd(goneMarginEnd: Int) {
        setLayoutParams("goneEndMargin", goneMarginEnd)
    }

    fun setGoneMarginLeft(goneMarginLeft: Int) {
        setLayoutParams("goneLeftMargin", goneMarginLeft)
    }

    fun setGoneMarginRight(goneMarginRight: Int) {
        setLayoutParams("goneRightMargin", goneMarginRight)
    }

    fun setGoneMarginStart(goneMarginStart: Int) {
        setLayoutParams("goneStartMargin", goneMarginStart)
    }

    fun setGoneMarginTop(goneMarginTop: Int) {
        setLayoutParams("goneTopMargin", goneMarginTop)
    }

    fun setGuideBegin(guideBegin: Int) {
        setLayoutParams("guideBegin", guideBegin)
    }

    fun setGuideEnd(guideEnd: Int) {
        setLayoutParams("guideEnd", guideEnd)
    }

    fun setGuidePercent(guidePercent: Float) {
        // Stored as a plain Float inside setLayoutParams; unlike ConstraintSetInfo, the
        // layout-parameter setters do not turn floats into "f"-suffixed strings.
        setLayoutParams("guidePercent", guidePercent)
    }

    fun setGuidelineUseRtl(guidelineUseRtl: Boolean) {
        setLayoutParams("guidelineUseRtl", guidelineUseRtl)
    }

    fun setHorizontalBias(horizontalBias: Float) {
        setLayoutParams("horizontalBias", horizontalBias)
    }

    fun setHorizontalChainStyle(horizontalChainStyle: Int) {
        setLayoutParams("horizontalChainStyle", horizontalChainStyle)
    }

    fun setHorizontalWeight(horizontalWeight: Float) {
        setLayoutParams("horizontalWeight", horizontalWeight)
    }

    fun setLeftToLeftOf(@IdRes leftToLeft: Int) {
        setLayoutParams("leftToLeft", leftToLeft)
    }

    fun setMatchConstraintDefaultHeight(matchConstraintDefaultHeight: Int) {
        // Plain write of the mode value; setMatchConstraintPercentHeight also writes this key, so
        // whichever of the two runs last decides the stored mode.
        setLayoutParams(
            "matchConstraintDefaultHeight", matchConstraintDefaultHeight
        )
    }

    fun setMatchConstraintDefaultWidth(matchConstraintDefaultWidth: Int) {
        setLayoutParams(
            "matchConstraintDefaultWidth", matchConstraintDefaultWidth
        )
    }

    fun setMatchConstraintMaxHeight(matchConstraintMaxHeight: Int) {
        setLayoutParams("matchConstraintMaxHeight", matchConstraintMaxHeight)
    }

    fun setMatchConstraintMaxWidth(matchConstraintMaxWidth: Int) {
        setLayoutParams("matchConstraintMaxWidth", matchConstraintMaxWidth)
    }

    fun setMatchConstraintMinHeight(matchConstraintMinHeight: Int) {
        setLayoutParams("matchConstraintMinHeight", matchConstraintMinHeight)
    }

    fun setMatchConstraintMinWidth(matchConstraintMinWidth: Int) {
        setLayoutParams("matchConstraintMinWidth", matchConstraintMinWidth)
    }

    /**
     * 设置View的高度为父布局或指定View高度的百分比
     */
    fun setMatchConstraintPercentHeight(matchConstraintPercentHeight: Float) {
        // Negative percentages are clamped to 0 before storing, e.g. -0.3 becomes 0.0 while 0.5 is
        // kept; there is no upper clamp, so 1.5 is stored as given.
        setLayoutParams(
            "matchConstraintPercentHeight",
            matchConstraintPercentHeight.coerceAtLeast(0F)
        )
        // Sets the default height mode to MATCH_CONSTRAINT_PERCENT (2) together with the percent,
        // overwriting any earlier setMatchConstraintDefaultHeight value; calling that setter
        // afterwards would replace the 2 again.
        setMatchConstraintDefaultHeight(MATCH_CONSTRAINT_PERCENT)
    }


    /**
     * 设置View的宽度为父布局或指定View宽度的百分比
     */
    fun setMatchConstraintPercentWidth(matchConstraintPercentWidth: Float) {
        setLayoutParams(
            "matchConstraintPercentWidth",
            matchConstraintPercentWidth.coerceAtLeast(0F)
        )
        // Same pairing for width: the clamped percent and matchConstraintDefaultWidth = 2 are
        // written together, and a later setMatchConstraintDefaultWidth call would replace the 2.
        setMatchConstraintDefaultWidth(MATCH_CONSTRAINT_PERCENT)
    }

    /**
     * 设置View的Orientation方向
     * @param orientation
     */
    fun setOrientation(orientation: Int) {
        setLayoutParams("orientation", orientation)
    }

    fun setLeftToRightOf(@IdRes leftToRight: Int) {
        setLayoutParams("leftToRight", leftToRight)
    }

    fun setRightToLeftOf(@IdRes rightToLeft: Int) {
        setLayoutParams("rightToLeft", rightToLeft)
    }

    fun setRightToRightOf(@IdRes rightToRight: Int) {
        setLayoutParams("rightToRight", rightToRight)
    }

    fun setStartToEndOf(@IdRes startToEnd: Int) {
        setLayoutParams("startToEnd", startToEnd)
    }

    fun setStartToStartOf(@IdRes startToStart: Int) {
        setLayoutParams("startToStart", startToStart)
    }

    fun setTopToBottomOf(@IdRes topToBottom: Int) {
        setLayoutParams("topToBottom", topToBottom)
    }

    fun setTopToTopOf(@IdRes topToTop: Int) {
        setLayoutParams("topToTop", topToTop)
    }

    fun setVerticalBias(verticalBias: Float) {
        setLayoutParams("verticalBias", verticalBias)
    }

    fun setVerticalChainStyle(verticalChainStyle: Int) {
        setLayoutParams("verticalChainStyle", verticalChainStyle)
    }

    fun setVerticalWeight(verticalWeight: Float) {
        setLayoutParams("verticalWeight", verticalWeight)
    }

    fun setWrapBehaviorInParent(wrapBehaviorInParent: Int) {
        setLayoutParams("wrapBehaviorInParent", wrapBehaviorInParent)
    }

    /**
     * 设置View的宽度
     * 传入INTERNAL_WRAP_CONTENT_CONSTRAINED时按WRAP_CONTENT处理并开启约束宽度，否则关闭约束宽度
     * @see INTERNAL_WRAP_CONTENT_CONSTRAINED
     */
    fun setConstraintWidth(width: Int) {
        // Only the exact value -4 takes this branch. For example, setConstraintWidth(-4) stores
        // width WRAP_CONTENT with constrainedWidth true, while setConstraintWidth(120) stores 120
        // with constrainedWidth false.
        if (width == INTERNAL_WRAP_CONTENT_CONSTRAINED) {
            setLayoutParams("width", ConstraintLayout.LayoutParams.WRAP_CONTENT)
            setConstrainedWidth(true)
        } else {
            setLayoutParams("width", width)
            // This branch always clears constrainedWidth, so an earlier setConstrainedWidth(true)
            // is overwritten; call setConstrainedWidth after this method to keep it.
            setConstrainedWidth(false)
        }
    }

    /**
     * Height twin of setConstraintWidth: -4 stores WRAP_CONTENT with constrainedHeight true, and
     * any other value is stored as is and resets constrainedHeight to false, undoing an earlier
     * setConstrainedHeight call.
     */
    fun setConstraintHeight(height: Int) {
        if (height == INTERNAL_WRAP_CONTENT_CONSTRAINED) {
            setLayoutParams("height", ConstraintLayout.LayoutParams.WRAP_CONTENT)
            setConstrainedHeight(true)
        } else {
            setLayoutParams("height", height)
            setConstrainedHeight(false)
        }
    }


    /**
     * 设置一个View的宽高比
     */
    fun setDimensionRatio(value: String) {
        // Stored as the raw string, with no parsing or format check here.
        setLayoutParams("dimensionRatio", value)
    }

    /**
     * 将布局参数记录到setLayoutParams对象中
     */
    private fun setLayoutParams(key: String, arg: Any) {
        // optJSONObject yields null both when the key is absent and when it holds something other
        // than an object; in either case a fresh object is started, which replaces the old value.
        val setLayoutParamsObj =
            jsonInfo.optJSONObject("setLayoutParams") ?: JSONObject()
        setLayoutParamsObj.put(key, arg)
        // Putting it back is what attaches a newly created object on the first call; on later
        // calls it re-puts the same object that was just read.
        jsonInfo.put("setLayoutParams", setLayoutParamsObj)
    }


    /**
     * Unlike the outer class, this builder never overwrites: each method appends one entry to
     * jsonArrayInfo, so calling setAlpha twice for the same view leaves both entries in call
     * order.
     */
    class ConstraintSetInfo : AbsJsonArrayInfo() {

        fun addToHorizontalChain(@IdRes viewId: Int, @IdRes leftId: Int, @IdRes rightId: Int) {
            put("addToHorizontalChain", viewId, leftId, rightId)
        }

        fun addToHorizontalChainRTL(@IdRes viewId: Int, @IdRes leftId: Int, @IdRes rightId: Int) {
            put("addToHorizontalChainRTL", viewId, leftId, rightId)
        }

        fun addToVerticalChain(@IdRes viewId: Int, @IdRes topId: Int, @IdRes bottomId: Int) {
            put("addToVerticalChain", viewId, topId, bottomId)
        }

        /**
         * Float arguments such as bias are sent as strings with an "f" suffix, e.g. bias 0.5
         * becomes "0.5f", while ids, sides and margins stay integers; the same rule holds for
         * every float scalar in this class.
         */
        fun center(
            @IdRes centerId: Int,
            @IdRes firstId: Int,
            firstSide: Int,
            firstMargin: Int,
            @IdRes secondId: Int,
            secondSide: Int,
            secondMargin: Int,
            bias: Float
        ) {
            put(
                "center",
                centerId,
                firstId,
                firstSide,
                firstMargin,
                secondId,
                secondSide,
                secondMargin,
                "${bias}f"
            )
        }

        /**
         * Both centerHorizontally overloads record the same method name, so their entries differ
         * only in argument count: two values here, eight in the longer form. The clear and connect
         * overloads are told apart the same way.
         */
        fun centerHorizontally(@IdRes viewId: Int, @IdRes toView: Int) {
            put("centerHorizontally", viewId, toView)
        }

        fun centerHorizontally(
            @IdRes centerId: Int,
            @IdRes leftId: Int,
            leftSide: Int,
            leftMargin: Int,
            @IdRes rightId: Int,
            rightSide: Int,
            rightMargin: Int,
            bias: Float
        ) {
            put(
                "centerHorizontally",
                centerId,
                leftId,
                leftSide,
                leftMargin,
                rightId,
                rightSide,
                rightMargin,
                "${bias}f"
            )
        }

        fun centerHorizontallyRtl(@IdRes viewId: Int, @IdRes toView: Int) {
            put("centerHorizontallyRtl", viewId, toView)
        }

        fun centerHorizontallyRtl(
            @IdRes centerId: Int,
            @IdRes startId: Int,
            startSide: Int,
            startMargin: Int,
            @IdRes endId: Int,
            endSide: Int,
            endMargin: Int,
            bias: Float
        ) {
            put(
                "centerHorizontallyRtl",
                centerId,
                startId,
                startSide,
                startMargin,
                endId,
                endSide,
                endMargin,
                "${bias}f"
            )
        }

        fun centerVertically(@IdRes viewId: Int, @IdRes toView: Int) {
            put("centerVertically", viewId, toView)
        }

        fun centerVertically(
            @IdRes centerId: Int,
            @IdRes topId: Int,
            topSide: Int,
            topMargin: Int,
            @IdRes bottomId: Int,
            bottomSide: Int,
            bottomMargin: Int,
            bias: Float
        ) {
            put(
                "centerVertically",
                centerId,
                topId,
                topSide,
                topMargin,
                bottomId,
                bottomSide,
                bottomMargin,
                "${bias}f"
            )
        }

        fun clear(@IdRes viewId: Int) {
            put("clear", viewId)
        }

        fun clear(@IdRes viewId: Int, anchor: Int) {
            put("clear", viewId, anchor)
        }

        fun connect(@IdRes startId: Int, startSide: Int, @IdRes endId: Int, endSide: Int) {
            put("connect", startId, startSide, endId, endSide)
        }

        fun connect(
            @IdRes startId: Int,
            startSide: Int,
            @IdRes endId: Int,
            endSide: Int,
            margin: Int
        ) {
            put("connect", startId, startSide, endId, endSide, margin)
        }

        fun constrainCircle(@IdRes viewId: Int, @IdRes id: Int, radius: Int, angle: Float) {
            // The angle follows the "f"-suffix rule while the radius stays an Int. For example,
            // radius 40 and angle 90 give ["constrainCircle", viewId, id, 40, "90.0f"].
            put("constrainCircle", viewId, id, radius, "${angle}f")
        }

        fun constrainDefaultHeight(@IdRes viewId: Int, height: Int) {
            put("constrainDefaultHeight", viewId, height)
        }

        fun constrainDefaultWidth(@IdRes viewId: Int, width: Int) {
            put("constrainDefaultWidth", viewId, width)
        }

        fun constrainHeight(@IdRes viewId: Int, height: Int) {
            put("constrainHeight", viewId, height)
        }

        fun constrainMaxHeight(@IdRes viewId: Int, height: Int) {
            put("constrainMaxHeight", viewId, height)
        }

        fun constrainMaxWidth(@IdRes viewId: Int, width: Int) {
            put("constrainMaxWidth", viewId, width)
        }

        fun constrainMinHeight(@IdRes viewId: Int, height: Int) {
            put("constrainMinHeight", viewId, height)
        }

        fun constrainMinWidth(@IdRes viewId: Int, width: Int) {
            put("constrainMinWidth", viewId, width)
        }

        fun constrainPercentHeight(@IdRes viewId: Int, percent: Float) {
            put("constrainPercentHeight", viewId, "${percent}f")
        }

        fun constrainPercentWidth(@IdRes viewId: Int, percent: Float) {
            put("constrainPercentWidth", viewId, "${percent}f")
        }

        fun constrainWidth(@IdRes viewId: Int, width: Int) {
            put("constrainWidth", viewId, width)
        }

        fun constrainedHeight(@IdRes viewId: Int, constrained: Boolean) {
            put("constrainedHeight", viewId, constrained)
        }

        fun constrainedWidth(@IdRes viewId: Int, constrained: Boolean) {
            put("constrainedWidth", viewId, constrained)
        }

        fun createBarrier(@IdRes id: Int, direction: Int, margin: Int, referenced: IntArray) {
            // referenced becomes a nested array whose first element is ParamType.INTEGER followed
            // by the ids, e.g. intArrayOf(3, 5) is recorded as [ParamType.INTEGER, 3, 5].
            put("createBarrier", id, direction, margin, referenced)
        }

        fun createHorizontalChain(
            @IdRes leftId: Int,
            leftSide: Int,
            @IdRes rightId: Int,
            rightSide: Int,
            chainIds: IntArray,
            weights: FloatArray,
            style: Int
        ) {
            // chainIds and weights each become tagged nested arrays; the weights inside are put as
            // numbers, not "f" strings, so only scalar float parameters get the suffix.
            put(
                "createHorizontalChain",
                leftId,
                leftSide,
                rightId,
                rightSide,
                chainIds,
                weights,
                style
            )
        }

        fun createHorizontalChainRtl(
            @IdRes startId: Int,
            startSide: Int,
            @IdRes endId: Int,
            endSide: Int,
            chainIds: IntArray,
            weights: FloatArray,
            style: Int
        ) {
            put(
                "createHorizontalChainRtl",
                startId,
                startSide,
                endId,
                endSide,
                chainIds,
                weights,
                style
            )
        }

        fun createVerticalChain(
            @IdRes topId: Int,
            topSide: Int,
            @IdRes bottomId: Int,
            bottomSide: Int,
            chainIds: IntArray,
            weights: FloatArray,
            style: Int
        ) {
            put(
                "createVerticalChain",
                topId,
                topSide,
                bottomId,
                bottomSide,
                chainIds,
                weights,
                style
            )
        }

        fun setAlpha(@IdRes viewId: Int, alpha: Float) {
            put("setAlpha", viewId, "${alpha}f")
        }

        fun setApplyElevation(@IdRes viewId: Int, apply: Boolean) {
            put("setApplyElevation", viewId, apply)
        }

        fun setBarrierType(@IdRes id: Int, type: Int) {
            put("setBarrierType", id, type)
        }

        fun setElevation(@IdRes id: Int, elevation: Float) {
            put("setElevation", id, "${elevation}f")
        }

        fun setGoneMargin(@IdRes viewId: Int, anchor: Int, value: Int) {
            put("setGoneMargin", viewId, anchor, value)
        }

        fun setHorizontalBias(@IdRes viewId: Int, bias: Float) {
            put("setHorizontalBias", viewId, "${bias}f")
        }

        fun setHorizontalChainStyle(@IdRes viewId: Int, chainStyle: Int) {
            put("setHorizontalChainStyle", viewId, chainStyle)
        }

        fun setHorizontalWeight(@IdRes viewId: Int, weight: Float) {
            put("setHorizontalWeight", viewId, "${weight}f")
        }

        fun setLayoutWrapBehavior(@IdRes viewId: Int, behavior: Int) {
            put("setLayoutWrapBehavior", viewId, behavior)
        }

        fun setMargin(@IdRes viewId: Int, anchor: Int, value: Int) {
            put("setMargin", viewId, anchor, value)
        }

        fun setRotation(@IdRes viewId: Int, rotation: Float) {
            put("setRotation", viewId, "${rotation}f")
        }

        fun setRotationX(@IdRes viewId: Int, rotationX: Float) {
            put("setRotationX", viewId, "${rotationX}f")
        }

        fun setRotationY(@IdRes viewId: Int, rotationY: Float) {
            put("setRotationY", viewId, "${rotationY}f")
        }

        fun setScaleX(@IdRes viewId: Int, scaleX: Float) {
            put("setScaleX", viewId, "${scaleX}f")
        }

        fun setScaleY(@IdRes viewId: Int, scaleY: Float) {
            put("setScaleY", viewId, "${scaleY}f")
        }

        fun setTransformPivot(@IdRes viewId: Int, transformPivotX: Float, transformPivotY: Float) {
            // Each pivot coordinate is suffixed on its own, giving two string arguments after the
            // view id.
            put("setTransformPivot", viewId, "${transformPivotX}f", "${transformPivotY}f")
        }

        fun setTransformPivotX(@IdRes viewId: Int, transformPivotX: Float) {
            put("setTransformPivotX", viewId, "${transformPivotX}f")
        }

        fun setTransformPivotY(@IdRes viewId: Int, transformPivotY: Float) {
            put("setTransformPivotY", viewId, "${transformPivotY}f")
        }

        fun setTranslation(@IdRes viewId: Int, translationX: Float, translationY: Float) {
            put("setTranslation", viewId, "${translationX}f", "${translationY}f")
        }

        fun setTranslationX(@IdRes viewId: Int, translationX: Float) {
            put("setTranslationX", viewId, "${translationX}f")
        }

        fun setTranslationY(@IdRes viewId: Int, translationY: Float) {
            put("setTranslationY", viewId, "${translationY}f")
        }

        fun setTranslationZ(@IdRes viewId: Int, translationZ: Float) {
            put("setTranslationZ", viewId, "${translationZ}f")
        }

        fun setVerticalBias(@IdRes viewId: Int, bias: Float) {
            put("setVerticalBias", viewId, "${bias}f")
        }

        fun setVerticalChainStyle(@IdRes viewId: Int, chainStyle: Int) {
            put("setVerticalChainStyle", viewId, chainStyle)
        }

        fun setVerticalWeight(@IdRes viewId: Int, weight: Float) {
            put("setVerticalWeight", viewId, "${weight}f")
        }

        fun setVisibility(@IdRes viewId: Int, visibility: Int) {
            put("setVisibility", viewId, visibility)
        }

        fun setVisibilityMode(@IdRes viewId: Int, visibilityMode: Int) {
            put("setVisibilityMode", viewId, visibilityMode)
        }

        /**
         * Builds one entry as [method, arg1, arg2, ...]. IntArray and FloatArray arguments are
         * expanded into a nested array headed by a ParamType tag, and every other argument,
         * including the preformatted float strings, is put as it is. With no args the entry holds
         * only the method name.
         */
        private fun put(method: String, vararg args: Any) {
            val jsonArray = JSONArray().apply {
                put(method)
                args.forEach { arg ->
                    when (arg) {
                        is IntArray -> put(JSONArray().apply {
                            // An empty array still yields a nested array that holds only the tag.
                            put(ParamType.INTEGER)
                            arg.forEach { put(it) }
                        })
                        is FloatArray -> put(JSONArray().apply {
                            put(ParamType.FLOAT)
                            arg.forEach { put(it) }
                        })
                        else -> put(arg)
                    }
                }
            }
            // Appended rather than merged, so the list keeps every call in order.
            jsonArrayInfo.put(jsonArray)
        }
    }

}
