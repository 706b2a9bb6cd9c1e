/*
 * Records ConstraintLayout configuration as JSON data in the inherited jsonInfo object rather than
 * acting on a view. Container-level setters write top-level entries named after the method.
 * Per-child constraint values are collected through the private setLayoutParams helper into one
 * nested object, where a repeated key replaces the earlier value. The nested ConstraintSetInfo
 * instead appends every call to the inherited jsonArrayInfo as an array of method name followed by
 * arguments, keeping order and duplicates. It writes single floats as text ending in f and tags
 * int and float arrays with a ParamType marker. applyTo stores a ConstraintSetInfo instance under
 * the key applyTo.
 */
package com.taltato.cardtransform.info

import android.view.ViewGroup
import com.taltato.cardtransform.type.ParamType

import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.max

/**
 * ConstrainLayout参数数据类
 */
class ConstraintLayoutInfo(viewId: Int, viewType: String = "constraint_layout") :
    ViewGroupInfo(viewId, viewType) {

    /**
     * Container size limits and the optimization level are top-level jsonInfo entries keyed by the
     * method name, separate from the per-child values kept under setLayoutParams; calling a setter
     * again replaces its value.
     */
    fun setMaxHeight(value: Int) {
        jsonInfo.put("setMaxHeight", value)
    }

    fun setMaxWidth(value: Int) {
        jsonInfo.put("setMaxWidth", value)
    }

    fun setMinHeight(value: Int) {
        jsonInfo.put("setMinHeight", value)
    }

    fun setMinWidth(value: Int) {
        jsonInfo.put("setMinWidth", value)
    }

    /**
     * Puts the ConstraintSetInfo instance itself under applyTo; a second call replaces the earlier
     * set, so one layout carries at most one of them.
     */
    fun applyTo(constraintSetInfo: ConstraintSetInfo) {
        jsonInfo.put("applyTo", constraintSetInfo)
    }

    fun setOptimizationLevel(level: Int) {
        jsonInfo.put("setOptimizationLevel", level)
    }

    /**
     * From here on, values go through setLayoutParams, so they all land in the one nested
     * setLayoutParams object under short keys such as baselineMargin rather than the method name.
     */
    fun setBaselineMargin(baselineMargin: Int) {
        setLayoutParams("baselineMargin", baselineMargin)
    }

    fun setBaselineToBaselineOf(baselineToBaseline: Int) {
        setLayoutParams("baselineToBaseline", baselineToBaseline)
    }

    fun setBaselineToBottomOf(baselineToBottom: Int) {
        setLayoutParams("baselineToBottom", baselineToBottom)
    }

    fun setBaselineToTopOf(baselineToTop: Int) {
        setLayoutParams("baselineToTop", baselineToTop)
    }

    fun setBottomToBottomOf(bottomToBottom: Int) {
        setLayoutParams("bottomToBottom", bottomToBottom)
    }

    fun setBottomToTopOf(bottomToTop: Int) {
        setLayoutParams("bottomToTop", bottomToTop)
    }

    /**
     * Unlike ConstraintSetInfo, which writes floats as text with an f suffix, these setters store
     * the Float itself as a JSON number.
     */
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

    fun setEndToEndOf(endToEnd: Int) {
        setLayoutParams("endToEnd", endToEnd)
    }

    fun setEndToStartOf(endToStart: Int) {
        setLayoutParams("endToStart", endToStart)
    }

    /**
     * The gone-margin keys put the side after gone, for example goneBaselineMargin, which does not
     * follow the method name setGoneMarginBaseline.
     */
    fun setGoneMarginBaseline(goneMarginBaseline: Int) {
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

    /**
     * Constraint target setters take the id of the other view, and the value is stored as given
     * without any check that the id exists.
     */
    fun setLeftToLeftOf(leftToLeft: Int) {
        setLayoutParams("leftToLeft", leftToLeft)
    }

    fun setMatchConstraintDefaultHeight(matchConstraintDefaultHeight: Int) {
        setLayoutParams("matchConstraintDefaultHeight", matchConstraintDefaultHeight)
    }

    fun setMatchConstraintDefaultWidth(matchConstraintDefaultWidth: Int) {
        setLayoutParams("matchConstraintDefaultWidth", matchConstraintDefaultWidth)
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
     * Negative percents are clamped to 0 before storing, so -0.5 is recorded as 0 while 0.4 stays
     * 0.4. The default-height mode is then forced to MATCH_CONSTRAINT_PERCENT, replacing any
     * earlier matchConstraintDefaultHeight; a later setMatchConstraintDefaultHeight call
     * overwrites it again, so call order matters.
     */
    fun setMatchConstraintPercentHeight(matchConstraintPercentHeight: Float) {
        setLayoutParams("matchConstraintPercentHeight", max(0f, matchConstraintPercentHeight))
        setMatchConstraintDefaultHeight(MATCH_CONSTRAINT_PERCENT)
    }

    fun setMatchConstraintPercentWidth(matchConstraintPercentWidth: Float) {
        // Same rule as the height version: the percent is raised to at least 0, then
        // matchConstraintDefaultWidth is switched to MATCH_CONSTRAINT_PERCENT.
        setLayoutParams("matchConstraintPercentWidth", max(0f, matchConstraintPercentWidth))
        setMatchConstraintDefaultWidth(MATCH_CONSTRAINT_PERCENT)
    }

    fun setOrientation(orientation: Int) {
        setLayoutParams("orientation", orientation)
    }

    fun setLeftToRightOf(leftToRight: Int) {
        setLayoutParams("leftToRight", leftToRight)
    }

    fun setRightToLeftOf(rightToLeft: Int) {
        setLayoutParams("rightToLeft", rightToLeft)
    }

    fun setRightToRightOf(rightToRight: Int) {
        setLayoutParams("rightToRight", rightToRight)
    }

    fun setStartToEndOf(startToEnd: Int) {
        setLayoutParams("startToEnd", startToEnd)
    }

    fun setStartToStartOf(startToStart: Int) {
        setLayoutParams("startToStart", startToStart)
    }

    fun setTopToBottomOf(topToBottom: Int) {
        setLayoutParams("topToBottom", topToBottom)
    }

    fun setTopToTopOf(topToTop: Int) {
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
     * INTERNAL_WRAP_CONTENT_CONSTRAINED 表示 wrap_content 且宽度受约束
     */
    fun setConstraintWidth(width: Int) {
        // The sentinel -4 stores width as ViewGroup.LayoutParams.WRAP_CONTENT together with
        // constrainedWidth true; any other value, say 300 or MATCH_PARENT, is stored unchanged
        // with constrainedWidth false. Both branches write constrainedWidth, so this call
        // overrides an earlier setConstrainedWidth, and setConstrainedWidth must come after it to
        // change that flag.
        if (width == INTERNAL_WRAP_CONTENT_CONSTRAINED) {
            setLayoutParams("width", ViewGroup.LayoutParams.WRAP_CONTENT)
            setConstrainedWidth(true)
        } else {
            setLayoutParams("width", width)
            setConstrainedWidth(false)
        }
    }

    /**
     * INTERNAL_WRAP_CONTENT_CONSTRAINED 表示 wrap_content 且高度受约束
     */
    fun setConstraintHeight(height: Int) {
        // Mirrors setConstraintWidth for the height and constrainedHeight keys, with the same
        // ordering rule against setConstrainedHeight.
        if (height == INTERNAL_WRAP_CONTENT_CONSTRAINED) {
            setLayoutParams("height", ViewGroup.LayoutParams.WRAP_CONTENT)
            setConstrainedHeight(true)
        } else {
            setLayoutParams("height", height)
            setConstrainedHeight(false)
        }
    }

    /**
     * The ratio is kept as the raw string; no parsing or validation happens here.
     */
    fun setDimensionRatio(value: String) {
        setLayoutParams("dimensionRatio", value)
    }

    /**
     * Reads the existing nested object, or creates one when the key is absent or holds something
     * other than a JSONObject, then sets the key, replacing any earlier value under it. Putting
     * the object back under setLayoutParams is what attaches a newly created one; for an existing
     * object it just re-puts the same instance. org.json rejects NaN or infinite numbers with a
     * JSONException, so such Float arguments fail here.
     */
    private fun setLayoutParams(key: String, arg: Any) {
        var infoInfo = jsonInfo.optJSONObject("setLayoutParams")
        if (infoInfo == null) {
            infoInfo = JSONObject()
        }
        infoInfo.put(key, arg)
        jsonInfo.put("setLayoutParams", infoInfo)
    }

    /**
     * Holds an ordered list of ConstraintSet-style calls. Each call becomes one JSONArray entry
     * whose first element is the method name, so overloads share a name and differ only in
     * argument count, for example connect with four or five arguments. Nothing is merged: calling
     * setMargin twice for the same view adds two entries.
     */
    class ConstraintSetInfo : AbsJsonArrayInfo() {
        fun addToHorizontalChain(viewId: Int, leftId: Int, rightId: Int) {
            put("addToHorizontalChain", viewId, leftId, rightId)
        }

        fun addToHorizontalChainRTL(viewId: Int, leftId: Int, rightId: Int) {
            put("addToHorizontalChainRTL", viewId, leftId, rightId)
        }

        fun addToVerticalChain(viewId: Int, topId: Int, bottomId: Int) {
            put("addToVerticalChain", viewId, topId, bottomId)
        }

        fun center(
            centerId: Int,
            firstId: Int,
            firstSide: Int,
            firstMargin: Int,
            secondId: Int,
            secondSide: Int,
            secondMargin: Int,
            bias: Float
        ) {
            // Floats are written as strings, so a bias of 0.5 becomes the text 0.5f while the ints
            // stay JSON numbers; Kotlin's Float toString puts small values in exponent form, so
            // 0.00001 becomes 1.0E-5f.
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
         * The two-argument overload records only the view and target ids, so its entry has three
         * elements against nine for the full form below.
         */
        fun centerHorizontally(viewId: Int, toView: Int) {
            put("centerHorizontally", viewId, toView)
        }

        fun centerHorizontally(
            centerId: Int,
            leftId: Int,
            leftSide: Int,
            leftMargin: Int,
            rightId: Int,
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

        fun centerHorizontallyRtl(viewId: Int, toView: Int) {
            put("centerHorizontallyRtl", viewId, toView)
        }

        fun centerHorizontallyRtl(
            centerId: Int,
            startId: Int,
            startSide: Int,
            startMargin: Int,
            endId: Int,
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

        fun centerVertically(viewId: Int, toView: Int) {
            put("centerVertically", viewId, toView)
        }

        fun centerVertically(
            centerId: Int,
            topId: Int,
            topSide: Int,
            topMargin: Int,
            bottomId: Int,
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

        /**
         * Both clear overloads use the key clear; a reader tells them apart by length, two
         * elements here and three with an anchor.
         */
        fun clear(viewId: Int) {
            put("clear", viewId)
        }

        fun clear(viewId: Int, anchor: Int) {
            put("clear", viewId, anchor)
        }

        fun connect(startId: Int, startSide: Int, endId: Int, endSide: Int) {
            put("connect", startId, startSide, endId, endSide)
        }

        fun connect(startId: Int, startSide: Int, endId: Int, endSide: Int, margin: Int) {
            put("connect", startId, startSide, endId, endSide, margin)
        }

        /**
         * The angle is written as f-suffixed text while the ids and radius stay numbers, so the
         * entry is name, view id, target id, radius, angle.
         */
        fun constrainCircle(viewId: Int, id: Int, radius: Int, angle: Float) {
            put("constrainCircle", viewId, id, radius, "${angle}f")
        }

        fun constrainDefaultHeight(viewId: Int, height: Int) {
            put("constrainDefaultHeight", viewId, height)
        }

        fun constrainDefaultWidth(viewId: Int, width: Int) {
            put("constrainDefaultWidth", viewId, width)
        }

        fun constrainHeight(viewId: Int, height: Int) {
            put("constrainHeight", viewId, height)
        }

        fun constrainMaxHeight(viewId: Int, height: Int) {
            put("constrainMaxHeight", viewId, height)
        }

        fun constrainMaxWidth(viewId: Int, width: Int) {
            put("constrainMaxWidth", viewId, width)
        }

        fun constrainMinHeight(viewId: Int, height: Int) {
            put("constrainMinHeight", viewId, height)
        }

        fun constrainMinWidth(viewId: Int, width: Int) {
            put("constrainMinWidth", viewId, width)
        }

        /**
         * The percent here is only formatted, not clamped, unlike setMatchConstraintPercentHeight
         * in the outer class, which raises negatives to 0.
         */
        fun constrainPercentHeight(viewId: Int, percent: Float) {
            put("constrainPercentHeight", viewId, "${percent}f")
        }

        fun constrainPercentWidth(viewId: Int, percent: Float) {
            put("constrainPercentWidth", viewId, "${percent}f")
        }

        fun constrainWidth(viewId: Int, width: Int) {
            put("constrainWidth", viewId, width)
        }

        /**
         * Booleans are stored as JSON booleans, not as text.
         */
        fun constrainedHeight(viewId: Int, constrained: Boolean) {
            put("constrainedHeight", viewId, constrained)
        }

        fun constrainedWidth(viewId: Int, constrained: Boolean) {
            put("constrainedWidth", viewId, constrained)
        }

        /**
         * The referenced ids become a nested array headed by ParamType.INTEGER, so ids 3 and 7
         * give [INTEGER, 3, 7] as the last element of the entry; an empty array leaves only the
         * tag.
         */
        fun createBarrier(id: Int, direction: Int, margin: Int, referenced: IntArray) {
            put("createBarrier", id, direction, margin, referenced)
        }

        fun createHorizontalChain(
            leftId: Int,
            leftSide: Int,
            rightId: Int,
            rightSide: Int,
            chainIds: IntArray,
            weights: FloatArray,
            style: Int
        ) {
            // chainIds and weights each become their own tagged array, ids headed by
            // ParamType.INTEGER and weights by ParamType.FLOAT. The weight values stay JSON
            // numbers, unlike the single-float arguments elsewhere in this class, which are text.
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
            startId: Int,
            startSide: Int,
            endId: Int,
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
            topId: Int,
            topSide: Int,
            bottomId: Int,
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

        fun setAlpha(viewId: Int, alpha: Float) {
            put("setAlpha", viewId, "${alpha}f")
        }

        fun setApplyElevation(viewId: Int, apply: Boolean) {
            put("setApplyElevation", viewId, apply)
        }

        fun setBarrierType(id: Int, type: Int) {
            put("setBarrierType", id, type)
        }

        fun setElevation(id: Int, elevation: Float) {
            put("setElevation", id, "${elevation}f")
        }

        /**
         * setGoneMargin and setMargin share the argument layout view id, anchor, value; the anchor
         * is recorded as a plain int.
         */
        fun setGoneMargin(viewId: Int, anchor: Int, value: Int) {
            put("setGoneMargin", viewId, anchor, value)
        }

        fun setHorizontalBias(viewId: Int, bias: Float) {
            put("setHorizontalBias", viewId, "${bias}f")
        }

        fun setHorizontalChainStyle(viewId: Int, chainStyle: Int) {
            put("setHorizontalChainStyle", viewId, chainStyle)
        }

        fun setHorizontalWeight(viewId: Int, weight: Float) {
            put("setHorizontalWeight", viewId, "${weight}f")
        }

        fun setLayoutWrapBehavior(viewId: Int, behavior: Int) {
            put("setLayoutWrapBehavior", viewId, behavior)
        }

        fun setMargin(viewId: Int, anchor: Int, value: Int) {
            put("setMargin", viewId, anchor, value)
        }

        fun setRotation(viewId: Int, rotation: Float) {
            put("setRotation", viewId, "${rotation}f")
        }

        fun setRotationX(viewId: Int, rotationX: Float) {
            put("setRotationX", viewId, "${rotationX}f")
        }

        fun setRotationY(viewId: Int, rotationX: Float) {
            put("setRotationY", viewId, "${rotationX}f")
        }

        fun setScaleX(viewId: Int, scaleX: Float) {
            put("setScaleX", viewId, "${scaleX}f")
        }

        fun setScaleY(viewId: Int, scaleY: Float) {
            put("setScaleY", viewId, "${scaleY}f")
        }

        /**
         * Each pivot coordinate is written as its own f-suffixed string, giving an entry of four
         * elements: name, view id, x, y.
         */
        fun setTransformPivot(viewId: Int, transformPivotX: Float, transformPivotY: Float) {
            put("setTransformPivot", viewId, "${transformPivotX}f", "${transformPivotY}f")
        }

        fun setTransformPivotX(viewId: Int, transformPivotX: Float) {
            put("setTransformPivotX", viewId, "${transformPivotX}f")
        }

        fun setTransformPivotY(viewId: Int, transformPivotY: Float) {
            put("setTransformPivotY", viewId, "${transformPivotY}f")
        }

        fun setTranslation(viewId: Int, translationX: Float, translationY: Float) {
            put("setTranslation", viewId, "${translationX}f", "${translationY}f")
        }

        fun setTranslationX(viewId: Int, translationX: Float) {
            put("setTranslationX", viewId, "${translationX}f")
        }

        fun setTranslationY(viewId: Int, translationY: Float) {
            put("setTranslationY", viewId, "${translationY}f")
        }

        fun setTranslationZ(viewId: Int, translationZ: Float) {
            put("setTranslationZ", viewId, "${translationZ}f")
        }

        fun setVerticalBias(viewId: Int, bias: Float) {
            put("setVerticalBias", viewId, "${bias}f")
        }

        fun setVerticalChainStyle(viewId: Int, chainStyle: Int) {
            put("setVerticalChainStyle", viewId, chainStyle)
        }

        fun setVerticalWeight(viewId: Int, weight: Float) {
            put("setVerticalWeight", viewId, "${weight}f")
        }

        fun setVisibility(viewId: Int, visibility: Int) {
            put("setVisibility", viewId, visibility)
        }

        fun setVisibilityMode(viewId: Int, visibilityMode: Int) {
            put("setVisibilityMode", viewId, visibilityMode)
        }

        /**
         * 追加一条方法调用记录，IntArray 和 FloatArray 参数会带上对应的 ParamType 标记
         */
        private fun put(key: String, vararg args: Any?) {
            // Every entry starts with the method name, followed by the arguments in the order
            // given.
            val array = JSONArray()
            array.put(key)
            for (o in args) {
                // Only IntArray and FloatArray are unpacked; any other array type or object falls
                // through to the plain put below.
                if (o is IntArray) {
                    val taggedArray = JSONArray()
                    taggedArray.put(ParamType.INTEGER)
                    for (value in o) {
                        taggedArray.put(value)
                    }
                    array.put(taggedArray)
                } else if (o is FloatArray) {
                    val taggedArray = JSONArray()
                    taggedArray.put(ParamType.FLOAT)
                    for (value in o) {
                        taggedArray.put(value)
                    }
                    array.put(taggedArray)
                } else {
                    // Ints, booleans and the f-suffixed strings go in as they are.
                    array.put(o)
                }
            }
            // Appends to the inherited jsonArrayInfo, so entries appear in the order the methods
            // were called.
            jsonArrayInfo.put(array)
        }
    }

    /**
     * MATCH_CONSTRAINT_PERCENT is the mode the percent setters write into the default width or
     * height; INTERNAL_WRAP_CONTENT_CONSTRAINED is the sentinel that setConstraintWidth and
     * setConstraintHeight translate into WRAP_CONTENT plus a constrained flag.
     */
    companion object {
        private const val MATCH_CONSTRAINT_PERCENT = 2
        private const val INTERNAL_WRAP_CONTENT_CONSTRAINED = -4
    }
}
