/*
 * Gathers fixed values for the pedometer widget: design and text sizes, an animation duration,
 * bundle keys, a configure authority with its method names, message codes and page-state codes.
 */
package com.taltato.cardwidget.pedometer

object Constants {
    const val SIZE_WIDGET_DESIGN_WIDTH = 172f
    const val PEDOMETER_DES_TEXT_SIZE = 11f
    const val PEDOMETER_VALUES_TEXT_SIZE = 30f
    const val TIME_ANIM_COAST_TIME: Long = 2550

    const val KEY_STEPS = "steps"
    const val KEY_TODAY_PERCENT = "today_percent"
    const val KEY_SEVEN_DAY_AVERAGE = "seven_day_average"
    const val KEY_SEVEN_DAY_PERCENT = "seven_day_percent"
    const val KEY_ANIMATION_FLAG = "key_animation_flag"
    const val KEY_PAGE_STATE = "key_page_state"
    const val KEY_JUST_WALKING = "key_just_walking"
    const val KEY_SELECTED_POSITION = "key_selected_position"

    const val PEDOMETER_WIDGET_CONFIGURE_AUTHORITIES = "com.taltato.action.PEDOMETER_WIDGET_CONFIGURE"
    const val KEY_WIDGET_ID = "key_widget_id"
    const val KEY_METHOD_NAME = "method_page_changed"
    const val METHOD_PAGE_SELECTED = "method_page_selected"
    const val METHOD_ANIMATION_END = "method_animation_end"

    const val SIZE_HURRY_UP_DESIGN_HEIGHT = 28f
    const val SIZE_REACH_GOAL_DESIGN_WIDTH = 96f
    const val SIZE_NO_PERMISSION_TEXT = 20f

    /**
     * MSG_SHOW_NORMAL_INFO below has the same value, 1, as this code.
     */
    const val MSG_REACH_GOAL_HAS_PERFORMED = 1
    const val MSG_WALKING_HAS_PERFORMED = 2
    const val MSG_SHOW_NORMAL_INFO = 1

    /**
     * Page states run from 0 to 5 with no gaps.
     */
    const val PAGE_STATE_NO_ANIM = 0
    const val PAGE_STATE_WALKING_ANIM = 1
    const val PAGE_STATE_REACH_GOAL_ANIM = 2
    const val PAGE_STATE_NO_PERMISSION = 3
    const val PAGE_STATE_NO_DATA = 4
    const val PAGE_STATE_REFRESH_HUMAN_PROGRESS = 5

}
