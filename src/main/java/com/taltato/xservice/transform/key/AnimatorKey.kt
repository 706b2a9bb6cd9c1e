/*
 * Defines the keys for describing animators: their id, method, values, property name and target
 * view, and the setter-style operations on them. The nested companions add keys for animator sets
 * and for builder relations between animations.
 */
package com.taltato.xservice.transform.key

class AnimatorKey {
    companion object : BaseKey {
        /**
         * The constant is named _ID, but its value is the plain string "id".
         */
        const val _ID = "id"
        const val ANIMATOR_METHOD = "method"
        const val ANIMATOR_VALUES = "values"
        const val PROPERTY_NAME = "propertyName"
        const val TARGET_VIEW_ID = "targetViewId"

        /**
         * Operation keys whose values match animator method names.
         */
        const val START = "start"
        const val SET_REPEAT_COUNT = "setRepeatCount"
        const val SET_CURRENT_PLAY_TIME = "setCurrentPlayTime"
        const val SET_START_DELAY = "setStartDelay"
        const val SET_REPEAT_MODE = "setRepeatMode"
        const val SET_INTERPOLATOR = "setInterpolator"
        const val SET_CURRENT_FRACTION = "setCurrentFraction"
        const val SET_DURATION = "setDuration"
    }

    /**
     * Set-level keys: the child animators, a builder description, and whether the children run
     * together or one after another.
     */
    class AnimatorSetKey {
        companion object : BaseKey {
            /*---AnimatorSet*/
            // 获取子Animator
            const val ANIMATORS = "animators"
            // 设置组合动画
            const val BUILDER_INFO = "builder_info"
            const val PLAY_TOGETHER = "playTogether"
            const val PLAY_SEQUENTIALLY = "playSequentially"
        }
    }

    /**
     * Relation keys for ordering one animation node against another: with, before, after, or after
     * a delay.
     */
    class BuilderKey {
        companion object : BaseKey {
            const val WITH = "with"
            const val BEFORE = "before"
            const val AFTER = "after"
            const val AFTER_DELAY = "after_delay"
            const val NODE = "node"
        }
    }
}
