package com.taltato.cardtransform.type

/**
 * Ids come from a shared counter in declaration order: TYPE_CONFIG = 0, TYPE_VIEW = 1, and so on
 * up to TYPE_INVOKE = 18. Inserting or reordering entries shifts every later id.
 */
class InfoType {
    companion object {

        /**
         * Kept apart from the counter so it never collides with a real id.
         */
        const val TYPE_UNKNOWN = -1

        /**
         * The counter is public and mutable, but only the initial values taken at class load are
         * fixed. Later changes to it do not alter any TYPE_ value.
         */
        var index : Int = 0

        /**
         * 对于广播处理的配置信息类型
         */
        val TYPE_CONFIG = index++

        /**
         * 卡片 控件类型
         */
        val TYPE_VIEW = index++

        /**
         * intent-action 类型
         */
        val TYPE_ACTION = index++

        /**
         * 自定义 的 类型
         */
        val TYPE_CUSTOM = index++

        /**
         * extra-intent 类型
         */
        val TYPE_EXTRA = index++

        /**
         * 从json取出的 参数 的 类型
         */
        val TYPE_PARAM = index++

        /**
         * data-intent 类型
         */
        val TYPE_RESULT = index++

        /**
         * 从propertyAnimatorType取出的 add节点的 属性动画器
         */
        val TYPE_ANIMATOR = index++

        /**
         * 从propertyAnimatorType取出的 animatorSet节点的 属性动画设置器(比如并行还是串行)
         */
        val TYPE_ANIMATOR_SET = index++

        /**
         * 从propertyAnimatorType取出的 animatorSet节点的 属性动画集合构造器
         */
        val TYPE_ANIMATOR_SET_BUILDER = index++

        /**
         * 当前支持的 ListView 的 类型
         */
        val TYPE_LISTVIEW_ITEM = index++

        /**
         * data-bundle 类型
         */
        val TYPE_BUNDLE = index++
        val TYPE_INTENT = index++
        val TYPE_PENDING_INTENT = index++
        val TYPE_UPDATE_SCHEDULE = index++

        val TYPE_LINEAR_LAYOUT_MANAGER = index++
        val TYPE_GRID_LAYOUT_MANAGER = index++
        val TYPE_INVOKE = index++


    }
}
