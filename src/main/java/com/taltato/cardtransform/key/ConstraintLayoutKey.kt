/*
 * Groups string constants into three companion objects: the outer class's, whose values are
 * spelled like ConstraintLayout setters, and those of the nested ConstraintSetKey and
 * LayoutParamsKey. Each companion implements BaseKey, so the companion itself can be passed
 * wherever a BaseKey is expected. Callers read a value through its class, as in
 * ConstraintLayoutKey.ConstraintSetKey.CONNECT. There is no state and there are no methods; only
 * the string values matter, and Kotlin string equality is case-sensitive, so each value must be
 * matched exactly as written.
 */
package com.taltato.cardtransform.key

class ConstraintLayoutKey {


    /**
     * These are const vals, so they are compile-time constants and usages are inlined; editing a
     * value such as "setMaxWidth" reaches other code only when that code is recompiled.
     */
    companion object : BaseKey {

        const val APPLY_TO = "applyTo"
        const val SET_MAX_HEIGHT = "setMaxHeight"
        const val SET_MAX_WIDTH = "setMaxWidth"
        const val SET_MIN_HEIGHT = "setMinHeight"
        const val SET_MIN_WIDTH = "setMinWidth"
        const val SET_OPTIMIZATION_LEVEL = "setOptimizationLevel"

        const val SET_LAYOUT_PARAMS = "setLayoutParams"
    }
    /**
     * Nested, not inner: it holds no reference to a ConstraintLayoutKey instance, and its
     * constants are reached as ConstraintLayoutKey.ConstraintSetKey.NAME.
     */
    class ConstraintSetKey{
        companion object : BaseKey {

            /**
             * Most values repeat the constant name in camelCase, so ADD_TO_HORIZONTAL_CHAIN
             * becomes "addToHorizontalChain", but the RTL variants are not uniform, so copy a
             * value rather than derive it from its name.
             */
            const val ADD_TO_HORIZONTAL_CHAIN = "addToHorizontalChain"
        /**
         * Ends in upper-case "RTL", whereas CENTER_HORIZONTALLY_RTL and
         * CREATE_HORIZONTAL_CHAIN_RTL end in "Rtl"; with case-sensitive equality,
         * "addToHorizontalChainRtl" would not equal this value.
         */
        const val ADD_TO_HORIZONTAL_CHAIN_RTL = "addToHorizontalChainRTL"
        const val ADD_TO_VERTICAL_CHAIN = "addToVerticalChain"
        const val CENTER = "center"
        const val CENTER_HORIZONTALLY = "centerHorizontally"
        const val CENTER_HORIZONTALLY_RTL = "centerHorizontallyRtl"
        const val CENTER_VERTICALLY = "centerVertically"
        const val CLEAR = "clear"
        const val CONNECT = "connect"
        /**
         * CONSTRAINED_HEIGHT and CONSTRAINED_WIDTH have the same values as the like-named
         * constants in LayoutParamsKey; in separate companions they do not clash, but a single
         * when testing against both groups reaches only the first matching branch.
         */
        const val CONSTRAINED_HEIGHT = "constrainedHeight"
        const val CONSTRAINED_WIDTH = "constrainedWidth"
        const val CONSTRAIN_HEIGHT = "constrainHeight"
        const val CONSTRAIN_WIDTH = "constrainWidth"
        const val CONSTRAIN_CIRCLE = "constrainCircle"
        const val CONSTRAIN_DEFAULT_HEIGHT = "constrainDefaultHeight"
        const val CONSTRAIN_DEFAULT_WIDTH = "constrainDefaultWidth"
        const val CONSTRAIN_MAX_HEIGHT = "constrainMaxHeight"
        const val CONSTRAIN_MAX_WIDTH = "constrainMaxWidth"
        const val CONSTRAIN_MIN_HEIGHT = "constrainMinHeight"
        const val CONSTRAIN_MIN_WIDTH = "constrainMinWidth"
        const val CONSTRAIN_PERCENT_HEIGHT = "constrainPercentHeight"
        const val CONSTRAIN_PERCENT_WIDTH = "constrainPercentWidth"
        const val CREATE_BARRIER = "createBarrier"
        const val CREATE_HORIZONTAL_CHAIN = "createHorizontalChain"
        const val CREATE_HORIZONTAL_CHAIN_RTL = "createHorizontalChainRtl"
        const val CREATE_VERTICAL_CHAIN = "createVerticalChain"
        const val SET_ALPHA = "setAlpha"
        const val SET_APPLY_ELEVATION = "setApplyElevation"
        const val SET_BARRIER_TYPE = "setBarrierType"
        const val SET_ELEVATION = "setElevation"
        const val SET_GONE_MARGIN = "setGoneMargin"
        const val SET_HORIZONTAL_BIAS = "setHorizontalBias"
        const val SET_HORIZONTAL_CHAIN_STYLE = "setHorizontalChainStyle"
        const val SET_HORIZONTAL_WEIGHT = "setHorizontalWeight"
        const val SET_LAYOUT_WRAP_BEHAVIOR = "setLayoutWrapBehavior"
        const val SET_MARGIN = "setMargin"
        const val SET_ROTATION = "setRotation"
        const val SET_ROTATION_X = "setRotationX"
        const val SET_ROTATION_Y = "setRotationY"
        const val SET_SCALE_X = "setScaleX"
        const val SET_SCALE_Y = "setScaleY"
        const val SET_TRANSFORM_PIVOT = "setTransformPivot"
        const val SET_TRANSFORM_PIVOT_X = "setTransformPivotX"
        const val SET_TRANSFORM_PIVOT_Y = "setTransformPivotY"
        const val SET_TRANSLATION = "setTranslation"
        const val SET_TRANSLATION_X = "setTranslationX"
        const val SET_TRANSLATION_Y = "setTranslationY"
        const val SET_TRANSLATION_Z = "setTranslationZ"
        const val SET_VERTICAL_BIAS = "setVerticalBias"
        const val SET_VERTICAL_CHAIN_STYLE = "setVerticalChainStyle"
        const val SET_VERTICAL_WEIGHT = "setVerticalWeight"
        const val SET_VISIBILITY = "setVisibility"
        const val SET_VISIBILITY_MODE = "setVisibilityMode"
        }
    }
    /**
     * Also nested; its values name attributes such as "topToBottom" and "guidePercent" rather than
     * setter-style names.
     */
    class LayoutParamsKey{
        companion object : BaseKey {

            /**
             * Names ending in _OF drop the "Of" from their values: BASELINE_TO_BASELINE_OF is
             * "baselineToBaseline".
             */
            const val BASELINE_TO_BASELINE_OF = "baselineToBaseline"
            const val BASELINE_TO_BOTTOM_OF = "baselineToBottom"
            const val BASELINE_TO_TOP_OF = "baselineToTop"
            /**
             * The name splits BASE_LINE, but the value is "baselineMargin", written like
             * GONE_BASELINE_MARGIN's "goneBaselineMargin".
             */
            const val BASE_LINE_MARGIN = "baselineMargin"
            const val BOTTOM_TO_BOTTOM_OF = "bottomToBottom"
            const val BOTTOM_TO_TOP_OF = "bottomToTop"
            const val CIRCLE_ANGLE = "circleAngle"
            const val CIRCLE_CONSTRAINT = "circleConstraint"
            const val CIRCLE_RADIUS = "circleRadius"
            const val CONSTRAINED_HEIGHT = "constrainedHeight"
            const val CONSTRAINED_WIDTH = "constrainedWidth"
            /**
             * CONSTRAINT_HEIGHT and CONSTRAINT_WIDTH carry the bare values "height" and "width".
             */
            const val CONSTRAINT_HEIGHT = "height"
            const val CONSTRAINT_TAG = "constraintTag"
            const val CONSTRAINT_WIDTH = "width"
            const val DIMENSION_RATIO = "dimensionRatio"
            const val EDITOR_ABSOLUTE_X = "editorAbsoluteX"
            const val EDITOR_ABSOLUTE_Y = "editorAbsoluteY"
            const val END_TO_END_OF = "endToEnd"
            const val END_TO_START_OF = "endToStart"
            const val GONE_BASELINE_MARGIN = "goneBaselineMargin"
            const val GONE_BOTTOM_MARGIN = "goneBottomMargin"
            const val GONE_END_MARGIN = "goneEndMargin"
            const val GONE_LEFT_MARGIN = "goneLeftMargin"
            const val GONE_RIGHT_MARGIN = "goneRightMargin"
            const val GONE_START_MARGIN = "goneStartMargin"
            const val GONE_TOP_MARGIN = "goneTopMargin"
            const val GUIDELINE_USE_RTL = "guidelineUseRtl"
            const val GUIDE_BEGIN = "guideBegin"
            const val GUIDE_END = "guideEnd"
            const val GUIDE_PERCENT = "guidePercent"
            const val HORIZONTAL_BIAS="horizontalBias"
            const val HORIZONTAL_CHAIN_STYLE = "horizontalChainStyle"
            const val HORIZONTAL_WEIGHT = "horizontalWeight"
            const val LEFT_TO_LEFT_OF = "leftToLeft"
            const val LEFT_TO_RIGHT_OF = "leftToRight"
            /**
             * These keep the full prefix, as in "matchConstraintMaxHeight", while ConstraintSetKey
             * uses "constrainMaxHeight", so the two groups share no strings here.
             */
            const val MATCH_CONSTRAINT_DEFAULT_HEIGHT = "matchConstraintDefaultHeight"
            const val MATCH_CONSTRAINT_DEFAULT_WIDTH = "matchConstraintDefaultWidth"
            const val MATCH_CONSTRAINT_MAX_HEIGHT = "matchConstraintMaxHeight"
            const val MATCH_CONSTRAINT_MAX_WIDTH = "matchConstraintMaxWidth"
            const val MATCH_CONSTRAINT_MIN_HEIGHT = "matchConstraintMinHeight"
            const val MATCH_CONSTRAINT_MIN_WIDTH = "matchConstraintMinWidth"
            const val MATCH_CONSTRAINT_PERCENT_HEIGHT = "matchConstraintPercentHeight"
            const val MATCH_CONSTRAINT_PERCENT_WIDTH = "matchConstraintPercentWidth"
            const val ORIENTATION = "orientation"
            const val RIGHT_TO_LEFT_OF = "rightToLeft"
            const val RIGHT_TO_RIGHT_OF = "rightToRight"
            const val START_TO_END_OF = "startToEnd"
            const val START_TO_START_OF = "startToStart"
            const val TOP_TO_BOTTOM_OF = "topToBottom"
            const val TOP_TO_TOP_OF = "topToTop"
            const val VERTICAL_BIAS="verticalBias"
            const val VERTICAL_CHAIN_STYLE = "verticalChainStyle"
            const val VERTICAL_WEIGHT = "verticalWeight"
            const val WRAP_BEHAVIOR_IN_PARENT = "wrapBehaviorInParent"

        }
    }
}
