/*
 * Groups animator parameter keys into three companions, and each companion also carries BaseKey's
 * shared keys. The outer companion covers settings and playback control for a single animator.
 * AnimatorSetKey covers building sets, and BuilderKey covers how nodes are ordered within a set.
 * Nested classes in Kotlin are static, so the keys are read as
 * AnimatorKey.AnimatorSetKey.ANIMATORS and so on.
 */
package com.taltato.cardtransform.key

/**
 * 动画相关的传参key，分为普通动画和列表动画（AnimatorSet）
 * 动画通过id进行播放、停止、暂停、设置参数等操作
 */
class AnimatorKey {

    companion object : BaseKey {

        /**
         * The class comment says that calls such as START, CANCEL, PAUSE and RESUME find their
         * target animator by the value under this key.
         */
        const val ID = "id"
        const val ANIMATOR_METHOD = "method" //设置平移，旋转等动画的类型
        const val ANIMATOR_VALUES = "values" // ofFloat：1.初始值到结束值 2.多个值按顺序执行 setKeyFrame：1.初始值到第一帧到结束帧 2.以第一个帧开始但是初始值不算第一帧，直接跳转到第一帧 ofArgb：多个值按顺序执行
        const val SET_CONTROL = "setControl" // 设置平移，旋转等动画的控制对象（如：view）
        const val SET_DURATION = "setDuration" // 设置动画的执行时长
        const val SET_INTERPOLATOR = "setInterpolator" // 设置插值器
        const val PROPERTY_NAME = "propertyName" //动画（平移，缩放等）属性的控制对象（X,Y,scaleX等）
        const val PLAY_ONCE = "playOnce"
        const val START = "start" // 开始播放特定id的动画
        const val CANCEL = "cancel" //取消特定id的动画，取消只能取消已经开始播放的动画
        const val PAUSE = "pause" //暂停播放特定id的动画
        const val RESUME = "resume" //继续播放特定id的动画
        const val REVERSE = "reverse" //反向播放
        const val SET_ANIMATION_CALLBACK = "setAnimationCallback" //设置特定id动画的回调
        const val SET_REPEAT_COUNT = "setRepeatCount" //设置动画的循环次数
        const val SET_REPEAT_MODE = "setRepeatMode" //设置动画的循环模式
        const val SET_START_DELAY = "setStartDelay" //设置动画的延迟开始时间

        const val SET_CURRENT_PLAY_TIME = "setCurrentPlayTime" //直接设置当前动画执行器的播放时间（忽略延迟等时间）位置跳转对动画是否在播放中没影响，启动后调用仍会改变播放时间

        const val SET_CURRENT_FRACTION = "setCurrentFraction" //直接设置当前动画执行器的播放进度

        const val START_STRATEGY =
            "startStrategy" //start方法有两个策略。调用start方法是否立即开始执行动画

    }

    class AnimatorSetKey {

        companion object : BaseKey {
            const val PLAY_SEQUENTIALLY = "playSequentially"
            const val PLAY_TOGETHER = "playTogether"
            /**
             * builder_info is snake_case, while the other keys in this companion are camelCase.
             */
            const val BUILDER_INFO = "builder_info"
            const val ANIMATORS = "animators"
        }

    }

    /**
     * The key names follow node ordering within a set: after, after with a delay, before, and with
     * another node.
     */
    class BuilderKey {

        companion object : BaseKey {
            const val NODE = "node"
            const val AFTER = "after"
            const val AFTER_DELAY = "after_delay"
            const val BEFORE = "before"
            const val WITH = "with"
        }

    }

}
