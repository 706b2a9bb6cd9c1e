/*
 * Top-level section keys as string constants, held in a companion object that implements BaseKey,
 * so each one is read directly as MainKey.VIEW_INFO and so on.
 */
package com.taltato.xservice.transform.key

class MainKey {
    companion object: BaseKey {
        const val VIEW_INFO = "view_info"
        const val SIMPLE_CARD_INFO = "simple_card_info"
        const val CONFIG_INFO = "config_info"
        const val EXTRA_INFO = "extra_info" //补充 额外字段
        const val CUSTOM_INFO = "custom_info" //补充 自定义组件专用字段
        const val ACTION_INFO = "action_info"
        const val TARGET_INFO = "target_info"
        const val ANIM_INFO = "anim_info" //补充 view 级别的动画
        const val SCHEDULE_INFO = "schedule_info"
    }
}
