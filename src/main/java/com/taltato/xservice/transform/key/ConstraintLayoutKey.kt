/*
 * Gathers the string keys for ConstraintLayout handling into three companion objects. The outer
 * one holds layout-level names such as setLayoutParams, applyTo and the min/max size setters.
 * ConstraintSetKey holds names spelled like ConstraintSet operations, and LayoutParamsKey holds
 * field-style camelCase names. Each companion implements BaseKey, so a class name such as
 * ConstraintLayoutKey.ConstraintSetKey can be passed wherever a BaseKey is expected. Every key is
 * a const val, so its text is copied into each caller at compile time, and a changed value only
 * takes effect once those callers are rebuilt.
 */
package com.taltato.xservice.transform.key

class ConstraintLayoutKey {
    /**
     * Used as a value, ConstraintLayoutKey is this object, a separate BaseKey instance from the
     * two nested companions below.
     */
    companion object : BaseKey {
        const val SET_LAYOUT_PARAMS = "setLayoutParams"
        const val APPLY_TO = "applyTo"
        const val SET_OPTIMIZATION_LEVEL = "setOptimizationLevel"

        const val SET_MIN_HEIGHT = "setMinHeight"
        const val SET_MAX_HEIGHT = "setMaxHeight"
        const val SET_MIN_WIDTH = "setMinWidth"
        const val SET_MAX_WIDTH = "setMaxWidth"
    }

    //ConstraintSet
    class ConstraintSetKey {
        /**
         * ConstraintLayoutKey.ConstraintSetKey names this object, and its constants are reached
         * only through that nested path, not through the outer class.
         */
        companion object : BaseKey {
            const val SET_ALPHA = "setAlpha"

            const val SET_ROTATION = "setRotation"
            const val SET_ROTATION_X = "setRotationX"
            const val SET_ROTATION_Y = "setRotationY"

            const val SET_APPLY_ELEVATION = "setApplyElevation"
            const val SET_ELEVATION = "setElevation"

            const val CENTER_HORIZONTALLY_RTL = "centerHorizontallyRtl"
            const val CENTER_HORIZONTALLY = "centerHorizontally"
            const val CENTER_VERTICALLY = "centerVertically"

            const val CLEAR = "clear"
            const val CENTER = "center"
            const val CONNECT = "connect"
            const val ADD_TO_HORIZONTAL_CHAIN = "addToHorizontalChain"
            /**
             * The RTL variants differ in case: centerHorizontallyRtl and createHorizontalChainRtl
             * end in "Rtl" while this value ends in "RTL", and an exact string comparison treats
             * the two spellings as different.
             */
            const val ADD_TO_HORIZONTAL_CHAIN_RTL = "addToHorizontalChainRTL"
            const val ADD_TO_VERTICAL_CHAIN = "addToVerticalChain"
            const val CREATE_HORIZONTAL_CHAIN = "createHorizontalChain"
            const val CREATE_HORIZONTAL_CHAIN_RTL = "createHorizontalChainRtl"
            const val CREATE_VERTICAL_CHAIN = "createVerticalChain"

            const val SET_GONE_MARGIN = "setGoneMargin"
            const val SET_MARGIN = "setMargin"

            const val SET_TRANSLATION = "setTranslation"
            const val SET_TRANSLATION_X = "setTranslationX"
            const val SET_TRANSLATION_Y = "setTranslationY"
            const val SET_TRANSLATION_Z = "setTranslationZ"

            const val SET_SCALE_X = "setScaleX"
            const val SET_SCALE_Y = "setScaleY"
            const val SET_TRANSFORM_PIVOT = "setTransformPivot"
            const val SET_TRANSFORM_PIVOT_X = "setTransformPivotX"
            const val SET_TRANSFORM_PIVOT_Y = "setTransformPivotY"

            /**
             * LayoutParamsKey repeats these two values, so the string "constrainedHeight" on its
             * own does not show which group it belongs to; only the group object used tells them
             * apart.
             */
            const val CONSTRAINED_HEIGHT = "constrainedHeight"
            const val CONSTRAINED_WIDTH = "constrainedWidth"

            const val CONSTRAIN_HEIGHT = "constrainHeight"
            const val CONSTRAIN_CIRCLE = "constrainCircle"
            const val CONSTRAIN_DEFAULT_HEIGHT = "constrainDefaultHeight"
            const val CONSTRAIN_DEFAULT_WIDTH = "constrainDefaultWidth"
            const val CONSTRAIN_MAX_HEIGHT = "constrainMaxHeight"
            const val CONSTRAIN_MAX_WIDTH = "constrainMaxWidth"
            const val CONSTRAIN_MIN_HEIGHT = "constrainMinHeight"
            const val CONSTRAIN_MIN_WIDTH = "constrainMinWidth"
            const val CONSTRAIN_PERCENT_HEIGHT = "constrainPercentHeight"
            const val CONSTRAIN_PERCENT_WIDTH = "constrainPercentWidth"
            const val CONSTRAIN_WIDTH = "constrainWidth"
            const val CREATE_BARRIER = "createBarrier"

            const val SET_LAYOUT_WRAP_BEHAVIOR = "setLayoutWrapBehavior"

            const val SET_BARRIER_TYPE = "setBarrierType"
            const val SET_VISIBILITY_MODE = "setVisibilityMode"

            const val SET_HORIZONTAL_BIAS = "setHorizontalBias"
            const val SET_VERTICAL_BIAS = "setVerticalBias"

            const val SET_HORIZONTAL_WEIGHT = "setHorizontalWeight"
            const val SET_HORIZONTAL_CHAIN_STYLE = "setHorizontalChainStyle"
            const val SET_VERTICAL_CHAIN_STYLE = "setVerticalChainStyle"
            const val SET_VERTICAL_WEIGHT = "setVerticalWeight"
            const val SET_VISIBILITY = "setVisibility"
        }
    }

    //LayoutParams
    class LayoutParamsKey {
        /**
         * These values are field-style names with no set prefix, so the same setting reads
         * "horizontalBias" here but "setHorizontalBias" in ConstraintSetKey.
         */
        companion object : BaseKey {
            const val CIRCLE_CONSTRAINT = "circleConstraint"
            const val CIRCLE_RADIUS = "circleRadius"
            const val CIRCLE_ANGLE = "circleAngle"

            const val EDITOR_ABSOLUTE_X = "editorAbsoluteX"
            const val EDITOR_ABSOLUTE_Y = "editorAbsoluteY"

            const val GUIDE_BEGIN = "guideBegin"
            const val GUIDE_END = "guideEnd"
            const val GUIDE_PERCENT = "guidePercent"
            const val GUIDELINE_USE_RTL = "guidelineUseRtl"

            const val ORIENTATION = "orientation"

            /**
             * The anchor constant names end in _OF but their values drop it, so LEFT_TO_LEFT_OF is
             * "leftToLeft", not "leftToLeftOf". The same holds for the start/end, top/bottom and
             * baseline anchors below.
             */
            const val LEFT_TO_LEFT_OF = "leftToLeft"
            const val LEFT_TO_RIGHT_OF = "leftToRight"
            const val RIGHT_TO_LEFT_OF = "rightToLeft"
            const val RIGHT_TO_RIGHT_OF = "rightToRight"

            const val START_TO_START_OF = "startToStart"
            const val START_TO_END_OF = "startToEnd"
            const val END_TO_START_OF = "endToStart"
            const val END_TO_END_OF = "endToEnd"

            const val TOP_TO_TOP_OF = "topToTop"
            const val TOP_TO_BOTTOM_OF = "topToBottom"
            const val BOTTOM_TO_TOP_OF = "bottomToTop"
            const val BOTTOM_TO_BOTTOM_OF = "bottomToBottom"

            const val DIMENSION_RATIO = "dimensionRatio"

            const val GONE_LEFT_MARGIN = "goneLeftMargin"
            const val GONE_RIGHT_MARGIN = "goneRightMargin"
            const val GONE_TOP_MARGIN = "goneTopMargin"
            const val GONE_BOTTOM_MARGIN = "goneBottomMargin"
            const val GONE_START_MARGIN = "goneStartMargin"
            const val GONE_END_MARGIN = "goneEndMargin"

            const val HORIZONTAL_BIAS = "horizontalBias"
            const val VERTICAL_BIAS = "verticalBias"

            const val BASELINE_TO_BOTTOM_OF = "baselineToBottom"
            const val BASELINE_TO_TOP_OF = "baselineToTop"
            const val BASELINE_TO_BASELINE_OF = "baselineToBaseline"
            const val GONE_BASELINE_MARGIN = "goneBaselineMargin"
            /**
             * The constant name splits "BASE_LINE", but the value is "baselineMargin", spelled
             * like GONE_BASELINE_MARGIN's value.
             */
            const val BASE_LINE_MARGIN = "baselineMargin"

            const val WRAP_BEHAVIOR_IN_PARENT = "wrapBehaviorInParent"

            const val MATCH_CONSTRAINT_DEFAULT_HEIGHT = "matchConstraintDefaultHeight"
            const val MATCH_CONSTRAINT_DEFAULT_WIDTH = "matchConstraintDefaultWidth"

            const val MATCH_CONSTRAINT_MAX_HEIGHT = "matchConstraintMaxHeight"
            const val MATCH_CONSTRAINT_MAX_WIDTH = "matchConstraintMaxWidth"
            const val MATCH_CONSTRAINT_MIN_HEIGHT = "matchConstraintMinHeight"
            const val MATCH_CONSTRAINT_MIN_WIDTH = "matchConstraintMinWidth"
            const val MATCH_CONSTRAINT_PERCENT_HEIGHT = "matchConstraintPercentHeight"
            const val MATCH_CONSTRAINT_PERCENT_WIDTH = "matchConstraintPercentWidth"
            const val VERTICAL_WEIGHT = "verticalWeight"
            const val HORIZONTAL_WEIGHT = "horizontalWeight"
            const val HORIZONTAL_CHAIN_STYLE = "horizontalChainStyle"
            const val VERTICAL_CHAIN_STYLE = "verticalChainStyle"
            const val CONSTRAINT_TAG = "constraintTag"

            /**
             * These share their values with ConstraintSetKey.CONSTRAINED_HEIGHT and
             * CONSTRAINED_WIDTH.
             */
            const val CONSTRAINED_HEIGHT = "constrainedHeight"
            const val CONSTRAINED_WIDTH = "constrainedWidth"
            /**
             * The values are the bare words "width" and "height", not "constraintWidth" or
             * "constraintHeight".
             */
            const val CONSTRAINT_WIDTH = "width"
            const val CONSTRAINT_HEIGHT = "height"
        }
    }

}
